/*
 * Drives sign-in for the app in three ways: email and password login, Google sign-in forwarded to
 * a social-login endpoint, and a follow-up mobile number form shown as a full-screen overlay.
 * onCreate builds the Retrofit service, inflates the overlay, starts GCM registration when Google
 * Play services is available, and wires the buttons, while a background task fetches the device's
 * public IP. The GCM token arrives through a local broadcast receiver registered in onResume and
 * is kept as the device ID sent with each login request. Each login path that succeeds writes the
 * user's profile into the LordatraPrefs shared preferences and the static
 * LordatraConstantValues.lordatraUserID. While a request runs, a progress view is shown and
 * touches on the form are blocked through lordatraDisableView.
 */
package lordatra.rksssi.worldinshort.authentication_module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import retrofit.Callback;
import retrofit.RequestInterceptor;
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
import lordatra.rksssi.worldinshort.news_module.LordatraMovieDetails;

/**
 * Implements OnConnectionFailedListener so the activity itself can be handed to enableAutoManage
 * as the failure listener.
 */
public class LordatraLoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener{
    /**
     * Root content view of the window; the mobile-number overlay is added to it and removed from
     * it.
     */
    public ViewGroup lordatraVG;
    /**
     * Overlay inflated from mobile_no_lay that asks for a mobile and a referral number after a
     * Google sign-in; it is not attached to the window until a social-login reply calls for it.
     */
    public View req_pay_view;
    /**
     * Card inside the overlay, made visible when the overlay is attached and hidden again once the
     * number is accepted.
     */
    public CardView card2;

    private CardView card1;
    private EditText et_email, et_pwd;
    private Button submit,lordatraLoginBtn;
    private EditText et_mob,et_ref;
    private TextView lordatraTnC;
    private RelativeLayout lordatraPBRL,lordatraPBRL1;
    private CheckBox lordatraChkBox;
    RestAdapter radapter;
    LordatraAPIsInterface restInt;
    LordatraConnectionDetector lordatraConnDetector;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    /**
     * Filled from the Google account and the social-login reply; mobile is reset to empty on each
     * sign-in and later set from the overlay's field.
     */
    public String lordatraUserID,email,mobile,name;
    /**
     * GCM token from the registration broadcast; it stays empty until that broadcast arrives, so
     * logins sent earlier carry an empty device ID.
     */
    private String lordatraDeviceID="";
    public GoogleApiClient mGoogleApiClient;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Request code matched in onActivityResult to recognise the Google sign-in result.
     */
    public static final int RC_SIGN_IN = 7;
    /**
     * When true, a social login that still needs a mobile number finishes the activity instead of
     * showing the overlay.
     */
    public boolean fromPopupAd;
    private Button lordatraSignupBtn;
    /**
     * Public IP read in the background during onCreate and sent with social login; empty until
     * that read finishes, and still empty if it fails.
     */
    String publicIP="";
    /**
     * Sets up everything the three flows need in one pass; the overlay's views must be looked up
     * through req_pay_view because they are not part of the activity's own layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lordatra_login);
        // Network reads may not run on the main thread, so the public IP is fetched on AsyncTask's
        // shared executor; a failure is only printed and publicIP keeps its empty value.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    publicIP=getExternalIpAddress();
                    System.out.print("ip log : "+publicIP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // One editor is created here and reused by every success callback below.
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();
        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("User-Agent", "Your-App-Name");
            }
        };
        // Each call on restInt that takes a Callback runs asynchronously, and Retrofit delivers
        // success or failure on the main thread, which is why the callbacks can touch views
        // directly.
        radapter = new RestAdapter.Builder()
                .setEndpoint(LordatraAPIsInterface.lordatraURL)
                .build();
        restInt= radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(getApplicationContext());
        et_email=(EditText) findViewById(R.id.login_email);
        et_pwd=(EditText) findViewById(R.id.login_password);
        lordatraLoginBtn=(Button)findViewById(R.id.button_signin);
        lordatraSignupBtn=(Button)findViewById(R.id.button_signup);
        lordatraVG = (ViewGroup) findViewById(android.R.id.content);
        LayoutInflater li_req_pay_1 = getLayoutInflater();
        // Inflated with no parent so it can be attached later; the MATCH_PARENT params make it
        // cover the whole content area once it is added.
        req_pay_view = li_req_pay_1.inflate(R.layout.mobile_no_lay, null);
        req_pay_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        et_ref=(EditText) req_pay_view.findViewById(R.id.et_ref);
        et_mob=(EditText) req_pay_view.findViewById(R.id.et_mobile);
        lordatraChkBox=(CheckBox) req_pay_view.findViewById(R.id.lordatraChkBox);
        submit=(Button) req_pay_view.findViewById(R.id.button_submit);
        card2= (CardView)req_pay_view.findViewById(R.id.card_view1);
        lordatraPBRL1 = (RelativeLayout) req_pay_view.findViewById(R.id.lordatraProgressBar1);
        lordatraTnC=(TextView)req_pay_view.findViewById(R.id.lordatraTnC);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lordatraUpdateMobAPI();
            }
        });
        lordatraTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(LordatraLoginActivity.this, LordatraTnC.class);
                // Names the HTML terms file that the LordatraTnC screen should display.
                k.putExtra("LordatraTnCFile", "tc- sale-Info-App-1.html");
                startActivity(k);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // One receiver serves both GCM actions because onResume registers it once for each; the
        // success action carries the token in its token extra.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("RegistrationSuccess")) {
                    // gcm successfully registered
                    String token = intent.getStringExtra("token");
                    lordatraDeviceID = token;
                    Log.d("Lordatra", "LordatraNTilliGCMToken : "+token);

                } else if (intent.getAction().equals("RegistrationError")) {
                    // gcm registration error
                    Toast.makeText(getApplicationContext(), "GCM registration error!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Error occured", Toast.LENGTH_LONG).show();
                }
            }
        };

        // Check for Google Play services APK
        int lordatraCheckGooglePlayServicesAPK = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        // GCM registration starts only when Play services reports SUCCESS; in both failure
        // branches no token will arrive, so lordatraDeviceID stays empty.
        if (lordatraCheckGooglePlayServicesAPK != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(lordatraCheckGooglePlayServicesAPK)) {
                Toast.makeText(getApplicationContext(), "Google Play Service is not install/enabled in this device!", Toast.LENGTH_LONG).show();
                GooglePlayServicesUtil.showErrorNotification(lordatraCheckGooglePlayServicesAPK, getApplicationContext());
            } else {
                Toast.makeText(getApplicationContext(), "This device does not support for Google Play Service!", Toast.LENGTH_LONG).show();
            }
        } else {
            // starting GCM registration
            Intent lordatraServiceIntent = new Intent(this, GCMRegistrationIntentService.class);
            startService(lordatraServiceIntent);
        }

        // Requesting the email scope makes the signed-in account expose the address read in
        // handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        // enableAutoManage ties the client to this activity, connecting and disconnecting it with
        // the activity's start and stop and reporting unresolved failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */ )
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        lordatraLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Lordatra", "lordatra in lordatraLoginBtn");
                lordatraAPICall();
            }
        });
        lordatraSignupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Lordatra", "lordatra in lordatraSignupBtn");
                Intent i=new Intent(LordatraLoginActivity.this,LordatraSignupActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in request code is handled here; every other result goes to the
        // superclass alone.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }
    public void signOut() {
        // A client that never connected (no Play services) has no account to sign out
        if (!mGoogleApiClient.isConnected()) return;
        // Sign-out completes asynchronously, and the returned status is ignored.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }
    private void handleSignInResult(GoogleSignInResult result) {
        // An unsuccessful result is dropped with no feedback; on success the account's email and
        // display name feed the social login, and mobile is cleared so the server's reply decides
        // whether to ask for it.
        if (result.isSuccess()) {
            // Signed in successfully, register the account with the backend.
            result.getSignInAccount();
            email = result.getSignInAccount().getEmail();
            mobile = "";
            name = result.getSignInAccount().getDisplayName();
            lordatraSocialLoginAPICall();
        }
    }
    private void lordatraAPICall()
    {

        // Clears errors left by a previous attempt before validating again.
        et_pwd.setError(null);
        et_email.setError(null);

        boolean cancel = false;
        View focusView = null;
        // The checks are chained with else-if, so only the first problem is flagged: an empty
        // email shows Enter email id, and the password is not examined until the email passes.
        if (TextUtils.isEmpty(et_email.getText().toString())) {
            et_email.setError("Enter email id");
            focusView = et_email;
            cancel = true;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString()).matches()) {
            et_email.setError("Enter valid email id");
            focusView = et_email;
            cancel = true;
        }
        // Check that a password was entered.
        else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
            et_pwd.setError("Enter password");
            focusView = et_pwd;
            cancel = true;
        }

        // When validation fails nothing is sent and focus moves to the field holding the error.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // Check Internet is Connected or not
            if (!lordatraConnDetector.isConnectingToInternet()) {

                Toast.makeText(LordatraLoginActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            } else {

                // The progress view is shown and the form made untouchable before the call; the
                // success callback, the failure callback and the exception path all reverse both.
                lordatraPBRL.setVisibility(View.VISIBLE);
                lordatraDisableView(findViewById(R.id.lordatraLL),true);

                PackageInfo lordatraPInfo = null;
                try {
                    lordatraPInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Builds the version as name(code); for example, versionName 1.2 and versionCode 5
                // give 1.2(5).
                String lordatraVersion = lordatraPInfo.versionName + "(" + lordatraPInfo.versionCode + ")";
                String lordatraRelease = Build.VERSION.RELEASE;
                // The Android ID is what gets sent in the request's MAC ID field.
                String lordatraAndroidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                String lordatraModel = Build.BRAND + " " + Build.MODEL;

                LordatraLoginRequest lordatraLoginRequest = new LordatraLoginRequest();
                lordatraLoginRequest.setEmailId(et_email.getText().toString());
                lordatraLoginRequest.setPassword(et_pwd.getText().toString());
                lordatraLoginRequest.setAppVersion(lordatraVersion+"");
                // Appending an empty string turns a null value into the text null instead of
                // passing null; the device ID is the GCM token or empty.
                lordatraLoginRequest.setDeviceId(lordatraDeviceID+"");
                lordatraLoginRequest.setDeviceInfo(lordatraModel+"");
                lordatraLoginRequest.setMacId(lordatraAndroidId+"");
                lordatraLoginRequest.setOsVersion(lordatraRelease+"");
                lordatraLoginRequest.setDeviceType("Android");


                try {
                    restInt.lordatraLoginAPI(lordatraLoginRequest, new Callback<LordatraLoginResponse>() {
                        @Override
                        public void success(LordatraLoginResponse res, Response response) {
                            Log.d("Lordatra", "Lordatra OTP : 02 " + res.getRegistration_bonus()+res.getMessage());
                            lordatraPBRL.setVisibility(View.GONE);
                            // The form is restored before the message is checked, so a rejected
                            // login can be retried at once.
                            lordatraDisableView(findViewById(R.id.lordatraLL),false);
                            // Only the exact message success counts as logged in; any other
                            // message is shown as a toast and the screen stays open.
                            if(res.getMessage().equals("success")) {

                                // The labels on the other screens are static views; any exception
                                // from updating them is swallowed so the login still completes.
                                try {
                                    MoviesDashboardFrag.login.setText("Logout");
                                    LordatraMovieDetails.lordatraLogin.setText("Logout");

                                } catch (Exception e) {

                                }

                                Toast.makeText(LordatraLoginActivity.this, "Logged in successfully", Toast.LENGTH_SHORT).show();
                                // The static user ID is set and persisted first; each putString is
                                // followed by commit, which writes the preferences file
                                // synchronously before the next key is added.
                                LordatraConstantValues.lordatraUserID = res.getUserId()+"";
                                editor.putString("lordatraUserID", LordatraConstantValues.lordatraUserID + "");
                                editor.commit();
                                editor.putString("lordatraFullName", res.getFullname() + "");
                                editor.commit();
                                editor.putString("lordatraMobNo", res.getMobile() + "");
                                editor.commit();
                                editor.putString("lordatraEmailID", res.getEmailId() + "");
                                editor.commit();
                                editor.putString("lordatraIsRefReg", res.getRegistration_bonus() + "");
                                editor.commit();

                                editor.putString("lordatraCountry", res.getCountry() + "");
                                editor.commit();

                                editor.putString("lordatraState", res.getState() + "");
                                editor.commit();

                                editor.putString("lordatraCity", res.getCity() + "");
                                editor.commit();
                                // The dashboard is asked to refresh its buttons before this screen
                                // closes.
                                MoviesDashboardFrag.refreshButtons(1);
                                finish();
                            } else {
                                Toast.makeText(LordatraLoginActivity.this, res.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Transport or HTTP errors show Retrofit's message and then restore
                            // the form.
                            String lordatraError = error.getMessage();
                            Toast.makeText(LordatraLoginActivity.this, "Error : " + lordatraError, Toast.LENGTH_SHORT).show();

                            lordatraPBRL.setVisibility(View.GONE);
                            lordatraDisableView(findViewById(R.id.lordatraLL),false);
                        }
                    });
                } catch (Exception e) {
                    // Covers an exception thrown while building or queuing the call, before either
                    // callback runs.
                    e.printStackTrace();
                    Toast.makeText(LordatraLoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    lordatraPBRL.setVisibility(View.GONE);
                    lordatraDisableView(findViewById(R.id.lordatraLL),false);
                }
        }
        }
    }
    /**
     * Blocks or restores touch input for a whole view tree. The listener returns disable, so true
     * consumes every touch before the view handles it and false lets touches through. It recurses
     * into each child of a ViewGroup, and because setOnTouchListener replaces any listener the
     * view had, calling it again with false is what re-enables the tree.
     */
    public static void lordatraDisableView(final View v, final boolean disable){
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return disable;
            }
        });
        if(v instanceof ViewGroup){
            ViewGroup g = (ViewGroup)v;
            for(int i = 0, l = g.getChildCount(); i < l; i++) lordatraDisableView(g.getChildAt(i), disable);
        } // if not a view group disabling only top-level View
    }



    /**
     * Left empty, so a failed Google API connection gives the user no message.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onResume() {
        // The receiver is registered once per GCM action and listens only while the activity is in
        // the foreground.
        super.onResume();
        Log.w("MainActivity", "onResume");

        // register GCM registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("RegistrationSuccess"));

        // register GCM registration error receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("RegistrationError"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.w("MainActivity", "onPause");
        // unregisterReceiver removes every filter registered for this receiver, so one call undoes
        // both registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }
    /**
     * Opens the URL named by the lordatra.ip.url system property, or a default address-echo
     * service, and returns the first line of the reply. It blocks on the network, so it must run
     * off the main thread. An empty reply yields null, any I/O failure propagates to the caller,
     * and the reader is closed in every case, with a close failure only printed.
     */
    public String getExternalIpAddress() throws Exception {
        URL url = new URL(System.getProperty("lordatra.ip.url", "http://checkip.amazonaws.com"));
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(url.openStream()));
            return in.readLine();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the Google account to the social-login endpoint and branches on the exact reply
     * message.
     */
    private void lordatraSocialLoginAPICall() {
        // Check Internet is Connected or not
        if (!lordatraConnDetector.isConnectingToInternet()) {

            Toast.makeText(LordatraLoginActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        } else {

            lordatraPBRL.setVisibility(View.VISIBLE);
            try {


                // Disabling is wrapped in a try so that a failure there cannot stop the request
                // from being sent.
                lordatraDisableView(findViewById(R.id.lordatraLL),true);
            } catch (Exception e) {

                e.printStackTrace();
            }

            PackageInfo lordatraPInfo = null;
            try {
                lordatraPInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String lordatraVersion = lordatraPInfo.versionName + "(" + lordatraPInfo.versionCode + ")";
            String lordatraRelease = Build.VERSION.RELEASE;
            String lordatraAndroidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String lordatraModel = Build.BRAND + " " + Build.MODEL;


            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            String lordatraIPAddress = Formatter.formatIpAddress(ipAddress);
            // The social request reuses the device fields from password login and adds the name,
            // the mobile and the public IP gathered earlier.
            SocialLoginReq lordatraLoginRequest = new SocialLoginReq();
            lordatraLoginRequest.setName(name+"");
            lordatraLoginRequest.setEmailId(email+"");
            lordatraLoginRequest.setMobNo(mobile+"");
            lordatraLoginRequest.setIsSocial("3");
            lordatraLoginRequest.setAppVersion(lordatraVersion+"");
            lordatraLoginRequest.setDeviceId(lordatraDeviceID+"");
            lordatraLoginRequest.setDeviceInfo(lordatraModel+"");
            lordatraLoginRequest.setMacId(lordatraAndroidId+"");
            lordatraLoginRequest.setOsVersion(lordatraRelease+"");
            lordatraLoginRequest.setDeviceType("Android");
            // publicIP holds whatever the onCreate task has stored by now, which may still be
            // empty.
            lordatraLoginRequest.setIp_address(publicIP + "");


            try {
                restInt.lordatraSocialLoginAPI(lordatraLoginRequest, new Callback<SocialLoginRes>() {
                    @Override
                    public void success(final SocialLoginRes res, Response response) {

                        // The form is restored on every reply before the message is examined.
                        lordatraPBRL.setVisibility(View.GONE);
                        try {
                            lordatraDisableView(findViewById(R.id.lordatraLL),false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Messages are compared exactly, including the trailing space in User
                        // Added; a reply matching none of the three branches leaves the form
                        // re-enabled with no message.
                        if(res.getMessage().equals("User Added ")) {
                            lordatraUserID=res.getUserData().getUserId()+"";
                            editor.putString("lordatraFullName", res.getUserData().getName()+"");
                            editor.commit();
                            editor.putString("lordatraMobNo", res.getUserData().getMobile()+"");
                            editor.commit();
                            editor.putString("lordatraEmailID", res.getUserData().getEmailId()+"");
                            editor.commit();
                            editor.putString("lordatraIsRefReg", res.getUserData().getRegistration_bonus()+"");
                            editor.commit();
                            editor.putString("lordatraCountry", res.getUserData().getCountry()+"");
                            editor.commit();
                            editor.putString("lordatraState", res.getUserData().getState()+"");
                            editor.commit();
                            editor.putString("lordatraCity", res.getUserData().getCity()+"");
                            editor.commit();
                            // The static ID must be set before the overlay appears, because
                            // lordatraUpdateMobAPI sends LordatraConstantValues.lordatraUserID.
                            LordatraConstantValues.lordatraUserID=lordatraUserID;
                            editor.putString("lordatraUserID", LordatraConstantValues.lordatraUserID+"");
                            editor.commit();
                            Log.d("Lordatra", "LordatraConstantValues.lordatraUserID : " + LordatraConstantValues.lordatraUserID);

                            // A newly added account has no mobile number on file, so unless
                            // fromPopupAd is set the overlay is attached to ask for one.
                            if(fromPopupAd){
                                finish();
                            }else{
                                lordatraVG.addView(req_pay_view);
                                card2.setVisibility(View.VISIBLE);
                            }

                        }else if(res.getMessage().equals("User Already Registered")) {
                            lordatraUserID=res.getUserData().getUserId()+"";
                            editor.putString("lordatraFullName", res.getUserData().getName()+"");
                            editor.commit();
                            editor.putString("lordatraMobNo", res.getUserData().getMobile()+"");
                            editor.commit();
                            editor.putString("lordatraEmailID", res.getUserData().getEmailId()+"");
                            editor.commit();
                            editor.putString("lordatraIsRefReg", res.getUserData().getRegistration_bonus()+"");
                            editor.commit();
                            editor.putString("lordatraCountry", res.getUserData().getCountry()+"");
                            editor.commit();
                            editor.putString("lordatraState", res.getUserData().getState()+"");
                            editor.commit();
                            editor.putString("lordatraCity", res.getUserData().getCity()+"");
                            editor.commit();

                            // A mobile number counts as present only if it is non-null, non-empty
                            // and not 0; for example, 0 or an empty value sends the user to the
                            // overlay, while any other value completes the login.
                            if((res.getUserData().getMobile()!=null&&!res.getUserData().getMobile().equals(""))&&!res.getUserData().getMobile().equals("0")){
                                LordatraConstantValues.lordatraUserID=lordatraUserID;
                                editor.putString("lordatraUserID", LordatraConstantValues.lordatraUserID+"");
                                editor.commit();
                                try {
                                    // finish() only schedules the activity to close, so the label
                                    // updates and the toast below still run when fromPopupAd is
                                    // set.
                                    if(fromPopupAd){
                                        finish();
                                    }
                                    MoviesDashboardFrag.login.setText("Logout");
                                    LordatraMovieDetails.lordatraLogin.setText("Logout");

                                } catch (Exception e) {

                                }
                                Toast.makeText(LordatraLoginActivity.this, "Logged in successfully", Toast.LENGTH_SHORT).show();
                            }else{
                                LordatraConstantValues.lordatraUserID=lordatraUserID;
                                editor.putString("lordatraUserID", LordatraConstantValues.lordatraUserID+"");
                                editor.commit();
                                Log.d("Lordatra", "LordatraConstantValues.lordatraUserID : " + LordatraConstantValues.lordatraUserID);
                                if(fromPopupAd) {
                                    finish();
                                }else{
                                    lordatraVG.addView(req_pay_view);
                                    card2.setVisibility(View.VISIBLE);
                                }
                            }
                        }else if(res.getMessage().equals("Email id already used")) {
                            // Handled like an already registered user, with the same stored
                            // fields, the same mobile check and the same outcomes.
                            lordatraUserID=res.getUserData().getUserId()+"";
                            editor.putString("lordatraFullName", res.getUserData().getName()+"");
                            editor.commit();
                            editor.putString("lordatraMobNo", res.getUserData().getMobile()+"");
                            editor.commit();
                            editor.putString("lordatraEmailID", res.getUserData().getEmailId()+"");
                            editor.commit();
                            editor.putString("lordatraIsRefReg", res.getUserData().getRegistration_bonus()+"");
                            editor.commit();
                            editor.putString("lordatraCountry", res.getUserData().getCountry()+"");
                            editor.commit();
                            editor.putString("lordatraState", res.getUserData().getState()+"");
                            editor.commit();
                            editor.putString("lordatraCity", res.getUserData().getCity()+"");
                            editor.commit();

                            if((res.getUserData().getMobile()!=null&&!res.getUserData().getMobile().equals(""))&&!res.getUserData().getMobile().equals("0")){
                                LordatraConstantValues.lordatraUserID=lordatraUserID;
                                editor.putString("lordatraUserID", LordatraConstantValues.lordatraUserID+"");
                                editor.commit();
                                try {
                                    if(fromPopupAd){
                                        finish();
                                    }
                                    MoviesDashboardFrag.login.setText("Logout");
                                    LordatraMovieDetails.lordatraLogin.setText("Logout");

                                } catch (Exception e) {

                                }
                                Toast.makeText(LordatraLoginActivity.this, "Logged in successfully", Toast.LENGTH_SHORT).show();
                            }else{
                                LordatraConstantValues.lordatraUserID=lordatraUserID;
                                editor.putString("lordatraUserID", LordatraConstantValues.lordatraUserID+"");
                                editor.commit();
                                Log.d("Lordatra", "LordatraConstantValues.lordatraUserID : " + LordatraConstantValues.lordatraUserID);
                                if(fromPopupAd) {
                                    finish();
                                }else{
                                    lordatraVG.addView(req_pay_view);
                                    card2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Restores the form after a network or HTTP error; the disable call is
                        // guarded here just as it is on the request path.
                        String lordatraError = error.getMessage();
                        Toast.makeText(LordatraLoginActivity.this, "Error : " + lordatraError, Toast.LENGTH_SHORT).show();

                        lordatraPBRL.setVisibility(View.GONE);
                        try {
                            lordatraDisableView(findViewById(R.id.lordatraLL),false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(LordatraLoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                lordatraPBRL.setVisibility(View.GONE);
                lordatraDisableView(findViewById(R.id.lordatraLL),false);
            }
        }
    }
    /**
     * Validates the overlay's mobile number and sends it, with the referral number and the stored
     * user ID, for verification; on acceptance the mobile is saved and the overlay removed.
     */
    private void lordatraUpdateMobAPI() {

        et_ref.setError(null);
        et_mob.setError(null);
        boolean cancel = false;
        View focusView = null;
        // Accepts a length from 10 to 15 characters inclusive, and only the length is checked: a
        // 5-character entry fails while a 12-character one passes.
        if (TextUtils.isEmpty(et_mob.getText().toString()) || !(et_mob.getText().toString().length() >= 10 && et_mob.getText().toString().length() <= 15)) {
            Toast.makeText(LordatraLoginActivity.this, "Please enter your valid mobile no.", Toast.LENGTH_SHORT).show();
            focusView = et_mob;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // Check Internet is Connected or not
            if (!lordatraConnDetector.isConnectingToInternet()) {

                Toast.makeText(LordatraLoginActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            } else {

                // Uses the overlay's own progress view; the login form underneath is left as it
                // was.
                lordatraPBRL1.setVisibility(View.VISIBLE);
                mobile=et_mob.getText().toString();

                LordatraVerifyAPIReq lordatraLoginRequest = new LordatraVerifyAPIReq();
                // The user ID comes from the static holder set when the social-login reply was
                // handled.
                lordatraLoginRequest.setUserId(LordatraConstantValues.lordatraUserID+"");
                lordatraLoginRequest.setReferral_no(et_ref.getText().toString()+"");
                lordatraLoginRequest.setMobNo(et_mob.getText().toString()+"");

                try {
                    restInt.lordatraVerifyAPI(lordatraLoginRequest, new Callback<LordatraPostOffersNPromosRes>() {
                        @Override
                        public void success(LordatraPostOffersNPromosRes res, Response response) {
                            Log.d("Lordatra", "Lordatra res 2 : " + res.getStatus()+res.getMessage());

                            // Either message counts as acceptance; any other message leaves the
                            // overlay open for another attempt.
                            if(res.getMessage().equals("User Activated")||res.getMessage().equals("success")) {
                                editor.putString("lordatraUserID", LordatraConstantValues.lordatraUserID+"");
                                editor.commit();
                                editor.putString("lordatraMobNo", et_mob.getText().toString()+"");
                                editor.commit();
                                try {
                                    MoviesDashboardFrag.login.setText("Logout");
                                    LordatraMovieDetails.lordatraLogin.setText("Logout");

                                } catch (Exception e) {

                                }
                                Toast.makeText(LordatraLoginActivity.this, "Logged in successfully", Toast.LENGTH_SHORT).show();
                                lordatraPBRL1.setVisibility(View.GONE);
                                card2.setVisibility(View.GONE);
                                // Removing the overlay reveals the login screen again; the
                                // activity itself is not finished here.
                                lordatraVG.removeView(req_pay_view);

                            } else {
                                lordatraPBRL1.setVisibility(View.GONE);
                                Toast.makeText(LordatraLoginActivity.this, res.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Only the overlay's progress view needs resetting, because this flow
                            // never disabled the form.
                            String lordatraError = error.getMessage();
                            Toast.makeText(LordatraLoginActivity.this, "Error : " + lordatraError, Toast.LENGTH_SHORT).show();

                            lordatraPBRL1.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LordatraLoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    lordatraPBRL1.setVisibility(View.GONE);
                }
            }
        }
    }
}
