/*
 * Drives a movie dashboard fragment. onCreateView inflates the layout and wires a menu popup, a
 * filter popup, tab buttons, category shortcuts and a search field, then builds the Retrofit
 * client and loads the sectioned dashboard from the server. Each loader checks connectivity, shows
 * the lordatraPBRL overlay and sends a request; its callback turns the response into DataObject
 * lists and hands them to either a SectionRecyclerViewAdapter or a flat
 * LordatraMoviesRecyclerAdapter on mRecyclerView. Sign-in state is stored in SharedPreferences
 * under lordatraUserID and mirrored into LordatraConstantValues.lordatraUserID, which most
 * handlers read before allowing an action. Several views, the preferences and the REST interface
 * are static so that static helpers such as showMobUI and refreshButtons can reach them, which
 * means onCreateView must have run before those helpers are called.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.Auth;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.CustomEditText;
import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.DrawableClickListener;
import lordatra.rksssi.worldinshort.FontChangeCrawler;
import lordatra.rksssi.worldinshort.PopupAdsArray;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraAbtUs;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraContactUs;
import lordatra.rksssi.worldinshort.LordatraPostOffersNPromosRes;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginActivity;
import lordatra.rksssi.worldinshort.authentication_module.LordatraSignupActivity;
import lordatra.rksssi.worldinshort.authentication_module.LordatraVerifyAPIReq;
import lordatra.rksssi.worldinshort.post_popup_module.LordatraPostPopUpAd;
import lordatra.rksssi.worldinshort.rakhi_module.GetRakhiListRes;
import lordatra.rksssi.worldinshort.rakhi_module.RakhiArray;
import lordatra.rksssi.worldinshort.rakhi_module.LordatraDealsRecyclerAdapter;
import lordatra.rksssi.worldinshort.rakhi_module.LordatraRakhi;

/**
 * Fragment whose fields mix per-instance view references with static ones; the static views,
 * preferences and REST interface are reassigned when onCreateView runs, so the static helpers act
 * on the most recently created view tree.
 */
public class MoviesDashboardFrag extends Fragment{

    /**
     * Activity context saved at the start of onCreateView's try block. The static showMobUI uses
     * it for the input method service, and lordatraUpdateMobAPI uses it for its toasts, so it
     * stays null until the first onCreateView.
     */
    private static Context lordatraContext;
    private static final int GALLERY_CODE = 333;
    private static final int BAPPA_CODE = 777;
    private static String LOG_TAG = "CardViewActivity";
    /**
     * Activity content root that the mobile-number overlay is added to, so the overlay covers the
     * whole window rather than only this fragment's layout.
     */
    private static ViewGroup lordatraG;
    /**
     * Logout icon, kept static so the static refreshButtons can show it for a signed-in user and
     * hide it otherwise.
     */
    private static ImageView lordatra_logout;

    /**
     * Four section headers that populateList consumes in order, one per header position.
     */
    private String[] vehicleTypes = {"Cars", "Bikes", "Air Crafts", "Old Vehicles"};

    /**
     * Sixteen child labels that populateList consumes in order; the array needs at least 16
     * entries, because populateList reads one for every non-header position out of 20 and would
     * run past the end of a shorter array.
     */
    private String[] childnames = {"Range Rover", "Lamborghini", "Rolls Royce", "Ferrari", "Harley davidson", "Ducati", "BMW",
            "Honda", "Boeing", "Airbus", "Royal Air", "Space X", "Horse", "Elephant", "Camel", "Donkey"};

    /**
     * Root layout of the dashboard. showMobUI blocks touches on it and every descendant while the
     * mobile-number overlay is up, and a successful number update unblocks it.
     */
    public static RelativeLayout mainRL;
    /**
     * Progress overlay inside the mobile-number view. It is shown while the verify request runs,
     * hidden on failure, and hidden again by showMobUI before the view is next displayed.
     */
    private static RelativeLayout lordatraPBRL1;
    boolean imageSelected;
    /**
     * Banner ad on the dashboard; it is hidden while the search field is open and shown again when
     * search is closed through the field's left drawable.
     */
    static AdView mAdView;
    private EditText et_dt1;
    private AutoCompleteTextView name, amt, bank, acc_no, ifsc;
    private Button upload;
    Button submit;
    /**
     * Static so refreshButtons can change their visibility. sign_in, sign_up and logout come from
     * the fragment layout, while login is the menu entry inside view1 whose text switches between
     * Login and Logout.
     */
    public static Button sign_in, sign_up, login, logout;
    /**
     * Mobile number input inside the overlay; showMobUI clears and focuses it, and
     * lordatraUpdateMobAPI reads it for validation and for the request body.
     */
    private static EditText et_mob;
    /**
     * Rewarded video ad, loaded in onCreateView and shown when the series layout is tapped; each
     * close triggers a new load so another ad can be ready for the next tap.
     */
    RewardedVideoAd mRewardedVideoAd;

    /**
     * True only when the lowercased network country ISO code equals in; it decides whether quiz
     * surveys are kept when dashboard sections are built.
     */
    private boolean isFromIndia;


    /**
     * editor writes to the LordatraPrefs file; the menu login handler, the item click handlers and
     * the mobile-number update all reuse it, and the item click handlers reassign it.
     */
    SharedPreferences.Editor editor;
    /**
     * Static so refreshButtons can reread the stored user id from it; onCreateView assigns it and
     * every item click reassigns it to the same preferences file.
     */
    public static SharedPreferences pref;

    /**
     * Fragment copy of the signed-in user id, where an empty string or null means signed out. It
     * is loaded from preferences in onCreateView, set to null by refreshButtons(0), and
     * overwritten from LordatraConstantValues on each item click.
     */
    public static String lordatraUserID;

    View view1, view2;

    TextView descTxt;
    private TextView user_name, user_mobile, user_bal;

    /**
     * Full-screen overlay that asks for a mobile number. It is inflated in onCreateView, added to
     * the activity content root, and kept hidden until showMobUI makes it visible.
     */
    public static View req_pay_view;

    Calendar myCalendar, myCalendar1;
    DatePickerDialog.OnDateSetListener date, date1;

    /**
     * Menu popup that wraps view1. onCreateView looks up the menu buttons inside view1, so
     * setPopUpWindow must run before those lookups.
     */
    PopupWindow mypopupWindow;
    /**
     * Filter popup that wraps view2, built at the end of setPopUpWindow2. The handlers inside
     * view2 dismiss it through this field, which is assigned before any of them can run.
     */
    PopupWindow mypopupWindow2;
    private Button now_showing, upcoming, payments, science, health, world, tech, india, abt_us, contact_us;
    private Button travel, others, business, cinema, upload_ads, tnc;
    private Button search_by_name, fby_lang, fby_subtitle, fby_genre;
    private Button hindi, english, marathi, bhojpuri, gujarati, punjabi, bengali, malayalam, kannada, telugu, tamil;
    private Button hindi_subtitle, english_subtitle, no_subtitle;
    private Button documentary, adventure, action, love, adult, animation, science_fiction, thriller, horror, comedy, drama;
    private Button ad, listing, notif, shop, p_s_ments_in, p_s_ments_out;
    private CardView lang_view, genre_view, subtitle_view, apply_cancel_view;

    private ImageView lordatraImgView;
    private ImageView homeImg;
    private ImageView imageView;
    private ImageView sponsorImageView;

    private ProgressBar progressBar;
    private ProgressBar sponsorProgressBar;

    private RelativeLayout lordatraRL3;
    private RelativeLayout lordatraLL;
    private RelativeLayout sponsorLay;
    private RelativeLayout lordatraPBRL;


    /**
     * Sent to detail screens as the isUpcomingSelected extra. It is true only after the upcoming
     * tab loads its list, and the other tabs and filtering reset it to false.
     */
    private boolean isUpcomingSelected;
    /**
     * Sent to detail screens as isMyListSelected; it is true only after a signed-in user picks the
     * payments tab.
     */
    private boolean isMyListSelected;

    private boolean lordatraClick;

    // Storage Permissions variables
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    private TextView divider;
    /**
     * Intent for the pop-up ad upload screen. It lives in a field because checkPermission may have
     * to start it later, from onRequestPermissionsResult, once storage access is granted.
     */
    private Intent i;
    private LinearLayout topLay, newsLay, pay_lay, pay_now_lay, passbookLL;
    private Button apply, post_news, share_app, lordatraPostAd;
    private Spinner spinnerCat, spinnerSubcat;
    CardView card_view12, card2;
    private CardView statement_cardview;
    private SwipeRefreshLayout swipeLayout;

    private double avail_bal;
    private double amt_limit;
    private Double amt_pay_saleinfo;
    /**
     * Retrofit service built in onCreateView against LordatraAPIsInterface.lordatraURL. Every
     * loader calls it, so no loader may run before that point.
     */
    public static LordatraAPIsInterface restInt;
    /**
     * RestAdapter that creates restInt; it is static alongside restInt and built once in each
     * onCreateView.
     */
    public static RestAdapter radapter;

    private File outPutFile = null;

    String LordatraTxnID = "";
    String lordatraMobNo, lordatraEmailID;

    String lordatraPopUpsBasePrice;

    int type = 0;
    int lordatraPos;

    private List<String> lordatraCats;
    private List<String> lordatraCatsValue;
    private List<String> lordatraCitiesList;
    private List<String> lordatraCountriesList;
    private List<String> lordatraCatCount;
    private List<String> lordatraSubcats;
    private List<String> lordatraSubcatsValue;
    private List<String> lordatraSubcatsMain;
    private List<String> lordatraSubcatsMainValue;
    private AutoCompleteTextView etCityET, etCountryET;
    private Button pay_amt, pay_now, search_payee;
    private TextView payee_name, pay_now_text;
    private EditText mob, amount;

    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerView2;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.Adapter mAdapter2;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Mode value passed to every flat list adapter. It starts at 1 and only
     * lordatraGetSupeValueAPI changes it, to 7, after which every adapter built in this fragment
     * receives 7.
     */
    private int lordatraTypeVal = 1;
    private String cat = "";
    private String subcat = "";
    private String TAG = "PopupAdsScreen";
    private PopupAdsArray popAd = null;
    /**
     * Row list that populateList appends header and child models to; it must be created before
     * populateList runs.
     */
    private ArrayList<ListItem> listItemArrayList;
    /**
     * Adapter for the sectioned dashboard. Each dashboard load builds a new one from the parsed
     * sections and sets it on mRecyclerView in place of any flat adapter.
     */
    private SectionRecyclerViewAdapter lordatraSectionedAdapter;
    private String lordatraAdUrl = "http://google.in";

    private CustomAdapter customAdapter;
    /**
     * Created in onCreateView. Every loader and the mobile update check it first and stop with a
     * toast when the device has no connection.
     */
    LordatraConnectionDetector lordatraConnDetector;

    /**
     * Raw movie records from the last flat-list load. The item click handler reads the file URL,
     * id, price, certification and premiere time from it by the clicked position, so it must stay
     * in the same order as lordatraResults.
     */
    List<MoviesArray> lordatraArray1 = new ArrayList<>();
    /**
     * Movie records from the typed response in lordatraGetDashboardList, used there to fill the
     * movie sections.
     */
    List<MoviesRecords> lordatraArray1New = new ArrayList<>();
    /**
     * Series records from lordatraGetDashboardList. The mAdapter2 click handler reads the series
     * id and suitability from it by position, alongside lordatraResults2.
     */
    List<Series> lordatraArray2New = new ArrayList<>();

    /**
     * results holds the DataObjects from the latest flat load and is the list that filter
     * searches; results2 gets a new list for each section while dashboards are parsed.
     */
    ArrayList<DataObject> results;
    ArrayList<DataObject> results2;
    /**
     * lordatraResults is the list given to the current flat adapter, and item clicks index into
     * it; lordatraResults2 plays the same part for mAdapter2.
     */
    ArrayList<DataObject> lordatraResults;
    ArrayList<DataObject> lordatraResults2;

    /**
     * After each flat load, tempList points at the same list object as results, so it is a second
     * reference, not a separate copy.
     */
    ArrayList tempList;
    ArrayList tempList2;

    ArrayAdapter<String> lordatraExamsLista12;
    String lordatraImgString;

    private Bitmap lordatraBMP;
    private ImageView lordatraCancel13;
    private Button lordatraUploadImgBtn;
    private CheckBox lordatraChkBox;

    private Uri mImageCaptureUri;

    String lordatraDT1, lordatraDT2;

    String shop_id;

    String lordatraCountry, lordatraCity, lordatraCategory, lordatraFullName;

    private EditText et_Qty;

    private ViewGroup lordatraVG;

    AdRequest lordatraAdRequest;

    /**
     * Search input, static and hidden by default. It is assigned near the end of onCreateView,
     * after the filter popup handler that shows it has been created; this works because that
     * handler only runs on a later tap.
     */
    static CustomEditText lordatraET;

    /**
     * Appends 20 rows to listItemArrayList, taking headers from vehicleTypes and children from
     * childnames, each strictly in array order. For example, positions 1 to 4 get Range Rover,
     * Lamborghini, Rolls Royce and Ferrari, and position 5 then gets the header Bikes. The method
     * never clears the list, so a second call adds another 20 rows after the first set.
     */
    private void populateList() {
        int childIndex = 0;
        int headerIndex = 0;
        // The two counters advance independently; by the end headerIndex reaches 4 and childIndex
        // reaches 16, which are exactly the lengths of the two arrays.
        for (int pos = 0; pos < 20; pos++) {
            // Positions 0, 5, 10 and 15 hold the headers, all others the children
            if (pos == 0 || pos == 5 || pos == 10 || pos == 15) {
                HeaderModel model = new HeaderModel();
                model.setheader(vehicleTypes[headerIndex]);
                listItemArrayList.add(model);
                headerIndex++;
            } else {
                ChildModel model = new ChildModel();
                model.setChild(childnames[childIndex]);
                listItemArrayList.add(model);
                childIndex++;
            }
        }
    }

    /**
     * Shows the mobile-number overlay: hides its progress view, clears the earlier input, makes it
     * visible, blocks all touches on the dashboard beneath, and forces the soft keyboard open on
     * the number field. It reads only static fields, so it can be called without an instance, but
     * only after onCreateView has set those fields.
     */
    public static void showMobUI() {
        lordatraPBRL1.setVisibility(View.GONE);
        et_mob.setText("");
        req_pay_view.setVisibility(View.VISIBLE);
        lordatraDisableView(mainRL, true);
        et_mob.requestFocus();
        InputMethodManager imm = (InputMethodManager) lordatraContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which
        // lordatraUpdateMobAPI does after a successful update.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Walks the view tree depth first and gives every view a touch listener that returns d.
     * Returning true consumes each touch, so taps and scrolls do nothing; returning false lets
     * views handle touches normally again. Any touch listener already on a view in the tree is
     * replaced by this one.
     */
    public static void lordatraDisableView(final View v, final boolean d) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return d;
            }
        });
        // Only ViewGroups have children, so the recursion ends at leaf views.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                lordatraDisableView(g.getChildAt(i), d);
        }
    }

    /**
     * Inflates popup_1 into view1 without a parent and wraps it in a full-size popup. onCreateView
     * looks up the menu buttons inside view1 right after this call, so the call must stay ahead of
     * those lookups.
     */
    private void setPopUpWindow() {
        // SmallPopupWindow Code
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view1 = inflater.inflate(
                R.layout.popup_1,
                null);

        // The third argument makes the popup focusable, so it takes key input and the back key
        // closes it.
        mypopupWindow = new PopupWindow(view1,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * Marks one language button as selected by giving it the golden background, and gives the
     * white background to the other ten language buttons. Passing null, or any button that is not
     * one of the eleven language buttons, leaves all of them white. setPopUpWindow2 must have
     * assigned the buttons first, or the first setBackgroundResource call fails on a null field.
     */
    private void resetBtnSelection(Button btn){
        if(btn == hindi) {
            hindi.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            hindi.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == english) {
            english.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            english.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == marathi) {
            marathi.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            marathi.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == gujarati) {
            gujarati.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            gujarati.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == bhojpuri) {
            bhojpuri.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            bhojpuri.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == punjabi) {
            punjabi.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            punjabi.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == telugu) {
            telugu.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            telugu.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == tamil) {
            tamil.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            tamil.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == kannada) {
            kannada.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            kannada.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == malayalam) {
            malayalam.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            malayalam.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }

        if(btn == bengali) {
            bengali.setBackgroundResource(R.drawable.rounded_golden_edittext);
        } else {
            bengali.setBackgroundResource(R.drawable.rounded_white_edittext_1);
        }
    }

    /**
     * Builds the filter popup from lordatra_top_filter. Three tab buttons switch which option card
     * is visible, and each option button requests a filtered list and closes the popup. An option
     * sends the 1-based position of its trimmed, lowercased label in the matching
     * LordatraConstantValues list, in the argument slot for its kind (language, subtitle or
     * genre), with the other two slots empty. For example, if tamil sits at index 10 of
     * lordatraLangStringsList, the tamil button sends 11; a label missing from the list gives
     * indexOf -1 and so sends 0.
     */
    private void setPopUpWindow2() {
        // SmallPopupWindow Code for searching
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view2 = LayoutInflater.from(getActivity()).inflate(R.layout.lordatra_top_filter, null);

        search_by_name = (Button) view2.findViewById(R.id.search_by_name);
        fby_lang = (Button) view2.findViewById(R.id.fby_lang);
        fby_genre = (Button) view2.findViewById(R.id.fby_genre);
        fby_subtitle = (Button) view2.findViewById(R.id.fby_subtitle);

        hindi = (Button) view2.findViewById(R.id.hindi);
        english = (Button) view2.findViewById(R.id.english);
        marathi = (Button) view2.findViewById(R.id.marathi);
        bengali = (Button) view2.findViewById(R.id.bengali);
        gujarati = (Button) view2.findViewById(R.id.gujarati);
        bhojpuri = (Button) view2.findViewById(R.id.bhojpuri);
        malayalam = (Button) view2.findViewById(R.id.malayalam);
        kannada = (Button) view2.findViewById(R.id.kannada);
        punjabi = (Button) view2.findViewById(R.id.punjabi);
        telugu = (Button) view2.findViewById(R.id.telugu);
        tamil = (Button) view2.findViewById(R.id.tamil);

        hindi_subtitle = (Button) view2.findViewById(R.id.hindi_subtitle);
        english_subtitle = (Button) view2.findViewById(R.id.english_subtitle);
        no_subtitle = (Button) view2.findViewById(R.id.no_subtitle);

        documentary = (Button) view2.findViewById(R.id.documentary);
        adventure = (Button) view2.findViewById(R.id.adventure);
        action = (Button) view2.findViewById(R.id.action);
        love = (Button) view2.findViewById(R.id.love);
        adult = (Button) view2.findViewById(R.id.adult);
        animation = (Button) view2.findViewById(R.id.animation);
        science_fiction = (Button) view2.findViewById(R.id.science_fiction);
        thriller = (Button) view2.findViewById(R.id.thriller);
        horror = (Button) view2.findViewById(R.id.horror);
        comedy = (Button) view2.findViewById(R.id.comedy);
        drama = (Button) view2.findViewById(R.id.drama);


        lang_view = (CardView) view2.findViewById(R.id.lang_view);
        genre_view = (CardView) view2.findViewById(R.id.genre_view);
        subtitle_view = (CardView) view2.findViewById(R.id.subtitle_view);
        apply_cancel_view = (CardView) view2.findViewById(R.id.apply_cancel_view);

        // Clicks that reach the popup's root view itself, rather than being taken by one of its
        // buttons, dismiss the popup.
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mypopupWindow2.dismiss();
            }
        });

        // Opens the inline search field instead of filtering; typing there triggers
        // lordatraGetDashboardListNewSearch through the text watcher set in onCreateView.
        search_by_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lordatraET.setVisibility(View.VISIBLE);
                mypopupWindow2.dismiss();
            }
        });

        // dashboard click event on language
        fby_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab shows exactly one of the three option cards and highlights only its own
                // tab button; the img_search handler hides all three cards again each time the
                // popup opens.
                lang_view.setVisibility(View.VISIBLE);
                genre_view.setVisibility(View.GONE);
                subtitle_view.setVisibility(View.GONE);
                fby_lang.setBackgroundResource(R.drawable.rounded_golden_edittext);
                fby_genre.setBackgroundResource(R.drawable.rounded_white_edittext_1);
                fby_subtitle.setBackgroundResource(R.drawable.rounded_white_edittext_1);
            }
        });

        // dashboard click event on genre
        fby_genre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_view.setVisibility(View.GONE);
                genre_view.setVisibility(View.VISIBLE);
                subtitle_view.setVisibility(View.GONE);
                fby_genre.setBackgroundResource(R.drawable.rounded_golden_edittext);
                fby_lang.setBackgroundResource(R.drawable.rounded_white_edittext_1);
                fby_subtitle.setBackgroundResource(R.drawable.rounded_white_edittext_1);
            }
        });

        // dashboard click event on subtitle
        fby_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_view.setVisibility(View.GONE);
                genre_view.setVisibility(View.GONE);
                subtitle_view.setVisibility(View.VISIBLE);
                fby_subtitle.setBackgroundResource(R.drawable.rounded_golden_edittext);
                fby_genre.setBackgroundResource(R.drawable.rounded_white_edittext_1);
                fby_lang.setBackgroundResource(R.drawable.rounded_white_edittext_1);
            }
        });

        // language on click

        // bhojpuri
        bhojpuri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Any exception while starting the request is caught and dropped, so the popup
                    // still closes on the next line. This handler reads the bhojpuri field while
                    // the other language handlers read the clicked view, which here is the same
                    // button.
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(bhojpuri.getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // hindi
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(hindi.getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // punjabi
        punjabi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // english
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // marathi
        marathi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // gujarati
        gujarati.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // bengali
        bengali.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // malayalam
        malayalam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // kannada
        kannada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // telugu
        telugu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        // tamil
        tamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("" + (LordatraConstantValues.lordatraLangStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "", "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });


        // Genre
        drama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Genre options fill only the third argument, using lordatraGenreStringsList
                    // for the index, so the request carries the genre id and empty language and
                    // subtitle ids.
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        comedy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        horror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }
                mypopupWindow2.dismiss();
            }
        });


        thriller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }
                mypopupWindow2.dismiss();
            }
        });

        science_fiction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }
                mypopupWindow2.dismiss();
            }
        });

        animation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }
                mypopupWindow2.dismiss();
            }
        });


        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });


        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });


        adult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        adventure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }
                mypopupWindow2.dismiss();
            }
        });


        documentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "", "" + (LordatraConstantValues.lordatraGenreStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1));
                } catch (Exception e) {

                }
                mypopupWindow2.dismiss();
            }
        });


        //Subtitle
        english_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Subtitle options fill only the second argument and take their index from
                    // lordatraSubtitleStringsList.
                    lordatraGetFilteredMoviesList("", "" + (LordatraConstantValues.lordatraSubtitleStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });


        hindi_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "" + (LordatraConstantValues.lordatraSubtitleStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });

        no_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    lordatraGetFilteredMoviesList("", "" + (LordatraConstantValues.lordatraSubtitleStringsList.indexOf(((Button) v).getText().toString().trim().toLowerCase()) + 1), "");
                } catch (Exception e) {

                }

                mypopupWindow2.dismiss();
            }
        });


        // Layout params that match the parent make the popup content span the available space; the
        // popup below is also created at full width and height.
        view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Created after every handler that refers to mypopupWindow2; those handlers only read the
        // field when clicked, by which time it is set. It is then made focusable, so it takes key
        // input and the back key closes it.
        mypopupWindow2 = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // TouchAble for PopupWindow
        mypopupWindow2.setFocusable(true);

    }

    /**
     * Runs after onCreateView, so getView and the three tab buttons already exist. The font
     * crawler first sets the regular face across the fragment's view tree, and only then do the
     * three tab buttons get the bold face.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FontChangeCrawler fontChanger = new FontChangeCrawler(getActivity().getAssets(), "fonts/helveticaneue.ttf");

        fontChanger.replaceFonts((ViewGroup) this.getView());
        now_showing.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/helveticaneuebold.ttf"));
        upcoming.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/helveticaneuebold.ttf"));
        payments.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/helveticaneuebold.ttf"));
    }

    /**
     * Downloads an image over a blocking HTTP connection and decodes it with BitmapFactory.
     * Because it blocks, it must run off the main thread, where Android refuses network access. It
     * returns null on any IOException, and decodeStream also gives null when the bytes are not a
     * decodable image. The finally block disconnects on every path, including after a successful
     * return.
     */
    public Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Opens this app's store listing, first through the market scheme, which only an installed
     * store app handles. When no activity can handle that, startActivity throws
     * ActivityNotFoundException and the https details page is opened instead.
     */
    public void lordatraRateApp() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    private Intent rateIntentForUrl(String url) {
        // The format string appends an id query parameter holding this app's package name to
        // whichever base address is passed in.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, "lordatra.rksssi.worldinshort")));

        // FLAG_ACTIVITY_NO_HISTORY keeps the store screen out of the back stack once the user
        // leaves it, while NEW_DOCUMENT together with MULTIPLE_TASK launches it in a task of its
        // own instead of on top of this app.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        intent.addFlags(flags);

        return intent;
    }

    /**
     * Inflates the dashboard and wires nearly every control, almost all inside one try block whose
     * catch ignores the exception. A failure part way through therefore leaves later controls
     * unwired, but the inflated view is still returned. The order matters: the static helpers need
     * lordatraContext and the overlay first, the popups must exist before their buttons are looked
     * up, and restInt and lordatraConnDetector must exist before the first dashboard load at the
     * end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lordatra_movies_db, container, false);

        // The country check runs before the try block. getNetworkCountryIso reports the country of
        // the current mobile network and can be empty, for example with no network; an empty code
        // makes isFromIndia false.
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // Get the iso code of the user's country
        String country = manager.getNetworkCountryIso();
        country = country.toLowerCase();//convert country code to lower case

        if (country.equals("in")) {
            isFromIndia = true;
        } else {
            isFromIndia = false;
        }

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());

        lordatraAdRequest = new AdRequest.Builder().build();
        // The rewarded ad is requested as soon as the view is created, so it has time to load
        // before the series layout is tapped.
        mRewardedVideoAd.loadAd(LordatraConstantValues.lordatraRewardedAdUnitId, lordatraAdRequest);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            // A rewarded ad is shown once, so closing it triggers a new load with the same
            // request; the other callbacks take no action.
            @Override
            public void onRewardedVideoAdClosed() {
                // Fetching another ad
                mRewardedVideoAd.loadAd(LordatraConstantValues.lordatraRewardedAdUnitId, lordatraAdRequest);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });

        try {
            lordatraContext = getActivity();
            // Inflated without a parent and added to the activity content root, so the overlay
            // sits over the whole window. It starts hidden, and only showMobUI shows it.
            req_pay_view = getLayoutInflater().inflate(R.layout.mobile_no_lay, null);
            req_pay_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The prompt text is set in code, replacing whatever text the layout gives descTxt.
            descTxt = (TextView) req_pay_view.findViewById(R.id.descTxt);
            descTxt.setText("Please provide your valid Mobile Number");

            et_mob = (EditText) req_pay_view.findViewById(R.id.et_mobile);
            submit = (Button) req_pay_view.findViewById(R.id.button_submit);

            lordatraPBRL1 = (RelativeLayout) req_pay_view.findViewById(R.id.lordatraProgressBar1);
            lordatraG = (ViewGroup) getActivity().findViewById(android.R.id.content);
            lordatraG.addView(req_pay_view);
            req_pay_view.setVisibility(View.GONE);

            mainRL = (RelativeLayout) v.findViewById(R.id.mainRL);

            // The submit button only starts lordatraUpdateMobAPI, which does its own validation
            // and connectivity check.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lordatraUpdateMobAPI();
                }
            });

            // The banner uses its own AdRequest, separate from the rewarded ad's
            // lordatraAdRequest.
            mAdView = (AdView) v.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);

            // Pull to refresh reloads the dynamic dashboard. The spinner is stopped inside that
            // loader's callbacks, not here.
            swipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    lordatraGetDashboardListNew();
                }
            });

            pref = getActivity().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
            editor = pref.edit();

            // A missing key yields an empty string, meaning signed out. The value is copied into
            // LordatraConstantValues because most handlers below read that copy, not this field.
            lordatraUserID = pref.getString("lordatraUserID", "");
            LordatraConstantValues.lordatraUserID = lordatraUserID;

            // SmallPopupWindow Code
            setPopUpWindow();

            // SmallPopupWindow Code
            setPopUpWindow2();

            // By this point setPopUpWindow and setPopUpWindow2 have created view1, view2 and both
            // popups, which the handlers and lookups below depend on.
            ImageView vertical_dots = (ImageView) v.findViewById(R.id.vertical_dots);

            // Click event for popup window
            vertical_dots.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The label is worked out again on every opening, because the sign-in state
                    // can change while the menu is closed, for example through the logout icon.
                    login.setText(LordatraConstantValues.lordatraUserID != null && LordatraConstantValues.lordatraUserID.length() > 0 ? "Logout" : "Login");
                    mypopupWindow.showAsDropDown(v, 0, 0);
                }
            });

            View img_search = v.findViewById(R.id.img_search);

            // Click event for popup window
            img_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The popup drops down from the search icon with no offset; the resets that
                    // follow make sure nothing chosen on an earlier opening stays visible or
                    // highlighted.
                    mypopupWindow2.showAsDropDown(v, 0, 0);
                    // making views gone of language and others
                    lang_view.setVisibility(View.GONE);
                    genre_view.setVisibility(View.GONE);
                    subtitle_view.setVisibility(View.GONE);
                    apply_cancel_view.setVisibility(View.GONE);

                    // resasign background to the dashboard btns
                    fby_lang.setBackgroundResource(R.drawable.rounded_white_edittext_1);
                    fby_genre.setBackgroundResource(R.drawable.rounded_white_edittext_1);
                    fby_subtitle.setBackgroundResource(R.drawable.rounded_white_edittext_1);
                }
            });
            homeImg = (ImageView) v.findViewById(R.id.home_img);
            lordatra_logout = (ImageView) v.findViewById(R.id.lordatra_logout);
            now_showing = (Button) v.findViewById(R.id.now_showing);
            upcoming = (Button) v.findViewById(R.id.upcoming);
            india = (Button) v.findViewById(R.id.india);
            health = (Button) v.findViewById(R.id.health);
            business = (Button) v.findViewById(R.id.business);
            cinema = (Button) v.findViewById(R.id.cinema);
            world = (Button) v.findViewById(R.id.world);
            tech = (Button) v.findViewById(R.id.tech);
            // The menu entries are looked up in view1, the menu popup's content, not in the
            // dashboard layout v.
            upload_ads = (Button) view1.findViewById(R.id.upload_ads);

            abt_us = (Button) view1.findViewById(R.id.abt_us);
            contact_us = (Button) view1.findViewById(R.id.contact_us);

            login = (Button) view1.findViewById(R.id.login);
            upload = (Button) view1.findViewById(R.id.upload);
            tnc = (Button) view1.findViewById(R.id.tnc);
            share_app = (Button) view1.findViewById(R.id.share_app);


            post_news = (Button) v.findViewById(R.id.post_news);
            apply = (Button) v.findViewById(R.id.apply);
            science = (Button) v.findViewById(R.id.science);
            travel = (Button) v.findViewById(R.id.travel);
            others = (Button) v.findViewById(R.id.other);

            etCountryET = (AutoCompleteTextView) v.findViewById(R.id.et_CountryET);
            etCityET = (AutoCompleteTextView) v.findViewById(R.id.et_cityET);

            sign_in = (Button) v.findViewById(R.id.button_signin);
            sign_up = (Button) v.findViewById(R.id.button_signup);
            logout = (Button) v.findViewById(R.id.button_logout);

            newsLay = (LinearLayout) v.findViewById(R.id.newsLay);

            mRecyclerView = (RecyclerView) v
                    .findViewById(R.id.my_recycler_view);

            mRecyclerView2 = (RecyclerView) v
                    .findViewById(R.id.my_recycler_view2);

            // Set default selection to Blockbuster movies
            now_showing.setTextColor(getResources().getColor(R.color.lordatraRedColor));
            mRecyclerView.setVisibility(View.VISIBLE);

            payments = (Button) v.findViewById(R.id.payments);
            // Initial tab state: now showing is highlighted and neither the upcoming flag nor the
            // my-list flag is set, which matches what the first dashboard load shows.
            isUpcomingSelected = false;
            isMyListSelected = false;

            // The series layout only shows the rewarded ad; it does not load or open any list.
            v.findViewById(R.id.seriesLay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRewardedVideoAd != null) {
                        mRewardedVideoAd.show();
                    }
                }
            });

            // The cinema layout does the same as the now-showing tab: it restores the default
            // highlight, clears both flags and reloads the sectioned dashboard.
            v.findViewById(R.id.cinemaLay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set default selection to Blockbuster movies
                    upcoming.setTextColor(Color.WHITE);
                    now_showing.setTextColor(getResources().getColor(R.color.lordatraRedColor));
                    payments.setTextColor(Color.WHITE);

                    isUpcomingSelected = false;
                    isMyListSelected = false;
                    lordatraGetDashboardListNew();
                }
            });

            now_showing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upcoming.setTextColor(Color.WHITE);
                    now_showing.setTextColor(getResources().getColor(R.color.lordatraRedColor));
                    payments.setTextColor(Color.WHITE);
                    isUpcomingSelected = false;
                    isMyListSelected = false;
                    lordatraGetDashboardListNew();
                }
            });

            // Unlike now showing, this tab loads a flat list through lordatraGetShopsList1 and
            // sets isUpcomingSelected, so detail screens opened from that list receive true.
            upcoming.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    now_showing.setTextColor(Color.WHITE);
                    upcoming.setTextColor(getResources().getColor(R.color.lordatraRedColor));
                    payments.setTextColor(Color.WHITE);
                    isUpcomingSelected = true;
                    isMyListSelected = false;

                    lordatraGetShopsList1(true);
                }
            });

            payments.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only a signed-in user can open the personal list. For a signed-out user the
                    // tap does nothing: no message appears and the highlight does not change.
                    if (LordatraConstantValues.lordatraUserID != null && LordatraConstantValues.lordatraUserID.length() > 0) {
                        now_showing.setTextColor(Color.WHITE);
                        upcoming.setTextColor(Color.WHITE);
                        payments.setTextColor(getResources().getColor(R.color.lordatraRedColor));
                        isUpcomingSelected = false;
                        isMyListSelected = true;

                        lordatraGetMyList();
                    }
                }
            });
            card_view12 = (CardView) v.findViewById(R.id.card_view12);
            // The card is hidden at once, so its handler can only run after the card is made
            // visible again; that handler sets lordatraIsIndiaSelected to 1 before opening the
            // rakhi screen.
            card_view12.setVisibility(View.GONE);
            card_view12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigate To Rakhi Module
                    LordatraConstantValues.lordatraIsIndiaSelected = Integer.parseInt("1");
                    Intent rakhiIntent = new Intent(getActivity(), LordatraRakhi.class);
                    startActivity(rakhiIntent);
                }
            });

            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

            TextView listAdTitle = (TextView) v.findViewById(R.id.lordatraListAdTitle);
            TextView listSpl = (TextView) v.findViewById(R.id.lordatraSpl);
            ImageView listImg = (ImageView) v.findViewById(R.id.lordatraImg);
            RelativeLayout lordatraRL = (RelativeLayout) v.findViewById(R.id.lordatraRL);

            // Concatenating with the empty string turns a null name or description into the text
            // null instead of throwing.
            listAdTitle.setText("" + LordatraConstantValues.lordatraMainName);
            listSpl.setText("" + LordatraConstantValues.lordatraMainDesc);

            // The image is shown only when the value is non-blank, starts with http (which also
            // covers https), and is not exactly the bare upload-folder address, which carries no
            // file name. Any other value hides both the image and its container.
            if (LordatraConstantValues.lordatraMainImg != null
                    && !LordatraConstantValues.lordatraMainImg.trim().equals("")
                    && LordatraConstantValues.lordatraMainImg.length() > 0
                    && (LordatraConstantValues.lordatraMainImg.startsWith("http") || LordatraConstantValues.lordatraMainImg
                    .startsWith("https"))
                    && !LordatraConstantValues.lordatraMainImg.trim().equals(
                    "http://www.media.example/admin/uploads/saleoffers/")) {
                listImg.setVisibility(View.VISIBLE);
                lordatraRL.setVisibility(View.VISIBLE);
                // error(0) sets no error drawable. Both listener methods hide the progress bar and
                // return false, so Glide still places the image, or handles the failure, itself.
                Glide.with(getActivity())
                        .load(LordatraConstantValues.lordatraMainImg)
                        .error(0)
                        .listener(
                                new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(
                                            Exception e,
                                            String model,
                                            Target<GlideDrawable> target,
                                            boolean isFirstResource) {
                                        progressBar.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(
                                            GlideDrawable resource,
                                            String model,
                                            Target<GlideDrawable> target,
                                            boolean isFromMemoryCache,
                                            boolean isFirstResource) {
                                        progressBar.setVisibility(View.GONE);
                                        return false;
                                    }
                                }).into(listImg);
            } else {
                listImg.setVisibility(View.GONE);
                lordatraRL.setVisibility(View.GONE);
            }

            // Conditional Rendering Code
            if (lordatraUserID != null && lordatraUserID.length() > 0) {
                // The buttons follow the stored id read above. A non-empty id passes 1 and shows
                // the logout icon; otherwise 0 hides it and sets the static id to null.
                refreshButtons(1);
            } else {
                refreshButtons(0);
            }

            // The city list object is shared with the city adapter created below, and it is
            // emptied and refilled in place whenever a zone is picked.
            lordatraCountriesList = new ArrayList<String>();
            lordatraCitiesList = new ArrayList<String>();

            // Country Filter
            // Getting the instance of AutoCompleteTextView
            ArrayAdapter<String> etCountryETAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, LordatraConstantValues.lordatraZonesStaticList);
            etCountryET.setThreshold(1);//will start working from first character
            etCountryET.setAdapter(etCountryETAdapter);//setting the adapter data into the AutoCompleteTextView
            // Picking a zone rebuilds the city suggestions. The zone's index in
            // lordatraZonesStaticList selects the object at the same index of
            // lordatraDivisionsArray, and the array stored in that object under the zone's own
            // text supplies the cities. For example, picking the third zone reads index 2, then
            // the array under that zone's name. The two static structures must therefore stay in
            // the same order.
            etCountryET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("lordatra", "tilli : " + LordatraConstantValues.lordatraZonesStaticList);
                    // removeAll with the list itself as argument empties it, so no city from an
                    // earlier zone stays in the suggestions.
                    lordatraCitiesList.removeAll(lordatraCitiesList);
                    try {
                        // Text that is not in the zone list gives indexOf -1, and org.json throws
                        // JSONException for the out-of-range index; the catch below handles that.
                        JSONObject jsonObj = LordatraConstantValues.lordatraDivisionsArray.getJSONObject(LordatraConstantValues.lordatraZonesStaticList.indexOf(etCountryET.getText().toString()));

                        Log.d("lordatra", "tilli : " + jsonObj);

                        JSONArray jsonArray = jsonObj.getJSONArray(etCountryET.getText().toString());

                        Log.d("lordatra", "tilli : " + jsonArray);

                        if (jsonArray != null) {
                            for (int index = 0; index < jsonArray.length(); index++) {
                                lordatraCitiesList.add(jsonArray.get(index).toString());
                            }
                        }

                        ArrayAdapter<String> etCityETAdapter2 = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                        etCityET.setThreshold(1);//will start working from first character
                        etCityET.setAdapter(etCityETAdapter2);//setting the adapter data into the AutoCompleteTextView
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("lordatra", "tilli : " + e.getLocalizedMessage());
                        // On any parse failure the city field still gets a fresh adapter over the
                        // list, which was emptied above, so no outdated cities are offered.
                        ArrayAdapter<String> etCityETAdapter2 = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                        etCityET.setThreshold(1);//will start working from first character
                        etCityET.setAdapter(etCityETAdapter2);//setting the adapter data into the AutoCompleteTextView
                    }
                }
            });

            // City Filter
            // Getting the instance of AutoCompleteTextView
            ArrayAdapter<String> etCityETAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
            etCityET.setThreshold(1);//will start working from first character
            etCityET.setAdapter(etCityETAdapter);//setting the adapter data into the AutoCompleteTextView

            newsLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches the static pager in LordatraHomeActivity to its second page, index
                    // 1.
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            // Each category shortcut finds its label in lordatraCats and uses the value at the
            // same index of lordatraCatsValue as the zone id. It then clears the division, reloads
            // the list through NewsFrag's static method and switches to page 1. The label must be
            // present in lordatraCats, because otherwise indexOf gives -1 and get(-1) throws.
            india.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("India"));
                    LordatraConstantValues.lordatraDivID = "";
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            health.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("Health"));
                    LordatraConstantValues.lordatraDivID = "";
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            science.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("Science"));
                    LordatraConstantValues.lordatraDivID = "";
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            travel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("Travel"));
                    LordatraConstantValues.lordatraDivID = "";
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            others.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("Others"));
                    LordatraConstantValues.lordatraDivID = "";
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            tech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("Tech"));
                    LordatraConstantValues.lordatraDivID = "";
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            world.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("World"));
                    LordatraConstantValues.lordatraDivID = "";
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            business.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("Business"));
                    LordatraConstantValues.lordatraDivID = "";
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            cinema.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("Cinema"));
                    LordatraConstantValues.lordatraDivID = "";
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                }
            });

            apply.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hiding the keyboard is wrapped in a try because getCurrentFocus can return
                    // null when nothing has focus, and the call would then throw.
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {

                    }

                    // A zone is required; without it the field shows an error and nothing is sent.
                    if (TextUtils.isEmpty(etCountryET.getText().toString())) {
                        etCountryET.setError("Enter zone");
                    } else {

                        // Here the zone id is the 1-based position of the text in lordatraCats,
                        // not a value from lordatraCatsValue, and text not in the list sends -1.
                        // For example, a zone at index 2 sends 3.
                        if (LordatraConstantValues.lordatraCats.contains(etCountryET.getText().toString())) {
                            LordatraConstantValues.lordatraZoneID = "" + (LordatraConstantValues.lordatraCats.indexOf(etCountryET.getText().toString()) + 1);
                        } else {
                            LordatraConstantValues.lordatraZoneID = "-1";
                        }

                        // The city is optional. An empty field sends an empty division, a known
                        // city sends its 1-based position in lordatraCats1, and an unknown one
                        // sends -1.
                        if (TextUtils.isEmpty(etCityET.getText().toString())) {
                            LordatraConstantValues.lordatraDivID = "";
                        } else {
                            if (LordatraConstantValues.lordatraCats1.contains(etCityET.getText().toString())) {
                                LordatraConstantValues.lordatraDivID = "" + (LordatraConstantValues.lordatraCats1.indexOf(etCityET.getText().toString()) + 1);
                            } else {
                                LordatraConstantValues.lordatraDivID = "-1";
                            }
                        }

                        NewsFrag.lordatraGetShopsList(true);
                        LordatraHomeActivity.pager.setCurrentItem(1);
                        // The fields are cleared only after their values have been copied into
                        // LordatraConstantValues and the reload has started.
                        etCountryET.setText("");
                        etCityET.setText("");
                    }
                }
            });

            upload_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a signed-in user may upload. On API 23 and later the upload screen is
                    // started through checkPermission, which may first wait for the storage
                    // permission; below that it starts at once. The menu closes only in this
                    // signed-in branch.
                    if (LordatraConstantValues.lordatraUserID != null && LordatraConstantValues.lordatraUserID.length() > 0) {
                        i = new Intent(getActivity(), LordatraPostPopUpAd.class);
                        if (Build.VERSION.SDK_INT >= 23) {
                            checkPermission();
                        } else {
                            startActivity(i);
                        }

                        mypopupWindow.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please login first",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            post_news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting news also needs a signed-in user; otherwise a toast asks the user to
                    // log in and nothing opens.
                    if (LordatraConstantValues.lordatraUserID != null && LordatraConstantValues.lordatraUserID.length() > 0) {
                        Intent postIntent = new Intent(getActivity(), LordatraPostNews.class);
                        getActivity().startActivity(postIntent);
                    } else {
                        Toast.makeText(getActivity(), "Please login first",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Rate us from popup
            view1.findViewById(R.id.rate_app).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This menu entry opens the store web page directly with ACTION_VIEW, without
                    // the market-scheme attempt in lordatraRateApp, and leaves the menu open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=lordatra.rksssi.worldinshort")));
                }
            });

            contact_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent contactIntent = new Intent(getActivity(), LordatraContactUs.class);
                    getActivity().startActivity(contactIntent);
                    mypopupWindow.dismiss();
                }
            });

            view1.findViewById(R.id.flag_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent contactIntent = new Intent(getActivity(), LordatraContactUs.class);
                    // This entry and the upload entry below both open LordatraContactUs and differ
                    // only in the string they pass under the Lordatra extra key; the plain contact
                    // entry passes no extra.
                    contactIntent.putExtra("Lordatra", "Swty");
                    getActivity().startActivity(contactIntent);
                    mypopupWindow.dismiss();
                }
            });

            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent contactIntent = new Intent(getActivity(), LordatraContactUs.class);
                    contactIntent.putExtra("Lordatra", "Tilli");
                    getActivity().startActivity(contactIntent);
                    mypopupWindow.dismiss();
                }
            });

            // Sets the initial menu label from the stored id; the dots handler works it out again
            // each time the menu opens.
            if (lordatraUserID != null && lordatraUserID.length() > 0) {
                login.setText("Logout");
            } else {
                login.setText("Login");
            }

            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id is first read back from preferences into the shared copy and written
                    // back unchanged. A non-empty id then takes the sign-out branch, which removes
                    // the key and empties the shared copy.
                    LordatraConstantValues.lordatraUserID = pref.getString("lordatraUserID", "");
                    editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
                    editor.commit();

                    if (LordatraConstantValues.lordatraUserID != null && LordatraConstantValues.lordatraUserID.length() > 0) {
                        editor.remove("lordatraUserID");
                        editor.commit();
                        LordatraConstantValues.lordatraUserID = "";
                        login.setText("Login");
                    } else {
                        // Calling the methods to perform google login
                        LordatraLoginActivity lordatraHome = (LordatraLoginActivity) getActivity();
                        // The host activity is cast to LordatraLoginActivity, so this sign-in
                        // branch only works when the fragment sits in that activity; any other
                        // host throws ClassCastException.
                        lordatraHome.signOut();
                        Intent loginIntent = Auth.GoogleSignInApi.getSignInIntent(lordatraHome.mGoogleApiClient);
                        // The activity starts the sign-in intent, so the result arrives in the
                        // activity's onActivityResult with RC_SIGN_IN, not in this fragment.
                        lordatraHome.startActivityForResult(loginIntent, LordatraLoginActivity.RC_SIGN_IN);
                    }
                }
            });

            view1.findViewById(R.id.profile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent lordatraProfIntent = new Intent(getActivity(), ProfileActivity.class);
                    startActivity(lordatraProfIntent);
                    mypopupWindow.dismiss();
                }
            });

            // Opens the wallet screen; unlike most other menu entries, it leaves the menu open.
            view1.findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent walletIntent;
                    walletIntent = new Intent(getActivity(), WalletActivity.class);
                    startActivity(walletIntent);
                }
            });

            abt_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent contactIntent = new Intent(getActivity(), LordatraAbtUs.class);
                    startActivity(contactIntent);
                    mypopupWindow.dismiss();
                }
            });

            tnc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent abtIntent = new Intent(getActivity(), LordatraTnC.class);
                    // The extra names an HTML file, passed to LordatraTnC under LordatraTnCFile;
                    // the fade animations replace the default screen transition.
                    abtIntent.putExtra("LordatraTnCFile", "tc- sale-Info-App-1.html");
                    startActivity(abtIntent);
                    getActivity().overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    mypopupWindow.dismiss();
                }
            });

            share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String appLink = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    String messageBodyText = "Watch movies on the same day as they release in cinema hall! Install MOVIES app & watch latest movies now! No Subscription required.\n"+"http://link.example/share";

                    sendIntent.putExtra(Intent.EXTRA_TEXT, messageBodyText);
                    // createChooser shows the app picker on every share, instead of letting a
                    // default share app take over.
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                    mypopupWindow.dismiss();
                }
            });

            // When user will touch on the full screen popup window,
            // it'll disable
            mypopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mypopupWindow.dismiss();
                }
            });


            sign_in.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(getActivity(), LordatraLoginActivity.class);
                    getActivity().startActivity(loginIntent);
                }
            });

            sign_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent SignupIntent = new Intent(getActivity(), LordatraSignupActivity.class);
                    SignupIntent.putExtra("from_home", "007");
                    getActivity().startActivity(SignupIntent);
                }
            });

            // The logout icon removes the stored id through its own preferences handle, empties
            // the shared copy, hides itself through refreshButtons(0) and resets the menu label.
            lordatra_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences pref = getActivity().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove("lordatraUserID");
                    editor.commit();
                    LordatraConstantValues.lordatraUserID = "";
                    refreshButtons(0);
                    login.setText("Login");
                }
            });

            // Empty lists for the initial adapters; the loaders later replace these lists with new
            // ones rather than filling them.
            results = new ArrayList<DataObject>();
            lordatraResults = new ArrayList<>();

            results2 = new ArrayList<DataObject>();
            lordatraResults2 = new ArrayList<DataObject>();

            // This code is for recycler view
            mRecyclerView.setVisibility(View.VISIBLE);

            // use a linear layout manager
            mLayoutManager = new LinearLayoutManager(getActivity());
            // A grid with one span lays items out as a single column; the flat loaders switch to
            // two spans for longer lists.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            mRecyclerView.setLayoutManager(gridLayoutManager);

            // Both adapters start over empty lists with mode 0; lordatraSetClickListeners later
            // attaches item handlers to whichever adapters are current at that moment.
            mAdapter = new LordatraMoviesRecyclerAdapter(results, getActivity(), 0);
            mRecyclerView.setAdapter(mAdapter);

            mRecyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            mAdapter2 = new LordatraMoviesRecyclerAdapter(results2, getActivity(), 0);
            mRecyclerView2.setAdapter(mAdapter2);

            lordatraPBRL = (RelativeLayout) v.findViewById(R.id.lordatraProgressBar);

            // The REST client is built only here, so a loader called before this point would find
            // restInt null; the connection detector created just below is needed by the same
            // loaders.
            radapter = new RestAdapter.Builder().setEndpoint(
                    LordatraAPIsInterface.lordatraURL).build();
            restInt = radapter.create(LordatraAPIsInterface.class);

            lordatraConnDetector = new LordatraConnectionDetector(getActivity());

            // First load of the sectioned dashboard, placed after both the client and the
            // connection detector exist.
            lordatraGetDashboardListNew();

            String path = "https://archive.org/download/ksnn_compilation_master_the_internet/ksnn_compilation_master_the_internet_512kb.mp4";
            Uri uri1 = Uri.parse(path);
            VideoView videoView = (VideoView) v.findViewById(R.id.video_view);

            // The video view gets a media controller anchored to it but stays hidden, and no video
            // address is set on it here.
            MediaController mediaController = new MediaController(getActivity());
            mediaController.setAnchorView(videoView);

            videoView.setMediaController(mediaController);
            Uri uri2 = Uri.parse(path);
            videoView.setVisibility(View.GONE);
            // The search layout opens the inline search field and hides the banner ad; closing
            // search through the field's left drawable reverses both.
            v.findViewById(R.id.searchLay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lordatraET.setVisibility(View.VISIBLE);
                    mAdView.setVisibility(View.GONE);
                }
            });

            lordatraET = (CustomEditText) v.findViewById(R.id.edtSearch);
            lordatraET.setVisibility(View.GONE);
            // Every change of the text sends a new server search with the whole current text.
            // There is no delay between keystrokes, so typing a five-letter word sends five
            // requests.
            lordatraET.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    lordatraGetDashboardListNewSearch("" + lordatraET.getText().toString());
                }
            });
            lordatraET.setDrawableClickListener(new DrawableClickListener() {
                @Override
                public void onClick(DrawableClickListener.DrawablePosition target) {
                    // The left drawable closes search. It clears the text, which itself fires one
                    // more search for the empty string, then hides the field, shows the ad,
                    // reloads the full dashboard and hides the keyboard.
                    switch (target) {
                        case LEFT:
                            lordatraET.setText("");
                            lordatraET.setVisibility(View.GONE);
                            mAdView.setVisibility(View.VISIBLE);
                            lordatraGetDashboardListNew();
                            // To hide keypad code
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(lordatraET.getWindowToken(), 0);
                            break;

                        default:
                            break;
                    }
                }
            });

        } catch (Exception e) {

        }


        // The view is returned even when the try block stopped early.
        return v;
    }

    /**
     * Loads a flat movie list that matches one language, subtitle or genre id, with the unused
     * filters sent as empty strings. It resets the tabs to now showing and shows the progress
     * overlay. In the callback it turns each record into a DataObject, picks a one- or two-column
     * layout by count and attaches the item click handlers again. A non-success status or a null
     * record list shows an empty list.
     */
    public void lordatraGetFilteredMoviesList(String lang, String subtitle, String genre) {

        // Offline, the method only shows a toast; the tabs and the current list stay as they are.
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(getActivity(),
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Set default selection to Blockbuster movies
            upcoming.setTextColor(Color.WHITE);
            now_showing.setTextColor(getResources().getColor(R.color.lordatraRedColor));
            payments.setTextColor(Color.WHITE);

            // Starting the progress bar
            isUpcomingSelected = false;
            isMyListSelected = false;
            lordatraPBRL.setVisibility(View.VISIBLE);

            // Send parameters to get the server API
            FilterMoviesReq lordatraFilReq = new FilterMoviesReq();
            lordatraFilReq.setFilmLanguageId(lang);
            lordatraFilReq.setFilmSubTitleId(subtitle);
            lordatraFilReq.setFilmGenreId(genre);

            // Calling API
            try {
                // With a Callback, Retrofit sends the request in the background and calls success
                // or failure on the main thread, which is why both can update views directly.
                restInt.lordatraGetFilteredMovies(lordatraFilReq, new Callback<GetMoviesRes>() {
                    @Override
                    public void success(GetMoviesRes getMoviesRes, Response response) {
                        lordatraPBRL.setVisibility(View.GONE);

                        if (getMoviesRes.getStatus() == 1) {
                            results = new ArrayList<DataObject>();
                            tempList = new ArrayList<>();

                            lordatraArray1 = getMoviesRes.getResultArray1();

                            if (lordatraArray1 != null) {
                                for (int index = 0; index < lordatraArray1.size(); index++) {
                                    // The movie id must be numeric text, since Integer.parseInt
                                    // throws NumberFormatException for anything else.
                                    DataObject obj = new DataObject(
                                            lordatraArray1.get(index).getName(),
                                            lordatraArray1.get(index).getMovieThumbnailUrl(),
                                            lordatraArray1.get(index).getFilmLanguageId(),
                                            lordatraArray1.get(index).getActualFilmDuration(),
                                            lordatraArray1.get(index).getFilmGenreId(),
                                            lordatraArray1.get(index).getFilmSubTitleId(),
                                            lordatraArray1.get(index).getDirector(),
                                            lordatraArray1.get(index).getProducer(),
                                            lordatraArray1.get(index).getCast(),
                                            lordatraArray1.get(index).getCrew(),
                                            lordatraArray1.get(index).getPromoVideoUrl(),
                                            lordatraArray1.get(index).getLikeCount(),
                                            Integer.parseInt(lordatraArray1.get(index).getMovieId()));
                                    // Inserting at an index equal to the list's size appends, so
                                    // results follows the order of lordatraArray1, and the click
                                    // handler depends on that alignment.
                                    results.add(index, obj);
                                }

                                // results, tempList and lordatraResults all point at the same list
                                // object after these two lines.
                                tempList = results;
                                lordatraResults = results;

                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                                // The single-column adapter is built first and replaced when the
                                // count calls for two columns: 5 movies stay in one column, while
                                // 6 switch to two and use the four-argument adapter.
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                // Two columns when the list has more than five movies
                                if (results.size() > 5) {
                                    gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                                    mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal, true);
                                }
                                mRecyclerView.setLayoutManager(gridLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);
                                // Attaches the click handlers again for the adapter created above.
                                lordatraSetClickListeners();
                            } else {
                                // A null record list is treated as empty: a fresh empty adapter is
                                // set, and the previous layout manager stays in place.
                                results = new ArrayList<DataObject>();
                                tempList = results;
                                lordatraResults = results;
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        } else {
                            results = new ArrayList<DataObject>();
                            tempList = results;
                            lordatraResults = results;
                            mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the current list stays as it was; a toast shows the error
                        // text and the overlay is hidden.
                        String errorStr = error.getLocalizedMessage();

                        Toast.makeText(getActivity(), "Error : " + errorStr,
                                Toast.LENGTH_SHORT).show();
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                // This catch covers exceptions thrown while issuing the call itself; failures of
                // the request arrive in failure above.
                e.printStackTrace();

                Toast.makeText(
                        getActivity(),
                        "Something went wrong",
                        Toast.LENGTH_SHORT).show();
                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Narrows results to the entries whose getmText1 value contains the text, ignoring case, and
     * shows them in a new flat adapter. It always searches results, the full last-loaded list, so
     * each call starts from all items, and empty text keeps every item. lordatraResults is pointed
     * at the narrowed list, so clicked positions refer to the filtered order.
     */
    void filter(String text) {
        ArrayList temp = new ArrayList();
        for (DataObject d : results) {
            if (d.getmText1().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        lordatraResults = temp;
        // The new adapter receives the current lordatraTypeVal, like every other flat adapter in
        // this fragment.
        mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches the item handlers every time the fragment comes back to the foreground, so
        // adapters created since the last attach also get them.
        lordatraSetClickListeners();
    }

    // Also called for each movie list built later: only the adapters existing at the call get the listeners
    void lordatraSetClickListeners() {
        // Both handlers are created fresh on each call, and each holds no state of its own:
        // everything it sends is read from the fragment's fields when the click happens.
        if (mAdapter != null) {
            ((LordatraMoviesRecyclerAdapter) mAdapter)
                    .setOnItemClickListener(new LordatraMoviesRecyclerAdapter.MyClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            // Storing user id on shared preferences
                            pref = getActivity().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
                            // Each click writes the shared id copy back into preferences; a null
                            // copy is stored as the text null because of the string concatenation.
                            editor = pref.edit();

                            lordatraUserID = LordatraConstantValues.lordatraUserID;
                            editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
                            editor.commit();

                            // position indexes the display list lordatraResults for the text
                            // values, while the file URL, id, price, certification and premiere
                            // time come from lordatraArray1 at the same position. The flat loaders
                            // build both lists in the same order, so after a load the indexes
                            // match.
                            DataObject obj = lordatraResults
                                    .get(position);
                            Intent detIntent = new Intent(getActivity(),
                                    LordatraMovieDetails.class);
                            // The first intent is replaced at once, so the screen opened is
                            // MoviesVerticalActivity.
                            detIntent = new Intent(getActivity(),
                                    MoviesVerticalActivity.class);
                            detIntent.putExtra("lordatraMovieName", ""
                                    + obj.getmText1());
                            detIntent.putExtra("lordatraPromoVideoURL", ""
                                    + obj.getmg());
                            detIntent.putExtra("lordatraMovieURL", ""
                                    + lordatraArray1.get(position).getMovieFileUrl());
                            detIntent.putExtra("lordatraLang", ""
                                    + obj.getmText3());
                            detIntent.putExtra("lordatraCast", ""
                                    + obj.getmText9());
                            detIntent.putExtra("lordatraCrew", ""
                                    + obj.getmText10());
                            detIntent.putExtra("lordatraDirector", ""
                                    + obj.getmText7());
                            detIntent.putExtra("lordatraProducer", ""
                                    + obj.getmText8());
                            detIntent.putExtra("lordatraGenre", ""
                                    + obj.getmText5());
                            detIntent.putExtra("lordatraSubtitle", ""
                                    + obj.getmText6());
                            detIntent.putExtra("lordatraDuration", ""
                                    + obj.getmText4());
                            detIntent.putExtra("lordatraMovieID", ""
                                    + lordatraArray1.get(position).getMovieId());
                            detIntent.putExtra("lordatraMoviePrice", ""
                                    + lordatraArray1.get(position).getPriceToWatchIndia());
                            detIntent.putExtra("lordatraCert", ""
                                    + lordatraArray1.get(position).getCertification());
                            detIntent.putExtra("lordatraPremiereStartOn", ""
                                    + lordatraArray1.get(position).getPreviewStartDateTime());
                            detIntent.putExtra("lordatraLikesCount", ""
                                    + obj.getmr());
                            // The two tab flags tell the detail screen which list the movie was
                            // opened from.
                            detIntent.putExtra("isUpcomingSelected", isUpcomingSelected);
                            detIntent.putExtra("isMyListSelected", isMyListSelected);
                            detIntent.putExtra("lordatraMoviePos", position);
                            // The values below replace the ones above for the same keys
                            detIntent.putExtra("lordatraMovieName", ""
                                    + obj.getmText1());
                            detIntent.putExtra("lordatraPromoVideoURL", ""
                                    + obj.getmg());
                            detIntent.putExtra("lordatraMovieURL", "" + lordatraArray1.get(position).getMovieFileUrl());
                            detIntent.putExtra("lordatraLang", ""
                                    + obj.getmText3());
                            detIntent.putExtra("lordatraCast", ""
                                    + obj.getmText9());
                            detIntent.putExtra("lordatraCrew", ""
                                    + obj.getmText10());
                            detIntent.putExtra("lordatraDirector", ""
                                    + obj.getmText7());
                            detIntent.putExtra("lordatraProducer", ""
                                    + obj.getmText8());
                            detIntent.putExtra("lordatraGenre", ""
                                    + obj.getmText5());
                            detIntent.putExtra("lordatraSubtitle", ""
                                    + obj.getmText6());
                            detIntent.putExtra("lordatraDuration", ""
                                    + obj.getmText4());
                            detIntent.putExtra("lordatraMovieID", ""
                                    + lordatraArray1.get(position).getMovieId());
                            detIntent.putExtra("lordatraMoviePrice", "" + lordatraArray1.get(position).getPriceToWatchIndia());
                            detIntent.putExtra("lordatraCert", ""
                                    + lordatraArray1.get(position).getCertification());
                            detIntent.putExtra("lordatraPremiereStartOn", "" + lordatraArray1.get(position).getPreviewStartDateTime());
                            detIntent.putExtra("lordatraLikesCount", ""
                                    + obj.getmr());
                            detIntent.putExtra("isUpcomingSelected", isUpcomingSelected);
                            detIntent.putExtra("isMyListSelected", isMyListSelected);
                            detIntent.putExtra("lordatraMoviePos", position);
                            startActivity(detIntent);
                            getActivity().overridePendingTransition(
                                    R.anim.enter_from_right,
                                    R.anim.exit_to_left);
                        }
                    });
        }
        // Handler for the second adapter. It reads lordatraResults2 and lordatraArray2New at the
        // clicked position and opens WebSeriesActivity, again replacing the first intent it
        // creates.
        if (mAdapter2 != null) {
            ((LordatraMoviesRecyclerAdapter) mAdapter2)
                    .setOnItemClickListener(new LordatraMoviesRecyclerAdapter.MyClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            // Storing user id on shared preferences
                            pref = getActivity().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
                            editor = pref.edit();

                            lordatraUserID = LordatraConstantValues.lordatraUserID;
                            editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
                            editor.commit();

                            DataObject obj2 = lordatraResults2
                                    .get(position);
                            Intent detIntent2 = new Intent(getActivity(),
                                    LordatraMovieDetails.class);
                            detIntent2 = new Intent(getActivity(),
                                    WebSeriesActivity.class);
                            detIntent2.putExtra("lordatraMovieName", ""
                                    + obj2.getmText1());
                            detIntent2.putExtra("lordatraPromoVideoURL", ""
                                    + obj2.getmg());
                            // Series entries send empty values for the movie URL, price and
                            // premiere time, and take their id and suitability from the series
                            // record.
                            detIntent2.putExtra("lordatraMovieURL", ""
                                    + "");
                            detIntent2.putExtra("lordatraLang", ""
                                    + obj2.getmText3());
                            detIntent2.putExtra("lordatraCast", ""
                                    + obj2.getmText9());
                            detIntent2.putExtra("lordatraCrew", ""
                                    + obj2.getmText10());
                            detIntent2.putExtra("lordatraDirector", ""
                                    + obj2.getmText7());
                            detIntent2.putExtra("lordatraProducer", ""
                                    + obj2.getmText8());
                            detIntent2.putExtra("lordatraGenre", ""
                                    + obj2.getmText5());
                            detIntent2.putExtra("lordatraSubtitle", ""
                                    + obj2.getmText6());
                            detIntent2.putExtra("lordatraDuration", ""
                                    + obj2.getmText4());
                            detIntent2.putExtra("lordatraMovieID", ""
                                    + lordatraArray2New.get(position).getSeriesId());
                            detIntent2.putExtra("lordatraMoviePrice",
                                    "");
                            detIntent2.putExtra("lordatraCert", ""
                                    + lordatraArray2New.get(position).getSuitableFor());
                            detIntent2.putExtra("lordatraPremiereStartOn",
                                    "");
                            detIntent2.putExtra("lordatraLikesCount", ""
                                    + obj2.getmr());
                            detIntent2.putExtra("isUpcomingSelected", isUpcomingSelected);
                            detIntent2.putExtra("isMyListSelected", isMyListSelected);
                            detIntent2.putExtra("lordatraMoviePos", position);
                            startActivity(detIntent2);
                            getActivity().overridePendingTransition(
                                    R.anim.enter_from_right,
                                    R.anim.exit_to_left);
                        }
                    });
        }
    }

    /**
     * Loads the typed dashboard for the now_showing category and builds a fixed set of sections.
     * Series records become one Movies Originals section, and movie records fill one list that is
     * placed under several titles, with Continue Watching inserted first. When both are present
     * the order is Continue Watching, Movies Originals, Movies, Short Films, Upcoming, Hindi
     * Movies and Bhojpuri Movies: seven sections, six of which share the same movie list.
     */
    public void lordatraGetDashboardList(final boolean firstTIme) {

        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(getActivity(),
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            lordatraPBRL.setVisibility(View.VISIBLE);

            // Send parameters to get the server API
            GetMovieDetailsReq getMovieDetailsReq = new GetMovieDetailsReq();
            // The user id is sent as text, so a null shared id goes out as the word null; this
            // method always sends an empty token.
            getMovieDetailsReq.setUserid("" + LordatraConstantValues.lordatraUserID);
            getMovieDetailsReq.setToken("");
            getMovieDetailsReq.setCategory("now_showing");

            // Calling API
            try {
                restInt.lordatraDashboardMovies(getMovieDetailsReq, new Callback<LordatraDashboardMoviesRes>() {
                    @Override
                    public void success(LordatraDashboardMoviesRes getDashboardMovies, Response response) {
                        lordatraPBRL.setVisibility(View.GONE);
                        // Stops the pull-to-refresh spinner if a refresh started this load.
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                        if (getDashboardMovies.getStatus() == 1) {
                            results = new ArrayList<DataObject>();
                            tempList = new ArrayList<DataObject>();

                            results2 = new ArrayList<DataObject>();

                            ArrayList<SectionModel> lordatraSm = new ArrayList<SectionModel>();

                            lordatraArray2New = getDashboardMovies.getSeries();

                            if (lordatraArray2New != null && lordatraArray2New.size() > 0) {
                                for (int index = 0; index < lordatraArray2New.size(); index++) {
                                    // Series entries carry their id both as an int and as text.
                                    // They pass 0 in the argument position where the dynamic
                                    // parsers pass isSeries, and the movie entries below pass 1
                                    // there.
                                    DataObject obj = new DataObject(
                                            lordatraArray2New.get(index).getName(),
                                            "" + lordatraArray2New.get(index).getSeriesThumbnails(),
                                            lordatraArray2New.get(index).getLanguage(),
                                            "",
                                            lordatraArray2New.get(index).getGenre(),
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            lordatraArray2New.get(index).getLikes(),
                                            Integer.parseInt(lordatraArray2New.get(index).getSeriesId()),
                                            false,
                                            false,
                                            0,
                                            lordatraArray2New.get(index).getSeriesId());
                                    results2.add(index, obj);
                                }

                                lordatraSm.add(new SectionModel("Movies Originals", results2));
                            }

                            lordatraArray1New = getDashboardMovies.getRecords();

                            if (lordatraArray1New != null && lordatraArray1New.size() > 0) {
                                for (int index = 0; index < lordatraArray1New.size(); index++) {
                                    // Each movie record needs at least one horizontal thumbnail,
                                    // since only the first is used and get(0) throws on an empty
                                    // list.
                                    DataObject obj = new DataObject(
                                            lordatraArray1New.get(index).getName(),
                                            lordatraArray1New.get(index).getMovieThumbnailUrlHorizontal().get(0),
                                            lordatraArray1New.get(index).getLanguage(),
                                            "",
                                            lordatraArray1New.get(index).getGenre(),
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            lordatraArray1New.get(index).getLikes(),
                                            Integer.parseInt(lordatraArray1New.get(index).getMovieId()),
                                            false,
                                            false,
                                            1,
                                            lordatraArray1New.get(index).getMovieId());
                                    results.add(index, obj);
                                }

                                // A single list object backs all six movie sections, so any change
                                // to it shows in each of them.
                                lordatraSm.add(new SectionModel("Movies", results));
                                lordatraSm.add(new SectionModel("Short Films", results));
                                lordatraSm.add(new SectionModel("Upcoming", results));
                                lordatraSm.add(new SectionModel("Hindi Movies", results));
                                lordatraSm.add(new SectionModel("Bhojpuri Movies", results));
                                lordatraSm.add(0, new SectionModel("Continue Watching", results));
                            }
                            // The sections go to a grid-style sectioned adapter that replaces
                            // whatever adapter mRecyclerView had.
                            lordatraSectionedAdapter = new SectionRecyclerViewAdapter(getActivity(), RecyclerViewType.GRID, lordatraSm);

                            mRecyclerView.setAdapter(lordatraSectionedAdapter);
                        } else {
                            // A non-success status shows an empty flat list instead of sections.
                            results = new ArrayList<DataObject>();
                            tempList = results;
                            lordatraResults = results;
                            mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String errorStr = error.getLocalizedMessage();

                        try {
                            Toast.makeText(getActivity(), "Error : " + errorStr,
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(
                        getActivity(),
                        "Something went wrong",
                        Toast.LENGTH_SHORT).show();

                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the search text and builds sections from a response whose keys vary: every key other
     * than status and message names a section and holds an array of items. The Gson element is
     * turned back into text and parsed with org.json, so its keys can be iterated by name. Each
     * item becomes a DataObject shaped by its type. A non-success status shows an empty flat list,
     * and an unreadable response leaves the current list in place.
     */
    public void lordatraGetDashboardListNewSearch(String search) {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(getActivity(),
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            lordatraPBRL.setVisibility(View.VISIBLE);
            // Send parameters to get the server API
            SearchListReq getMovieDetailsReq = new SearchListReq();
            getMovieDetailsReq.setUserId("" + LordatraConstantValues.lordatraUserID);
            getMovieDetailsReq.setToken("");
            // The text is sent as typed, so an empty field searches with an empty term.
            getMovieDetailsReq.setSearch("" + search);

            // Calling API
            try {
                restInt.lordatraSearchList(getMovieDetailsReq, new Callback<JsonElement>() {
                    @Override
                    public void success(JsonElement lordatraElement, Response response) {
                        JSONObject getLordatraDashboardListRes;
                        try {

                            // The progress overlay and refresh spinner are cleared before parsing,
                            // so they go away even when parsing fails.
                            lordatraPBRL.setVisibility(View.GONE);

                            if (swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                            }

                            final JsonObject Jobject = lordatraElement
                                    .getAsJsonObject();

                            String strResponce = Jobject.toString();

                            getLordatraDashboardListRes = new JSONObject(strResponce);

                            // getInt throws JSONException when status is missing; the catch below
                            // then ends the callback without touching the list.
                            if (getLordatraDashboardListRes.getInt("status") != 1) {
                                results = new ArrayList<DataObject>();
                                tempList = results;
                                lordatraResults = results;
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                mRecyclerView.setAdapter(mAdapter);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        ArrayList<SectionModel> lordatraSm = new ArrayList<SectionModel>();
                        try {
                            Iterator<String> temp = getLordatraDashboardListRes.keys();
                            while (temp.hasNext()) {
                                String key = temp.next();

                                // status and message are response metadata, not sections.
                                if (key.equals("status") || key.equals("message")) {
                                    continue;
                                }

                                // A key whose value is not an array makes getJSONArray throw,
                                // which ends the loop at that key.
                                JSONArray jsonArray = getLordatraDashboardListRes.getJSONArray(key);

                                // Empty arrays produce no section at all.
                                if (jsonArray != null && jsonArray.length() > 0) {

                                    // Every section gets a new list, so no two sections share an
                                    // item list.
                                    results2 = new ArrayList<DataObject>();
                                    String seasonNo = "";
                                    int isAdvertisement = 0;
                                    //Looping records
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        //Creating a json object of the current index
                                        JSONObject obj = jsonArray.getJSONObject(i);

                                        try {
                                            // seasonNo, isAdvertise and category are optional per
                                            // item. A missing seasonNo or isAdvertise leaves the
                                            // variable as it was, and a missing category becomes
                                            // empty.
                                            seasonNo = obj.getString("seasonNo");
                                        } catch (JSONException exJsonExObj) {
                                            exJsonExObj.printStackTrace();
                                        }

                                        try {
                                            isAdvertisement = obj.getInt("isAdvertise");
                                        } catch (JSONException exJsonExObj) {
                                            exJsonExObj.printStackTrace();
                                        }

                                        String category;
                                        try {
                                            category = obj.getString("category");
                                        } catch (JSONException exJsonExObj) {
                                            exJsonExObj.printStackTrace();
                                            category = "";
                                        }

                                        // type selects the item shape: series gives 0, movie 1,
                                        // survey 3 and anything else 2. type itself is required,
                                        // because a missing type throws and ends parsing of all
                                        // remaining keys.
                                        int isSeries = 0;
                                        //In case of series we'll get data with series id so forming like this
                                        if (obj.getString("type").equals("series")) {
                                            isSeries = 0;
                                        } else if (obj.getString("type").equals("movie")) {
                                            isSeries = 1;
                                        } else if (obj.getString("type").equals("survey")) {
                                            isSeries = 3;
                                        } else {
                                            isSeries = 2;
                                        }

                                        // Surveys are titled by surveyTitle; every other item is
                                        // titled by name.
                                        String displayText = isSeries == 3 ? obj.getString("surveyTitle") : obj.getString("name");

                                        if (seasonNo == null) {
                                            seasonNo = "";
                                        }

                                        DataObject object = null;

                                        // Series and movies share one shape, with thumb, language,
                                        // genre, category, season, start date and a numeric id.
                                        // The two booleans come from the section key, in any case:
                                        // a key containing upcoming sets the first, and one
                                        // containing watching sets the second, so Continue
                                        // Watching sets only the second.
                                        if (isSeries < 2) {
                                            object = new DataObject(
                                                    displayText,
                                                    "" + obj.getString("thumb"),
                                                    obj.getString("language"),
                                                    "",
                                                    obj.getString("genre"),
                                                    "" + category,
                                                    "",
                                                    "",
                                                    "" + isAdvertisement,
                                                    "" + seasonNo,
                                                    "" + obj.getString("startDate"),
                                                    "",
                                                    Integer.parseInt(obj.getString("id")),
                                                    key.toLowerCase().contains("upcoming"),
                                                    key.toLowerCase().contains("watching"),
                                                    isSeries,
                                                    obj.getString("id"));
                                        } else if (isSeries == 2) {
                                            // Type 2 items use bannerThumb, link and a numeric
                                            // videoId instead of the series and movie fields.
                                            object = new DataObject(
                                                    displayText,
                                                    "" + obj.getString("bannerThumb"),
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "" + isAdvertisement,
                                                    "",
                                                    "" + obj.getString("link"),
                                                    "",
                                                    Integer.parseInt(obj.getString("videoId")),
                                                    false,
                                                    false,
                                                    isSeries,
                                                    obj.getString("videoId"));
                                        } else {
                                            // A survey shows bannerThumb, unless it is a quiz
                                            // whose status contains close in any case, such as
                                            // Closed, in which case endThumb is used.
                                            String closeImgUrl = "" + obj.getString("bannerThumb");
                                            if (obj.getString("surveyType").toLowerCase().equals("quiz") && obj.getString("status").toLowerCase().contains("close")) {
                                                closeImgUrl = "" + obj.getString("endThumb");
                                            }
                                            object = new DataObject(
                                                    displayText,
                                                    closeImgUrl,
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "" + isAdvertisement,
                                                    "",
                                                    "" + obj.getString("surveyType"),
                                                    "",
                                                    Integer.parseInt(obj.getString("id")),
                                                    false,
                                                    false,
                                                    isSeries,
                                                    obj.getString("id"));
                                        }

                                        // Quiz surveys are shown in India only
                                        if (isSeries == 3 && obj.getString("surveyType").toLowerCase().equals("quiz")) {
                                            // Outside India a quiz item is built but not added, so
                                            // a section made only of quizzes ends up empty yet is
                                            // still added below.
                                            if (isFromIndia) {
                                                results2.add(object);
                                            }
                                        } else {
                                            results2.add(object);
                                        }

                                    }
                                    // The section title is the response key itself.
                                    lordatraSm.add(new SectionModel(key + "", results2));
                                }
                            }
                        } catch (JSONException e) {
                            // Sections parsed so far are still shown
                            e.printStackTrace();
                        }

                        // The sectioned adapter replaces the flat one on screen; mAdapter keeps
                        // referring to the earlier flat adapter.
                        lordatraSectionedAdapter = new SectionRecyclerViewAdapter(getActivity(), RecyclerViewType.GRID, lordatraSm);
                        mRecyclerView.setAdapter(lordatraSectionedAdapter);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String errorStr = error.getLocalizedMessage();

                        // Show a connection error
                        try {
                            Toast.makeText(getActivity(), "Error : " + errorStr,
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(
                        getActivity(),
                        "Something went wrong",
                        Toast.LENGTH_SHORT).show();

                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Main dashboard loader, called on start, on pull to refresh, by the now-showing tab and the
     * cinema layout, and when search is closed. It sends only the user id and an empty token, and
     * parses the response item by item the same way as lordatraGetDashboardListNewSearch, so a
     * change to the item format has to be made in both methods.
     */
    public void lordatraGetDashboardListNew() {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(getActivity(),
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            lordatraPBRL.setVisibility(View.VISIBLE);
            // Send parameters to get the server API
            GetMovieDetailsReq getMovieDetailsReq = new GetMovieDetailsReq();
            getMovieDetailsReq.setUserid("" + LordatraConstantValues.lordatraUserID);
            getMovieDetailsReq.setToken("");

            // Calling API
            try {
                // The response is read as a raw JsonElement so that its section keys can be taken
                // as they come rather than through fixed fields.
                restInt.lordatraDashboardListDynamic(getMovieDetailsReq, new Callback<JsonElement>() {
                    @Override
                    public void success(JsonElement lordatraElement, Response response) {
                        JSONObject getLordatraDashboardListRes;
                        try {

                            lordatraPBRL.setVisibility(View.GONE);

                            if (swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                            }

                            final JsonObject Jobject = lordatraElement
                                    .getAsJsonObject();

                            String strResponce = Jobject.toString();

                            getLordatraDashboardListRes = new JSONObject(strResponce);

                            if (getLordatraDashboardListRes.getInt("status") != 1) {
                                results = new ArrayList<DataObject>();
                                tempList = results;
                                lordatraResults = results;
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                mRecyclerView.setAdapter(mAdapter);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        // Sections are added in the order the key iterator returns them, and each
                        // takes its title straight from its key.
                        ArrayList<SectionModel> lordatraSm = new ArrayList<SectionModel>();
                        try {
                            Iterator<String> temp = getLordatraDashboardListRes.keys();
                            while (temp.hasNext()) {
                                String key = temp.next();

                                if (key.equals("status") || key.equals("message")) {
                                    continue;
                                }

                                JSONArray jsonArray = getLordatraDashboardListRes.getJSONArray(key);

                                if (jsonArray != null && jsonArray.length() > 0) {
                                    results2 = new ArrayList<DataObject>();
                                    String seasonNo = "";
                                    int isAdvertisement = 0;
                                    //Looping records
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        //Creating a json object of the current index
                                        JSONObject obj = jsonArray.getJSONObject(i);

                                        try {
                                            seasonNo = obj.getString("seasonNo");
                                        } catch (JSONException exJsonExObj) {
                                            exJsonExObj.printStackTrace();
                                        }

                                        try {
                                            isAdvertisement = obj.getInt("isAdvertise");
                                        } catch (JSONException exJsonExObj) {
                                            exJsonExObj.printStackTrace();
                                        }

                                        String category;
                                        try {
                                            category = obj.getString("category");
                                        } catch (JSONException exJsonExObj) {
                                            exJsonExObj.printStackTrace();
                                            category = "";
                                        }

                                        // For example, an item whose type is trailer gets code 2
                                        // and is built below from bannerThumb, link and videoId.
                                        int isSeries = 0;
                                        //In case of series we'll get data with series id so forming like this
                                        if (obj.getString("type").equals("series")) {
                                            isSeries = 0;
                                        } else if (obj.getString("type").equals("movie")) {
                                            isSeries = 1;
                                        } else if (obj.getString("type").equals("survey")) {
                                            isSeries = 3;
                                        } else {
                                            isSeries = 2;
                                        }

                                        String displayText = isSeries == 3 ? obj.getString("surveyTitle") : obj.getString("name");

                                        if (seasonNo == null) {
                                            seasonNo = "";
                                        }
                                        DataObject object = null;

                                        if (isSeries < 2) {
                                            object = new DataObject(
                                                    displayText,
                                                    "" + obj.getString("thumb"),
                                                    obj.getString("language"),
                                                    "",
                                                    obj.getString("genre"),
                                                    "" + category,
                                                    "",
                                                    "",
                                                    "" + isAdvertisement,
                                                    "" + seasonNo,
                                                    "" + obj.getString("startDate"),
                                                    "",
                                                    Integer.parseInt(obj.getString("id")),
                                                    key.toLowerCase().contains("upcoming"),
                                                    key.toLowerCase().contains("watching"),
                                                    isSeries,
                                                    obj.getString("id"));
                                        } else if (isSeries == 2) {
                                            object = new DataObject(
                                                    displayText,
                                                    "" + obj.getString("bannerThumb"),
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "" + isAdvertisement,
                                                    "",
                                                    "" + obj.getString("link"),
                                                    "",
                                                    Integer.parseInt(obj.getString("videoId")),
                                                    false,
                                                    false,
                                                    isSeries,
                                                    obj.getString("videoId"));
                                        } else {
                                            String closeImgUrl = "" + obj.getString("bannerThumb");
                                            if (obj.getString("surveyType").toLowerCase().equals("quiz") && obj.getString("status").toLowerCase().contains("close")) {
                                                closeImgUrl = "" + obj.getString("endThumb");
                                            }
                                            object = new DataObject(
                                                    displayText,
                                                    closeImgUrl,
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "" + isAdvertisement,
                                                    "",
                                                    "" + obj.getString("surveyType"),
                                                    "",
                                                    Integer.parseInt(obj.getString("id")),
                                                    false,
                                                    false,
                                                    isSeries,
                                                    obj.getString("id"));
                                        }

                                        // Quiz surveys are shown in India only
                                        if (isSeries == 3 && obj.getString("surveyType").toLowerCase().equals("quiz")) {
                                            if (isFromIndia) {
                                                results2.add(object);
                                            }
                                        } else {
                                            results2.add(object);
                                        }

                                    }
                                    lordatraSm.add(new SectionModel(key + "", results2));
                                }
                            }
                        } catch (JSONException e) {
                            // Sections parsed so far are still shown
                            e.printStackTrace();
                        }

                        lordatraSectionedAdapter = new SectionRecyclerViewAdapter(getActivity(), RecyclerViewType.GRID, lordatraSm);
                        mRecyclerView.setAdapter(lordatraSectionedAdapter);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String errorStr = error.getLocalizedMessage();

                        // Show a connection error
                        try {
                            Toast.makeText(getActivity(), "Error : " + errorStr,
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                        lordatraPBRL.setVisibility(View.GONE);
                        // Failure here also stops the pull-to-refresh spinner, because pull to
                        // refresh calls this loader.
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(
                        getActivity(),
                        "Something went wrong",
                        Toast.LENGTH_SHORT).show();

                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds sections from the typed dashboard response in a fixed order: Continue Watching,
     * Movies Originals, Movies and Upcoming, each added only when its list is non-empty. Items
     * carry 0 when their type is series and 1 otherwise; the Upcoming entries set the first flag
     * and the Continue Watching entries set the second. A non-success status shows an empty flat
     * list.
     */
    public void lordatraGetDashboardListNewDynamic() {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(getActivity(),
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            lordatraPBRL.setVisibility(View.VISIBLE);

            // Send parameters to get the server API
            GetMovieDetailsReq getMovieDetailsReq = new GetMovieDetailsReq();
            getMovieDetailsReq.setUserid("" + LordatraConstantValues.lordatraUserID);
            getMovieDetailsReq.setToken("");

            // Calling API
            try {
                restInt.lordatraDashboardList(getMovieDetailsReq, new Callback<GetDashboardList>() {
                    @Override
                    public void success(GetDashboardList getDashboardList, Response response) {
                        lordatraPBRL.setVisibility(View.GONE);

                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }

                        if (getDashboardList.getStatus() == 1) {
                            new ArrayList<DataObject>();
                            ArrayList<SectionModel> lordatraSm = new ArrayList<SectionModel>();


                            List<DashboardObject> lordatraSeriesList = getDashboardList.getWatching();

                            if (lordatraSeriesList != null
                                    && lordatraSeriesList.size() > 0) {
                                // results2 gets a new list for each section, so earlier sections
                                // keep their own lists.
                                results2 = new ArrayList<DataObject>();
                                for (int index = 0; index < lordatraSeriesList.size(); index++) {
                                    DataObject obj = new DataObject(
                                            lordatraSeriesList.get(index).getName(),
                                            "" + lordatraSeriesList.get(index).getThumb(),
                                            lordatraSeriesList.get(index).getLanguage(),
                                            "",
                                            lordatraSeriesList.get(index).getGenre(),
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "" + lordatraSeriesList.get(index).getStartDate(),
                                            "",
                                            Integer.parseInt(lordatraSeriesList.get(index).getId()),
                                            false,
                                            true,
                                            (lordatraSeriesList.get(index).getType().equals("series") ? 0 : 1),
                                            lordatraSeriesList.get(index).getId());
                                    results2.add(index, obj);
                                }
                                lordatraSm.add(new SectionModel("Continue Watching", results2));
                            }


                            // Fetching data for Movies Originals

                            List<DashboardObject> lordatraArray2New = getDashboardList.getSeries();

                            // The local list named lordatraArray2New hides the field of the same
                            // name, so the field read by the series click handler keeps its
                            // earlier contents.
                            if (lordatraArray2New != null
                                    && lordatraArray2New.size() > 0) {
                                results2 = new ArrayList<DataObject>();
                                for (int index = 0; index < lordatraArray2New.size(); index++) {
                                    DataObject obj = new DataObject(
                                            lordatraArray2New.get(index).getName(),
                                            "" + lordatraArray2New.get(index).getThumb(),
                                            lordatraArray2New.get(index).getLanguage(),
                                            "",
                                            lordatraArray2New.get(index).getGenre(),
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "" + lordatraArray2New.get(index).getStartDate(),
                                            "",
                                            Integer.parseInt(lordatraArray2New.get(index).getId()),
                                            false,
                                            false,
                                            (lordatraArray2New.get(index).getType().equals("series") ? 0 : 1),
                                            lordatraArray2New.get(index).getId());
                                    results2.add(index, obj);
                                }
                                lordatraSm.add(new SectionModel("Movies Originals", results2));
                            }

                            // Records from getShowing fill the Movies section, added after Movies
                            // Originals.
                            List<DashboardObject> lordatraArray1New = getDashboardList.getShowing();

                            if (lordatraArray1New != null && lordatraArray1New.size() > 0) {
                                results2 = new ArrayList<DataObject>();
                                for (int index = 0; index < lordatraArray1New.size(); index++) {
                                    DataObject obj = new DataObject(
                                            lordatraArray1New.get(index).getName(),
                                            "" + lordatraArray1New.get(index).getThumb(),
                                            lordatraArray1New.get(index).getLanguage(),
                                            "",
                                            lordatraArray1New.get(index).getGenre(),
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "" + lordatraArray1New.get(index).getStartDate(),
                                            "",
                                            Integer.parseInt(lordatraArray1New.get(index).getId()),
                                            false,
                                            false,
                                            (lordatraArray1New.get(index).getType().equals("series") ? 0 : 1),
                                            lordatraArray1New.get(index).getId());
                                    results2.add(index, obj);
                                }
                                lordatraSm.add(new SectionModel("Movies", results2));
                            }

                            // Upcoming comes last and is the only section built here whose entries
                            // set the first flag to true.
                            List<DashboardObject> lordatraArray3New = getDashboardList.getUpcoming();

                            if (lordatraArray3New != null && lordatraArray3New.size() > 0) {
                                results2 = new ArrayList<DataObject>();
                                for (int index = 0; index < lordatraArray3New.size(); index++) {
                                    DataObject obj = new DataObject(
                                            lordatraArray3New.get(index).getName(),
                                            "" + lordatraArray3New.get(index).getThumb(),
                                            lordatraArray3New.get(index).getLanguage(),
                                            "",
                                            lordatraArray3New.get(index).getGenre(),
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "" + lordatraArray3New.get(index).getStartDate(),
                                            "",
                                            Integer.parseInt(lordatraArray3New.get(index).getId()),
                                            true,
                                            false,
                                            (lordatraArray3New.get(index).getType().equals("series") ? 0 : 1),
                                            lordatraArray3New.get(index).getId());
                                    results2.add(index, obj);
                                }
                                lordatraSm.add(new SectionModel("Upcoming", results2));
                            }

                            lordatraSectionedAdapter = new SectionRecyclerViewAdapter(getActivity(), RecyclerViewType.GRID, lordatraSm);
                            mRecyclerView.setAdapter(lordatraSectionedAdapter);
                        } else {
                            results = new ArrayList<DataObject>();
                            tempList = results;
                            lordatraResults = results;
                            mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String errorStr = error.getLocalizedMessage();

                        try {
                            Toast.makeText(getActivity(), "Error : " + errorStr,
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(
                        getActivity(),
                        "Something went wrong",
                        Toast.LENGTH_SHORT).show();

                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the flat movie list from lordatraGetMoviesList, which takes no request body. The list
     * is always shown in two columns through the four-argument adapter, whatever the count,
     * because the one-column adapter and layout built first are replaced before use.
     */
    public void lordatraGetShopsList(boolean firsttime) {

        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(getActivity(),
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            lordatraPBRL.setVisibility(View.VISIBLE);

            // Send parameters to get the server API
            GetNewsReq getNewsReq = new GetNewsReq();
            getNewsReq.setZone(LordatraConstantValues.lordatraZoneID);
            getNewsReq.setDivision(LordatraConstantValues.lordatraDivID);

            // Calling API
            try {
                restInt.lordatraGetMoviesList(new Callback<GetMoviesRes>() {
                    @Override
                    public void success(GetMoviesRes getMoviesRes, Response response) {
                        lordatraPBRL.setVisibility(View.GONE);

                        if (getMoviesRes.getStatus() == 1) {
                            results = new ArrayList<DataObject>();
                            tempList = new ArrayList<>();

                            // Records come from getResultArray here, while the filtered load reads
                            // getResultArray1.
                            lordatraArray1 = getMoviesRes.getResultArray();

                            if (lordatraArray1 != null) {
                                for (int index = 0; index < lordatraArray1.size(); index++) {
                                    DataObject obj = new DataObject(
                                            lordatraArray1.get(index).getName(),
                                            lordatraArray1.get(index).getMovieThumbnailUrl(),
                                            lordatraArray1.get(index).getFilmLanguageId(),
                                            lordatraArray1.get(index).getActualFilmDuration(),
                                            lordatraArray1.get(index).getFilmGenreId(),
                                            lordatraArray1.get(index).getFilmSubTitleId(),
                                            lordatraArray1.get(index).getDirector(),
                                            lordatraArray1.get(index).getProducer(),
                                            lordatraArray1.get(index).getCast(),
                                            lordatraArray1.get(index).getCrew(),
                                            lordatraArray1.get(index).getPromoVideoUrl(),
                                            lordatraArray1.get(index).getLikeCount(),
                                            Integer.parseInt(lordatraArray1.get(index).getMovieId()));
                                    results.add(index, obj);
                                }

                                tempList = results;
                                lordatraResults = results;

                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal, true);
                                mRecyclerView.setLayoutManager(gridLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                results = new ArrayList<DataObject>();
                                tempList = results;
                                lordatraResults = results;
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        } else {
                            results = new ArrayList<DataObject>();
                            tempList = results;
                            lordatraResults = results;
                            mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String errorStr = error.getLocalizedMessage();

                        // Show a connection error
                        try {
                            Toast.makeText(getActivity(), "Error : " + errorStr,
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(
                        getActivity(),
                        "Something went wrong",
                        Toast.LENGTH_SHORT).show();

                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the signed-in user's list by user id; it is reached only from the payments tab after
     * the signed-in check. The response is handled like the filtered load: one or two columns by
     * count, and the click handlers attached again.
     */
    public void lordatraGetMyList() {

        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(getActivity(),
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Starting the progress bar
            lordatraPBRL.setVisibility(View.VISIBLE);

            // Send parameters to get the server API
            GetMyListReq getMyListReq = new GetMyListReq();
            // The shared id is passed as it is, without the empty-string prefix that the other
            // requests add.
            getMyListReq.setUserid(LordatraConstantValues.lordatraUserID);

            // Calling API
            try {
                restInt.lordatraGetMyMoviesList(getMyListReq, new Callback<GetMoviesRes>() {
                    @Override
                    public void success(GetMoviesRes getMoviesRes, Response response) {
                        lordatraPBRL.setVisibility(View.GONE);

                        if (getMoviesRes.getStatus() == 1) {
                            results = new ArrayList<DataObject>();
                            tempList = new ArrayList<>();

                            lordatraArray1 = getMoviesRes.getResultArray();

                            if (lordatraArray1 != null) {
                                for (int index = 0; index < lordatraArray1.size(); index++) {
                                    DataObject obj = new DataObject(
                                            lordatraArray1.get(index).getName(),
                                            lordatraArray1.get(index).getMovieThumbnailUrl(),
                                            lordatraArray1.get(index).getFilmLanguageId(),
                                            lordatraArray1.get(index).getActualFilmDuration(),
                                            lordatraArray1.get(index).getFilmGenreId(),
                                            lordatraArray1.get(index).getFilmSubTitleId(),
                                            lordatraArray1.get(index).getDirector(),
                                            lordatraArray1.get(index).getProducer(),
                                            lordatraArray1.get(index).getCast(),
                                            lordatraArray1.get(index).getCrew(),
                                            lordatraArray1.get(index).getPromoVideoUrl(),
                                            lordatraArray1.get(index).getLikeCount(),
                                            Integer.parseInt(lordatraArray1.get(index).getMovieId()));
                                    results.add(index, obj);
                                }

                                tempList = results;
                                lordatraResults = results;

                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                // Two columns when the list has more than five movies
                                if (results.size() > 5) {
                                    gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                                    mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal, true);
                                }
                                mRecyclerView.setLayoutManager(gridLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);
                                lordatraSetClickListeners();
                            } else {
                                results = new ArrayList<DataObject>();
                                tempList = results;
                                lordatraResults = results;
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        } else {
                            results = new ArrayList<DataObject>();
                            tempList = results;
                            lordatraResults = results;
                            mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String errorStr = error.getLocalizedMessage();

                        Toast.makeText(getActivity(), "Error : " + errorStr,
                                Toast.LENGTH_SHORT).show();
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(
                        getActivity(),
                        "Something went wrong",
                        Toast.LENGTH_SHORT).show();
                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the upcoming list for the upcoming tab through lordatraGetUpcomingMoviesList and shows
     * it flat, in one column for up to 5 movies and in two beyond that. The tab sets
     * isUpcomingSelected before calling, so detail screens opened from this list receive true.
     */
    public void lordatraGetShopsList1(boolean firsttime) {

        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(getActivity(),
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Show progress bar
            lordatraPBRL.setVisibility(View.VISIBLE);

            // Send parameters to get the server API
            GetNewsReq getNewsReq = new GetNewsReq();
            getNewsReq.setZone(LordatraConstantValues.lordatraZoneID);
            getNewsReq.setDivision(LordatraConstantValues.lordatraDivID);

            // Calling API
            try {
                restInt.lordatraGetUpcomingMoviesList(new Callback<GetMoviesRes>() {
                    @Override
                    public void success(GetMoviesRes getMoviesRes, Response response) {
                        lordatraPBRL.setVisibility(View.GONE);

                        if (getMoviesRes.getStatus() == 1) {
                            results = new ArrayList<DataObject>();
                            tempList = new ArrayList<>();

                            lordatraArray1 = getMoviesRes.getResultArray();

                            if (lordatraArray1 != null) {
                                for (int index = 0; index < lordatraArray1.size(); index++) {
                                    DataObject obj = new DataObject(
                                            lordatraArray1.get(index).getName(),
                                            lordatraArray1.get(index).getMovieThumbnailUrl(),
                                            lordatraArray1.get(index).getFilmLanguageId(),
                                            lordatraArray1.get(index).getActualFilmDuration(),
                                            lordatraArray1.get(index).getFilmGenreId(),
                                            lordatraArray1.get(index).getFilmSubTitleId(),
                                            lordatraArray1.get(index).getDirector(),
                                            lordatraArray1.get(index).getProducer(),
                                            lordatraArray1.get(index).getCast(),
                                            lordatraArray1.get(index).getCrew(),
                                            lordatraArray1.get(index).getPromoVideoUrl(),
                                            lordatraArray1.get(index).getLikeCount(),
                                            Integer.parseInt(lordatraArray1.get(index).getMovieId()));
                                    results.add(index, obj);
                                }

                                tempList = results;
                                lordatraResults = results;

                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                // Two columns when the list has more than five movies
                                if (results.size() > 5) {
                                    gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                                    mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal, true);
                                }
                                mRecyclerView.setLayoutManager(gridLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);
                                lordatraSetClickListeners();
                            } else {
                                results = new ArrayList<DataObject>();
                                tempList = results;
                                lordatraResults = results;
                                mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        } else {
                            results = new ArrayList<DataObject>();
                            tempList = results;
                            lordatraResults = results;
                            mAdapter = new LordatraMoviesRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String errorStr = error.getLocalizedMessage();

                        // Show a connection error
                        Toast.makeText(getActivity(), "Error : " + errorStr,
                                Toast.LENGTH_SHORT).show();
                        // Disable progress bar
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(
                        getActivity(),
                        "Something went wrong",
                        Toast.LENGTH_SHORT).show();
                // Disable progress bar
                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the rakhi list into mRecyclerView with LordatraDealsRecyclerAdapter. Success is judged
     * by the message text DataFound, not by the status value; any other message is shown as a
     * toast and the list stays as it was.
     */
    private void lordatraGetSupeValueAPI() {
        // The mode is set to 7 before the connectivity check, so it changes even when no request
        // is sent, and it stays 7 for every adapter built later in this fragment.
        lordatraTypeVal = 7;

        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(getActivity(),
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Showing progress bar
            lordatraPBRL.setVisibility(View.VISIBLE);

            try {
                restInt.lordatraGetRakhiList(new Callback<GetRakhiListRes>() {
                    @Override
                    public void success(GetRakhiListRes getDealsRes, Response response) {
                        Log.d("Lordatra", "Lordatra OTP : 02 " + getDealsRes.getStatus() + getDealsRes.getMessege());
                        lordatraPBRL.setVisibility(View.GONE);

                        // Data successfully fetched
                        if (getDealsRes.getMessege().equals("DataFound")) {
                            results = new ArrayList<DataObject>();
                            lordatraResults = new ArrayList<DataObject>();

                            List<RakhiArray> rakhiArrayList = getDealsRes.getRakhiArray();

                            if (rakhiArrayList != null && rakhiArrayList.size() > 0) {
                                for (int index = 0; index < rakhiArrayList.size(); index++) {
                                    // Each rakhi becomes a nine-argument DataObject with the fixed
                                    // values 7-9 and 4 in their positions.
                                    DataObject obj = new DataObject(
                                            rakhiArrayList.get(index).getHeading(),
                                            rakhiArrayList.get(index).getEndDateTime(),
                                            rakhiArrayList.get(index).getStartDateTime(),
                                            "7-9",
                                            rakhiArrayList.get(index).getRakhiName(),
                                            rakhiArrayList.get(index).getRakhiId(),
                                            "",
                                            rakhiArrayList.get(index).getImages(),
                                            "" + "4");
                                    results.add(obj);
                                }

                                lordatraResults = results;

                                mAdapter = new LordatraDealsRecyclerAdapter(lordatraResults, getActivity(), lordatraTypeVal);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                // An empty or missing rakhi array shows a toast and an adapter
                                // over lordatraResults, which was set to a new empty list just
                                // above.
                                Toast.makeText(
                                        getActivity(),
                                        "No Movies Found", Toast.LENGTH_SHORT).show();
                                mRecyclerView
                                        .setAdapter(new LordatraDealsRecyclerAdapter(
                                                lordatraResults, getActivity(), lordatraTypeVal));
                            }
                        } else {
                            Toast.makeText(getActivity(), "" + getDealsRes.getMessege(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String errorStr = error.getLocalizedMessage();

                        // Can't connect to server URL
                        Toast.makeText(getActivity(), "Error : " + errorStr,
                                Toast.LENGTH_SHORT).show();
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                // Disable progress bar
                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks the number in the overlay, then sends it with the user id to the verify endpoint. A
     * success message saves the id and the number, hides the overlay, restores touches on the
     * dashboard and hides the keyboard. Any other message is shown as a toast and the overlay
     * stays open for another try.
     */
    private void lordatraUpdateMobAPI() {
        // Clears an error left on the field by an earlier attempt.
        et_mob.setError(null);
        boolean cancel = false;
        View focusView = null;

        // Mobile number must have between 10 and 15 characters
        if (TextUtils.isEmpty(et_mob.getText().toString())
                || et_mob.getText().toString().length() < 10
                || et_mob.getText().toString().length() > 15) {
            // The check is on length only: 9 characters are rejected, 10 to 15 accepted and 16
            // rejected; the characters are not checked to be digits.
            Toast.makeText(lordatraContext, "Please enter your valid mobile no.",
                    Toast.LENGTH_SHORT).show();
            focusView = et_mob;
            cancel = true;
        }

        if (cancel) {
            // Validation runs before the connectivity check, so an invalid number is reported even
            // when offline.
            focusView.requestFocus();
        } else if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(lordatraContext,
                    "Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
        } else {
            lordatraPBRL1.setVisibility(View.VISIBLE);

            // Send parameters to get the server API
            LordatraVerifyAPIReq lordatraVerifyAPIReq = new LordatraVerifyAPIReq();
            // The user id is sent as text, so a null shared id would go out as null; the referral
            // number is always empty.
            lordatraVerifyAPIReq.setUserId("" + LordatraConstantValues.lordatraUserID);
            lordatraVerifyAPIReq.setReferral_no("");
            lordatraVerifyAPIReq.setMobNo("" + et_mob.getText().toString());

            // Calling API
            try {
                restInt.lordatraVerifyAPI(lordatraVerifyAPIReq, new Callback<LordatraPostOffersNPromosRes>() {
                    @Override
                    public void success(LordatraPostOffersNPromosRes verifyRes, Response response) {
                        Log.d("Lordatra", "Lordatra res 2 : " + verifyRes.getStatus() + verifyRes.getMessage());

                        // Only the exact messages User Activated or success count as success; the
                        // status value is not consulted.
                        if (!verifyRes.getMessage().equals("User Activated") && !verifyRes.getMessage().equals("success")) {
                            lordatraPBRL1.setVisibility(View.GONE);
                            Toast.makeText(lordatraContext, "" + verifyRes.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // The user id key is rewritten with the current shared copy before the
                            // mobile number is stored under lordatraMobNo.
                            editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
                            editor.commit();
                            editor.putString("lordatraMobNo", "" + et_mob.getText().toString());
                            editor.commit();

                            // On success the overlay's progress view is left visible, but the
                            // overlay itself is hidden, and showMobUI hides the progress view
                            // before the overlay is shown again.
                            req_pay_view.setVisibility(View.GONE);
                            // Removing touch event from background views
                            MoviesDashboardFrag.lordatraDisableView(mainRL, false);
                            et_mob.clearFocus();
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_mob.getWindowToken(), 0);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String errorStr = error.getMessage();

                        Toast.makeText(lordatraContext, "Error : " + errorStr,
                                Toast.LENGTH_SHORT).show();
                        lordatraPBRL1.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(
                        lordatraContext,
                        "Something went wrong",
                        Toast.LENGTH_SHORT).show();
                lordatraPBRL1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets button visibility for the sign-in state. A value of 0 sets the static lordatraUserID to
     * null and hides the logout icon; any other value shows the icon and reloads the id from
     * preferences. sign_in, sign_up and logout are hidden in both cases. It changes only this
     * fragment's static copy, not LordatraConstantValues, and needs onCreateView to have set the
     * static views and pref.
     */
    public static void refreshButtons(int showSignOut) {
        if (showSignOut == 0) {
            lordatraUserID = null;
            sign_in.setVisibility(View.GONE);
            sign_up.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);
            lordatra_logout.setVisibility(View.GONE);

        } else {
            sign_in.setVisibility(View.GONE);
            sign_up.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);
            lordatra_logout.setVisibility(View.VISIBLE);

            lordatraUserID = pref.getString("lordatraUserID", "");
        }
    }

    /**
     * Starts the stored upload intent i if storage write permission is already granted; otherwise
     * it asks for that permission. When the system says a rationale should be shown, the request
     * waits behind an indefinite snackbar whose ENABLE action makes it. The fragment's own
     * requestPermissions is used, so the answer arrives in this fragment's
     * onRequestPermissionsResult; i must be set before the call.
     */
    private void checkPermission() {
        // Below API 23 nothing happens here; upload_ads starts the intent directly in that case.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    Snackbar.make(getActivity().findViewById(android.R.id.content), "Please Grant Permissions to upload images", Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }).show();

                } else {

                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_MULTIPLE_REQUEST);
                }
            } else {
                startActivity(i);
            }
        }
    }

    /**
     * Handles only the upload permission request code. A grant starts the stored intent i, and a
     * denial does nothing. An empty result array, which the system returns when the request is
     * cancelled, shows the snackbar that offers to ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {

            case PERMISSIONS_MULTIPLE_REQUEST:
                if (grantResults.length > 0) {
                    boolean ReadContacts = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;
                    if (ReadContacts) {
                        startActivity(i);
                    }
                } else {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), "Please Grant Permissions to upload images", Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }).show();

                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Common type of the rows in listItemArrayList; the header and child models that populateList
     * adds must implement it to be stored there.
     */
    public interface ListItem {
        boolean isHeader();
        public String getName();
    }
}
