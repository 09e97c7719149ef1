/*
 * Shows a pager page that pairs a sponsored popup image with an embedded WebView for the current
 * news item's link. onCreateView wires the REST client and configures the shared static WebView.
 * It then picks the ad whose position is "1" from LordatraConstantValues.popupAdsArray and loads
 * its image with Glide. Becoming visible reloads the WebView from NewsFrag's current item.
 * MyNewTask installs the WebViewClient that handles special schemes and hides the dark overlay
 * card once a page finishes or fails. Taps on the ad image or close button are reported to the
 * server through lordatraAPICall.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.CustomFontApp;
import lordatra.rksssi.worldinshort.PopupAds;
import lordatra.rksssi.worldinshort.PopupAdsArray;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraGetAllAdsRes;
import lordatra.rksssi.worldinshort.ppc_ppi_module.PostPPCPPIReq;

/**
 * The fragment reads NewsFrag.results and NewsFrag.verticalViewPager statically, so NewsFrag must
 * have populated them before this page loads or becomes visible.
 */
public class PopUpFrag extends Fragment {

    RestAdapter radapter;
    LordatraAPIsInterface restInt;
    LordatraConnectionDetector lordatraConnDetector;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private String TAG = "PopupAdsScreen";
    View view;
    private ImageView imageView;
    private ProgressBar progressBar;
    /**
     * Zero-based slot index; the ad picked is the one whose position string equals lordatraPos +
     * 1, so "1" here.
     */
    int lordatraPos;
    /**
     * Holds the last ad examined by the selection loop, even when none matched, so it must be read
     * only when lordatraClick is true.
     */
    private PopupAdsArray popAd = null;
    /**
     * Set only when an ad with the wanted position was found; it gates both the click report and
     * opening the ad link.
     */
    private boolean lordatraClick;
    private CardView popUpCard;

    /**
     * Runs on each visibility change; the overlay card is shown on black first so the previous
     * page is hidden until MyNewTask's client hides it after loading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (popUpCard != null) {
            popUpCard.setVisibility(View.VISIBLE);
            popUpCard.setBackgroundColor(getResources().getColor(R.color.lordatraBlackColor));
        }


        // browser stays null when the view was created without a connection
        if (isVisibleToUser && PopUpFrag.browser != null) {
            if (NewsFrag.results != null && NewsFrag.results.size() > 0 && NewsFrag.results.get(NewsFrag.verticalViewPager.getCurrentItem()).getmText3() != null
                    && (NewsFrag.results.get(NewsFrag.verticalViewPager.getCurrentItem()).getmText3().startsWith("http://") || NewsFrag.results.get(NewsFrag.verticalViewPager.getCurrentItem()).getmText3().startsWith("https://"))) {
                PopUpFrag.browser.loadUrl("" + NewsFrag.results.get(NewsFrag.verticalViewPager.getCurrentItem()).getmText3());
                new MyNewTask().execute("" + NewsFrag.results.get(NewsFrag.verticalViewPager.getCurrentItem()).getmText3());
            } else {
                // Non-web or missing links leave the current page in place and only drop back
                // history.
                PopUpFrag.browser.clearHistory();
            }
        }
    }

    /**
     * Dereferences browser and indexes NewsFrag.results without checks, so callers need a created
     * WebView and a non-empty list whose size exceeds the current pager item.
     */
    public static void updateWV() {
        PopUpFrag.browser.loadUrl("" + NewsFrag.results.get(NewsFrag.verticalViewPager.getCurrentItem()).getmText3());

    }

    /**
     * Builds the REST client, preferences and views, sets up the WebView only when online, and
     * then selects and loads the popup ad image.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.popup_ad_layout, container, false);


        // One Retrofit 1 RestAdapter per created view, used later by lordatraAPICall to post click
        // and close events.
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(getActivity());

        pref = getActivity().getSharedPreferences("LordatraPrefs", getActivity().MODE_PRIVATE);
        editor = pref.edit();


        popUpCard = (CardView) view.findViewById(R.id.popUpCard);
        imageView = (ImageView) view.findViewById(R.id.adImageView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);

        if (!(new LordatraConnectionDetector(getActivity()).isConnectingToInternet())) {
            Toast.makeText(getActivity(), "Please check your internet connection & try again!", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("Lordatra", "Lordatra n Tilli n Swty : 03 ");

            browser = new WebView(getActivity());
            browser = (WebView) view.findViewById(
                    R.id.lordatra_webview);

            // JavaScript and DOM storage are enabled so ordinary article pages render; overview
            // mode with wide viewport fits the page to the screen width.
            browser.getSettings().setJavaScriptEnabled(true);
            browser.getSettings().setLoadWithOverviewMode(true);
            browser.getSettings().setUseWideViewPort(true);
            browser.getSettings().setBuiltInZoomControls(false);
            browser.getSettings().setPluginState(WebSettings.PluginState.ON);
            browser.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            browser.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            browser.getSettings().setSavePassword(false);
            browser.getSettings().setDomStorageEnabled(true);
            // Unlike setUserVisibleHint, this first load does not check the URL scheme; MyNewTask
            // is started to install the WebViewClient for that load.
            if (NewsFrag.results != null && NewsFrag.results.size() > 0) {
                browser.loadUrl("" + NewsFrag.results.get(NewsFrag.verticalViewPager.getCurrentItem()).getmText3());
                new MyNewTask().execute("" + NewsFrag.results.get(NewsFrag.verticalViewPager.getCurrentItem()).getmText3());
            }
        }

        // A tap counts only when an ad was matched; it reports option "1" and then opens the ad
        // link.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lordatraClick) {
                    lordatraAPICall("1");
                    clickImage();
                }
            }
        });
        ImageView adCloseBtn = (ImageView) view.findViewById(R.id.adCloseBtn);
        // The close button reports option "2" when an ad is shown, then always returns the home
        // pager to page 1 with a fade.
        adCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lordatraClick) {
                    lordatraAPICall("2");
                }
                LordatraHomeActivity.pager.setCurrentItem(1);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });


        getActivity().getIntent().getExtras();
        progressBar.setVisibility(View.GONE);

        // Shows the interstitial held by CustomFontApp each time this view is created.
        CustomFontApp.mInterstitialAd.show();


        lordatraPos = 0;
        // Linear scan that stops at the first match. For example, with positions "2", "1", "1" the
        // loop ends at index 1. An empty list hides the spinner straight away.
        if (LordatraConstantValues.popupAdsArray.size() > 0) {
            for (int i = 0; i < LordatraConstantValues.popupAdsArray.size(); i++) {
                popAd = LordatraConstantValues.popupAdsArray.get(i);
                if (popAd.getPosition().equals("" + (lordatraPos + 1))) {
                    lordatraClick = true;
                    progressBar.setVisibility(View.VISIBLE);
                    // Only remote URLs are handed to Glide; any other value just hides the spinner
                    // and leaves the image view empty.
                    if (popAd.getImgUrl().startsWith("http") || popAd.getImgUrl().startsWith("https")) {
                        Glide.with(this)
                                .load(popAd.getImgUrl())
                                .animate(android.R.anim.fade_in)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    // Both callbacks return false so Glide still applies its
                                    // normal error or crossfade handling after the spinner is
                                    // hidden.
                                    @Override
                                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                        progressBar.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                        progressBar.setVisibility(View.GONE);

                                        return false;
                                    }
                                })
                                .into(imageView);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    /**
     * Moves the home pager to page 1 and then opens the ad URL with ACTION_VIEW; any exception
     * from parsing or launching is ignored so a bad link does not crash the page.
     */
    public void clickImage() {
        LordatraHomeActivity.pager.setCurrentItem(1);
        if (popAd != null && !popAd.equals(null)) {
            try {
                Intent googleIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(popAd.getAdUrl()));
                startActivity(googleIntent);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * AsyncTask whose background step returns an empty string, so onPostExecute receives "" and
     * shows it as a toast.
     */
    public class GetPopupAds extends AsyncTask<String, Void, String> {

        Context mContext;

        public GetPopupAds(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {

            return "";
        }

        /**
         * Expects a reply such as "success:[{...},{...}]". Any reply without "success" is shown as
         * a toast. A parse error, such as no colon after "success", is caught and only printed.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG, "PopupAds :: " + result);
            progressBar.setVisibility(View.GONE);
            if (result != null) {
                try {
                    if (result.contains("success")) {
                        // The limit of 2 splits at the first colon only, so colons inside the JSON
                        // stay in json[1]; "success:[{\"a\":1}]" gives "[{\"a\":1}]".
                        String json[] = result.split(":", 2);
                        Log.d(TAG, json[1]);
                        JSONArray jsonArr = new JSONArray(json[1]);
                        ArrayList<PopupAds> objModelArray = new ArrayList<PopupAds>();
                        for (int i = 0; i < jsonArr.length(); i++) {
                            String strObj = jsonArr.get(i).toString();
                            // Each array element is turned back into a string and mapped with Gson
                            // onto PopupAds.
                            PopupAds objMOdel = new Gson().fromJson(strObj, PopupAds.class);
                            objModelArray.add(objMOdel);
                        }
                    } else {
                        Toast.makeText(getActivity(), "" + result, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Log.d(TAG, "Please check internet connection");
            }
        }
    }

    /**
     * Static so that setUserVisibleHint and updateWV can reach the WebView; it keeps the last view
     * assigned by any instance.
     */
    public static WebView browser;

    /**
     * Only onPreExecute does real work, on the UI thread, by installing the WebViewClient; the
     * background step returns an empty string.
     */
    private class MyNewTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            popUpCard.setVisibility(View.VISIBLE);
            popUpCard.setBackgroundColor(getResources().getColor(R.color.lordatraBlackColor));
            browser.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // After a load error the page is stopped, the overlay is hidden after one
                    // second, and a bundled local page is shown instead.
                    view.stopLoading();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // The delayed task may run after the fragment is detached, when
                            // getResources throws; the catch keeps that from crashing.
                            try {
                                popUpCard.setVisibility(View.GONE);
                                popUpCard.setBackgroundColor(getResources().getColor(R.color.lordatraWhiteColor));
                            } catch (Exception ex) {

                            }

                        }
                    }, 1000);
                    view.loadUrl("file:///android_asset/lordatra.html");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    Log.d("Lordatra", "Lordatra n Tilli n Swty : 07 : " + url);
                    // PDF links are wrapped in an embedded online viewer, with the original URL
                    // encoded by Uri.encode so its slashes and colons survive as a query value.
                    if (url.contains(".pdf")) {
                        url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
                    }
                    if (url.startsWith("mailto:")) {
                        String address = url.replaceFirst("mailto:", "").trim();
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[]{address});
                        startActivity(i);
                    } else if (url.startsWith("geo:")) {
                        Intent mapCall = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(mapCall);
                    } else if (url.startsWith("sms:")) {
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        // For sms: the number after the scheme goes in the "address" extra with an
                        // empty body for the messaging app.
                        sendIntent.putExtra("address", url.replaceFirst("sms:", "").trim());
                        sendIntent.putExtra("sms_body", "");
                        sendIntent.setType("vnd.android-dir/mms-sms");
                        startActivity(sendIntent);
                    } else {
                        view.loadUrl(url);
                    }
                    // Returning true means the WebView never follows a link by itself; web links
                    // reach the page only through the explicit loadUrl above.
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {

                    Log.d("Lordatra", "Lordatra n Tilli n Swty : 07 : " + url);
                }

                @Override
                public void onPageStarted(WebView view,
                                          String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.d("Lordatra", "Lordatra n Tilli n Swty : 07 : " + url);
                }

                @Override
                public void onPageFinished(WebView view, final String url) {
                    // Hides the overlay one second after each page finishes, which gives the page
                    // time to draw before the card disappears.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                popUpCard.setVisibility(View.GONE);
                                popUpCard.setBackgroundColor(getResources().getColor(R.color.lordatraWhiteColor));
                            } catch (Exception ex) {

                            }

                        }
                    }, 1000);
                }
            });

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String... sUrl) {
            return "";

        }
    }


    /**
     * Reports an ad event only when online: "1" for an image tap and "2" for closing. Callers
     * invoke it only when lordatraClick is true, so popAd is the matched ad here.
     */
    private void lordatraAPICall(String adOpt) {
        if (lordatraConnDetector.isConnectingToInternet()) {

            PostPPCPPIReq ppcPPIReq = new PostPPCPPIReq();
            ppcPPIReq.setAdId("" + popAd.getAdId());
            ppcPPIReq.setAdvertOpt("" + adOpt);
            try {
                // Asynchronous Retrofit call; success only logs the returned status and message,
                // and failure is not surfaced to the user.
                restInt.lordatraPostPPCPPI(ppcPPIReq, new Callback<LordatraGetAllAdsRes>() {
                    @Override
                    public void success(LordatraGetAllAdsRes responsee, Response response) {
                        Log.d("Lordatra", "Lordatra OTP : 02 " + responsee.getStatus() + responsee.getMessege());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.getMessage();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
