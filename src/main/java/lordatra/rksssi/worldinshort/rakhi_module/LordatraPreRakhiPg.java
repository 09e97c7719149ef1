/*
 * Shows a country picker and, once a real choice is made, stores its numeric value in the static
 * LordatraConstantValues.lordatraIsIndiaSelected and opens LordatraRakhi. onCreate sets up a
 * custom action bar, fills the spinner from two parallel label and value lists, and wires the OK
 * button. The activity listens to the spinner itself: onItemSelected copies the chosen value into
 * cat, and the OK handler reads cat. The order matters, because OK only proceeds after a selection
 * has put a non-empty value in cat.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.RestAdapter;

import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;

/**
 * The activity itself receives spinner selections, so the country spinner reports to
 * onItemSelected below.
 */
public class LordatraPreRakhiPg extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener {


    private static String LOG_TAG = "CardViewActivity";
    String lordatraCategory;
    String lordatraCountry;
    String lordatraCity;
    String lordatraImgString;
    String lordatraUserID;
    String lordatraPopUpsBasePrice;
    private EditText etCountryET, et_Qty;
    private EditText et_dt1;
    private EditText amount;
    private Button p_s_ments_out;
    private Button p_s_ments_in;
    private Button ok;
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date1;
    private ImageView sponsorImageView;
    private ProgressBar sponsorProgressBar;
    private RelativeLayout sponsorLay;
    private Button lordatraUploadImgBtn;
    private Spinner spinnerSubcat;
    String lordatraDT1;
    String lordatraDT2;
    String lordatraEmailID;
    private Button lordatraPostAd;
    boolean imageSelected;
    private Button ad;
    private Uri mImageCaptureUri;
    ArrayList results;
    LordatraConnectionDetector lordatraConnDetector;
    private ViewGroup lordatraVG;
    private RelativeLayout lordatraRL3,lordatraLL ;
    private ImageView lordatraImgView;
    private EditText mob;
    private AutoCompleteTextView acc_no;
    private AutoCompleteTextView bank;
    private AutoCompleteTextView ifsc;
    private AutoCompleteTextView amt;
    private AutoCompleteTextView name;
    private LinearLayout pay_lay;
    private RelativeLayout lordatraPBRL;
    private CheckBox lordatraChkBox;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ImageView lordatraCancel13;
    String lordatraFullName;
    String lordatraMobNo;
    private CardView statement_cardview;
    private TextView payee_name;
    private LinearLayout passbookLL;
    private LinearLayout pay_now_lay;
    private Button pay_amt;
    private Button listing;
    private TextView user_name;
    private TextView user_mobile;
    private LinearLayout topLay;
    private TextView divider;
    private Button search_payee;
    private Button shop;
    private double avail_bal;
    private View req_pay_view;
    private TextView user_bal;
    private TextView pay_now_text;
    Calendar myCalendar ;
    Calendar myCalendar1 ;
    private Double amt_pay_saleinfo;
    private double amt_limit;
    /* Profile Image Options */
    private static final int GALLERY_CODE = 333;
    private static final int BAPPA_CODE = 777;
    private File outPutFile = null;
    private Button pay_now;
    SharedPreferences pref;
    String shop_id;
    String LordatraTxnID = "";
    int type = 0;
    private String lordatraAdUrl = "http://google.in";

    /* Category & Subcategory*/
    private Spinner spinnerCat;
    private List<String> lordatraCatCount;
    private List<String> lordatraCats;
    private List<String> lordatraCatsValue;
    private List<String> lordatraSubcatsMain;
    private List<String> lordatraSubcatsMainValue;
    private List<String> lordatraSubcats;
    private List<String> lordatraSubcatsValue;
    ArrayAdapter<String> lordatraExamsLista12;
    ArrayList lordatraResults;
    RestAdapter radapter;
    LordatraAPIsInterface restInt;

    /**
     * Value of the chosen country; it starts empty, so OK refuses to continue until a country with
     * a value is picked.
     */
    private String cat = "";
    private String subcat = "";

    private int lordatraTypeVal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // The custom layout replaces the title bar, and the flags below hide the default title,
        // logo and home icon so only that layout shows.
        actionBar.setCustomView(R.layout.lordatra_action_bar_bck);

        // Disable the default and enable the custom
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);


        setContentView(R.layout.lordatra_pre_rakhi_pg);

        // Views are looked up after setContentView, since findViewById searches the layout set
        // there.
        ImageView hambugerBtn = (ImageView) findViewById(R.id.lordatraHamburger);
        Button deal = (Button) findViewById(R.id.button_advwithus007);
        deal.setText("My\nCart");
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        deal.setVisibility(View.INVISIBLE);


        // The hamburger icon here acts as a back button.
        hambugerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        spinnerCat = (Spinner) findViewById(R.id.et_category);
        lordatraCatCount = new ArrayList<String>();
        lordatraCats = new ArrayList<String>();
        lordatraCatsValue = new ArrayList<String>();

        // lordatraCats and lordatraCatsValue are parallel lists: the label at index i maps to the value
        // at index i. Keep them the same length and order. The placeholder maps to "", which the
        // OK handler treats as no choice.
        lordatraCats.add("Select your country");
        lordatraCatsValue.add("");
        lordatraCats.add("India");
        lordatraCatsValue.add("1");
        lordatraCats.add("Other");
        lordatraCatsValue.add("2");

        // When the adapter is attached, the spinner selects position 0 and reports it, so cat
        // first becomes the placeholder's empty value.
        spinnerCat.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lordatraCats);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCat.setAdapter(dataAdapter);

        ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {

                                      // An empty cat means the placeholder is still selected, so
                                      // only a toast is shown.
                                      if (cat.equals(""))

                                      {
                                          Toast.makeText(LordatraPreRakhiPg.this, "Select your country", Toast.LENGTH_SHORT).show();
                                      } else {
                                          // Choosing India gives cat "1" and Other gives "2",
                                          // stored as the int 1 or 2 in the shared static field
                                          // before LordatraRakhi starts.
                                          LordatraConstantValues.lordatraIsIndiaSelected = Integer.parseInt("" + cat);
                                          Intent intent = new Intent(LordatraPreRakhiPg.this, LordatraRakhi.class);
                                          startActivity(intent);
                                      }
                                  }
                              }

        );
    }


    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {


        // Only the country spinner, matched by id, updates cat; selections from any other view are
        // ignored.
        if(arg0.getId() == R.id.et_category)
        {

            // position indexes the parallel value list, so index 2 (Other) yields "2".
            cat = lordatraCatsValue.get(position);


        }

    }

    /**
     * With nothing selected, cat keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }





}
