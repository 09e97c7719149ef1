/*
 * Runs the whole launch sequence from onCreate. Saved preferences are read first, and the bundled
 * JSON lists are then parsed into static fields of LordatraConstantValues. After that, either the
 * network request or, when offline, an immediate hand-off opens the home screen. Every outcome of
 * the request ends in lordatraOpenHome: the success callback, the failure callback and an
 * exception thrown while starting it. lordatraOpenHome returns early once the activity is
 * finishing, so it cannot open home twice.
 */
package lordatra.rksssi.worldinshort;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;

/**
 * Launcher: restores the saved user, loads the shared lists from assets/lordatra_data.json, fetches
 * the ad configuration, then opens the home screen with the launch pop-up ad.
 */
public class LordatraSplashActivity extends Activity {

    /**
     * Kept as a field so that the Retrofit callback can write the layer-slider price and the
     * attempt limit into the same preferences file.
     */
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lordatra_splash);

        // On first launch the defaults apply: an empty user id and an attempt limit of 0, until
        // the server supplies a limit.
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        LordatraConstantValues.lordatraUserID = pref.getString("lordatraUserID", "");
        LordatraConstantValues.lordatraMobileAttempts = pref.getInt("lordatraMobileAttemptsLimit", 0);

        // The lists are parsed synchronously before the network call starts, so they are in place
        // whichever path later opens the home screen.
        lordatraLoadLists();

        if (new LordatraConnectionDetector(this).isConnectingToInternet()) {
            lordatraGetAllAPICall();
        } else {
            lordatraOpenHome();
        }
    }

    // countries = [{"<Country>":[{"<State>":[city,…]},…]},…] and zones = [{"<Zone>":[division,…]},…]
    // are the cities/divisions shapes the screens index; the other lists are derived from them.
    private void lordatraLoadLists() {
        try {
            // The \\A delimiter makes Scanner return the whole asset as a single token. Any parse
            // failure jumps to the catch below, so lists assigned before the failure are kept and
            // later ones keep their earlier values.
            JSONObject data = new JSONObject(new Scanner(getAssets().open("lordatra_data.json"), "UTF-8").useDelimiter("\\A").next());

            JSONArray countries = data.getJSONArray("countries");
            LordatraConstantValues.lordatraCountriesStaticList = new ArrayList<>();
            LordatraConstantValues.lordatraStatesArray = new JSONArray();
            for (int i = 0; i < countries.length(); i++) {
                // Each country object is read by its first key from keys().next(). An empty object
                // throws and ends the loading, and with several keys only the first one the
                // iterator yields is used.
                String country = countries.getJSONObject(i).keys().next();
                JSONArray states = countries.getJSONObject(i).getJSONArray(country);
                JSONArray stateNames = new JSONArray();
                for (int j = 0; j < states.length(); j++) {
                    stateNames.put(states.getJSONObject(j).keys().next());
                }
                LordatraConstantValues.lordatraCountriesStaticList.add(country);
                // For an input entry {"A":[{"S1":[...]},{"S2":[...]}]} this adds
                // {"A":["S1","S2"]}, dropping the city lists.
                LordatraConstantValues.lordatraStatesArray.put(new JSONObject().put(country, stateNames));
            }
            // The cities array is the parsed countries array itself, so it still holds the city
            // lists under each state.
            LordatraConstantValues.lordatraCitiesArray = countries;

            // News zone ids are 1-based positions in lordatraCats, division ids 1-based positions in lordatraCats1.
            JSONArray zones = data.getJSONArray("zones");
            LordatraConstantValues.lordatraZonesStaticList = new ArrayList<>();
            LordatraConstantValues.lordatraCatsValue = new ArrayList<>();
            LordatraConstantValues.lordatraCats1 = new ArrayList<>();
            for (int i = 0; i < zones.length(); i++) {
                String zone = zones.getJSONObject(i).keys().next();
                LordatraConstantValues.lordatraZonesStaticList.add(zone);
                LordatraConstantValues.lordatraCatsValue.add("" + (i + 1));
                // The divisions of all zones are appended to one flat list in zone order. With
                // zones of 2 and 3 divisions, the second zone's first division sits at index 2,
                // which is id 3.
                LordatraConstantValues.lordatraCats1.addAll(lordatraToList(zones.getJSONObject(i).getJSONArray(zone)));
            }
            // lordatraCats is the same list object as lordatraZonesStaticList, so a change made
            // through either name shows in both.
            LordatraConstantValues.lordatraCats = LordatraConstantValues.lordatraZonesStaticList;
            LordatraConstantValues.lordatraDivisionsArray = zones;

            LordatraConstantValues.lordatraLangStringsList = lordatraToList(data.getJSONArray("languages"));
            LordatraConstantValues.lordatraSubtitleStringsList = lordatraToList(data.getJSONArray("subtitles"));
            LordatraConstantValues.lordatraGenreStringsList = lordatraToList(data.getJSONArray("genres"));

            JSONObject shop = data.getJSONObject("shop");
            LordatraConstantValues.lordatraMainName = shop.getString("name");
            LordatraConstantValues.lordatraMainDesc = shop.getString("desc");
            LordatraConstantValues.lordatraMainImg = shop.getString("img");
        } catch (Exception e) {
            // Failures are only logged; the launch continues to the ad request or the home screen.
            Log.d("lordatra", "tilli : " + e.getLocalizedMessage());
        }
    }

    /**
     * Copies each element as a string, in order; an empty array gives an empty list.
     */
    private List<String> lordatraToList(JSONArray arr) throws org.json.JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            list.add(arr.getString(i));
        }
        return list;
    }

    private void lordatraGetAllAPICall() {
        // A new RestAdapter is built for this single call. Retrofit's asynchronous Callback form
        // runs the request off the main thread and delivers the result on the main thread on
        // Android.
        LordatraAPIsInterface restInt = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build()
                .create(LordatraAPIsInterface.class);
        LordatraGetAllReq lordatraGetAllReq = new LordatraGetAllReq();
        // String concatenation turns a missing token into the text "null" instead of leaving
        // device_id unset.
        lordatraGetAllReq.setDeviceID("" + LordatraConstantValues.lordatraDeviceID);
        try {
            restInt.lordatraGetAllAPI(lordatraGetAllReq, new Callback<LordatraGetAllAdsRes>() {
                @Override
                public void success(LordatraGetAllAdsRes res, Response response) {
                    // Each value replaces the stored one only when the response contains it, so an
                    // absent field leaves the earlier value in place.
                    if (res.getPopupAdsArray() != null) {
                        LordatraConstantValues.popupAdsArray = res.getPopupAdsArray();
                    }
                    if (res.getSliderArray1() != null) {
                        LordatraConstantValues.sliderArray1 = res.getSliderArray1();
                    }
                    if (res.getpPCPricePopupad() != null) {
                        LordatraConstantValues.lordatraPPCRate = res.getpPCPricePopupad();
                    }
                    if (res.getPpiPricePopupad() != null) {
                        LordatraConstantValues.lordatraPPIRate = res.getPpiPricePopupad();
                    }
                    if (res.getPerdayPriceLayerslider() != null) {
                        // Unlike the other prices, which are kept only in memory, the layer-slider
                        // price is persisted, using commit(), which writes synchronously.
                        pref.edit().putString("lordatraLayersBasePrice", res.getPerdayPriceLayerslider()).commit();
                    }
                    if (res.getRegistrationBonus() != null) {
                        LordatraConstantValues.lordatraRegdBonus = res.getRegistrationBonus();
                    }
                    try {
                        // A missing or non-numeric value makes parseInt throw. The exception is
                        // ignored, which keeps the limit read from preferences at startup.
                        LordatraConstantValues.lordatraMobileAttempts = Integer.parseInt(res.getMobileAttempt());
                        pref.edit().putInt("lordatraMobileAttemptsLimit", LordatraConstantValues.lordatraMobileAttempts).commit();
                    } catch (NumberFormatException e) {
                    }
                    // Google ads are switched on whenever the field is present, whatever its
                    // value.
                    LordatraConstantValues.showGoogleAds = res.getGoogleAds() != null;
                    lordatraOpenHome();
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d("lordatra", "tilli : " + error.getMessage());
                    lordatraOpenHome();
                }
            });
        } catch (Exception e) {
            // An exception thrown synchronously while starting the request also falls through to
            // the home screen.
            lordatraOpenHome();
        }
    }

    private void lordatraOpenHome() {
        // Stops a late callback from opening a second home screen after the activity has already
        // finished.
        if (isFinishing()) {
            return;
        }
        Intent i = new Intent(LordatraSplashActivity.this, LordatraHomeActivity.class);
        i.putExtra("LordatraShowPopUpAd", "Lordatra007");
        startActivity(i);
        // Calling finish() after startActivity removes the splash from the back stack, so pressing
        // Back from the home screen does not return here.
        finish();
    }
}
