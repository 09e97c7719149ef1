/*
 * Shows the signed-in user's profile from the "LordatraPrefs" preferences, the app's version, and
 * a payment list and a watch list built from one profile-history response. onCreate builds the
 * Retrofit client, lays a hidden mobile-number form over the whole window, reads the stored
 * values, sets up both lists and calls getHistory to fill them. Tapping the mobile field when no
 * number is stored opens the form through showMobUI, and its submit button runs
 * lordatraUpdateMobAPI, which saves an accepted number and closes the form. The two tab buttons
 * only switch which list is visible and restyle themselves. The spinner lordatraPBRL1 lives inside
 * the form and is shared by both network calls.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPostOffersNPromosRes;
import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginActivity;
import lordatra.rksssi.worldinshort.authentication_module.LordatraVerifyAPIReq;

/**
 * Profile screen showing the stored name, email and mobile number, the app version, and payment
 * and watch history lists. req_pay_view and lordatraDisableView are inherited from
 * LordatraLoginActivity, since this class does not declare them.
 */
public class ProfileActivity extends LordatraLoginActivity {

    //#------- Global Variables -------------------#

    ViewGroup lordatraG;
    /**
     * Spinner layout inside the inflated mobile-number form, not inside the main layout. Both
     * network calls show and hide it.
     */
    RelativeLayout lordatraPBRL1;
    /**
     * Static, so it is shared across instances; each onCreate replaces it with a client built from
     * a new RestAdapter.
     */
    public static LordatraAPIsInterface restInt;
    public static RestAdapter radapter;
    LordatraConnectionDetector lordatraConnDetector;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Copies of the stored preference values taken in onCreate. Only lordatraMobNo is refreshed
     * later, after a successful number update.
     */
    String lordatraUserID, lordatraFullName, lordatraMobNo, lordatraEmailID;

    //#------- UI Variables  -------------------#

    TextView name, email, mobile, descTxt, versionTV;
    Button submit, payHistory, watchHistory;
    EditText et_mob;
    CardView card_view1;
    RecyclerView payHistoryRec, watchHistoryRec;
    /**
     * Reused for both lists; after onCreate it holds the two-column manager given to the watch
     * list.
     */
    GridLayoutManager gridLayoutManager;




    //#------- Layout Variables  -------------------#


    RelativeLayout mainRL;
    /**
     * Replaced with a new list on every history response rather than cleared, so each adapter
     * keeps the list it was built with.
     */
    private ArrayList<DataObject> itemArrayList = new ArrayList<DataObject>();
    /**
     * Holds whichever adapter was created last; after a history response that is the watch-list
     * adapter.
     */
    LordatraWatchHistoryRecyclerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots of this window and hides its content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_profile);
        versionTV = findViewById(R.id.versionTV);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        payHistory = findViewById(R.id.payHistory);
        watchHistory = findViewById(R.id.watchHistory);
        payHistoryRec = findViewById(R.id.payHistoryRec);
        watchHistoryRec = findViewById(R.id.watchHistoryRec);


//        ------- Initialize Variables -------------------#

        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(ProfileActivity.this);

        // Any exception while building the form is swallowed here, so the steps after this block
        // still run.
        try {
            req_pay_view = getLayoutInflater().inflate(R.layout.mobile_no_lay, null);
            req_pay_view.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            descTxt = req_pay_view.findViewById(R.id.descTxt);
            descTxt.setText("Please provide your valid Mobile Number");
            et_mob = req_pay_view.findViewById(R.id.et_mobile);
            submit = req_pay_view.findViewById(R.id.button_submit);
            lordatraPBRL1 = (RelativeLayout) req_pay_view.findViewById(R.id.lordatraProgressBar1);
            card_view1 = (CardView) req_pay_view.findViewById(R.id.card_view1);
            card_view1.setBackgroundColor(getResources().getColor(R.color.ws_episode_bg));
            card_view1.setCardBackgroundColor(getResources().getColor(R.color.ws_episode_bg));
            // Added to the window's content root so the form covers the whole activity layout. It
            // stays GONE until showMobUI makes it visible.
            lordatraG = (ViewGroup) findViewById(android.R.id.content);
            lordatraG.addView(req_pay_view);
            req_pay_view.setVisibility(View.GONE);

            mainRL = findViewById(R.id.mainRL);

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lordatraUpdateMobAPI();
                }
            });
        }catch(Exception e){

        }


        // A missing key reads as an empty string, so the TextViews show blanks rather than
        // failing.
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();
        lordatraUserID = pref.getString("lordatraUserID", "");
        lordatraFullName = pref.getString("lordatraFullName", "");
        lordatraMobNo = pref.getString("lordatraMobNo", "");
        lordatraEmailID = pref.getString("lordatraEmailID", "");


        name.setText(""+lordatraFullName);
        email.setText(""+lordatraEmailID);
        // Only null or the string "0" counts as no number. In that case the placeholder icon on
        // the field is kept and the field stays tappable for the form.
        if(lordatraMobNo != null && !lordatraMobNo.equals("0")) {
            mobile.setText("" + lordatraMobNo);
            mobile.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }else{
            mobile.setHint("");
        }

        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            // For versionName "1.2" and versionCode 5 this shows "Version 1.2 (5)".
            versionTV.setText("Version " + version + " (" + verCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        payHistoryRec.setHasFixedSize(true);
        payHistoryRec.setNestedScrollingEnabled(false);
        // Payment history is a single column, while the watch list below uses two columns.
        gridLayoutManager = new GridLayoutManager(this, 1);
        payHistoryRec.setLayoutManager(gridLayoutManager);

        watchHistoryRec.setHasFixedSize(true);
        watchHistoryRec.setNestedScrollingEnabled(false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        watchHistoryRec.setLayoutManager(gridLayoutManager);

        // The screen opens on the payment tab, matching the visibility the payHistory button sets.
        payHistoryRec.setVisibility(View.VISIBLE);
        watchHistoryRec.setVisibility(View.GONE);
        getHistory(true);

        mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the current lordatraMobNo, so after a successful update the tap no
                // longer opens the form.
                if(lordatraMobNo == null || lordatraMobNo.equals("0")) {
                    showMobUI();
                }
            }
        });
        payHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The active tab gets the golden border and the text colour, and the other tab
                // gets the plain border and white text. The watchHistory handler mirrors this.
                payHistory.setBackgroundResource(R.drawable.lordatra_text_border_golden);
                watchHistory.setBackgroundResource(R.drawable.lordatra_text_border_one);
                payHistory.setTextColor(getResources().getColor(R.color.lordatraTextColor));
                watchHistory.setTextColor(getResources().getColor(R.color.lordatraWhiteColor));
                payHistoryRec.setVisibility(View.VISIBLE);
                watchHistoryRec.setVisibility(View.GONE);
            }
        });

        watchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchHistory.setBackgroundResource(R.drawable.lordatra_text_border_golden);
                payHistory.setBackgroundResource(R.drawable.lordatra_text_border_one);
                watchHistory.setTextColor(getResources().getColor(R.color.lordatraTextColor));
                payHistory.setTextColor(getResources().getColor(R.color.lordatraWhiteColor));
                watchHistoryRec.setVisibility(View.VISIBLE);
                payHistoryRec.setVisibility(View.GONE);
            }
        });

    }

    /**
     * lordatraPBRL1 sits inside req_pay_view, so it is reset to GONE here. A spinner left visible by
     * an earlier submit would otherwise show when the form reopens.
     */
    public void showMobUI() {
        lordatraPBRL1.setVisibility(View.GONE);
        et_mob.setText("");
        req_pay_view.setVisibility(View.VISIBLE);
        // Blocks input to the main layout while the form is open. The success path of
        // lordatraUpdateMobAPI re-enables it.
        lordatraDisableView(mainRL, true);
        et_mob.requestFocus();
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open for the focused number field.
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }



    /**
     * Checks the typed number, posts it with the user id, and on an accepted reply saves it and
     * closes the form. A rejected reply or an error leaves the form open with the spinner hidden.
     */
    private void lordatraUpdateMobAPI() {
        View focusView = null;
        et_mob.setError(null);
        boolean cancel = false;
        // Accepts 10 to 15 characters, counting any character and not only digits. "98765" (5) is
        // rejected, while "9876543210" (10) goes on to the connectivity check.
        if (TextUtils.isEmpty(et_mob.getText().toString()) || (et_mob.getText().toString().length() < 10) || (et_mob.getText().toString().length() > 15)) {
            focusView = et_mob;
            cancel = true;
            Toast.makeText(ProfileActivity.this, "Please enter your valid mobile no.", Toast.LENGTH_SHORT).show();
        }
        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView.requestFocus();
        } else {
            if (!lordatraConnDetector.isConnectingToInternet()) {
                Toast.makeText(ProfileActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            } else {
                lordatraPBRL1.setVisibility(View.VISIBLE);
                LordatraVerifyAPIReq lordatraVerifyAPIReqObj = new LordatraVerifyAPIReq();
                // The user id comes from LordatraConstantValues, not from the lordatraUserID value read
                // from preferences in onCreate.
                lordatraVerifyAPIReqObj.setUserId("" + LordatraConstantValues.lordatraUserID);
                lordatraVerifyAPIReqObj.setReferral_no("");
                lordatraVerifyAPIReqObj.setMobNo("" + et_mob.getText().toString());
                try {
                    // Retrofit 1 runs this call in the background and, on Android, delivers
                    // success or failure on the main thread, so the callbacks update views
                    // directly.
                    restInt.lordatraVerifyAPI(lordatraVerifyAPIReqObj, new Callback<LordatraPostOffersNPromosRes>() {
                        @Override
                        public void success(LordatraPostOffersNPromosRes lordatraPostOffersNPromosRes, Response response) {
                            Log.d("Lordatra", "Lordatra res 2 : " + lordatraPostOffersNPromosRes.getStatus() + lordatraPostOffersNPromosRes.getMessage());
                            // Exact, case-sensitive match on two messages. A reply such as
                            // "Success" takes the else branch and is shown to the user as a toast.
                            if (lordatraPostOffersNPromosRes.getMessage().equals("User Activated") || lordatraPostOffersNPromosRes.getMessage().equals("success")) {
                                // Stores the user id alongside the number, so later reads of
                                // "lordatraUserID" match the id that was sent.
                                editor.putString("lordatraUserID", "" + LordatraConstantValues.lordatraUserID);
                                editor.commit();
                                editor.putString("lordatraMobNo", "" + et_mob.getText().toString());
                                editor.commit();
                                // Hiding the overlay also hides lordatraPBRL1 inside it, so the
                                // spinner is not reset separately on this path.
                                req_pay_view.setVisibility(View.GONE);
                                lordatraDisableView(mainRL, false);
                                et_mob.clearFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(et_mob.getWindowToken(), 0);
                                // Re-reads the committed value instead of the EditText, so the
                                // label shows what was stored.
                                lordatraMobNo = pref.getString("lordatraMobNo", "");
                                if(lordatraMobNo != null && !lordatraMobNo.equals("0")) {
                                    mobile.setText("" + lordatraMobNo);
                                    mobile.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                                }else{
                                    mobile.setHint("");
                                }
                            } else {
                                // The form stays open with the typed number so the user can
                                // correct it and submit again.
                                lordatraPBRL1.setVisibility(View.GONE);
                                Toast.makeText(ProfileActivity.this, "" + lordatraPostOffersNPromosRes.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            String errorMessage = error.getMessage();
                            Toast.makeText(ProfileActivity.this, "Error : " + errorMessage, Toast.LENGTH_SHORT).show();
                            lordatraPBRL1.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions thrown while issuing the call. Errors from the request
                    // itself arrive in failure instead.
                    e.printStackTrace();
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    lordatraPBRL1.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Requests the user's history and builds one DataObject list. Both RecyclerViews get their own
     * adapter over that same list.
     */
    private void getHistory(final boolean isNeedToRefresh) {

        // With no connection nothing is requested and both lists keep whatever adapters they
        // already have.
        if (!lordatraConnDetector.isConnectingToInternet()) {

            Toast.makeText(ProfileActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();

        } else {

            lordatraPBRL1.setVisibility(View.VISIBLE);
            GetProfileHistoryReq lordatraGetProfileHistoryReq = new GetProfileHistoryReq();
            // The token is sent empty, and the user id comes from LordatraConstantValues as in
            // lordatraUpdateMobAPI.
            lordatraGetProfileHistoryReq.setUserId(""+ LordatraConstantValues.lordatraUserID);
            lordatraGetProfileHistoryReq.setToken("");
            try {
                restInt.lordatraGetProfileHistory(lordatraGetProfileHistoryReq, new Callback<GetProfileHistoryRes>() {
                    @Override
                    public void success(GetProfileHistoryRes lordatraGetProfileHistoryRes, Response response) {
                        try {

                            // Hidden first, so the spinner is cleared even if building the list
                            // throws below.
                            lordatraPBRL1.setVisibility(View.GONE);

                            // Case-insensitive substring test, so "Data fetched successfully"
                            // counts as success. A null message throws here and is caught at the
                            // outer catch, leaving both lists unchanged.
                            if (lordatraGetProfileHistoryRes.getMessage().toLowerCase().contains("success")) {

                                itemArrayList = new ArrayList<DataObject>();

                                try {
                                    // Null or empty data skips the loop, and both lists get
                                    // adapters over an empty list.
                                    if (lordatraGetProfileHistoryRes.getData() != null && lordatraGetProfileHistoryRes.getData().size() > 0) {
                                        String seasonNo="";
                                        for (int i = 0; i < lordatraGetProfileHistoryRes.getData().size(); i++) {

                                            try{
                                                // A failing getter is only logged. seasonNo then
                                                // keeps the value it already had, and null is turned
                                                // into "" below.
                                                seasonNo = lordatraGetProfileHistoryRes.getData().get(i).getSeasonNo();
                                            }catch(Exception e){
                                                e.printStackTrace();
                                            }

                                            // Series types other than "series", "movie" and
                                            // "survey", and a missing one, get an empty prefix.
                                            String seriesPrefix = "";
                                            if("series".equals(lordatraGetProfileHistoryRes.getData().get(i).getSeriesType())){
                                                seriesPrefix = "Series - ";
                                            }else if("movie".equals(lordatraGetProfileHistoryRes.getData().get(i).getSeriesType())){
                                                seriesPrefix = "Movie - ";
                                            }else if("survey".equals(lordatraGetProfileHistoryRes.getData().get(i).getSeriesType())){
                                                seriesPrefix = "Quiz - ";
                                            }

                                            if (seasonNo == null) {
                                                seasonNo = "";
                                            }

                                            // Integer.parseInt throws on a non-numeric series id;
                                            // that entry is skipped and the later ones are still
                                            // listed.
                                            DataObject item;
                                            try {
                                                // The series id is passed twice, once parsed to int
                                                // and once as the raw string.
                                                item = new DataObject(lordatraGetProfileHistoryRes.getData().get(i).getSeriesName(), ""+lordatraGetProfileHistoryRes.getData().get(i).getThumb(), "" + lordatraGetProfileHistoryRes.getData().get(i).getCountry(), "" + lordatraGetProfileHistoryRes.getData().get(i).getPaid(), ""+lordatraGetProfileHistoryRes.getData().get(i).getFunding(), "" + "", seriesPrefix, "", "" + 0, "" + seasonNo, ""+lordatraGetProfileHistoryRes.getData().get(i).getTransDate(), "", Integer.parseInt(lordatraGetProfileHistoryRes.getData().get(i).getSeriesId()), false, false, 2, lordatraGetProfileHistoryRes.getData().get(i).getSeriesId());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                                continue;
                                            }
                                            itemArrayList.add(item);
                                        }
                                    }
                                } catch (Exception e) {
                                    // An exception partway through the loop keeps the items
                                    // already added. The adapters below are still built from them.
                                    e.printStackTrace();
                                }

                                // The two adapters differ only in their last flag: true for the
                                // payment list, false for the watch list.
                                adapter = new LordatraWatchHistoryRecyclerAdapter(itemArrayList, ProfileActivity.this, 0, true, false, true);
                                payHistoryRec.setAdapter(adapter);
                                adapter = new LordatraWatchHistoryRecyclerAdapter(itemArrayList, ProfileActivity.this, 0, true, false, false);
                                watchHistoryRec.setAdapter(adapter);

                            }
                            else{

                                // A non-success message replaces both lists with empty ones, so
                                // entries from an earlier load are cleared.
                                itemArrayList = new ArrayList<DataObject>();

                                adapter = new LordatraWatchHistoryRecyclerAdapter(itemArrayList, ProfileActivity.this, 0, true, false, true);
                                payHistoryRec.setAdapter(adapter);
                                adapter = new LordatraWatchHistoryRecyclerAdapter(itemArrayList, ProfileActivity.this, 0, true, false, false);
                                watchHistoryRec.setAdapter(adapter);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The toast is wrapped in its own try so the spinner is still hidden if
                        // showing it throws.
                        String errorMessage = error.getLocalizedMessage();
                        try {
                            Toast.makeText(ProfileActivity.this, "Error : " + errorMessage, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                        lordatraPBRL1.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                lordatraPBRL1.setVisibility(View.GONE);
            }
        }
    }

}
