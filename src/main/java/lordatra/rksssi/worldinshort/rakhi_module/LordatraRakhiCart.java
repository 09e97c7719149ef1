/*
 * Shows a one-item checkout cart for a product whose details sit in static fields of
 * LordatraConstantValues, collects the buyer's delivery and contact details, and places the order.
 * onCreate prefills the form from the "LordatraPrefs" SharedPreferences and calls
 * lordatraPopulateCart, which works out shipping and calls calGrandTotal to set grandTotal. The
 * pay-now button validates the form and saves it back to preferences. When lordatraIsIndiaSelected
 * is 1 it then opens the payment activity and calls lordatraCheckoutDealsAPI from
 * onActivityResult; otherwise it calls lordatraCheckoutDealsAPI at once. The checkout posts one
 * RakhiCheckOutReq through Retrofit, and a "DataFound" reply swaps the cart cards for an order
 * confirmation card.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPayUMoneyActivity;

/**
 * Activity holding the cart screen, its address form, a change-location popup view and the order
 * confirmation card; all order state lives in its fields and in LordatraConstantValues statics.
 */
public class LordatraRakhiCart extends AppCompatActivity {

    private ViewGroup vg;

    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 101;
    final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 201;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private double currentLatitude;
    private double currentLongitude;
    private View change_loc_view;
    public AutoCompleteTextView lordatraLocATV, lordatraCountryATV, lordatraAreaATV;
    SharedPreferences pref; // 0 - for private mode
    SharedPreferences.Editor editor;
    LordatraConnectionDetector lordatraConnDetector; //Check Network Connectivity
    private Button lordatraSearchBtn, lordatraCancelBtn;
    private Button lordatraNearMeBtn, lordatraChangeLocBtn;
    Intent callIntent;
    RestAdapter radapter;
    LordatraAPIsInterface restInt;

    private Button pay_now;
    private Button ok;


    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter1;
    private RecyclerView.LayoutManager mLayoutManager;

    private TextView grand_total,delivery_address,subtotal,shipping, total_items, order_id, total_paid, exp_date, ll_name;

    private RelativeLayout lordatraPBRL;

    private CardView card_view, card_view1, card_view3;

    ArrayList results;
    ArrayList tempList;

    /**
     * Static, so the value is shared by every instance of this activity; onCreate reloads it from
     * preferences and lordatraCheckoutDealsAPI fills in a default when it is empty.
     */
    private static String lordatraUserID;

    /**
     * Static lists rebuilt in each onCreate; the city list backs the location dropdown, and its
     * indexes are used to look up areas.
     */
    private static ArrayList<String> lordatraCountriesList, lordatraCitiesList;

    private LinearLayout lordatraLL, ll6;

    private Button lordatraH;

    public AutoCompleteTextView etCountry,etCity,pin,etState,name;

    private EditText address,mobile,email;

    private String lordatraFullName, lordatraMobNo, lordatraEmailID, lordatraDealAddress, lordatraDealPin, lordatraCountry1, lordatraCity1, lordatraState1;

    private Spinner lordatraCategories;

    private List<String> lordatraCats;
    private List<String> lordatraCatsValue;

    private TextView amtTbPaid, thankutext;

    /**
     * lordatraShippingType is set only in lordatraPopulateCart, to "1" or "2" on the branches that
     * run there, and is sent with the cart entry at checkout.
     */
    String lordatraCountry="", lordatraCity="", lordatraArea="", lordatraCategory="", lordatraCategoryString = "", lordatraShippingType,  lordatraWhichCat = "";

    /**
     * Request code passed to startActivityForResult for the payment screen and matched again in
     * onActivityResult.
     */
    private static final int BAPPA_CODE = 777;

    /**
     * shippingVal ends up as the per-unit rate times quantity, and subtotalVal as the payable
     * amount; both feed calGrandTotal.
     */
    private double shippingVal = 0.00, subtotalVal = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar lordatraActionBar;
        lordatraActionBar = getSupportActionBar();
        // Replaces the default action bar title with a custom layout that holds the back
        // (hamburger) image and the hidden advertise button found below.
        lordatraActionBar.setCustomView(R.layout.lordatra_action_bar_bck);
        lordatraActionBar.setDisplayShowTitleEnabled(false);
        lordatraActionBar.setDisplayShowCustomEnabled(true);
        lordatraActionBar.setDisplayUseLogoEnabled(false);
        lordatraActionBar.setDisplayShowHomeEnabled(false);

        // The content view must be set before any findViewById call below, or every lookup would
        // return null.
        setContentView(R.layout.lordatra_cart_list);

        //---Instantiate Preference of Private Mode
        pref = this.getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();

        // Stored profile values prefill the form; an empty string comes back when a key was never
        // saved.
        lordatraUserID = pref.getString("lordatraUserID", "");
        lordatraFullName = pref.getString("lordatraFullName", "");
        lordatraMobNo = pref.getString("lordatraMobNo", "");
        lordatraEmailID = pref.getString("lordatraEmailID", "");
        lordatraDealAddress = pref.getString("lordatraDealAddress", "");
        lordatraDealPin = pref.getString("lordatraDealPin", "");

        card_view = (CardView)findViewById(R.id.card_view);
        card_view1 = (CardView)findViewById(R.id.card_view1);
        card_view3 = (CardView)findViewById(R.id.card_view3);

        pay_now = (Button)findViewById(R.id.pay_now);
        ok = (Button)findViewById(R.id.ok);

        etCountry = (AutoCompleteTextView)findViewById(R.id.etCountry);
        etCity = (AutoCompleteTextView)findViewById(R.id.etCity);
        etState = (AutoCompleteTextView)findViewById(R.id.etState);
        name = (AutoCompleteTextView)findViewById(R.id.name);
        pin = (AutoCompleteTextView)findViewById(R.id.pin);
        address = (EditText)findViewById(R.id.address);
        mobile = (EditText)findViewById(R.id.mobile);
        email = (EditText)findViewById(R.id.email);
        ll6 = (LinearLayout)findViewById(R.id.ll6);
        amtTbPaid = (TextView)findViewById(R.id.amtTbPaid);
        thankutext = (TextView)findViewById(R.id.thankutext);

        lordatraFullName = pref.getString("lordatraFullName", "");
        lordatraMobNo = pref.getString("lordatraMobNo", "");
        lordatraEmailID = pref.getString("lordatraEmailID", "");
        lordatraDealAddress = pref.getString("lordatraDealAddress", "");
        lordatraDealPin = pref.getString("lordatraDealPin", "");
        String country = pref.getString("lordatraCountry", "");
        String state = pref.getString("lordatraState", "");
        String city = pref.getString("lordatraCity", "");
        String mobile_no1 = pref.getString("lordatraMobNo", "");
        String email1 = pref.getString("lordatraEmailID", "");

        // Each field is filled only when the stored value is non-empty and is not the literal text
        // "null". For example, a stored pin of "null" leaves the pin field blank instead of
        // showing the word.
        if(lordatraDealAddress!=null && lordatraDealAddress.length()>0 && !lordatraDealAddress.equals("null")){
            address.setText(lordatraDealAddress);
        }

        if(lordatraDealPin!=null && lordatraDealPin.length()>0 && !lordatraDealPin.equals("null")){
            pin.setText(lordatraDealPin);
        }

        if(lordatraFullName!=null && lordatraFullName.length()>0 && !lordatraFullName.equals("null")){
            name.setText(lordatraFullName);
        }

        if(mobile_no1!=null && mobile_no1.length()>0 && !mobile_no1.equals("null")){
            mobile.setText(mobile_no1);
        }

        if(email1!=null && email1.length()>0 && !email1.equals("null")){
            email.setText(email1);
        }

        if(country!=null && country.length()>0 && !country.equals("null")){
            etCountry.setText(country);
        }

        if(state!=null && state.length()>0 && !state.equals("null")){
            etState.setText(state);
        }

        if(city!=null && city.length()>0 && !city.equals("null")){
            etCity.setText(city);
        }


        //---Change Location
        LayoutInflater inflate = getLayoutInflater();
        // The change-location view is inflated without a parent, so it is not on screen; only its
        // child views are used, to host the dropdowns wired up below.
        change_loc_view = inflate.inflate(R.layout.change_location, null);
        ViewGroup.LayoutParams layoutParamsChangeLoc = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        change_loc_view.setLayoutParams(layoutParamsChangeLoc);

        vg = (ViewGroup)findViewById(android.R.id.content);

        //Hamburger Menu
        ImageView lordatraHamburger = (ImageView)findViewById(R.id.lordatraHamburger);
        Button button_advwithus007 = (Button) findViewById(R.id.button_advwithus007);
        button_advwithus007.setText("Impanel\nYour Shop");
        button_advwithus007.setVisibility(View.INVISIBLE);
        // On this screen the hamburger image acts as a back button.
        lordatraHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        grand_total = (TextView)findViewById(R.id.grand_total);
        shipping = (TextView)findViewById(R.id.shipping);
        subtotal = (TextView)findViewById(R.id.subtotal);

        ll_name = (TextView)findViewById(R.id.ll_name);
        total_items = (TextView)findViewById(R.id.total_items);
        order_id = (TextView)findViewById(R.id.order_id);
        delivery_address = (TextView)findViewById(R.id.delivery_address);
        total_paid = (TextView)findViewById(R.id.total_paid);
        exp_date = (TextView)findViewById(R.id.exp_date);

        mRecyclerView = (RecyclerView) findViewById(R.id.lordatra_recycler_view);
        // Marks the RecyclerView as fixed in size so that changes to its items do not trigger a
        // new measure of the list itself.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //---Initialize ArrayList Data Frame
        mAdapter1 = new LordatraRakhiCartRecyclerViewAdapter(getDataSet(),this);
        mRecyclerView.setAdapter(mAdapter1);


        lordatraCategories = (Spinner)findViewById(R.id.et_category);

        //---Instantiate Progress Bar
        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);

        //---Retrofit Rest Adapter
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        //---Check Connection Status
        lordatraConnDetector = new LordatraConnectionDetector(this);

        // Must run after the total TextViews and the RecyclerView are looked up, because it writes
        // the totals and sets the adapter.
        lordatraPopulateCart();


        // These dropdowns and buttons belong to the detached change-location view, not to the
        // activity layout.
        lordatraLocATV = (AutoCompleteTextView) change_loc_view.findViewById(R.id.login_email);
        lordatraAreaATV = (AutoCompleteTextView) change_loc_view.findViewById(R.id.login_password);
        lordatraCountryATV = (AutoCompleteTextView) change_loc_view.findViewById(R.id.etCountry);
        lordatraSearchBtn = (Button) change_loc_view.findViewById(R.id.button_signin);
        lordatraCancelBtn = (Button) change_loc_view.findViewById(R.id.button_cancel);

        //---Data sources
        lordatraCountriesList = new ArrayList<String>();
        lordatraCitiesList = new ArrayList<String>();

        Log.d("lordatra", "tilli : " + LordatraConstantValues.lordatraCountriesStaticList);

        //---Create Adapter
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, LordatraConstantValues.lordatraCountriesStaticList);

        lordatraCountryATV.setThreshold(1);//will start working from first character
        lordatraCountryATV.setAdapter(countryAdapter);//setting the adapter data into the AutoCompleteTextView
        // Picking a country rebuilds the city suggestions. The selected name's position in
        // lordatraCountriesStaticList picks the JSON object in lordatraStatesArray, and the array
        // under that country name becomes the city list. If the name is not in the list, indexOf
        // gives -1, getJSONObject throws JSONException, and the catch branch installs an adapter
        // over the now-empty list.
        lordatraCountryATV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                Log.d("lordatra", "tilli : "+LordatraConstantValues.lordatraCountriesStaticList);

                // Removing the list from itself empties it, so suggestions from a previous country
                // never carry over.
                lordatraCitiesList.removeAll(lordatraCitiesList);

                try {
                    // Relies on lordatraStatesArray being in the same order as
                    // lordatraCountriesStaticList; for a country at index 2 it reads element 2 and
                    // then the key equal to the country name.
                    JSONObject innerJOBJ1 = LordatraConstantValues.lordatraStatesArray.getJSONObject(LordatraConstantValues.lordatraCountriesStaticList.indexOf(lordatraCountryATV.getText().toString()));
                    Log.d("lordatra", "tilli : "+innerJOBJ1);
                    JSONArray tempArr = innerJOBJ1.getJSONArray(lordatraCountryATV.getText().toString());
                    Log.d("lordatra", "tilli : "+tempArr);
                    if(tempArr!=null) {
                        for (int i = 0; i < tempArr.length(); i++) {
                            lordatraCitiesList.add(tempArr.get(i).toString());
                        }

                    }

                    //---Create Adapter
                    ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(LordatraRakhiCart.this, android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                    lordatraLocATV.setThreshold(1);//will start working from first character
                    lordatraLocATV.setAdapter(citiesAdapter);//setting the adapter data into the AutoCompleteTextView

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("lordatra", "tilli : "+ e.getLocalizedMessage());
                    //---Create Adapter
                    ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(LordatraRakhiCart.this, android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                    lordatraLocATV.setThreshold(1);//will start working from first character
                    lordatraLocATV.setAdapter(citiesAdapter);//setting the adapter data into the AutoCompleteTextView
                }

            }
        });


        // Initial city adapter over the empty list, so the dropdown works before any country is
        // picked.
        ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
        lordatraLocATV.setThreshold(1);//will start working from first character
        lordatraLocATV.setAdapter(citiesAdapter);//setting the adapter data into the AutoCompleteTextView

        final ArrayList<String> lordatraAList = new ArrayList<String>();

        // Picking a city fills the area suggestions through a two-level lookup:
        // lordatraCitiesArray at the country's index, the array under the country name, the
        // element at the city's index in lordatraCitiesList, then the array under the city name.
        lordatraLocATV.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {

                // Clears areas from an earlier pick; the same final list is captured by this
                // listener and by the initial area adapter below.
                lordatraAList.removeAll(lordatraAList);

                try {
                    JSONObject innerJOBJ1 = LordatraConstantValues.lordatraCitiesArray.getJSONObject(LordatraConstantValues.lordatraCountriesStaticList.indexOf(lordatraCountryATV.getText().toString()));
                    Log.d("lordatra", "tilli : "+innerJOBJ1);
                    JSONArray tempArr = innerJOBJ1.getJSONArray(lordatraCountryATV.getText().toString());
                    Log.d("lordatra", "tilli : "+tempArr);
                    // The city's index comes from lordatraCitiesList, so that list must still
                    // match the cities loaded for the current country.
                    JSONObject innerJOBJ2 = tempArr.getJSONObject(lordatraCitiesList.indexOf(lordatraLocATV.getText().toString()));
                    Log.d("lordatra", "tilli : "+innerJOBJ2);
                    JSONArray tempArr2 = innerJOBJ2.getJSONArray(lordatraLocATV.getText().toString());
                    Log.d("lordatra", "tilli : "+tempArr2);

                    if(tempArr2!=null) {
                        for (int i = 0; i < tempArr2.length(); i++) {
                            lordatraAList.add(tempArr2.get(i).toString());
                        }

                    }

                    //---Create Adapter
                    ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(LordatraRakhiCart.this, android.R.layout.simple_dropdown_item_1line, lordatraAList);
                    lordatraAreaATV.setThreshold(1);//will start working from first character
                    lordatraAreaATV.setAdapter(citiesAdapter);//setting the adapter data into the AutoCompleteTextView

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("lordatra", "tilli : "+ e.getLocalizedMessage());
                    //---Create Adapter
                    ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(LordatraRakhiCart.this, android.R.layout.simple_dropdown_item_1line, lordatraAList);
                    lordatraAreaATV.setThreshold(1);//will start working from first character
                    lordatraAreaATV.setAdapter(citiesAdapter);//setting the adapter data into the AutoCompleteTextView
                }

            }
        });

        ArrayAdapter<String> citiesAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, lordatraAList);
        lordatraAreaATV.setThreshold(1);//will start working from first character
        lordatraAreaATV.setAdapter(citiesAdapter1);//setting the adapter data into the AutoCompleteTextView


        // Validates the delivery form, saves it, and then either starts payment or checks out
        // directly, depending on lordatraIsIndiaSelected.
        pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears errors from the previous attempt so that only the field failing now shows
                // a message.
                name.setError(null);
                address.setError(null);
                pin.setError(null);
                etCountry.setError(null);
                etCity.setError(null);
                etState.setError(null);
                mobile.setError(null);
                email.setError(null);

                boolean cancel = false;
                View focusView = null;


                // Check the required fields in order.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    name.setError("Enter name");
                    focusView = name;
                    cancel = true;
                }else if(TextUtils.isEmpty(address.getText().toString())) {
                    address.setError("Enter address");
                    focusView = address;
                    cancel = true;
                }else if(TextUtils.isEmpty(pin.getText().toString())) {
                    pin.setError("Enter pin");
                    focusView = pin;
                    cancel = true;
                }else if(TextUtils.isEmpty(etCity.getText().toString())) {
                    etCity.setError("Enter city");
                    focusView = etCity;
                    cancel = true;
                }else if(TextUtils.isEmpty(etState.getText().toString())) {
                    etState.setError("Enter state");
                    focusView = etState;
                    cancel = true;
                }else if(TextUtils.isEmpty(etCountry.getText().toString())) {
                    etCountry.setError("Enter country");
                    focusView = etCountry;
                    cancel = true;
                }else if(TextUtils.isEmpty(mobile.getText().toString())) {
                    mobile.setError("Enter mobile");
                    focusView = mobile;
                    cancel = true;
                }else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
                    email.setError("Enter valid email id");
                    focusView = email;
                    cancel = true;
                }

                // When cancel is set, focusView is always the failing field, because each branch
                // sets both.
                if (cancel) {
                    // There was an error; focus the first
                    // form field with an error.
                    focusView.requestFocus();
                } else {

                    //---Check Connection Status
                    if(!lordatraConnDetector.isConnectingToInternet()){
                        Toast.makeText(LordatraRakhiCart.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }else {
                        //---Save the data
                        editor.putString("lordatraDealAddress", "" + address.getText());
                        editor.commit();
                        //---Save the data
                        editor.putString("lordatraDealPin", "" + pin.getText());
                        editor.commit();

                        //---Save the data
                        editor.putString("lordatraDealAddress", "" + address.getText().toString());
                        editor.commit();

                        //---Save the data
                        editor.putString("lordatraDealPin", "" + pin.getText().toString());
                        editor.commit();

                        editor.putString("lordatraCity", "" + etCity.getText().toString());
                        editor.commit();

                        editor.putString("lordatraState", "" + etState.getText().toString());
                        editor.commit();

                        String country = etCountry.getText().toString();

                        editor.putString("lordatraCountry", "" + country);
                        editor.commit();

                        editor.putString("lordatraFullName", "" + name.getText().toString());
                        editor.commit();

                        editor.putString("lordatraMobNo", "" + mobile.getText().toString());
                        editor.commit();

                        editor.putString("lordatraEmailID", "" + email.getText().toString());
                        editor.commit();

                        // Name, mobile and email go to the payment activity as plain strings.
                        Intent intent = new Intent(LordatraRakhiCart.this, LordatraPayUMoneyActivity.class);
                        intent.putExtra("lordatraFullName",""+name.getText());
                        intent.putExtra("lordatraMobNo",""+mobile.getText());
                        intent.putExtra("lordatraEmailID",""+email.getText());
                        // grandTotal holds the bare sum written by calGrandTotal, such as "370.0",
                        // so it parses as a double; the shown grand_total text carries a currency
                        // prefix and would not.
                        intent.putExtra("lordatraPopUpsBasePrice",Double.parseDouble("" + grandTotal));

                        // With the flag at 1, the confirmation text is set up before payment and
                        // checkout waits for the result; any other value calls the checkout API at
                        // once, with no payment step.
                        if(LordatraConstantValues.lordatraIsIndiaSelected==1) {

                            ll6.setVisibility(View.VISIBLE);
                            amtTbPaid.setText("Amount\nPaid : ");
                            thankutext.setText("Thank you for Shopping with World InShort App!! Your Order has been placed.\nHappy Shopping!");

                            startActivityForResult(intent, BAPPA_CODE);
                        }else{

                            lordatraCheckoutDealsAPI();
                        }

                    }

                }
            }
        });

        // The confirmation card's OK button leaves the screen.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Lordatra", "tilli2: " + requestCode +""+ resultCode);
        if (LordatraConstantValues.lordatraIsIndiaSelected==1 && requestCode == BAPPA_CODE && data != null) {

            //---Status Code to check Success
            String status = data.getStringExtra("LordatraStatus");
            // The transaction id is kept in a field so that lordatraCheckoutDealsAPI can send it.
            LordatraTxnID = data.getStringExtra("LordatraTxnID");
            // Only the status string "003" goes on to place the order; any other status shows a
            // failure toast and no order is sent.
            if(status.equals("003")) {

                //---Pay Now -1>> Checkout Deals API
                lordatraCheckoutDealsAPI();

            }else{
                Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
            }

        }

    }







    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sets results to a new empty list and returns it; lordatraPopulateCart later replaces results
     * again.
     */
    private ArrayList<DataObject> getDataSet() {
        //---Initialize ArrayList Data Frame
        results = new ArrayList<DataObject>();

        return results;
    }






    /**
     * Attaches the same touch listener to v and, through recursion, to every descendant view. When
     * lordatra is true each touch is consumed, so the views stop reacting to touch; when false the
     * listener returns false and touches go on as normal.
     */
    public static void lordatraDisableView(View v, final boolean lordatra)
    {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return lordatra; // consume the event when lordatra is true
            }
        });

        if (v instanceof ViewGroup)
        {
            ViewGroup vg = (ViewGroup)v;
            for(int i = 0; i < vg.getChildCount(); i++) {
                lordatraDisableView(vg.getChildAt(i), lordatra);
            }
        }
    }


    /**
     * Empty until a payment result sets it; lordatraCheckoutDealsAPI puts in its default when it
     * is null or empty.
     */
    String LordatraTxnID = "";
    //CheckOut
    public void lordatraCheckoutDealsAPI() {
        //---Show Progress Bar
        lordatraPBRL.setVisibility(View.VISIBLE);

        RakhiCheckOutReq LordatraCheckOutReq = new RakhiCheckOutReq();

        //---NVPs
        //Products
        List<RakhiCartArray> lordatraProds = new ArrayList<>();
        RakhiCartArray lordatraProd = new RakhiCartArray();
        lordatraProd.setPaidAmt("" + LordatraConstantValues.products_total_str);
        lordatraProd.setQty("" + LordatraConstantValues.products_qty_str);
        lordatraProd.setProductId("" + LordatraConstantValues.products_id_str);
        lordatraProd.setShipping("" + lordatraShippingType);
        lordatraProd.setShippingAmt("" + shippingVal);
        lordatraProd.setCgst("0");
        lordatraProd.setSgst("0");
        lordatraProd.setIgst("0");
        lordatraProds.add(lordatraProd);
        LordatraCheckOutReq.setCartArray(lordatraProds);
        //Send Address
        SenderAddress LordatraSndAdrs = new SenderAddress();
        LordatraSndAdrs.setName(""+name.getText());
        LordatraSndAdrs.setAddressLine1(""+address.getText());
        LordatraSndAdrs.setAddressLine2("");
        LordatraSndAdrs.setPin(""+pin.getText());
        LordatraSndAdrs.setCity(""+etCity.getText());
        LordatraSndAdrs.setState(""+etState.getText());
        LordatraSndAdrs.setCountry(""+etCountry.getText());
        LordatraSndAdrs.setMobile(""+mobile.getText());
        LordatraSndAdrs.setEmail(""+email.getText());
        //Delivery Address
        DeliveryAddress1 LordatraDlvrAdrs = new DeliveryAddress1();
        LordatraDlvrAdrs.setName(""+name.getText());
        LordatraDlvrAdrs.setAddressLine1(""+address.getText());
        LordatraDlvrAdrs.setAddressLine2("");
        LordatraDlvrAdrs.setPin(""+pin.getText());
        LordatraDlvrAdrs.setCity(""+etCity.getText());
        LordatraDlvrAdrs.setState(""+etState.getText());
        LordatraDlvrAdrs.setCountry(""+etCountry.getText());
        LordatraDlvrAdrs.setMobile(""+mobile.getText());
        LordatraDlvrAdrs.setEmail(""+email.getText());

        LordatraCheckOutReq.setSenderAddress(LordatraSndAdrs);
        LordatraCheckOutReq.setDeliveryAddress(LordatraDlvrAdrs);
        if(LordatraTxnID==null || LordatraTxnID.equals("")) {
            LordatraTxnID = "TXN007";
        }
        if(lordatraUserID==null || lordatraUserID.length()<=0) {
            lordatraUserID = "10";
        }
        LordatraCheckOutReq.setUserId(Integer.parseInt("" + lordatraUserID));
        LordatraCheckOutReq.setGrandTotal(""+grandTotal);
        LordatraCheckOutReq.setTxnId(""+LordatraTxnID);
        // The sp type sent is the lordatraIsIndiaSelected flag as a string.
        LordatraCheckOutReq.setSpType(""+LordatraConstantValues.lordatraIsIndiaSelected);

        try {
            restInt.lordatraCheckoutRakhiAPI(LordatraCheckOutReq, new Callback<CheckOutRes>() {
                @Override
                public void success(CheckOutRes checkoutRes, Response response) {
                    //---Hide Progress Bar
                    lordatraPBRL.setVisibility(View.GONE);

                    // Only the message "DataFound" counts as success; any other message is shown
                    // to the user as a toast.
                    if(checkoutRes.getMessage().equals("DataFound")) {

                        // Hides the cart and form cards and the list, and shows the confirmation
                        // card.
                        card_view.setVisibility(View.GONE);
                        card_view1.setVisibility(View.GONE);
                        card_view3.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);

                        // Adds the city (with the pin), the state and the country to the typed
                        // address only when the address does not already contain them, ignoring
                        // case. For example, address "12 Park Road, Pune" with city "Pune", state
                        // "MH" and country "India" gives "12 Park Road, Pune, MH, India." The city
                        // and pin are skipped because "pune" is already present.
                        String delivery_address_str = ""+address.getText();
                        if(!delivery_address_str.toLowerCase().contains(""+etCity.getText().toString().toLowerCase()))
                            delivery_address_str = delivery_address_str + ", "+ etCity.getText()+" - "+ pin.getText();

                        if(!delivery_address_str.toLowerCase().contains(""+etState.getText().toString().toLowerCase()))
                            delivery_address_str = delivery_address_str + ", " +etState.getText();

                        if(!delivery_address_str.toLowerCase().contains(""+etCountry.getText().toString().toLowerCase()))
                            delivery_address_str = delivery_address_str+ ", "+ etCountry.getText()+".";



                        // The expected delivery date is today plus lordatraNoOfDaysRakhi days,
                        // formatted as a two-digit day, a short month name and a four-digit year.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy");
                        Calendar calendar = Calendar.getInstance(); // creates calendar
                        calendar.add(Calendar.DAY_OF_MONTH, LordatraConstantValues.lordatraNoOfDaysRakhi); // adds the delivery days
                        String expDateStr = formatter.format(new Date(calendar.getTimeInMillis()));   
                        System.out.println("String date:" + LordatraConstantValues.lordatraNoOfDaysRakhi + " ; " + expDateStr);  

                        ll_name.setText(""+name.getText());
                        delivery_address.setText(""+delivery_address_str);
                        exp_date.setText(""+expDateStr);
                        // Item count is the size of results, which is 1 here unless the item was
                        // removed in onResume's click handler.
                        total_items.setText(""+results.size());
                        // Copies the shown grand total, including its currency prefix.
                        total_paid.setText(""+grand_total.getText());
                        order_id.setText(""+checkoutRes.getOrderId());
                    }
                    else{
                        Toast.makeText(LordatraRakhiCart.this, "" + checkoutRes.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Network or HTTP failures show Retrofit's error message and hide the progress
                    // overlay.
                    String errMsg = retrofitError.getMessage();
                    Toast.makeText(LordatraRakhiCart.this, "Error : " + errMsg, Toast.LENGTH_SHORT).show();
                    //---Hide Progress Bar
                    lordatraPBRL.setVisibility(View.GONE);
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            lordatraPBRL.setVisibility(View.GONE);
        }
    }



    /**
     * Builds the single cart row from the static product fields, works out shipping, and sets the
     * totals and grandTotal through calGrandTotal.
     */
    private void lordatraPopulateCart(){


        //---Initialize ArrayList Data Frame
        results = new ArrayList<DataObject>();

        // country depends on lordatraIsIndiaSelected, but country1 is set to "india" just above
        // every check. So with the flag at 1, the ii rate and type "1" are used; with any other
        // value, the ia rate and type "2" are used.
        LordatraConstantValues.country = LordatraConstantValues.lordatraIsIndiaSelected == 1 ? "india" : "other";
        LordatraConstantValues.country1 = "india";

        if(LordatraConstantValues.country.toString().toLowerCase().contains("india")) {

            if(LordatraConstantValues.country1.toString().toLowerCase().contains("india")) {

                // A null rate string falls back to "0.0", so shipping is then zero.
                shippingVal=Double.parseDouble(""+(LordatraConstantValues.products_shipping_ii_str!=null ? LordatraConstantValues.products_shipping_ii_str : "0.0") );

                lordatraShippingType = "1";

            }else{

                shippingVal=Double.parseDouble(""+(LordatraConstantValues.products_shipping_ai_str!=null ? LordatraConstantValues.products_shipping_ai_str : "0.0") );

                lordatraShippingType = "3";

            }

        }else{

            if(LordatraConstantValues.country1.toString().toLowerCase().contains("india")) {

                shippingVal=Double.parseDouble(""+(LordatraConstantValues.products_shipping_ia_str!=null ? LordatraConstantValues.products_shipping_ia_str : "0.0") );

                lordatraShippingType = "2";

            }else{

                shippingVal=Double.parseDouble(""+(LordatraConstantValues.products_shipping_ia_str!=null ? LordatraConstantValues.products_shipping_ia_str : "0.0") );

                lordatraShippingType = "2";

            }

        }

        // The per-unit rate is multiplied by the integer quantity. For example, a rate of "40"
        // with a quantity of "3" gives 120.0. The quantity string must parse as an int.
        shippingVal = shippingVal * Integer.parseInt(""+LordatraConstantValues.products_qty_str);

        // The row carries the computed shipping as a string, "0.0" in the next slot, and the
        // payable and total amounts as given.
        DataObject obj = new DataObject(LordatraConstantValues.products_id_str, LordatraConstantValues.products_name_str, ""+shippingVal, "0.0", LordatraConstantValues.products_payable_str, LordatraConstantValues.products_total_str, "", "", LordatraConstantValues.products_img_str, LordatraConstantValues.products_qty_str);

        // The subtotal is the payable string taken as it is; only shipping is scaled by quantity
        // here.
        subtotalVal=Double.parseDouble(""+LordatraConstantValues.products_payable_str);

        results.add(obj);

        calGrandTotal(subtotalVal, shippingVal);

        // Replaces the onCreate adapter. onResume, which runs after onCreate, attaches its click
        // listener to this new adapter.
        mAdapter1 = new LordatraRakhiCartRecyclerViewAdapter(results, LordatraRakhiCart.this);
        mRecyclerView.setAdapter(mAdapter1);
        mAdapter1.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();

        ((LordatraRakhiCartRecyclerViewAdapter) mAdapter1).setOnItemClickListener(new LordatraRakhiCartRecyclerViewAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Clicking a row clears every static product field and removes that row, so the
                // cart can't be rebuilt from the old product.
                LordatraConstantValues.products_id_str="";
                LordatraConstantValues.products_name_str="";
                LordatraConstantValues.products_shipping_aa_str="";
                LordatraConstantValues.products_shipping_ii_str="";
                LordatraConstantValues.products_shipping_ai_str="";
                LordatraConstantValues.products_shipping_ia_str="";
                LordatraConstantValues.products_payable_str="";
                LordatraConstantValues.products_total_str="";
                LordatraConstantValues.products_img_str="";
                LordatraConstantValues.products_qty_str="";
                results.remove(position);
                mAdapter1.notifyDataSetChanged();

                // With the list empty, the summary and form cards are hidden, which also takes
                // away the pay-now path; otherwise they stay visible.
                if (results.size() <= 0) {
                    card_view.setVisibility(View.GONE);
                    card_view1.setVisibility(View.GONE);

                } else {
                    card_view.setVisibility(View.VISIBLE);
                    card_view1.setVisibility(View.VISIBLE);

                }

            }
        });
    }

    /**
     * Holds the unformatted sum from calGrandTotal; it is read by the payment intent and by the
     * checkout request.
     */
    String grandTotal = "0";
    /**
     * Writes the subtotal, shipping and grand total with a currency prefix: "Rs. " when the flag
     * is 1, and "$ " otherwise. grandTotal keeps the sum without the prefix. For example, 250.0
     * plus 120.0 stores "370.0" and shows "Rs. 370.0".
     */
    private void calGrandTotal(double subtotalVal, double shippingVal) {

        String currency_type = "";

        if (LordatraConstantValues.lordatraIsIndiaSelected != 1) {
            currency_type = "$ ";
        } else {
            currency_type = "Rs. ";
        }


        subtotal.setText(currency_type + subtotalVal);
        shipping.setText(currency_type + shippingVal);
        grandTotal = ""+(subtotalVal + shippingVal);
        grand_total.setText(currency_type+grandTotal);
    }


}
