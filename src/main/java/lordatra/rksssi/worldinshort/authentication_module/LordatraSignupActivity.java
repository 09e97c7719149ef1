/*
 * Runs the sign-up screen: it validates the form, posts a sign-up request through a Retrofit
 * interface and, when the server asks for one, puts an OTP overlay on top of the form. A correct
 * OTP triggers a login request with the same email and password plus device details, and the
 * returned profile is stored in the "LordatraPrefs" SharedPreferences before the activity
 * finishes. Country, state and city pickers are chained: picking one fills the next one's
 * suggestions from JSON arrays held in LordatraConstantValues. A local broadcast receiver captures
 * the push registration token that the login request later sends as its device id. While a request
 * is in flight, touches on the form or the overlay are blocked by lordatraDisableView.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.GCMRegistrationIntentService;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPostOffersNPromosRes;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.news_module.MoviesDashboardFrag;

public class LordatraSignupActivity extends AppCompatActivity {

    private CheckBox lordatraChkBox;
    private TextView termsView;
    /**
     * et_City holds the state (its error text is "Enter state") and et_location holds the city;
     * the validation and request mapping below rely on this pairing.
     */
    private EditText et_name, et_mob, et_email, et_pwd, et_ref, et_gender;
    private AutoCompleteTextView otp;
    private AutoCompleteTextView et_Country, et_City, et_location;
    /**
     * Built once in onCreate; restInt is the proxy that the sign-up, verify and login calls go
     * through.
     */
    RestAdapter radapter;
    LordatraAPIsInterface restInt;
    private RelativeLayout progressLayout, otpProgressLayout;
    LordatraConnectionDetector lordatraConnDetector;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private Button lordatraSignupBtn, lordatraLoginBtn;
    /**
     * from_home stays "" unless the launching intent supplies it. lordatraDeviceID stays "" until
     * the "RegistrationSuccess" broadcast delivers a token, and the login request sends whatever
     * value it holds at that moment.
     */
    private String from_home = "", lordatraDeviceID = "";

    /**
     * Registered in onResume and unregistered in onPause and onDestroy, so the token is only
     * captured while the activity is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    private ViewGroup rootGroup;
    private Button submit;
    /**
     * Set from the sign-up response when the server asks for OTP verification, and sent back in
     * the verify request.
     */
    private String lordatraUserId;
    /**
     * OTP overlay inflated once in onCreate and attached to rootGroup only after the OTP dialog is
     * confirmed; submit, otp and otpProgressLayout all live inside it.
     */
    private View req_pay_view;
    /**
     * Static, so these lists are shared by every instance of the activity; onCreate replaces both
     * with new empty lists.
     */
    private static ArrayList<String> lordatraCountriesList, lordatraCitiesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // custom action bar
        ActionBar ab = getSupportActionBar();
        ab.setCustomView(R.layout.lordatra_action_bar);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayUseLogoEnabled(false);
        ab.setDisplayShowHomeEnabled(false);

        setContentView(R.layout.activity_lordatra_signup);
        Bundle bundle = getIntent().getExtras();
        // Extras are optional. Without them, from_home keeps its "" default and the sign-in button
        // falls back to onBackPressed.
        if(bundle != null){
            from_home = bundle.getString("from_home");
        }
        // The editor is kept in a field so the verify and login callbacks can write sign-up and
        // profile values to the same preferences file.
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();

        termsView = (TextView) findViewById(R.id.lordatraTnC);
        progressLayout = (RelativeLayout) findViewById(R.id.lordatraProgressBar);
        // Retrofit 1 adapter; on Android its callbacks are delivered on the main thread, which is
        // why the callbacks below can touch views directly.
        radapter = new RestAdapter.Builder()
                .setEndpoint(LordatraAPIsInterface.lordatraURL)
                .build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(getApplicationContext());
        lordatraChkBox = (CheckBox) findViewById(R.id.lordatraChkBox);

        // reference of EditText
        et_gender = (EditText) findViewById(R.id.et_gender);
        et_name = (EditText) findViewById(R.id.et_name);
        et_email = (EditText) findViewById(R.id.et_email);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_ref = (EditText) findViewById(R.id.et_ref);
        et_location = (AutoCompleteTextView) findViewById(R.id.et_location);
        et_mob = (EditText) findViewById(R.id.et_mobile);

        //Countries
        et_Country = (AutoCompleteTextView) findViewById(R.id.et_country);
        et_City = (AutoCompleteTextView) findViewById(R.id.et_city);

        // android.R.id.content is the frame that holds this activity's layout, so a view added to
        // it is drawn over the whole form.
        rootGroup=(ViewGroup) findViewById(android.R.id.content);
        // The overlay is given MATCH_PARENT in both directions so that, once added to rootGroup,
        // it covers the entire sign-up form.
        req_pay_view = getLayoutInflater().inflate(R.layout.otp_lay, null);
        req_pay_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        submit = (Button) req_pay_view.findViewById(R.id.submit);
        otp = (AutoCompleteTextView) req_pay_view.findViewById(R.id.otp);
        otpProgressLayout = (RelativeLayout) req_pay_view.findViewById(R.id.lordatraProgressBar1);

        // Accepts only the two actions registered in onResume. Any other action falls through to a
        // generic error toast.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("RegistrationSuccess")) {
                    // gcm successfully registered
                    String LordatraNTilliGCMToken = intent.getStringExtra("token");
                    // Only the success branch stores a token; after a "RegistrationError",
                    // lordatraDeviceID keeps its previous value, "" by default.
                    lordatraDeviceID = LordatraNTilliGCMToken;
                    Log.d("Lordatra", "LordatraNTilliGCMToken : " + LordatraNTilliGCMToken);

                } else if (intent.getAction().equals("RegistrationError")) {
                    // gcm registration error
                    Toast.makeText(getApplicationContext(), "GCM registration error!", Toast.LENGTH_LONG).show();

                } else {
                    // unexpected action
                    Toast.makeText(getApplicationContext(), "Error occured", Toast.LENGTH_LONG).show();
                }
            }
        };

        // The registration service is started only when Play services report SUCCESS; otherwise
        // the user gets a toast, plus a system notification if the problem is user-recoverable.
        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Toast.makeText(getApplicationContext(), "Google Play Service is not install/enabled in this device!", Toast.LENGTH_LONG).show();
                GooglePlayServicesUtil.showErrorNotification(resultCode, getApplicationContext());
            } else {
                Toast.makeText(getApplicationContext(), "This device does not support for Google Play Service!", Toast.LENGTH_LONG).show();
            }
        } else {
            // GCMRegistrationIntentService is expected to answer through the local broadcasts
            // handled by mRegistrationBroadcastReceiver.
            Intent ImHereToServe = new Intent(this, GCMRegistrationIntentService.class);
            startService(ImHereToServe);
        }

        // Enables the submit button only while the OTP field holds exactly six characters.
        otp.addTextChangedListener(otp_watcher);

        // All countries and cities
        lordatraCountriesList = new ArrayList<String>();
        lordatraCitiesList = new ArrayList<String>();
        Log.d("lordatra", "tilli : " + LordatraConstantValues.lordatraCountriesStaticList);

        // With threshold 1, country suggestions appear after a single typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, LordatraConstantValues.lordatraCountriesStaticList);
        et_Country.setThreshold(1);
        et_Country.setAdapter(adapter);

        // The country text is looked up by its position in lordatraCountriesStaticList, and that
        // position indexes lordatraStatesArray, so the two must be in the same order. Example: if
        // country "X" is element 3 of the list, element 3 of the array must be an object whose key
        // "X" maps to an array of state names.
        et_Country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("lordatra", "tilli : " + LordatraConstantValues.lordatraCountriesStaticList);
                // Removing every element of the list from itself empties it, so states from a
                // previously chosen country do not linger.
                lordatraCitiesList.removeAll(lordatraCitiesList);

                JSONObject lordatraCountryObj = null;
                JSONArray json_lordatraArray = null;

                try {
                    // A country text that is not in the static list gives indexOf -1, and the
                    // array lookup then fails with the JSONException handled below.
                    lordatraCountryObj = LordatraConstantValues.lordatraStatesArray.getJSONObject(LordatraConstantValues.lordatraCountriesStaticList.indexOf(et_Country.getText().toString()));
                    Log.d("lordatra", "tilli : " + lordatraCountryObj);
                    json_lordatraArray = lordatraCountryObj.getJSONArray(et_Country.getText().toString());
                    Log.d("lordatra", "tilli : " + json_lordatraArray);

                    // Each array entry is converted with toString, so non-string entries still
                    // show up as text suggestions.
                    if(json_lordatraArray != null){
                        for (int jk=0; jk<json_lordatraArray.length(); jk++){
                            lordatraCitiesList.add(json_lordatraArray.get(jk).toString());
                        }
                    }

                    // A fresh adapter is set on each selection so that et_City shows the states
                    // just collected.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(LordatraSignupActivity.this, android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                    et_City.setThreshold(1);
                    et_City.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("lordatra", "tilli : " + e.getLocalizedMessage());

                    // On a lookup failure the state list is still re-attached, now empty or partly
                    // filled, so earlier suggestions are not kept.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(LordatraSignupActivity.this, android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                    et_City.setThreshold(1);
                    et_City.setAdapter(adapter);
                }

            }
        });

        // Initial state adapter over the empty list; it is replaced once a country is picked.
        final ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
        et_City.setThreshold(1);
        et_City.setAdapter(adapter1);

        // Final so the anonymous listener below can refill it; it holds the city names offered in
        // et_location.
        final ArrayList<String> lordatraAList = new ArrayList<String>();
        // Two-level lookup in lordatraCitiesArray. The country index selects an object keyed by
        // the country name, whose array is indexed by the state's position in lordatraCitiesList.
        // That entry is an object keyed by the state name, holding the city names.
        et_City.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                lordatraAList.removeAll(lordatraAList);
                JSONObject lordatraCountryObj = null;
                JSONArray json_lordatraArray = null;

                try {
                    lordatraCountryObj = LordatraConstantValues.lordatraCitiesArray.getJSONObject(LordatraConstantValues.lordatraCountriesStaticList.indexOf(et_Country.getText().toString()));
                    Log.d("lordatra", "tilli : " + lordatraCountryObj);
                    json_lordatraArray = lordatraCountryObj.getJSONArray(et_Country.getText().toString());
                    Log.d("lordatra", "tilli : " + json_lordatraArray);
                    // The state must be at the same position in lordatraCitiesList as in this
                    // array; text not in the list gives index -1 and ends in the catch block.
                    JSONObject lordatraCityObj = json_lordatraArray.getJSONObject(lordatraCitiesList.indexOf(et_City.getText().toString()));
                    Log.d("lordatra", "tilli : " + lordatraCityObj);
                    JSONArray json_lordatraCitiesArray = lordatraCityObj.getJSONArray(et_City.getText().toString());
                    Log.d("lordatra", "tilli : " + json_lordatraCitiesArray);

                    if(json_lordatraCitiesArray != null){
                        for (int jk=0; jk<json_lordatraCitiesArray.length(); jk++){
                            lordatraAList.add(json_lordatraCitiesArray.get(jk).toString());
                        }
                    }

                    // Replaces et_location's adapter with the cities collected for the chosen
                    // state.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(LordatraSignupActivity.this, android.R.layout.simple_dropdown_item_1line, lordatraAList);
                    et_location.setThreshold(1);
                    et_location.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("lordatra", "tilli : " + e.getLocalizedMessage());

                    // Same fallback as for states: the emptied or partly filled city list is
                    // re-attached when a lookup fails.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(LordatraSignupActivity.this, android.R.layout.simple_dropdown_item_1line, lordatraAList);
                    et_location.setThreshold(1);
                    et_location.setAdapter(adapter);
                }
            }
        });

        // Initial city adapter, empty until a state is picked.
        final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, lordatraAList);
        et_location.setThreshold(1);
        et_location.setAdapter(adapter2);

        // Gender is picked from a popup menu rather than typed; the chosen item's text is written
        // by lordatra1 or lordatra2.
        et_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(LordatraSignupActivity.this, findViewById(R.id.et_gender));
                popup.inflate(R.menu.lordatra_gender_menu);
                popup.show();
            }
        });

        lordatraLoginBtn = (Button) findViewById(R.id.button_signin);
        lordatraSignupBtn = (Button) findViewById(R.id.button_signup);

        lordatraLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Lordatra", "lordatra in lordatraLoginBtn");

                // Only the marker value "007" opens the login screen as a new activity; any other
                // value returns to the previous screen.
                if(from_home.equals("007")){
                    Intent i = new Intent(LordatraSignupActivity.this, LordatraLoginActivity.class);
                    startActivity(i);
                    finish();
                }else{
                    onBackPressed();
                }
            }
        });

        lordatraSignupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Lordatra", "lordatra in lordatraSignupBtn");
                // All validation happens inside lordatraAPICall; the button does nothing else.
                lordatraAPICall();
            }
        });

        termsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LordatraSignupActivity.this, LordatraTnC.class);
                // The extra names the HTML file that LordatraTnC is asked to display.
                i.putExtra("LordatraTnCFile", "tc- sale-Info-App-1.html");
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // Second step of sign-up. It sends the user id from the sign-up response, the referral
        // text and the typed OTP; the verify call must come after a sign-up response that set
        // lordatraUserId.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inpuT = otp.getText().toString();
                // The watcher already disables the button unless the field holds six characters,
                // so this check only guards against an empty field.
                if(inpuT != null && inpuT.length() > 0){
                    otpProgressLayout.setVisibility(View.VISIBLE);
                    // Blocks touches on the overlay while verification runs; every failure path
                    // below unblocks it.
                    lordatraDisableView(req_pay_view.findViewById(R.id.lordatraRL), true);

                    LordatraVerifyAPIReq lordatraVerifyAPIReq = new LordatraVerifyAPIReq();
                    lordatraVerifyAPIReq.setUserId(lordatraUserId);
                    lordatraVerifyAPIReq.setReferral_no(et_ref.getText().toString());
                    lordatraVerifyAPIReq.setOtp(inpuT);

                    // This JSON is built only to be logged; Retrofit serializes the request object
                    // itself.
                    String lordatraData = new Gson().toJson(lordatraVerifyAPIReq);
                    Log.d("Lordatra", "Lordatra req 2 : " + lordatraData);

                    try{
                        restInt.lordatraVerifyAPI(lordatraVerifyAPIReq, new Callback<LordatraPostOffersNPromosRes>() {
                            @Override
                            public void success(LordatraPostOffersNPromosRes lordatraPostOffersNPromosRes, Response response) {
                                Log.d("Lordatra", "Lordatra res 2 : " + lordatraPostOffersNPromosRes.getStatus() + lordatraPostOffersNPromosRes.getMessage());

                                // Either of the two messages counts as activation. The sign-up
                                // flag is saved first, and the login call then reuses the email
                                // and password still in the form.
                                if(lordatraPostOffersNPromosRes.getMessage().equals("User Activated") || lordatraPostOffersNPromosRes.getMessage().equals("success")){
                                    // update preferences
                                    editor.putString("lordatraSignUp", "1");
                                    editor.commit();
                                    lordatraAPICall1();
                                }else{
                                    // Any other message is shown as is, and the overlay is
                                    // re-enabled so the user can try another OTP.
                                    Toast.makeText(LordatraSignupActivity.this, ""+lordatraPostOffersNPromosRes.getMessage(), Toast.LENGTH_SHORT).show();
                                    otpProgressLayout.setVisibility(View.GONE);
                                    lordatraDisableView(req_pay_view.findViewById(R.id.lordatraRL), false);
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // Network and HTTP errors arrive here rather than in the catch
                                // block, because the Retrofit call is asynchronous.
                                String error = retrofitError.getMessage();
                                Toast.makeText(LordatraSignupActivity.this, "Error : "+error, Toast.LENGTH_SHORT).show();
                                otpProgressLayout.setVisibility(View.GONE);
                                lordatraDisableView(req_pay_view.findViewById(R.id.lordatraRL), false);
                            }
                        });
                    }catch (Exception e){
                        // Covers only exceptions thrown while starting the call; the response is
                        // handled in the callback.
                        e.printStackTrace();
                        Toast.makeText(LordatraSignupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        otpProgressLayout.setVisibility(View.GONE);
                        lordatraDisableView(req_pay_view.findViewById(R.id.lordatraRL), false);
                    }
                }else{
                    Toast.makeText(LordatraSignupActivity.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Public with a single MenuItem parameter, the form Android requires for a menu item's
     * android:onClick handler.
     */
    public void lordatra1(MenuItem item) {
        et_gender.setText("Male");
    }

    public void lordatra2(MenuItem item) {
        et_gender.setText("Female");
    }

    /**
     * Validates the form, checks the terms box and connectivity, then posts the sign-up request.
     * The branches that follow depend on the server's message text.
     */
    private void lordatraAPICall(){

        // Clears old errors on these five fields so that only the result of this run is shown.
        et_mob.setError(null);
        et_pwd.setError(null);
        et_name.setError(null);
        et_email.setError(null);
        et_location.setError(null);

        // focusView records the first invalid field so that it receives focus instead of the
        // button.
        boolean cancel = false;
        View focusView = null;

        String name = et_name.getText().toString();

        // The checks are nested, so only the first failing field in the order name, email, mobile,
        // country, state, city, gender, password is flagged. Example: with both name and email
        // empty, only the name field gets an error.
        if (TextUtils.isEmpty(name)) {
            et_name.setError("Enter full name");
            focusView = et_name;
            cancel = true;
        }else {
            String email = et_email.getText().toString();
            if (TextUtils.isEmpty(email)) {
                et_email.setError("Enter email id");
                focusView = et_email;
                cancel = true;
            }else {
                // Checked against Android's EMAIL_ADDRESS pattern once the field is non-empty.
                if(Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString()).matches() == false){
                    et_email.setError("Enter valid email id");
                    focusView = et_email;
                    cancel = true;
                }else {
                    String mobNo = et_mob.getText().toString();
                    if (TextUtils.isEmpty(mobNo)) {
                        et_mob.setError("Enter mobile no.");
                        focusView = et_mob;
                        cancel = true;
                    }else if (et_mob.getText().toString().length() < 10) {
                        et_mob.setError("Enter valid mobile no.");
                        focusView = et_mob;
                        cancel = true;
                    }else{

                        String country = et_Country.getText().toString();
                        if (TextUtils.isEmpty(country)) {
                            et_Country.setError("Enter country");
                            focusView = et_Country;
                            cancel = true;
                        }else{
                            String state = et_City.getText().toString();
                            if (TextUtils.isEmpty(state)) {
                                et_City.setError("Enter state");
                                focusView = et_City;
                                cancel = true;
                            }else{
                                String city = et_location.getText().toString();
                                if (TextUtils.isEmpty(city)) {
                                    et_location.setError("Enter city");
                                    focusView = et_location;
                                    cancel = true;
                                }else {
                                    String gender = et_gender.getText().toString();
                                    // "Select Gender" is treated as no choice, so that text alone
                                    // does not pass.
                                    if (TextUtils.isEmpty(gender) || gender.equals("Select Gender")) {
                                        et_gender.setError("Select gender");
                                        focusView = et_gender;
                                        cancel = true;
                                    }else {
                                        String pwd = et_pwd.getText().toString();
                                        if (TextUtils.isEmpty(pwd)) {
                                            et_pwd.setError("Enter password");
                                            focusView = et_pwd;
                                            cancel = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Validation errors stop here before the terms or network checks run.
        if (cancel) {
            focusView.requestFocus();
        } else {
            if(!lordatraChkBox.isChecked()){
                Toast.makeText(LordatraSignupActivity.this, "Accept terms & conditions", Toast.LENGTH_SHORT).show();
            }else{
                // Check for Internet Connection
                if (!lordatraConnDetector.isConnectingToInternet()) {
                    Toast.makeText(LordatraSignupActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }else{
                    // The progress layout is shown and the form's touches blocked until a callback
                    // or the catch block reverses both.
                    progressLayout.setVisibility(View.VISIBLE);
                    lordatraDisableView(findViewById(R.id.lordatraLL), true);

                    // Field mapping: location takes the state text from et_City and city takes the
                    // text from et_location, matching the pairing of those two views.
                    LordatraSignupRequest lordatraSignupRequest = new LordatraSignupRequest();
                    lordatraSignupRequest.setName(et_name.getText().toString());
                    lordatraSignupRequest.setEmailId(et_email.getText().toString());
                    lordatraSignupRequest.setMobNo(et_mob.getText().toString());
                    lordatraSignupRequest.setLocation(et_City.getText().toString());
                    lordatraSignupRequest.setPwd(et_pwd.getText().toString());
                    lordatraSignupRequest.setGender(et_gender.getText().toString());
                    lordatraSignupRequest.setCountry(et_Country.getText().toString());
                    lordatraSignupRequest.setCity(et_location.getText().toString());
                    lordatraSignupRequest.setReferral_no(et_ref.getText().toString());

                    // request body holds the password, so it is not logged
                    Log.d("Lordatra", "Lordatra req 1 sent");

                    try{
                        // The response message decides the flow: "Success" means no OTP is needed,
                        // the OTP message opens the verification step, and anything else is shown
                        // as a toast.
                        restInt.lordatraSignupAPI(lordatraSignupRequest, new Callback<LordatraSignupResponse>() {
                            @Override
                            public void success(LordatraSignupResponse lordatraSignupResponse, Response response) {
                                Log.d("Lordatra", "Lordatra res 1 : " + lordatraSignupResponse.getStatus());
                                progressLayout.setVisibility(View.GONE);
                                lordatraDisableView(findViewById(R.id.lordatraLL), false);

                                if(lordatraSignupResponse.getMessage().equals("Success")){
                                    Toast.makeText(LordatraSignupActivity.this, "Registered successfully", Toast.LENGTH_SHORT).show();
                                    // Returns to the previous screen without logging in; only the
                                    // OTP path goes on to the login call.
                                    onBackPressed();
                                }else if(lordatraSignupResponse.getMessage().equals("User Added and Otp Send for verification")){
                                    // Stored before the dialog so the OTP submit handler can
                                    // include it in the verify request.
                                    lordatraUserId = lordatraSignupResponse.getUserId();
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(LordatraSignupActivity.this);
                                    // Not cancelable, so the user has to press Ok, and only Ok
                                    // attaches the OTP overlay.
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage("OTP sent on your registered email id/ mobile no., please check your inbox.");
                                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            lordatraCallVerifyAPI();
                                        }
                                    });
                                    alertDialog.show();
                                }else{
                                    Toast.makeText(LordatraSignupActivity.this, ""+lordatraSignupResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                String error = retrofitError.getMessage();
                                // The form is unblocked so the user can correct fields and retry.
                                Toast.makeText(LordatraSignupActivity.this, "Error : "+error, Toast.LENGTH_SHORT).show();
                                progressLayout.setVisibility(View.GONE);
                                lordatraDisableView(findViewById(R.id.lordatraLL), false);
                            }
                        });
                    }catch (Exception e){
                        // Covers exceptions thrown while starting the call, and restores the form
                        // the same way the failure callback does.
                        e.printStackTrace();
                        Toast.makeText(LordatraSignupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        progressLayout.setVisibility(View.GONE);
                        lordatraDisableView(findViewById(R.id.lordatraLL), false);
                    }
                }
            }
        }
    }

    /**
     * Attaches the OTP overlay over the form. A View can have only one parent, so this must run
     * only while the overlay is detached.
     */
    public void lordatraCallVerifyAPI(){
        rootGroup.addView(req_pay_view);
    }

    /**
     * Logs in right after OTP activation, sending the form's email and password plus app version
     * and device details. On success it stores the profile and finishes the activity.
     */
    private void lordatraAPICall1(){
        // Check for Internet Connection
        if (!lordatraConnDetector.isConnectingToInternet()) {
            // Both progress layouts and both blocked areas are reset, because this can be reached
            // while the OTP overlay is showing.
            Toast.makeText(LordatraSignupActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            progressLayout.setVisibility(View.GONE);
            lordatraDisableView(findViewById(R.id.lordatraLL), false);
            otpProgressLayout.setVisibility(View.GONE);
            lordatraDisableView(req_pay_view.findViewById(R.id.lordatraRL), false);
        }else{
            PackageInfo pinfo = null;
            try {
                // Looks up this app's own package, whose version fields go into the login request.
                pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Example: versionName "1.2" with versionCode 5 gives "1.2(5)".
            String lordatraVersion = pinfo.versionName+"("+pinfo.versionCode+")";

            // ANDROID_ID goes into the macId field, while the deviceId field carries the push
            // token.
            String lordatraDeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            String lordatraOSVersion = Build.VERSION.RELEASE;

            String lordatraDeviceInfo = Build.BRAND+" "+Build.MODEL;

            LordatraLoginRequest lordatraLoginRequest = new LordatraLoginRequest();
            lordatraLoginRequest.setEmailId(et_email.getText().toString());
            lordatraLoginRequest.setPassword(et_pwd.getText().toString());
            lordatraLoginRequest.setAppVersion(""+lordatraVersion);
            // The "" prefix turns the token into a string; if no token has arrived, the value sent
            // is "".
            lordatraLoginRequest.setDeviceId(""+lordatraDeviceID);
            lordatraLoginRequest.setDeviceInfo(""+lordatraDeviceInfo);
            lordatraLoginRequest.setMacId(""+lordatraDeviceId);
            lordatraLoginRequest.setOsVersion(""+lordatraOSVersion);
            lordatraLoginRequest.setDeviceType("Android");

            try{
                restInt.lordatraLoginAPI(lordatraLoginRequest, new Callback<LordatraLoginResponse>() {
                    @Override
                    public void success(LordatraLoginResponse lordatraLoginResponse, Response response) {
                        Log.d("Lordatra", "Lordatra OTP : 02 "+lordatraLoginResponse.getRegistration_bonus() + lordatraLoginResponse.getMessage());

                        progressLayout.setVisibility(View.GONE);
                        lordatraDisableView(findViewById(R.id.lordatraLL), false);

                        // Only the exact message "success" counts as a login; its user id is kept
                        // both in LordatraConstantValues and in the preferences.
                        if(lordatraLoginResponse.getMessage().equals("success")){
                            Toast.makeText(LordatraSignupActivity.this, "Logged in successfully", Toast.LENGTH_SHORT).show();

                            LordatraConstantValues.lordatraUserID = ""+lordatraLoginResponse.getUserId();
                            //Store User Detail in preferences
                            editor.putString("lordatraUserID", ""+LordatraConstantValues.lordatraUserID);
                            // Each put is followed by commit, which writes to disk synchronously
                            // on the main thread before the next value is stored.
                            editor.commit();
                            editor.putString("lordatraFullName", ""+lordatraLoginResponse.getFullname());
                            editor.commit();
                            editor.putString("lordatraMobNo", ""+lordatraLoginResponse.getMobile());
                            editor.commit();
                            editor.putString("lordatraEmailID", ""+lordatraLoginResponse.getEmailId());
                            editor.commit();
                            editor.putString("lordatraIsRefReg", ""+lordatraLoginResponse.getRegistration_bonus());
                            editor.commit();
                            editor.putString("lordatraCountry", ""+lordatraLoginResponse.getCountry());
                            editor.commit();
                            editor.putString("lordatraState", ""+lordatraLoginResponse.getState());
                            editor.commit();
                            editor.putString("lordatraCity", ""+lordatraLoginResponse.getCity());
                            editor.commit();

                            // Called before finish so that the refresh happens while this activity
                            // is still closing.
                            MoviesDashboardFrag.refreshButtons(1);
                            finish();
                        }else{
                            Toast.makeText(LordatraSignupActivity.this, ""+lordatraLoginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            // A refused login leaves the OTP overlay in place and re-enabled.
                            otpProgressLayout.setVisibility(View.GONE);
                            lordatraDisableView(req_pay_view.findViewById(R.id.lordatraRL), false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        String error = retrofitError.getMessage();
                        // Both the form and the overlay are restored, since this call follows OTP
                        // activation.
                        Toast.makeText(LordatraSignupActivity.this, "Error : "+error, Toast.LENGTH_SHORT).show();
                        progressLayout.setVisibility(View.GONE);
                        lordatraDisableView(findViewById(R.id.lordatraLL), false);
                        otpProgressLayout.setVisibility(View.GONE);
                        lordatraDisableView(req_pay_view.findViewById(R.id.lordatraRL), false);
                    }
                });
            }catch (Exception e){
                // Covers only exceptions thrown while starting the call, and restores both layers
                // like the failure callback.
                e.printStackTrace();
                Toast.makeText(LordatraSignupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                progressLayout.setVisibility(View.GONE);
                lordatraDisableView(findViewById(R.id.lordatraLL), false);
                otpProgressLayout.setVisibility(View.GONE);
                lordatraDisableView(req_pay_view.findViewById(R.id.lordatraRL), false);
            }
        }
    }

    // method for oprate enable and disable
    public static void lordatraDisableView(View view, final boolean lordatra) {
        // A touch listener that returns true consumes the touch, so the view's own handling never
        // runs; passing false restores normal handling, though the listener stays attached.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return lordatra;
            }
        });
        // Recurses into every child, because blocking a parent's touch listener alone would not
        // stop touches that reach its children.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++) {
                lordatraDisableView(group.getChildAt(idx), lordatra);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w("MainActivity", "onResume");
        // The same receiver is registered for two filters, so it receives both the success and the
        // error action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationSuccess"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationError"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.w("MainActivity", "onPause");
        // One unregister call removes the receiver from both filters.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here as well covers a destroy that happens while the receiver is still
        // registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    /**
     * Keeps the OTP submit button enabled only at the exact OTP length.
     */
    private final TextWatcher otp_watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after){}

        public void onTextChanged(CharSequence s, int start, int before, int count){}

        public void afterTextChanged(Editable s) {
            // Example: after typing "12345" the button is disabled; the sixth digit enables it,
            // and a seventh character disables it again.
            if(s.length() == 6){
                submit.setEnabled(true);
            }else {
                submit.setEnabled(false);
            }
        }
    };
}
