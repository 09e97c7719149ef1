/*
 * Lets the user pick which kind of ad to post, and for two of the choices loads prices and ad
 * lists before opening the chosen screen. The offers-and-promos button leads to
 * LordatraPostPopUpAd and the events button leads to LordatraPostLayerSlider. On a "DataFound"
 * reply, each stores three per-day base prices in the LordatraPrefs preferences and puts the popup
 * and slider arrays into static fields of LordatraConstantValues. A failed call or no connection
 * still opens the screen, but the stored values are not refreshed. Every one of these paths sets
 * the shared nextIntent first. It then starts that intent directly below API 23, or hands it to
 * checkPermission, which asks for write-storage permission; onRequestPermissionsResult finishes
 * that path.
 */
package lordatra.rksssi.worldinshort;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.news_module.LordatraPostNews;
import lordatra.rksssi.worldinshort.post_layer_slider_module.LordatraPostLayerSlider;
import lordatra.rksssi.worldinshort.post_popup_module.LordatraPostPopUpAd;
import lordatra.rksssi.worldinshort.ppc_ppi_module.PostPPCPPIReq;
import lordatra.rksssi.worldinshort.ppc_ppi_module.PostPPCRes;

public class LordatraPostUrAdActivity extends AppCompatActivity {
    private ImageView sponsorImageView;
    private ProgressBar progressBar;
    String lordatraAdUrl="http://google.in";
    private Button lordatra_events,lordatra_offersNpromos,lordatra_online,lordatraProfServices;
    LordatraAPIsInterface restInt;
    RestAdapter radapter;
    LordatraConnectionDetector lordatraConnDetector;
    String lordatraUserID;
    SharedPreferences pref;
    /**
     * One editor shared by both fetch callbacks; each putString is followed by commit, so each
     * price is written to disk before the next is set.
     */
    SharedPreferences.Editor editor;
    /**
     * Shared hand-off between the click callbacks and checkPermission or
     * onRequestPermissionsResult, which start it later. It must be assigned before checkPermission
     * runs; whichever handler assigned it last decides which screen opens.
     */
    Intent nextIntent;
    /**
     * Ties the requestPermissions calls to the matching case in onRequestPermissionsResult; any
     * other request code falls through the switch untouched.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the default title, logo and home icon with the custom layout
        // lordatra_action_bar_bck.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.lordatra_action_bar_bck);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        // Must come before the findViewById calls below, which search this layout.
        setContentView(R.layout.lordatra_post_ad);

            // Initialize views
            sponsorImageView = (ImageView) findViewById(R.id.sponsorImage);

            progressBar = (ProgressBar) findViewById(R.id.sponsorProgressBar);

            lordatra_events=(Button) findViewById(R.id.button_EVENTS);
            lordatra_offersNpromos=(Button) findViewById(R.id.button_offresNpromos);
            lordatra_online=(Button) findViewById(R.id.button_online_offers);
            lordatraProfServices=(Button) findViewById(R.id.lordatraProfServices);
            ImageView lordatraNavBar=(ImageView) findViewById(R.id.lordatraHamburger);
            Button lordatraPostAdvBtn=(Button) findViewById(R.id.button_advwithus007);



            // Both lordatraGetAllAdsAPI and lordatraPostPPC go through this one adapter, so changing the
            // endpoint moves both calls.
            radapter=new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
            restInt = radapter.create(LordatraAPIsInterface.class);
            lordatraConnDetector= new LordatraConnectionDetector(LordatraPostUrAdActivity.this);
            // The three per-day base prices fetched below are written to this file under
            // lordatraPopUpsBasePrice, lordatraLayersBasePrice and lordatraSponsorsBasePrice.
            pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
            editor = pref.edit();
            lordatraUserID = pref.getString("lordatraUserID", "");

            // Opens LordatraPostNews straight away, with no connection check or network call.
            lordatraPostAdvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent i = new Intent(LordatraPostUrAdActivity.this, LordatraPostNews.class);
                        startActivity(i);

                    }
            });

        // The hamburger icon acts as the back key, so it closes this screen like the system back
        // button.
        lordatraNavBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

            // Opens LordatraContactUs directly, with no connection check or network call.
            lordatraProfServices.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent i = new Intent(LordatraPostUrAdActivity.this, LordatraContactUs.class);
                        startActivity(i);

                    }
            });
            // Has three outcomes, all ending at LordatraPostPopUpAd: a fresh fetch with stored
            // data, a failed fetch, or no connection. Only a reply whose message is not
            // "DataFound" keeps the user here.
            lordatra_offersNpromos.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // When offline the fetch is skipped and the next screen sees whatever prices
                    // and arrays earlier runs left behind.
                    if(lordatraConnDetector.isConnectingToInternet()){

                        LordatraGetAllReq lordatraGetAllReq = new LordatraGetAllReq();
                        // String concatenation turns the device ID into text whatever its declared
                        // type.
                        lordatraGetAllReq.setDeviceID(""+LordatraConstantValues.lordatraDeviceID);
                        try {
                            // Retrofit 1 runs this request asynchronously and delivers success or
                            // failure on the main thread, so the callbacks may start activities
                            // and show toasts.
                            restInt.lordatraGetAllAdsAPI(lordatraGetAllReq, new retrofit.Callback<LordatraGetAllAdsRes>() {
                                @Override
                                public void success(LordatraGetAllAdsRes lordatraGetAllAdsRes, Response mResponse) {
                                    // Only the exact message "DataFound" counts as data; any other
                                    // message is shown as a toast and no screen opens.
                                    if(lordatraGetAllAdsRes.getMessege().equals("DataFound")){
                                        editor.putString("lordatraPopUpsBasePrice",lordatraGetAllAdsRes.getPerdayPricePopupad());
                                        editor.commit();
                                        editor.putString("lordatraLayersBasePrice",lordatraGetAllAdsRes.getPerdayPriceLayerslider());
                                        editor.commit();
                                        editor.putString("lordatraSponsorsBasePrice",lordatraGetAllAdsRes.getPerdayPriceSponsor());
                                        editor.commit();
                                        // The arrays live in static fields rather than intent
                                        // extras, so they outlive this activity and are replaced
                                        // on each successful fetch.
                                        LordatraConstantValues.popupAdsArray=lordatraGetAllAdsRes.getPopupAdsArray();
                                        LordatraConstantValues.sliderArray1=lordatraGetAllAdsRes.getSliderArray1();

                                        nextIntent= new Intent(LordatraPostUrAdActivity.this, LordatraPostPopUpAd.class);
                                        // Below API 23 storage permission is granted at install
                                        // time, so the screen can start at once.
                                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                            checkPermission();
                                        }else{
                                            startActivity(nextIntent);
                                        }
                                    }else{
                                        Toast.makeText(LordatraPostUrAdActivity.this,""+lordatraGetAllAdsRes.getMessege(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                                @Override
                                public void failure(RetrofitError error) {
                                    // A failed request still opens the same screen; prices and
                                    // arrays keep their earlier values.
                                    String err=error.getMessage();

                                    nextIntent= new Intent(LordatraPostUrAdActivity.this, LordatraPostPopUpAd.class);
                                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                        checkPermission();
                                    }else{
                                        startActivity(nextIntent);
                                    }
                                }

                            });

                        }catch (Exception e){
                            // Catches only exceptions thrown while issuing the call; errors from
                            // the request itself arrive in failure instead.
                            e.printStackTrace();
                            Toast.makeText(LordatraPostUrAdActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

                        }
                    }else{
                        nextIntent= new Intent(LordatraPostUrAdActivity.this, LordatraPostPopUpAd.class);
                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            checkPermission();
                        }else{
                            startActivity(nextIntent);
                        }
                    }
                }
            });
            // Same flow as the offers button, but every path opens LordatraPostLayerSlider, and a
            // "DataFound" reply stores the same prices and arrays.
            lordatra_events.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // When offline, skips the fetch and uses earlier stored values, as the offers
                    // button does.
                    if(lordatraConnDetector.isConnectingToInternet()){

                        LordatraGetAllReq lordatraGetAllReq = new LordatraGetAllReq();
                        lordatraGetAllReq.setDeviceID(""+LordatraConstantValues.lordatraDeviceID);
                        try {
                            restInt.lordatraGetAllAdsAPI(lordatraGetAllReq, new retrofit.Callback<LordatraGetAllAdsRes>() {
                                @Override
                                public void success(LordatraGetAllAdsRes lordatraGetAllAdsRes, Response mResponse) {
                                    // Any message other than "DataFound" is shown as a toast and
                                    // the user stays on this screen.
                                    if(lordatraGetAllAdsRes.getMessege().equals("DataFound")){
                                        editor.putString("lordatraPopUpsBasePrice",lordatraGetAllAdsRes.getPerdayPricePopupad());
                                        editor.commit();
                                        editor.putString("lordatraLayersBasePrice",lordatraGetAllAdsRes.getPerdayPriceLayerslider());
                                        editor.commit();
                                        editor.putString("lordatraSponsorsBasePrice",lordatraGetAllAdsRes.getPerdayPriceSponsor());
                                        editor.commit();
                                        LordatraConstantValues.popupAdsArray=lordatraGetAllAdsRes.getPopupAdsArray();
                                        LordatraConstantValues.sliderArray1=lordatraGetAllAdsRes.getSliderArray1();

                                        nextIntent= new Intent(LordatraPostUrAdActivity.this, LordatraPostLayerSlider.class);
                                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                            checkPermission();
                                        }else{
                                            startActivity(nextIntent);
                                        }
                                    }else{
                                        Toast.makeText(LordatraPostUrAdActivity.this,""+lordatraGetAllAdsRes.getMessege(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                                @Override
                                public void failure(RetrofitError error) {
                                    // A failed request still leads to the layer slider screen with
                                    // the previous prices and arrays.
                                    String err=error.getMessage();

                                    nextIntent= new Intent(LordatraPostUrAdActivity.this, LordatraPostLayerSlider.class);
                                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                        checkPermission();
                                    }else{
                                        startActivity(nextIntent);
                                    }
                                }

                            });

                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(LordatraPostUrAdActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

                        }
                    }else{
                        nextIntent= new Intent(LordatraPostUrAdActivity.this, LordatraPostLayerSlider.class);
                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            checkPermission();
                        }else{
                            startActivity(nextIntent);
                        }
                    }
                }
            });

    }

    private void clickSponsorImage(){
        // Get url from current image
        String url = lordatraAdUrl;

        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            // Open the url in browser
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Reports an event for an ad by sending the ad id and type as strings to lordatraPostPPC.
     * Nothing is sent when offline, and the reply is only logged.
     */
    private void lordatraAPICall(String lordatraEventID,String eventValue){
        if(lordatraConnDetector.isConnectingToInternet()){
            PostPPCPPIReq eventsPPCPPIReq= new PostPPCPPIReq();
            eventsPPCPPIReq.setAdId(""+(lordatraEventID));
            eventsPPCPPIReq.setType(""+(eventValue));
            try{
                // The reply changes no state. Success writes status and message to the log, and
                // failure reads the error message without acting on it.
                retrofit.Callback<PostPPCRes> myCallback = new retrofit.Callback<PostPPCRes>() {
                    @Override
                    public void success(PostPPCRes mPPCRes, Response mResponse) {

                        Log.d("Lordatra","Lordatra OTP : 02 "+mPPCRes.getStatus()+mPPCRes.getMessege());
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        String err=error.getMessage();
                    }
                };
                restInt.lordatraPostPPC(eventsPPCPPIReq,myCallback);

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Decides how nextIntent gets started. If the permission is already granted it starts at once.
     * If Android says a rationale should be shown, a snackbar offers an ENABLE action. Otherwise
     * the system dialog is requested directly. The last two cases continue in
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        // On API 23+ the storage permission is requested at runtime before opening the next screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeStoragePermission = ContextCompat.checkSelfPermission(LordatraPostUrAdActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(LordatraPostUrAdActivity.this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // LENGTH_INDEFINITE keeps the message on screen until the user taps ENABLE or
                    // it is dismissed; tapping starts the same permission request.
                    Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions to upload images",
                            Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                            requestPermissions( new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }).show();
                } else {
                            requestPermissions( new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_MULTIPLE_REQUEST);
                }
            } else {
                startActivity(nextIntent);
            }
        }
    }
    /**
     * Only grantResults[0] is read, because each request asks for the single write-storage
     * permission. A grant starts nextIntent. A denial leaves the user on this screen with no
     * message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                // An empty result array means the request was interrupted before the user
                // answered; the snackbar then offers to ask again.
                if (grantResults.length > 0) {
                    boolean writeStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (writeStorage){
                        startActivity(nextIntent);

                    }
                } else {
                        // Same prompt as in checkPermission; its ENABLE action sends another
                        // request with the same code, which returns here.
                        Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions to upload images",
                                Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestPermissions( new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                PERMISSIONS_MULTIPLE_REQUEST);
                                                }
                                }).show();
                }
            break;
        }
    }


}
