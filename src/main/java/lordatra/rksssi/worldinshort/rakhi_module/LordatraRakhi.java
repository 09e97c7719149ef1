/*
 * Shows a list of gift items fetched from the server, lets the user narrow it with a category
 * spinner and a sub category spinner, and opens a details screen for a tapped item. onCreate reads
 * the saved user from the "LordatraPrefs" preferences, builds the category tables, wires both
 * spinners and the list, and starts the first fetch through lordatraGetSupeValueAPI. That fetch
 * keeps only items whose end time has not passed, as judged by lordatraCompareDateTime, and puts a
 * new adapter over lordatraResults. Spinner choices in onItemSelected rebuild the sub category
 * list from flat tables and fetch again. onResume attaches the tap handler, which sends a user
 * with no id through Google sign-in from LordatraLoginActivity and otherwise passes the tapped
 * item's fields to LordatraRakhiDetails.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginActivity;

/**
 * The activity is itself the spinner listener, so both category spinners share one onItemSelected
 * and are told apart there by view id.
 */
public class LordatraRakhi extends LordatraLoginActivity implements AdapterView.OnItemSelectedListener {

    private static String LOG_TAG = "CardViewActivity";
    private static final int GALLERY_CODE = 333;

    private static final int BAPPA_CODE = 777;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Both lists start empty in onCreate. After a successful fetch they are the same list object,
     * and the tap handler in onResume reads lordatraResults by adapter position.
     */
    ArrayList results, lordatraResults;

    private Button shop, search_payee, pay_now, pay_amt;

    private Button ad, listing, p_s_ments_out, p_s_ments_in;

    private LinearLayout topLay, passbookLL, pay_lay, pay_now_lay;

    private View req_pay_view;

    private TextView user_name, user_mobile, user_bal, divider, pay_now_text;

    private RelativeLayout lordatraLL;

    private String lordatraAdUrl = "http://google.in";

    private ViewGroup lordatraVG;
    private CheckBox lordatraChkBox;
    private ImageView lordatraImgView;
    private Button lordatraUploadImgBtn, lordatraPostAd;
    private File outPutFile = null;

    String LordatraTxnID = "";
    private RelativeLayout lordatraPBRL;

    /**
     * Filled from preferences in onCreate. lordatraUserID is overwritten from
     * LordatraConstantValues on every tap in the list.
     */
    String lordatraUserID, lordatraFullName, lordatraMobNo, lordatraEmailID,
            shop_id, lordatraDT1, lordatraDT2;

    /**
     * Opened in onCreate and opened again inside the tap handler, which writes the user id back
     * through editor.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Built once in onCreate, and every fetch in lordatraGetSupeValueAPI goes through restInt.
     */
    RestAdapter radapter;
    LordatraAPIsInterface restInt;

    /**
     * Checked before each fetch, and no request is sent when it reports no connection.
     */
    LordatraConnectionDetector lordatraConnDetector;

    private ImageView sponsorImageView, lordatraCancel13;
    private RelativeLayout sponsorLay;

    int type = 0;
    /**
     * Starts at 1 and is set to 7 at the start of every call to lordatraGetSupeValueAPI. It is
     * passed to each new list adapter and sent on to the details screen.
     */
    private int lordatraTypeVal = 1;

    boolean imageSelected;
    private ProgressBar sponsorProgressBar;
    private Uri mImageCaptureUri;
    private EditText etCountryET, et_dt1, et_Qty, mob, amount;

    private Spinner spinnerCat, spinnerSubcat;
    /**
     * The three category lists are filled once in onCreate. lordatraSubcats and
     * lordatraSubcatsValue are replaced on each category choice and back the sub category spinner.
     */
    private List<String> lordatraCatCount, lordatraCats, lordatraSubcats, lordatraCatsValue, lordatraSubcatsValue;
    /**
     * Flat table of every sub category name and its id, grouped by category in spinner order.
     * lordatraCatCount gives the size of each group.
     */
    private List<String> lordatraSubcatsMain, lordatraSubcatsMainValue;
    /**
     * Value ids of the current choices. An empty string means the placeholder or no choice.
     */
    private String cat = "", subcat = "";
    private AutoCompleteTextView name, ifsc, acc_no, bank, amt;
    private TextView payee_name;

    private double amt_limit, avail_bal;
    private Double amt_pay_saleinfo;
    ArrayAdapter<String> lordatraExamsLista12;

    Calendar myCalendar, myCalendar1;
    DatePickerDialog.OnDateSetListener date, date1;

    private CardView statement_cardview;
    String lordatraCategory, lordatraCity, lordatraCountry, lordatraImgString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the title bar with a custom layout. The system title, logo and home icon are
        // switched off so that only that layout shows.
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setCustomView(R.layout.lordatra_action_bar_bck);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayUseLogoEnabled(false);
        mActionBar.setDisplayShowHomeEnabled(false);

        setContentView(R.layout.lordatra_deals_lay);

        // The top area and card_view1 of the shared layout are hidden on this screen.
        View mTopLayout = findViewById(R.id.topLay);
        mTopLayout.setVisibility(View.GONE);
        View mCardViewLayout = findViewById(R.id.card_view1);
        mCardViewLayout.setVisibility(View.GONE);

        ImageView mHamburger = (ImageView) findViewById(R.id.lordatraHamburger);

        // INVISIBLE, unlike GONE, keeps the button's space in its layout, so the views around it
        // do not shift.
        Button mAdd = (Button) findViewById(R.id.button_advwithus007);
        mAdd.setText("My\nCart");
        mAdd.setVisibility(View.INVISIBLE);

        // The hamburger icon works as a back button here.
        mHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Mode 0 is MODE_PRIVATE. The same "LordatraPrefs" file is reopened in onResume.
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();
        // A missing key reads as an empty string, not null.
        lordatraUserID = pref.getString("lordatraUserID", "");
        lordatraFullName = pref.getString("lordatraFullName", "");
        lordatraMobNo = pref.getString("lordatraMobNo", "");
        lordatraEmailID = pref.getString("lordatraEmailID", "");

        sponsorLay = (RelativeLayout) findViewById(R.id.sponsorLay);
        sponsorProgressBar = (ProgressBar) findViewById(R.id.sponsorProgressBar);
        sponsorImageView = (ImageView) findViewById(R.id.sponsorImage);

        ad = (Button) findViewById(R.id.my_ad);
        listing = (Button) findViewById(R.id.my_listing);
        shop = (Button) findViewById(R.id.my_shop);
        p_s_ments_out = (Button) findViewById(R.id.payments);
        p_s_ments_in = (Button) findViewById(R.id.p_s_ments_in);
        pay_now = (Button) findViewById(R.id.pay_now);
        pay_now_lay = (LinearLayout) findViewById(R.id.pay_now_lay);
        statement_cardview = (CardView) findViewById(R.id.statement_cardview);

        user_name = (TextView) findViewById(R.id.user_name);
        user_mobile = (TextView) findViewById(R.id.user_mobile);
        user_bal = (TextView) findViewById(R.id.user_bal);
        divider = (TextView) findViewById(R.id.divider);
        pay_now_text = (TextView) findViewById(R.id.pay_now_text);

        // These two ids are also the switch keys in onItemSelected.
        spinnerCat = (Spinner) findViewById(R.id.et_category);
        spinnerSubcat = (Spinner) findViewById(R.id.et_category1);

        user_name.setText(pref.getString("lordatraFullName", ""));
        user_mobile.setText(pref.getString("lordatraMobNo", ""));

        lordatraLL = (RelativeLayout) findViewById(R.id.lordatraLL);
        passbookLL = (LinearLayout) findViewById(R.id.passbookLL);

        // The payment area and the statement card start hidden, and no other code here shows them
        // again.
        pay_now_lay.setVisibility(View.GONE);
        statement_cardview.setVisibility(View.GONE);

        // All three lists are complete before the spinner adapter is attached below, because that
        // adapter reads lordatraCats.
        lordatraCatCount = new ArrayList<String>();
        lordatraCats = new ArrayList<String>();
        lordatraCatsValue = new ArrayList<String>();

        // lordatraCats and lordatraCatsValue are parallel lists. Index 0 is the placeholder with value
        // "". Every other value equals its position, and onItemSelected depends on this when it
        // tests "15" and "16".
        lordatraCats.add("Category");
        lordatraCatsValue.add("");
        lordatraCats.add("Mother & Kids");
        lordatraCatsValue.add("1");
        lordatraCats.add("Mens Fashion");
        lordatraCatsValue.add("2");
        lordatraCats.add("Womens Fashion");
        lordatraCatsValue.add("3");
        lordatraCats.add("Kids Fashion");
        lordatraCatsValue.add("4");
        lordatraCats.add("Makeup, Cosmetics & Perfumes");
        lordatraCatsValue.add("5");
        lordatraCats.add("School & Office");
        lordatraCatsValue.add("6");
        lordatraCats.add("Home & Kitchen");
        lordatraCatsValue.add("7");
        lordatraCats.add("Furniture");
        lordatraCatsValue.add("8");
        lordatraCats.add("Ayurvedic & Herbal Products");
        lordatraCatsValue.add("9");
        lordatraCats.add("Sports & Fitness");
        lordatraCatsValue.add("10");
        lordatraCats.add("Consumer Electronics");
        lordatraCatsValue.add("11");
        lordatraCats.add("Mobile & Accessories");
        lordatraCatsValue.add("12");
        lordatraCats.add("Gifting");
        lordatraCatsValue.add("13");
        lordatraCats.add("Services");
        lordatraCatsValue.add("14");
        lordatraCats.add("Food & Beverages");
        lordatraCatsValue.add("15");
        lordatraCats.add("Trending Products");
        lordatraCatsValue.add("16");

        // Position 0 is the "Category" placeholder, and its count of 0 keeps the counts aligned
        // with lordatraCats positions.
        lordatraCatCount.add("0");

        lordatraSubcats = new ArrayList<String>();
        lordatraSubcatsValue = new ArrayList<String>();

        // Until a category is chosen, the sub category spinner holds only this placeholder, whose
        // value is empty.
        lordatraSubcats.add("Sub category");
        lordatraSubcatsValue.add("");

        lordatraSubcatsMain = new ArrayList<String>();
        lordatraSubcatsMainValue = new ArrayList<String>();

        // First block, for position 1 (Mother & Kids): 8 entries with ids 1 to 8. The count "8"
        // after the block records its size.
        lordatraSubcatsMain.add("Activity & Gear");
        lordatraSubcatsMainValue.add("1");
        lordatraSubcatsMain.add("Baby Care");
        lordatraSubcatsMainValue.add("2");
        lordatraSubcatsMain.add("Baby Clothes");
        lordatraSubcatsMainValue.add("3");
        lordatraSubcatsMain.add("Diapers");
        lordatraSubcatsMainValue.add("4");
        lordatraSubcatsMain.add("Food");
        lordatraSubcatsMainValue.add("5");
        lordatraSubcatsMain.add("Maternity Clothing");
        lordatraSubcatsMainValue.add("6");
        lordatraSubcatsMain.add("Toys");
        lordatraSubcatsMainValue.add("7");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("8");

        // Each count is added right after its block. This one says that the 8 entries above belong
        // to position 1.
        lordatraCatCount.add("8");

        lordatraSubcatsMain.add("Bags & Wallets");
        lordatraSubcatsMainValue.add("9");
        lordatraSubcatsMain.add("Belt");
        lordatraSubcatsMainValue.add("10");
        lordatraSubcatsMain.add("Indian wear");
        lordatraSubcatsMainValue.add("11");
        lordatraSubcatsMain.add("Inner wear");
        lordatraSubcatsMainValue.add("12");
        lordatraSubcatsMain.add("Jackets");
        lordatraSubcatsMainValue.add("13");
        lordatraSubcatsMain.add("Pant & Shorts");
        lordatraSubcatsMainValue.add("14");
        lordatraSubcatsMain.add("Shirts & Tshirts");
        lordatraSubcatsMainValue.add("15");
        lordatraSubcatsMain.add("Shoes");
        lordatraSubcatsMainValue.add("16");
        lordatraSubcatsMain.add("Sunglasses");
        lordatraSubcatsMainValue.add("17");
        lordatraSubcatsMain.add("Watches");
        lordatraSubcatsMainValue.add("18");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("19");

        // Position 2, Mens Fashion: 11 entries, ids 9 to 19, starting at flat index 8.
        lordatraCatCount.add("11");

        lordatraSubcatsMain.add("Accessories");
        lordatraSubcatsMainValue.add("20");
        lordatraSubcatsMain.add("Bags & Purses");
        lordatraSubcatsMainValue.add("21");
        lordatraSubcatsMain.add("Dresses");
        lordatraSubcatsMainValue.add("22");
        lordatraSubcatsMain.add("Indian wear");
        lordatraSubcatsMainValue.add("23");
        lordatraSubcatsMain.add("Jackets");
        lordatraSubcatsMainValue.add("24");
        lordatraSubcatsMain.add("Jewelry");
        lordatraSubcatsMainValue.add("25");
        lordatraSubcatsMain.add("Lingerie");
        lordatraSubcatsMainValue.add("26");
        lordatraSubcatsMain.add("Pants");
        lordatraSubcatsMainValue.add("27");
        lordatraSubcatsMain.add("Shoes");
        lordatraSubcatsMainValue.add("28");
        lordatraSubcatsMain.add("Skirts");
        lordatraSubcatsMainValue.add("29");
        lordatraSubcatsMain.add("Sunglasses");
        lordatraSubcatsMainValue.add("30");
        lordatraSubcatsMain.add("Tops");
        lordatraSubcatsMainValue.add("31");
        lordatraSubcatsMain.add("Watches");
        lordatraSubcatsMainValue.add("32");
        lordatraSubcatsMain.add("Winter Wear");
        lordatraSubcatsMainValue.add("33");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("34");

        lordatraCatCount.add("15");

        lordatraSubcatsMain.add("Boys");
        lordatraSubcatsMainValue.add("35");
        lordatraSubcatsMain.add("Girls");
        lordatraSubcatsMainValue.add("36");
        lordatraSubcatsMain.add("Toys");
        lordatraSubcatsMainValue.add("37");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("38");

        // Position 4, Kids Fashion: 4 entries, ids 35 to 38, starting at flat index 34, which is 0
        // + 8 + 11 + 15.
        lordatraCatCount.add("4");

        lordatraSubcatsMain.add("Men");
        lordatraSubcatsMainValue.add("39");
        lordatraSubcatsMain.add("Women");
        lordatraSubcatsMainValue.add("40");

        lordatraCatCount.add("2");

        lordatraSubcatsMain.add("Books");
        lordatraSubcatsMainValue.add("41");
        lordatraSubcatsMain.add("Desk Accessories & Organizers");
        lordatraSubcatsMainValue.add("42");
        lordatraSubcatsMain.add("Office Electronics");
        lordatraSubcatsMainValue.add("43");
        lordatraSubcatsMain.add("Office Furniture");
        lordatraSubcatsMainValue.add("44");
        lordatraSubcatsMain.add("Stationery");
        lordatraSubcatsMainValue.add("45");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("46");

        lordatraCatCount.add("6");

        lordatraSubcatsMain.add("Bathroom Products");
        lordatraSubcatsMainValue.add("47");
        lordatraSubcatsMain.add("Glassware");
        lordatraSubcatsMainValue.add("48");
        lordatraSubcatsMain.add("Home Decor");
        lordatraSubcatsMainValue.add("49");
        lordatraSubcatsMain.add("Home Textiles");
        lordatraSubcatsMainValue.add("50");
        lordatraSubcatsMain.add("Kitchen Utilities");
        lordatraSubcatsMainValue.add("51");
        lordatraSubcatsMain.add("Lights & Lighting");
        lordatraSubcatsMainValue.add("52");
        lordatraSubcatsMain.add("Modular Kitchen");
        lordatraSubcatsMainValue.add("53");
        lordatraSubcatsMain.add("Storage & Organization");
        lordatraSubcatsMainValue.add("54");
        lordatraSubcatsMain.add("Tools");
        lordatraSubcatsMainValue.add("55");
        lordatraSubcatsMain.add("Utensils");
        lordatraSubcatsMainValue.add("56");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("57");

        lordatraCatCount.add("11");

        lordatraSubcatsMain.add("Beds");
        lordatraSubcatsMainValue.add("58");
        lordatraSubcatsMain.add("Chairs");
        lordatraSubcatsMainValue.add("59");
        lordatraSubcatsMain.add("Cupboards");
        lordatraSubcatsMainValue.add("60");
        lordatraSubcatsMain.add("Dining Set");
        lordatraSubcatsMainValue.add("61");
        lordatraSubcatsMain.add("Mirrors");
        lordatraSubcatsMainValue.add("62");
        lordatraSubcatsMain.add("Sofa Sets");
        lordatraSubcatsMainValue.add("63");
        lordatraSubcatsMain.add("Tables");
        lordatraSubcatsMainValue.add("64");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("65");

        lordatraCatCount.add("8");

        lordatraSubcatsMain.add("Body & Bath");
        lordatraSubcatsMainValue.add("66");
        lordatraSubcatsMain.add("Face & Beauty");
        lordatraSubcatsMainValue.add("67");
        lordatraSubcatsMain.add("Heath & Wellness");
        lordatraSubcatsMainValue.add("68");
        lordatraSubcatsMain.add("Medicine");
        lordatraSubcatsMainValue.add("69");
        lordatraSubcatsMain.add("Personal Hygine");
        lordatraSubcatsMainValue.add("70");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("71");

        lordatraCatCount.add("6");

        lordatraSubcatsMain.add("Gym Equipments");
        lordatraSubcatsMainValue.add("72");
        lordatraSubcatsMain.add("Indoor Games");
        lordatraSubcatsMainValue.add("73");
        lordatraSubcatsMain.add("Nutrition & Supplements");
        lordatraSubcatsMainValue.add("74");
        lordatraSubcatsMain.add("Sports Equipmets");
        lordatraSubcatsMainValue.add("75");
        lordatraSubcatsMain.add("Sports shoes");
        lordatraSubcatsMainValue.add("76");
        lordatraSubcatsMain.add("Sports Wear");
        lordatraSubcatsMainValue.add("77");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("78");

        lordatraCatCount.add("7");

        lordatraSubcatsMain.add("Air Conditioner");
        lordatraSubcatsMainValue.add("79");
        lordatraSubcatsMain.add("Camera & Equipments");
        lordatraSubcatsMainValue.add("80");
        lordatraSubcatsMain.add("Computer & Parts");
        lordatraSubcatsMainValue.add("81");
        lordatraSubcatsMain.add("Coolers");
        lordatraSubcatsMainValue.add("82");
        lordatraSubcatsMain.add("Fans");
        lordatraSubcatsMainValue.add("83");
        lordatraSubcatsMain.add("Gaming");
        lordatraSubcatsMainValue.add("84");
        lordatraSubcatsMain.add("Harddrives/ Pendrives/ Storage");
        lordatraSubcatsMainValue.add("85");
        lordatraSubcatsMain.add("Heaters");
        lordatraSubcatsMainValue.add("86");
        lordatraSubcatsMain.add("Laptops/ Notebooks");
        lordatraSubcatsMainValue.add("87");
        lordatraSubcatsMain.add("Refrigerator");
        lordatraSubcatsMainValue.add("88");
        lordatraSubcatsMain.add("Television");
        lordatraSubcatsMainValue.add("89");
        lordatraSubcatsMain.add("Washing Machine");
        lordatraSubcatsMainValue.add("90");
        lordatraSubcatsMain.add("Water Heater/ Geyser");
        lordatraSubcatsMainValue.add("91");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("92");

        lordatraCatCount.add("14");

        lordatraSubcatsMain.add("Earphones");
        lordatraSubcatsMainValue.add("93");
        lordatraSubcatsMain.add("Mobile Chargers");
        lordatraSubcatsMainValue.add("94");
        lordatraSubcatsMain.add("Mobile Phones");
        lordatraSubcatsMainValue.add("95");
        lordatraSubcatsMain.add("Phone Covers");
        lordatraSubcatsMainValue.add("96");
        lordatraSubcatsMain.add("Power Banks");
        lordatraSubcatsMainValue.add("97");
        lordatraSubcatsMain.add("Screen Guards");
        lordatraSubcatsMainValue.add("98");
        lordatraSubcatsMain.add("Storage");
        lordatraSubcatsMainValue.add("99");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("100");

        lordatraCatCount.add("8");

        lordatraSubcatsMain.add("Anniversary");
        lordatraSubcatsMainValue.add("101");
        lordatraSubcatsMain.add("Birthdays");
        lordatraSubcatsMainValue.add("102");
        lordatraSubcatsMain.add("Bulk");
        lordatraSubcatsMainValue.add("103");
        lordatraSubcatsMain.add("Corporate");
        lordatraSubcatsMainValue.add("104");
        lordatraSubcatsMain.add("Festivals");
        lordatraSubcatsMainValue.add("105");
        lordatraSubcatsMain.add("Personal");
        lordatraSubcatsMainValue.add("106");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("107");

        lordatraCatCount.add("7");

        lordatraSubcatsMain.add("Advocate");
        lordatraSubcatsMainValue.add("108");
        lordatraSubcatsMain.add("Astrology/ Numerology");
        lordatraSubcatsMainValue.add("109");
        lordatraSubcatsMain.add("Beauty Services");
        lordatraSubcatsMainValue.add("110");
        lordatraSubcatsMain.add("Charted Accountants");
        lordatraSubcatsMainValue.add("111");
        lordatraSubcatsMain.add("Dentist");
        lordatraSubcatsMainValue.add("112");
        lordatraSubcatsMain.add("Education & Coaching");
        lordatraSubcatsMainValue.add("113");
        lordatraSubcatsMain.add("Event Management");
        lordatraSubcatsMainValue.add("114");
        lordatraSubcatsMain.add("Fashion Design");
        lordatraSubcatsMainValue.add("115");
        lordatraSubcatsMain.add("Fitness Trainers");
        lordatraSubcatsMainValue.add("116");
        lordatraSubcatsMain.add("Food & Catering");
        lordatraSubcatsMainValue.add("117");
        lordatraSubcatsMain.add("Gem & Jewelry");
        lordatraSubcatsMainValue.add("118");
        lordatraSubcatsMain.add("Home Services");
        lordatraSubcatsMainValue.add("119");
        lordatraSubcatsMain.add("Interior Design");
        lordatraSubcatsMainValue.add("120");
        lordatraSubcatsMain.add("Photography/ Videography");
        lordatraSubcatsMainValue.add("121");
        lordatraSubcatsMain.add("Religion & Spirituality");
        lordatraSubcatsMainValue.add("122");
        lordatraSubcatsMain.add("Travel & Adventure");
        lordatraSubcatsMainValue.add("123");
        lordatraSubcatsMain.add("Web & Graphic Designing");
        lordatraSubcatsMainValue.add("124");
        lordatraSubcatsMain.add("Others");
        lordatraSubcatsMainValue.add("125");

        // lordatraCatCount now holds 15 entries, one for each of positions 0 to 14. The counts add up
        // to 125, the exact size of lordatraSubcatsMain. Adding, removing or reordering a sub
        // category means changing the count after its block, or every later category will show the
        // wrong slice.
        lordatraCatCount.add("18");

        // The listener is registered before the adapter is set, so the first selection the spinner
        // reports is handled too.
        spinnerCat.setOnItemSelectedListener(this);

        // Index i of this adapter is index i of lordatraCats, which is what lets onItemSelected
        // use the spinner position to look up lordatraCatsValue.
        ArrayAdapter<String> lordatraExamsLista = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lordatraCats);
        lordatraExamsLista.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCat.setAdapter(lordatraExamsLista);

        // Both spinners share this activity as their listener.
        spinnerSubcat.setOnItemSelectedListener(this);

        ArrayAdapter<String> lordatraExamsListaa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lordatraSubcats);
        lordatraExamsListaa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSubcat.setAdapter(lordatraExamsListaa);

        results = new ArrayList<>();
        lordatraResults = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(LordatraRakhi.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Starts over an empty list with type 0. lordatraGetSupeValueAPI replaces this adapter
        // when data arrives.
        mAdapter = new LordatraDealsRecyclerAdapter(results, LordatraRakhi.this, 0);
        mRecyclerView.setAdapter(mAdapter);
        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);
        // Retrofit 1 adapter over the base URL held in LordatraAPIsInterface. restInt is the
        // generated proxy whose methods send the requests.
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(LordatraRakhi.this);

        // First fetch. Its result replaces the empty adapter set above.
        lordatraGetSupeValueAPI();
    }

    // Blocks (true) or restores (false) touch handling on the view and all its children
    public static void lordatraDisableView(View v, final boolean b) {
        // Returning true from onTouch consumes the event, so the view does not react. Returning
        // false lets normal handling run. Either way, this replaces any touch listener the view
        // had before.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return b;
            }
        });

        // Walks the view tree depth first. Only children attached at call time get the listener,
        // and views added later are not blocked.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                lordatraDisableView(child, b);
            }
        }
    }

    private void lordatraGetSupeValueAPI() {
        // Set before the connection check, so the value becomes 7 even when the device is offline.
        lordatraTypeVal = 7;

        Boolean b = lordatraConnDetector.isConnectingToInternet();
        // When offline, only a toast appears. The current list, the progress layout and the touch
        // state stay as they are.
        if (b == false) {
            Toast.makeText(LordatraRakhi.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        } else {
            // Touches on lordatraLL stay blocked while the request runs. The success, failure and
            // catch paths each hide the progress layout and unblock it, and any new exit path has
            // to do the same.
            lordatraDisableView(findViewById(R.id.lordatraLL), true);
            lordatraPBRL.setVisibility(View.VISIBLE);

            try {
                // The call returns at once. Retrofit 1 runs success or failure later on the
                // Android main thread, which is why both update views directly.
                restInt.lordatraGetRakhiList(new Callback<GetRakhiListRes>() {
                    @Override
                    public void success(GetRakhiListRes lordatraResponse, Response response) {
                        Log.d("Lordatra", "Lordatra OTP : 02 " + lordatraResponse.getStatus() + lordatraResponse.getMessege());
                        // The progress layout is hidden and touches unblocked before the message
                        // is checked, so the screen is usable whatever the server answers.
                        lordatraPBRL.setVisibility(View.GONE);
                        lordatraDisableView(findViewById(R.id.lordatraLL), false);

                        // Any message other than DataFound leaves the current list and adapter on
                        // screen and shows that message instead.
                        if (lordatraResponse.getMessege().equals("DataFound")) {
                            // Fresh lists are made so that the adapter currently on screen keeps
                            // its own list while the new one is built.
                            results = new ArrayList<>();
                            lordatraResults = new ArrayList<>();

                            // A null or empty array goes to the No Gift Found branch.
                            List<RakhiArray> mDealsArray = lordatraResponse.getRakhiArray();
                            if (mDealsArray != null && mDealsArray.size() > 0) {
                                for (int i = 0; i < mDealsArray.size(); i++) {
                                    // For example, an end time one minute ahead compares as -1 and
                                    // the item is kept. One second in the past compares as 1 and
                                    // the item is dropped.
                                    int iCompareVal = lordatraCompareDateTime(mDealsArray.get(i).getEndDateTime());
                                    // Only entries whose end time has not passed yet
                                    if (iCompareVal <= 0) {
                                        String mHeading = mDealsArray.get(i).getHeading();

                                        String mEndDateValid = mDealsArray.get(i).getEndDateTime();
                                        String mStartDateValid = mDealsArray.get(i).getStartDateTime();
                                        String mProd = mDealsArray.get(i).getRakhiName();
                                        String mProdUrl = mDealsArray.get(i).getRakhiId();
                                        List<String> mImages = mDealsArray.get(i).getImages();

                                        // Every item gets the same fixed values for these three
                                        // DataObject fields.
                                        String InStock = "7-9";
                                        String mCouponCode = "";
                                        String mProdType = "4";

                                        DataObject obj = new DataObject(mHeading, mEndDateValid, mStartDateValid, InStock, mProd, mProdUrl, mCouponCode, mImages, mProdType);
                                        results.add(obj);
                                    }
                                }

                                // lordatraResults and results now point to the same list. onResume
                                // reads lordatraResults by adapter position, so both must always be
                                // the list the adapter shows.
                                lordatraResults = results;
                                mAdapter = new LordatraDealsRecyclerAdapter(lordatraResults, LordatraRakhi.this, lordatraTypeVal);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                Toast.makeText(LordatraRakhi.this, "No Gift Found", Toast.LENGTH_SHORT).show();

                                // lordatraResults was just reset to an empty list, so this shows
                                // an empty list. mAdapter still refers to the earlier adapter.
                                mRecyclerView.setAdapter(new LordatraDealsRecyclerAdapter(lordatraResults, LordatraRakhi.this, lordatraTypeVal));
                            }

                        } else {
                            Toast.makeText(LordatraRakhi.this, "" + lordatraResponse.getMessege(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        String str = error.getLocalizedMessage();
                        // Retrofit 1 reports network errors, non-success HTTP statuses and body
                        // conversion errors here.
                        Toast.makeText(LordatraRakhi.this, "Error : " + str, Toast.LENGTH_SHORT).show();
                        lordatraPBRL.setVisibility(View.GONE);
                        lordatraDisableView(findViewById(R.id.lordatraLL), false);
                    }
                });
            } catch (Exception ex) {
                // Reached only by an exception thrown while the call is being queued. Network and
                // server errors go to failure instead.
                ex.printStackTrace();
                Toast.makeText(LordatraRakhi.this, "" + ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                lordatraPBRL.setVisibility(View.GONE);
                lordatraDisableView(findViewById(R.id.lordatraLL), false);
            }
        }
    }

    /**
     * Returns a negative number when the current time is before the given time, 0 in the same
     * second, and a positive number after it. An argument in another pattern counts as passed.
     */
    private int lordatraCompareDateTime(String startDate) {

        // The current time is formatted and parsed back through the same pattern, which drops its
        // milliseconds. Both dates are therefore compared at whole-second precision and read in
        // the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(Calendar.getInstance().getTime());

        Date strDate = null;
        Date compDate = null;
        try {

            // This text was just produced by the same format, so it parses back.
            compDate = df.parse(formattedDate);

            strDate = df.parse(startDate);

        } catch (ParseException e) {
            e.printStackTrace();
            // An empty end time or one in another pattern counts as passed, so the item is left out.
            return 1;
        }

        // Date.compareTo returns exactly -1, 0 or 1, and the caller keeps the items that give -1
        // or 0.
        return compDate.compareTo(strDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the rows, which stops their countdowns.
        mRecyclerView.setAdapter(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the adapter held in mAdapter at this moment gets the listener. An adapter set later
        // by lordatraGetSupeValueAPI gets it at the next resume.
        if (mAdapter != null)
            ((LordatraDealsRecyclerAdapter) mAdapter).setOnItemClickListener(new LordatraDealsRecyclerAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {

                    // On every tap the static user id is copied into the preferences before the
                    // sign-in check, so the stored id follows LordatraConstantValues.
                    pref = getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
                    editor = pref.edit();
                    lordatraUserID = LordatraConstantValues.lordatraUserID;
                    // A null id removes the stored one rather than storing the text "null", while
                    // the check below reads the static value and not the stored one.
                    editor.putString("lordatraUserID", LordatraConstantValues.lordatraUserID);
                    editor.commit();
                    // With no user id, the user goes through Google sign-in (request code 7)
                    // before any details open. mGoogleApiClient comes from LordatraLoginActivity.
                    if (LordatraConstantValues.lordatraUserID == null || LordatraConstantValues.lordatraUserID.length() <= 0) {
                        signOut();
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);

                    } else {

                        // Reads back the id that was just committed, so it equals the static value
                        // checked above.
                        lordatraUserID = pref.getString("lordatraUserID", "");
                        // position comes from the adapter, so lordatraResults must be the very
                        // list that adapter shows, or the wrong item, or none, is read.
                        DataObject obj = (DataObject) lordatraResults.get(position);
                        // The full image list goes to the details screen through this static field
                        // rather than the intent. Only the first image goes in as an extra.
                        LordatraConstantValues.lordatraDealsImages = new ArrayList<>();
                        LordatraConstantValues.lordatraDealsImages = obj.getImages();

                        String mDealImage = "";
                        // With no images, the image extra is an empty string.
                        if (obj.getImages() != null && obj.getImages().size() > 0) {
                            mDealImage = mDealImage + obj.getImages().get(0);
                        }

                        Intent i = new Intent(LordatraRakhi.this, LordatraRakhiDetails.class);
                        // Every extra is built as "" + value, so a null field arrives as the text
                        // null rather than as a missing extra.
                        i.putExtra("lordatraDealID", "" + obj.getmText6());
                        i.putExtra("lordatraDealType", "" + obj.getmr());
                        i.putExtra("lordatraDealImage", "" + mDealImage);
                        i.putExtra("lordatraDealRedeem", "" + obj.getmText4());
                        i.putExtra("lordatraDealStartDateTime", "" + obj.getmText3());
                        i.putExtra("lordatraDealEndDateTime", "" + obj.getmText2());
                        i.putExtra("lordatraDealProdServiceName", "" + obj.getmText5());
                        // lordatraTypeVal is 1 before the first fetch and 7 from then on, so the
                        // details screen receives one of those two values.
                        if (lordatraTypeVal == 0) {
                            i.putExtra("lordatraTypeVal", Integer.parseInt("" + obj.getmText7()));
                        } else {
                            i.putExtra("lordatraTypeVal", lordatraTypeVal);
                        }
                        startActivity(i);
                    }
                }
            });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners report here, and the id of the reporting spinner picks the branch.
        switch (parent.getId()) {

            case R.id.et_category:

                // position indexes lordatraCatsValue directly, so the two lists must stay the same
                // length as the spinner's items.
                cat = lordatraCatsValue.get(position);

                // New list objects are made each time, so the sub category adapter on screen keeps
                // its own list until it is replaced below.
                lordatraSubcats = new ArrayList<String>();
                lordatraSubcatsValue = new ArrayList<String>();

                lordatraSubcats.add("Sub category");
                lordatraSubcatsValue.add("");

                // Categories 15 and 16 have no entry in lordatraCatCount, so this branch must run
                // before any count lookup. Reaching the lookup with position 15 or 16 would index
                // past the end of that list.
                if (cat.equals("15") || cat.equals("16")) {
                    // These two categories skip the sub category step: subcat is cleared, the
                    // spinner is hidden and the list is fetched right away.
                    subcat = "";
                    spinnerSubcat.setVisibility(View.GONE);
                    lordatraGetSupeValueAPI();
                } else {
                    spinnerSubcat.setVisibility(View.VISIBLE);

                    // Position 0 is the placeholder, so the sub category spinner is left with only
                    // its own placeholder.
                    if (position != 0) {
                        // Each entry of lordatraCatCount is the number of sub categories for the
                        // category at the same spinner position. For example, position 2 gives 11.
                        int lordatraSubcount = Integer.parseInt("" + lordatraCatCount.get(position));

                        // Offset of this category's block in the flat sub category list
                        int j = 0;
                        // Sum the counts of all earlier positions to find where this category's
                        // block starts in lordatraSubcatsMain. For position 2 this is 0 + 8 = 8.
                        for (int k = 0; k < position; k++) {
                            int lordatraSubcountTemp = Integer.parseInt("" + lordatraCatCount.get(k));
                            j = j + lordatraSubcountTemp;
                        }
                        // Example: position 14 (Services) has count 18 and offset 107, so flat
                        // indexes 107 to 124 give ids 108 to 125, the last block.
                        for (int k = j; k < (j + lordatraSubcount); k++) {
                            lordatraSubcats.add("" + lordatraSubcatsMain.get(k));
                            lordatraSubcatsValue.add("" + lordatraSubcatsMainValue.get(k));
                        }

                    }

                    // This registers the same listener object again and changes nothing.
                    spinnerSubcat.setOnItemSelectedListener(this);

                    // The sub category spinner gets a new adapter over the lists just built, and
                    // its value list stays aligned with it for the et_category1 branch.
                    ArrayAdapter<String> lordatraExamsListb = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lordatraSubcats);
                    lordatraExamsListb.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerSubcat.setAdapter(lordatraExamsListb);
                }

                break;

            case R.id.et_category1:
                // position indexes the value list built in the category branch, which backs the
                // current sub category adapter. Position 0 gives an empty subcat.
                subcat = lordatraSubcatsValue.get(position);
                // Every sub category choice, the placeholder included, starts a new fetch.
                lordatraGetSupeValueAPI();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void clickSponsorImage() {
    }
}
