/*
 * Shows news as a stack of full-screen cards swiped vertically, loaded from a REST endpoint
 * through Retrofit. onCreateView builds the REST client, the connection checker and the pager,
 * then lordatraGetShopsList posts the current zone and division filters and, on success, replaces
 * the static results list that DummyAdapter counts and that each PlaceholderFragment reads by its
 * position. State is shared through static fields (results, the pager and its adapter, the
 * context, the progress overlay) and through LordatraConstantValues, whose zone, division and
 * posted-news id act as filter and jump target. Card hashtags and the logo change those filters
 * and reload through the same static method. onCreateView must run before any load, because it
 * sets the statics that the load uses.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.FontChangeCrawler;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;

/**
 * Hosts the vertical card pager; page fragments reach it through its static fields rather than
 * through an instance reference.
 */
public class NewsFrag extends Fragment {

    /**
     * The card list shared by DummyAdapter and every page. Each fetch swaps in a new list object
     * instead of mutating the old one, and pages index into it with their position, so it must be
     * non-null before the pager asks for its count; getDataSet sets it to an empty list in
     * onCreateView.
     */
    public static ArrayList<DataObject> results;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter1;
    private RecyclerView.LayoutManager mLayoutManager;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw result array from the last successful response; the callback overwrites it and then
     * copies each entry into results.
     */
    static List<ResultArray> lordatraArray1 = new ArrayList<ResultArray>();
    private ViewGroup vg;
    private View change_loc_view;
    RestAdapter radapter;
    /**
     * Static so that the static loader, called from page fragments, can reach it; it stays null
     * until the first onCreateView builds it.
     */
    static LordatraAPIsInterface restInt;
    /**
     * After each response this points at the same list object as results.
     */
    static ArrayList tempList;
    static LordatraConnectionDetector lordatraConnDetector;
    private ProgressBar conestProgressBar;
    /**
     * Activity context kept for the toasts raised from the static loader and its callback.
     */
    static Context lordatraContext;
    private Spinner lordatraCategories;
    private Button lordatraSearchBtn, lordatraH, lordatraCancelBtn, lordatraChangeLocBtn, lordatraNearMeBtn;
    public AutoCompleteTextView lordatraCountryATV, lordatraAreaATV, lordatraLocATV;
    private ProgressBar sponsorProgressBar;
    private EditText lordatra_ip_search;
    private CardView card_view;
    private ImageView sponsorImageView;
    private static ArrayList<String> lordatraCountriesList, lordatraCitiesList;
    private LinearLayout lordatraLL;
    private List<String> lordatraCats, lordatraCatsValue;
    private static RelativeLayout sponsorLay;
    private ProgressBar sliderProgressBar;
    /**
     * Static so the callback and the page fragments can reset the adapter or jump to a card.
     */
    static VerticalViewPager verticalViewPager;
    /**
     * Full-screen progress overlay; the loader shows it before a request and every completion path
     * hides it.
     */
    private static RelativeLayout lordatraPBRL;
    /**
     * Read only by clickSponsorImage, which opens it only when it has an http or https prefix.
     */
    String lordatraAdUrl = "http://google.in";
    private String lordatraCity1, lordatraCountry1, lordatraState1;
    String lordatraCountry = "", lordatraCity = "", lordatraArea = "";
    String lordatraCategory = "", lordatraCategoryString = "", lordatraWhichCat = "";
    /**
     * DepthPageTransformer declares its own MIN_SCALE field, and that is the value transformPage
     * reads.
     */
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;
    /**
     * Set in onCreateView; the callback sets it on the pager again after each response.
     */
    static PagerAdapter lordatraPgAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(R.layout.lordatra_shops_list, viewgroup, false);
        // Stored statically for toasts raised after the view is built, including from callbacks of
        // later requests.
        lordatraContext = getActivity();
        verticalViewPager = (VerticalViewPager) view.findViewById(R.id.verticalviewpager);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.lordatra_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // getDataSet also resets the static results to this same empty list, so the list and the
        // pager start at zero items.
        mAdapter1 = new LordatraOffersRecyclerAdapter(getDataSet(), getActivity());
        mRecyclerView.setAdapter(mAdapter1);

        // Created before any data arrives, so getCount is 0 and no page fragment is built until a
        // response fills results.
        lordatraPgAdapter = new DummyAdapter(getFragmentManager());
        verticalViewPager.setAdapter(lordatraPgAdapter);
        verticalViewPager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(android.R.color.holo_green_dark)));
        // Replaces the default slide with the fade-and-shrink effect defined in
        // DepthPageTransformer.
        verticalViewPager.setPageTransformer(false, new DepthPageTransformer());

        lordatraPBRL = (RelativeLayout) view.findViewById(R.id.lordatraProgressBar);

        // Retrofit 1 client for the endpoint constant; create returns an implementation of the
        // interface whose methods send the requests.
        radapter = new RestAdapter.Builder()
                .setEndpoint(LordatraAPIsInterface.lordatraURL)
                .build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(getActivity());

        // Made visible at once; the loader shows it again and hides it when the request completes
        // or fails.
        lordatraPBRL.setVisibility(View.VISIBLE);
        // Clearing both filters here makes every newly built view start with an unfiltered list.
        LordatraConstantValues.lordatraZoneID = "";
        LordatraConstantValues.lordatraDivID = "";
        // Shown from the start (a notification's story): load now, the visible hint came before the view
        if (getUserVisibleHint()) {
            lordatraGetShopsList(true);
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Load the news only once the page is shown and nothing is loaded yet, or a notification's story is asked for
        if (isVisibleToUser && getView() != null) {
            // Example: results holds 10 cards and no posted id is set, so no request is made; with
            // an empty list, or with a posted id such as "42" waiting, the list is fetched again.
            if (results == null || results.size() <= 0 || LordatraConstantValues.lordatraPostedNewsID.length() > 0) {
                lordatraGetShopsList(true);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Schemes other than http and https are ignored without feedback, and a null URL does nothing.
     */
    private void clickSponsorImage() {
        if (lordatraAdUrl != null) {
            if (lordatraAdUrl.startsWith("http://") || lordatraAdUrl.startsWith("https://")) {
                Intent l = new Intent("android.intent.action.VIEW", Uri.parse(lordatraAdUrl));
                startActivity(l);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Replaces the static results with a fresh empty list and returns that same object.
     */
    private ArrayList<DataObject> getDataSet() {
        results = new ArrayList<DataObject>();
        return results;
    }

    /**
     * Recursively gives the view and every descendant a touch listener that returns disable: true
     * consumes each touch that reaches a view, false lets it fall through. Any touch listener set
     * on those views before is replaced.
     */
    public static void lordatraDisableView(View view, final boolean disable) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return disable;
            }
        });
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++){
                View child = vg.getChildAt(i);
                lordatraDisableView(child, disable);
            }
        }
    }


    private void lordatraAPICall(String firstName, String lastName) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Offline, it only shows a toast and leaves the overlay as it is. Online, it shows the
     * overlay, sends the current zone and division from LordatraConstantValues, and returns at
     * once; the callback fills results and resets the pager. Retrofit 1 runs callbacks on the
     * Android main thread, so the UI calls inside them are allowed. The boolean argument is not
     * read.
     */
    public static void lordatraGetShopsList(boolean n) {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(lordatraContext, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        } else {
            lordatraPBRL.setVisibility(View.VISIBLE);
            GetNewsReq obj = new GetNewsReq();
            // Both filters are blank after onCreateView or a logo tap; a hashtag tap sets one of
            // them and blanks the other.
            obj.setZone(LordatraConstantValues.lordatraZoneID);
            obj.setDivision(LordatraConstantValues.lordatraDivID);
            Callback<GetOffersRes> mCallback = null;
            // The catch covers exceptions thrown while the callback is built or the call is
            // queued, not those raised later inside success or failure.
            try {
                mCallback = new Callback<GetOffersRes>() {
                    @Override
                    public void success(final GetOffersRes result, Response response) {
                        lordatraPBRL.setVisibility(View.GONE);
                        int sttt = result.getStatus();

                        // Only status 1 is read as a list of news; any other value takes the "No
                        // News Found" path below.
                        if (sttt == 1) {
                            // A new list rather than clearing the old one, so pages built from the
                            // old list keep their object until the pager is reset.
                            results = new ArrayList<DataObject>();
                            tempList = new ArrayList<DataObject>();
                            lordatraArray1 = result.getResultArray();
                            boolean c = false;
                            int temp = -1;

                            // A posted news id set from a notification marks the card to jump to
                            // once the list is built.
                            boolean lordatraPostedNewsIDAvail = false;
                            if (LordatraConstantValues.lordatraPostedNewsID != null && LordatraConstantValues.lordatraPostedNewsID.length() > 0) {
                                lordatraPostedNewsIDAvail = true;
                            }

                            // Copies entries in server order. If more than one id matches, the
                            // last match wins. Example: posted id "42" and the third entry has
                            // news id 42, so temp becomes 2 and the pager opens on the third card.
                            // The id is compared as text, so "042" would not match 42.
                            for (int i = 0; i < lordatraArray1.size(); i++) {
                                DataObject qo = new DataObject(
                                        lordatraArray1.get(i).getTitle(),
                                        lordatraArray1.get(i).getDescription(),
                                        lordatraArray1.get(i).getLink(),
                                        lordatraArray1.get(i).getImagePath(),
                                        lordatraArray1.get(i).getReportedBy(),
                                        lordatraArray1.get(i).getPostedDateTime(),
                                        lordatraArray1.get(i).getZone(),
                                        lordatraArray1.get(i).getDivision()
                                );
                                // Adding at index i here is the same as appending, since the list
                                // grows one item per pass.
                                results.add(i, qo);
                                if (lordatraPostedNewsIDAvail && LordatraConstantValues.lordatraPostedNewsID.equals("" + lordatraArray1.get(i).getNewsId())) {
                                    c = true;
                                    temp = i;
                                }
                            }
                            tempList = results;
                            // Setting the adapter again makes the pager drop and rebuild its
                            // pages. A reattached fragment builds its view again, so it rereads
                            // results at its position; notifyDataSetChanged alone would keep the
                            // existing pages.
                            verticalViewPager.setAdapter(lordatraPgAdapter);
                            lordatraPgAdapter.notifyDataSetChanged();

                            // Clearing the posted id stops setUserVisibleHint from fetching again.
                            // The refresh-home value is a non-empty marker that the logo tap
                            // checks.
                            if (c && results.size() > 0) {
                                verticalViewPager.setCurrentItem(temp);
                                LordatraConstantValues.lordatraPostedNewsID = "";
                                LordatraConstantValues.lordatraRefreshHome = "007";
                            }
                        } else {
                            // Any status other than 1 leaves the pager with zero pages.
                            Toast.makeText(lordatraContext, "No News Found", Toast.LENGTH_SHORT).show();
                            results = new ArrayList<DataObject>();
                            tempList = results;
                            verticalViewPager.setAdapter(lordatraPgAdapter);
                            lordatraPgAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure results stays as it was, so the cards already shown remain in
                        // place.
                        String errorString = error.getLocalizedMessage();
                        Toast.makeText(lordatraContext, "Error : " + errorString, Toast.LENGTH_SHORT).show();
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                };

                // Runs the request in the background; the method returns before the callback runs.
                restInt.lordatraGetNewsList(obj, mCallback);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(lordatraContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }


    /**
     * One card page. Its 1-based section number picks the entry in the outer static results, so it
     * shows whatever that list holds when its view is built.
     */
    public static class PlaceholderFragment extends Fragment {
        TextView byText, lordatraListAdTitle, shareText;
        TextView lordatraSplText;
        private ProgressBar progressBar, progressBar1;
        ImageView lordatraImg, lordatraImg1, lordatraLogoImg;
        private Button hashtag1, hashtag2;
        private LinearLayout listLL;
        CardView card_view;

        private static final String ARG_SECTION_NUMBER = "section_number";
        RelativeLayout lordatraRL;
        AdView mAdView;


        public PlaceholderFragment() {

        }

        /**
         * Stores the 1-based number that onCreateView turns back into an index. Example:
         * getItem(0) passes 1, and the page reads results.get(0).
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Draws the view at its current laid-out size into an ARGB_8888 bitmap. A view with zero
         * width or height makes createBitmap throw IllegalArgumentException.
         */
        public Bitmap screenShot(View view) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }

        /**
         * Request code that onRequestPermissionsResult matches.
         */
        public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

        /**
         * Does anything only on API 23 and above, and the share click calls it only there. With
         * storage write already granted it shares at once. Otherwise it asks for the permission,
         * first through an indefinite Snackbar when the system says a rationale should be shown.
         * The answer arrives in onRequestPermissionsResult because the fragment's own
         * requestPermissions is used.
         */
        private void checkPermission() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        Snackbar.make(getActivity().findViewById(android.R.id.content),
                                "Please Grant Permissions to access images",
                                Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestPermissions(
                                                new String[]{android.Manifest.permission
                                                        .WRITE_EXTERNAL_STORAGE},
                                                PERMISSIONS_MULTIPLE_REQUEST);
                                    }
                                }).show();
                    } else {
                        requestPermissions(
                                new String[]{android.Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE},
                                PERMISSIONS_MULTIPLE_REQUEST);

                    }
                } else {
                    shareNews();
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            switch (requestCode) {
                case PERMISSIONS_MULTIPLE_REQUEST:
                    // Only the first grant result is checked. A denial does nothing; an empty
                    // array, which comes from an interrupted request, shows the Snackbar prompt
                    // again.
                    if (grantResults.length > 0) {
                        boolean storagePermission = grantResults[0] ==
                                PackageManager.PERMISSION_GRANTED;


                        if (storagePermission) {
                            shareNews();
                        }
                    } else {
                        Snackbar.make(getActivity().findViewById(android
                                        .R.id.content),
                                "Please Grant Permissions to access images",
                                Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestPermissions(
                                                new String[]{android.Manifest.permission
                                                        .WRITE_EXTERNAL_STORAGE},
                                                PERMISSIONS_MULTIPLE_REQUEST);
                                    }
                                }).show();
                    }
                    break;
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Runs after onCreateView, so the inflated view exists for the font crawler; the title
            // then gets the bold face on top of the regular one.
            FontChangeCrawler fontChanger = new FontChangeCrawler(getActivity().getAssets(), "fonts/helveticaneue.ttf");

            fontChanger.replaceFonts(((ViewGroup) this.getView()));
            lordatraListAdTitle.setTypeface(
                    Typeface.createFromAsset(getActivity().getAssets(), "fonts/helveticaneuebold.ttf")
            );
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.lordatra_offer_card, container, false);

            // Every step runs inside the try. Any exception, such as a position past the end of a
            // list that has shrunk, is printed and the partly filled view is still returned.
            try {
                // Turns the 1-based section number back into an index into results.
                int position = getArguments().getInt(ARG_SECTION_NUMBER) - 1;


                mAdView = (AdView) view.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // Each card page sends its own ad request.
                mAdView.loadAd(adRequest);
                hashtag1 = (Button) view.findViewById(R.id.hashtag1);
                hashtag2 = (Button) view.findViewById(R.id.hashtag2);
                lordatraImg = (ImageView) view.findViewById(R.id.lordatraImg);
                lordatraLogoImg = (ImageView) view.findViewById(R.id.lordatraLogoImg);
                lordatraImg1 = (ImageView) view.findViewById(R.id.lordatraImg1);
                lordatraListAdTitle = (TextView) view.findViewById(R.id.lordatraListAdTitle);
                lordatraSplText = (TextView) view.findViewById(R.id.lordatraSpl);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                progressBar1 = (ProgressBar) view.findViewById(R.id.progressBar1);
                byText = (TextView) view.findViewById(R.id.byText);
                shareText = (TextView) view.findViewById(R.id.shareText);
                lordatraRL = (RelativeLayout) view.findViewById(R.id.lordatraRL);
                listLL = (LinearLayout) view.findViewById(R.id.listLL);
                card_view = (CardView) view.findViewById(R.id.card_view);
                // The card's image URL, title and text come from the DataObject getters; the title
                // and text also feed the card's labels below.
                final String imageUrl = results.get(position).getmr();
                String sharingTitle = results.get(position).getmText1();
                String sharingText = results.get(position).getmText2();

                String lordatraAdUrl = null;
                // The first slider entry, when there is one, gives the banner image and the ad
                // URL. With no entries the URL stays null and a banner tap takes the fallback
                // address.
                if (LordatraConstantValues.sliderArray1 != null && LordatraConstantValues.sliderArray1.size() > 0) {
                    String sliderImg1 = LordatraConstantValues.sliderArray1.get(0).getImgUrl();
                    Glide.with(getActivity()).load(sliderImg1).error(R.drawable.lordatra_loading_icon).into(lordatraImg1);
                    lordatraAdUrl = LordatraConstantValues.sliderArray1.get(0).getAdUrl();

                }


                // These two values drive the hashtag buttons and the filters those buttons set.
                final String zone = results.get(position).getmText4();
                final String div = results.get(position).getmText5();


                // lordatraCatsValue and lordatraCats are read as parallel lists: the label is
                // taken from the index of the trimmed zone. Example: " 5 " trims to "5"; if "5"
                // sits at index 2 of the values, the button shows lordatraCats.get(2).
                if (zone != null && LordatraConstantValues.lordatraCatsValue.contains(zone.trim())) {
                    hashtag1.setVisibility(View.VISIBLE);
                    hashtag1.setText("" + LordatraConstantValues.lordatraCats.get(LordatraConstantValues.lordatraCatsValue.indexOf(zone.trim())));
                } else {
                    hashtag1.setVisibility(View.GONE);
                }

                // The division button is hidden when the value is null, empty or "0".
                if (div != null && div.length() > 0 && !div.equals("0")) {
                    hashtag2.setVisibility(View.VISIBLE);
                    hashtag2.setText("" + div.trim());
                } else {
                    hashtag2.setVisibility(View.GONE);
                }
                // Filters by this card's zone, clears the division and reloads through the static
                // loader, which resets the whole pager.
                hashtag1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LordatraConstantValues.lordatraZoneID = zone.trim();
                        LordatraConstantValues.lordatraDivID = "";
                        lordatraGetShopsList(true);

                    }
                });
                // Mirror of the zone tap: filters by division only, then reloads.
                hashtag2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LordatraConstantValues.lordatraZoneID = "";
                        LordatraConstantValues.lordatraDivID = div.trim();
                        lordatraGetShopsList(true);

                    }
                });
                lordatraListAdTitle.setText(sharingTitle);
                lordatraSplText.setText(sharingText);


                String ttt = results.get(position).getmb();
                String[] tttArray = ttt.split(" ");
                if (tttArray.length > 0) {
                    ttt = tttArray[0];
                }
                if (tttArray.length > 1) {
                    ttt = ttt + " " + tttArray[1];
                }
                if (tttArray.length > 2) {
                    ttt = ttt + " " + tttArray[2];
                }

                // Only the trailing value becomes a link: makeLinks finds it inside this text and
                // attaches the span.
                byText.setText("Read Full News : " + results.get(position).getmg());

                byText.setLinkTextColor(Color.BLUE);

                // Takes its color from linkColor, set just above, and drops the underline. A tap
                // moves the home pager to index 2.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        LordatraHomeActivity.pager.setCurrentItem(2);
                    }
                };
                String[] linkText1 = {"" + results.get(position).getmg()};
                ClickableSpan[] linkClickC = {clickableSpan};
                makeLinks(byText, linkText1, linkClickC);

                // The image and its spinner are shown only for a non-blank URL that starts with
                // http and is not exactly the fixed folder address. Otherwise those views keep
                // their layout visibility.
                if (imageUrl != null && !imageUrl.trim().equals("") && imageUrl.length() > 0 && (imageUrl.startsWith("http") || imageUrl.startsWith("https")) && (!imageUrl.trim().equals("http://www.offers-site.example/admin/uploads/saleoffers/"))) {
                    lordatraImg.setVisibility(View.VISIBLE);
                    lordatraRL.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Both listener methods hide the spinner, and returning false lets Glide still
                    // set the image or the error drawable.
                    Glide.with(getActivity()).load(imageUrl)
                            .error(R.drawable.lordatra_loading_icon)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(lordatraImg);
                }

                // Final copy so the click listener can capture the local URL.
                final String finalLordatraAdUrl = lordatraAdUrl;
                // A null URL, or one whose VIEW intent throws (for example when no app handles
                // it), opens a fixed fallback web address instead.
                lordatraImg1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (finalLordatraAdUrl != null) {
                            try {
                                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(finalLordatraAdUrl));
                                getActivity().startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://google.com/"));
                                getActivity().startActivity(i);
                            }
                        } else {
                            Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://google.com/"));
                            getActivity().startActivity(i);
                        }
                    }
                });

                // Before API 23 storage permission is granted at install time, so sharing goes
                // ahead directly.
                shareText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                        if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {
                            checkPermission();
                        } else {
                            shareNews();
                        }
                    }
                });
                // If a zone or division filter is active, it clears both and reloads. Then, when
                // the refresh marker and the notification flag are both non-empty, it clears them
                // and restarts the home activity; otherwise it shows home pager index 1 and the
                // first card.
                lordatraLogoImg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!LordatraConstantValues.lordatraZoneID.equals("") || !LordatraConstantValues.lordatraDivID.equals("")) {
                            LordatraConstantValues.lordatraZoneID = "";
                            LordatraConstantValues.lordatraDivID = "";
                            lordatraGetShopsList(true);
                        }
                        if (LordatraConstantValues.lordatraRefreshHome != null && !LordatraConstantValues.lordatraRefreshHome.equals("") && !LordatraConstantValues.lordatraFromNotif.equals("")) {
                            LordatraConstantValues.lordatraRefreshHome = "";
                            LordatraConstantValues.lordatraFromNotif = "";

                            Intent intent = new Intent(getActivity(), LordatraHomeActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } else {
                            LordatraHomeActivity.pager.setCurrentItem(1);
                            verticalViewPager.setCurrentItem(0);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * Each link string must occur in the current text: indexOf gives -1 otherwise and setSpan
         * throws. Only the first occurrence gets a span, and clickableSpans must have at least as
         * many entries as links. LinkMovementMethod is what sends taps to the spans.
         */
        public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
            SpannableString spannableString = new SpannableString(textView.getText());
            for (int i = 0; i < links.length; i++) {
                ClickableSpan clickableSpan = clickableSpans[i];
                String link = links[i];

                int startIndexOfLink = textView.getText().toString().indexOf(link);
                spannableString.setSpan(clickableSpan, startIndexOfLink,
                        startIndexOfLink + link.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

        private void shareNews() {
            // The share label is hidden during the capture so it is left out of the image, then
            // shown again.
            shareText.setVisibility(View.GONE);
            Bitmap screenShot = screenShot(card_view);
            shareText.setVisibility(View.VISIBLE);
            String strFilePath = Environment.getExternalStorageDirectory() + "/Rail InShort/" + String.valueOf(System.currentTimeMillis()) + ".png";
            File imageFile = new File(strFilePath);

            File imageDirectory = new File(Environment.getExternalStorageDirectory() + "/Rail InShort/Share/");
            imageDirectory.mkdirs();
            String imgName = "Rail InShort" + "_" + String.valueOf(System.currentTimeMillis()) + ".png";
            File image = new File(imageDirectory, imgName);
            if (image.exists()) {
                image.delete();
            }
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

            emailIntent.setType("image/jpeg");

            // Adds a new row to the shared image store and receives the URI to write into; the
            // shared image lives there, not in the folder paths built above.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "title");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A failure while writing is only logged, and the intent is still sent with the same
            // URI.
            try {
                OutputStream outstream = getActivity().getContentResolver().openOutputStream(uri);
                screenShot.compress(Bitmap.CompressFormat.JPEG, 90, outstream);
                outstream.close();
            } catch (Exception e) {
                System.err.println(e.toString());
            }

            // The chooser lets the user pick the app that receives the JPEG via EXTRA_STREAM.
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            getActivity().startActivity(Intent.createChooser(emailIntent, "Share via..."));
        }
    }


    /**
     * The page count is the size of results at the time it is asked. FragmentPagerAdapter keeps
     * page fragments in the fragment manager and calls getItem only when none exists for a
     * position.
     */
    public class DummyAdapter extends FragmentPagerAdapter {

        public DummyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // The number is 1-based; PlaceholderFragment subtracts 1 to index results.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return results.size();
        }

        /**
         * Only the first three positions have titles; all others return null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return "PAGE 1";
                case 1:
                    return "PAGE 2";
                case 2:
                    return "PAGE 3";
            }
            return null;
        }
    }


    /**
     * A depth effect for a vertical pager. A page at or above it (position -1 to 0) stays at full
     * size. The page below it fades and shrinks while a negative Y translation cancels the pager's
     * own scroll, so it appears to stay still. Example: at position 0.5, alpha is 0.5, translation
     * is minus half the height, and scale is 0.75 + 0.25 × 0.5 = 0.875. Pages beyond ±1 only get
     * alpha 0.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private float MIN_SCALE = 0.75f;

        public void transformPage(View page, float position) {
            int pageHeight = page.getHeight();

            if (position < -1) {
                page.setAlpha(0);

            } else if (position <= 0) {
                page.setAlpha(1);
                page.setTranslationY(0);
                page.setScaleX(1);
                page.setScaleY(1);

            } else if (position <= 1) {
                page.setAlpha(1 - position);
                page.setTranslationY(pageHeight * -position);
                // The scale runs from 1 at position 0 down to MIN_SCALE at position 1.
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

            } else {
                page.setAlpha(0);
            }
        }
    }
}
