/*
 * Supplies the pages of a swipeable sponsor slider from a list of SliderAds and reports taps on
 * them to the server. The constructor builds the Retrofit client and the connection check once.
 * The pager then drives getCount, instantiateItem and destroyItem. instantiateItem inflates one of
 * two layouts, loads the image through Glide, and wires a tap that first posts the ad id through
 * lordatraAPICall and then may open LordatraZoomImg. updateData swaps the list that getCount,
 * instantiateItem and the tap handler read.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.SliderAds;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.ppc_ppi_module.PostPPCPPIReq;
import lordatra.rksssi.worldinshort.ppc_ppi_module.PostPPCRes;

public class SliderPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<SliderAds> mResources;
    private static int[] lordatraIconsArray;
    LordatraAPIsInterface restInt;
    RestAdapter radapter;
    LordatraConnectionDetector lordatraConnDetector;

    public SliderPagerAdapter(Context mContext, ArrayList<SliderAds> mResources) {
        this.mContext = mContext;
        this.mResources = mResources;
        // One REST client per adapter, pointed at the endpoint held by LordatraAPIsInterface;
        // every tap report goes through restInt.
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(mContext);
    }

    @Override
    public int getCount() {
        // The page count follows the list, so mResources must never be null.
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Both layouts need a RelativeLayout root. instantiateItem returns that root as the page
        // key, and this cast, like the one in destroyItem, throws ClassCastException otherwise.
        return view == ((RelativeLayout) o);
    }

    public void updateData(ArrayList<SliderAds> sliderResources) {
        mResources = sliderResources;
        // Makes the pager ask getCount again and lay out pages against the new list; the list is
        // stored as given, not copied.
        notifyDataSetChanged();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contextView;
        // A fixed marker in adsUrl selects the wholesale layout. The same test below must stay in
        // step with this one so the sizing matches the layout, and a null adsUrl throws here.
        if (mResources.get(position).getAdsUrl().equals("LordatraNTilliNSwty")) {
            contextView = LayoutInflater.from(mContext).inflate(R.layout.lordatra_wholesale_pager_item, container, false);
        } else {
            contextView = LayoutInflater.from(mContext).inflate(R.layout.lordatra_pager_item, container, false);
        }
        // Both layouts must define img_pager_item and sponsorProgressBar, because neither lookup
        // is checked for null before use.
        ImageView lordatraImgItem = (ImageView) contextView.findViewById(R.id.img_pager_item);
        final ProgressBar sponsorProgressBar = (ProgressBar) contextView.findViewById(R.id.sponsorProgressBar);
        Log.d("SliderPagerAdapter:::::", mResources.get(position).getImageUrl());
        Log.d("SliderPagerURL:::::", mResources.get(position).getAdsUrl());
        if (mResources.get(position).getAdsUrl().equals("LordatraNTilliNSwty")) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Full screen width with height at three quarters of it: a 1080-pixel-wide display
            // gives 1080 × 0.75 = 810 pixels, truncated by the int cast.
            RelativeLayout.LayoutParams lordatraWholeParam = new RelativeLayout.LayoutParams(display.getWidth(), (int) (display.getWidth() * 0.75));  //height for wholesale ads
            lordatraImgItem.setLayoutParams(lordatraWholeParam);
            // Both listener methods return false, so Glide still puts the image or the error into
            // the view itself. They only hide the spinner, which therefore goes away on success
            // and on failure alike.
            Glide.with(mContext).load(mResources.get(position).getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            sponsorProgressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            sponsorProgressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(lordatraImgItem);
        } else {
            // Ordinary ads are decoded at a fixed 800 by 300 pixels whatever the view size, and
            // are cached both raw and resized.
            Glide.with(mContext).load(mResources.get(position).getImageUrl())
                    .override(800, 300)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            sponsorProgressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            sponsorProgressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(lordatraImgItem);
        }

        // The handler reads mResources when the tap happens, so it indexes whatever list
        // updateData installed last, not the list the page was built from.
        lordatraImgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report is queued before the zoom check, so a tap is reported whether or not
                // the zoom screen opens.
                lordatraAPICall("" + mResources.get(position).getAdstId());

                // Any https URL also starts with http, so this test opens the zoom screen for both
                // schemes and skips other image paths.
                if (mResources.get(position).getImageUrl().startsWith("http") || mResources.get(position).getImageUrl().startsWith("https")) {
                    Intent img_intent = new Intent(view.getContext(), LordatraZoomImg.class);
                    img_intent.putExtra("LordatraImgUrl", mResources.get(position).getImageUrl());
                    view.getContext().startActivity(img_intent);
                }

            }
        });

        // The pager needs the adapter to attach the page itself. Returning the same view makes it
        // the key that isViewFromObject compares.
        container.addView(contextView);
        return contextView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((RelativeLayout) object);
    }

    //Reports an ad click (PPC) to the server
    private void lordatraAPICall(final String adId) {
        // With no connection the tap is simply not reported; nothing is kept to send later.
        if (lordatraConnDetector.isConnectingToInternet()) {
            PostPPCPPIReq lordatraPPPReq = new PostPPCPPIReq();
            lordatraPPPReq.setAdId("" + adId);
            lordatraPPPReq.setType("0");
            try {
                // Retrofit 1 runs this call asynchronously and returns at once. The catch
                // therefore only sees errors raised while starting the call, and network or server
                // errors arrive in failure instead.
                restInt.lordatraPostPPC(lordatraPPPReq, new retrofit.Callback<PostPPCRes>() {
                    @Override
                    public void success(PostPPCRes lordatraPPCRes, retrofit.client.Response response) {
                        Log.d("Lordatra", "Lordatra OTP : 02 " + lordatraPPCRes.getStatus() + lordatraPPCRes.getMessege());

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.getMessage();
                    }//end failure
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
