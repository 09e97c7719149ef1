/*
 * Builds the filter drawer: the stored login state, a featured card, category shortcuts, a
 * zone-and-city search, and links to the app's other screens. onCreateView first reads the user ID
 * from the "LordatraPrefs" preferences, then binds every view and sets each click handler.
 * Choosing a zone in the first autocomplete box refills the city suggestions for the second box
 * from lordatraDivisionsArray. refreshButtons is static and uses the static view fields and pref,
 * so it works only after onCreateView has run at least once. Posting an ad sets the Intent field i
 * before checkPermission runs, because both checkPermission and onRequestPermissionsResult later
 * start i.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;

import lordatra.rksssi.worldinshort.PopupAdsArray;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraAbtUs;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraContactUs;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginActivity;
import lordatra.rksssi.worldinshort.authentication_module.LordatraSignupActivity;
import lordatra.rksssi.worldinshort.notifications_module.LordatraNotificationsList;
import lordatra.rksssi.worldinshort.post_popup_module.LordatraPostPopUpAd;
import lordatra.rksssi.worldinshort.rakhi_module.LordatraRakhi;

/**
 * Drawer-style filter screen. Its controls mostly write the shared filter fields in
 * LordatraConstantValues (lordatraZoneID, lordatraDivID), reload NewsFrag and move LordatraHomeActivity.pager
 * to page 1. Page 1 is therefore assumed to hold the news list.
 */
public class FilterFrag extends Fragment {

    private String TAG = "PopupAdsScreen";
    private PopupAdsArray popAd = null;
    private ImageView homeImg;
    CardView card_view12;
    private Button india, health, business, cinema, world, tech, science, travel, others;
    private Button adv, abt_us, contact_us, tnc, share_app, post_news, notif, apply;
    /**
     * Target screen for the post-ad flow. The adv handler sets it before calling checkPermission,
     * and onRequestPermissionsResult starts it later. It stays null until adv has been tapped
     * once.
     */
    private Intent i;
    private ProgressBar progressBar;
    LordatraConnectionDetector lordatraConnDetector;
    RestAdapter radapter;
    LordatraAPIsInterface restInt;
    private boolean lordatraClick;
    int lordatraPos;
    /**
     * Static so that the static refreshButtons can reach these buttons. Each call to onCreateView
     * overwrites them with the views of the newest layout.
     */
    public static Button sign_in, sign_up, logout;

    private ImageView imageView;
    SharedPreferences.Editor editor;
    /**
     * Static because refreshButtons reads the user ID from it in its logged-in branch. It is set
     * only in onCreateView, so that branch needs a view to have been created first.
     */
    public static SharedPreferences pref;
    /**
     * Request code passed to every requestPermissions call here and matched in
     * onRequestPermissionsResult. Any other code falls through the switch with no action.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lordatra_filter, container, false);
        pref = this.getActivity().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
        editor = pref.edit();
        // An empty default means no user is logged in. This field is the login test that the adv
        // and post_news handlers check later.
        lordatraUserID = pref.getString("lordatraUserID", "");
        homeImg = (ImageView) rootView.findViewById(R.id.home_img);
        lordatra_logout = (ImageView) rootView.findViewById(R.id.lordatra_logout);
        india = (Button) rootView.findViewById(R.id.india);
        health = (Button) rootView.findViewById(R.id.health);
        business = (Button) rootView.findViewById(R.id.business);
        cinema = (Button) rootView.findViewById(R.id.cinema);
        world = (Button) rootView.findViewById(R.id.world);
        tech = (Button) rootView.findViewById(R.id.tech);
        adv = (Button) rootView.findViewById(R.id.adv);
        abt_us = (Button) rootView.findViewById(R.id.abt_us);
        contact_us = (Button) rootView.findViewById(R.id.contact_us);
        tnc = (Button) rootView.findViewById(R.id.tnc);
        share_app = (Button) rootView.findViewById(R.id.share_app);
        post_news = (Button) rootView.findViewById(R.id.post_news);
        notif = (Button) rootView.findViewById(R.id.notif);
        apply = (Button) rootView.findViewById(R.id.apply);
        science = (Button) rootView.findViewById(R.id.science);
        travel = (Button) rootView.findViewById(R.id.travel);
        others = (Button) rootView.findViewById(R.id.other);
        etCountryET = (AutoCompleteTextView) rootView.findViewById(R.id.et_CountryET);
        etCityET = (AutoCompleteTextView) rootView.findViewById(R.id.et_cityET);
        sign_in = (Button) rootView.findViewById(R.id.button_signin);
        sign_up = (Button) rootView.findViewById(R.id.button_signup);
        logout = (Button) rootView.findViewById(R.id.button_logout);
        card_view12 = (CardView)rootView.findViewById(R.id.card_view12);

        // The featured card is hidden when the main name is null or has length zero. A name made
        // only of spaces still shows the card.
        if(LordatraConstantValues.lordatraMainName==null || LordatraConstantValues.lordatraMainName.length()<=0){
            card_view12.setVisibility(View.GONE);
        }

        // Sets lordatraIsIndiaSelected to 1 before opening LordatraRakhi. The card is only reachable
        // when lordatraMainName is non-empty, because it is hidden above otherwise.
        card_view12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt("1") is simply the int 1.
                LordatraConstantValues.lordatraIsIndiaSelected = Integer.parseInt("1");
                Intent mp = new Intent(getActivity(), LordatraRakhi.class);
                startActivity(mp);
            }
        });
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);


        TextView lordatraListAdTitle = (TextView) rootView.findViewById(R.id.lordatraListAdTitle);
        TextView lordatraSpl = (TextView) rootView.findViewById(R.id.lordatraSpl);
        ImageView lordatraImg = (ImageView)rootView.findViewById(R.id.lordatraImg);
        RelativeLayout lordatraRL = (RelativeLayout)rootView.findViewById(R.id.lordatraRL);
        // String concatenation turns a null name or description into the text "null" instead of
        // throwing.
        lordatraListAdTitle.setText(""+LordatraConstantValues.lordatraMainName);
        lordatraSpl.setText(""+LordatraConstantValues.lordatraMainDesc);
        // the bare upload folder URL means no image was set
        if(LordatraConstantValues.lordatraMainImg!=null && !(LordatraConstantValues.lordatraMainImg.trim().equals("")) && LordatraConstantValues.lordatraMainImg.length()>0 && (LordatraConstantValues.lordatraMainImg.startsWith("http") || LordatraConstantValues.lordatraMainImg.startsWith("https")) && !(LordatraConstantValues.lordatraMainImg.trim().equals("http://www.news-host.example/admin/uploads/saleoffers/"))){
            lordatraImg.setVisibility(View.VISIBLE);
            lordatraRL.setVisibility(View.VISIBLE);
            // error(0) sets no error drawable. The progress bar is hidden by whichever listener
            // callback fires, on success or on failure.
            Glide.with(getActivity())
                    .load(LordatraConstantValues.lordatraMainImg)
                    .error(0)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false from either callback leaves Glide's default handling
                            // in place. On success Glide still sets the drawable on lordatraImg.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(lordatraImg);
        } else {
            // Both the image and its surrounding layout are hidden, so no empty frame is left.
            lordatraImg.setVisibility(View.GONE);
            lordatraRL.setVisibility(View.GONE);
        }


        // Both states hide sign_in, sign_up and logout. Only the visibility of lordatra_logout
        // differs.
        if (lordatraUserID != null && lordatraUserID.length() > 0) {
            refreshButtons(1);
        } else {
            refreshButtons(0);
        }

        // The same lordatraCitiesList instance backs the city adapter and is refilled in place
        // whenever a zone is picked.
        lordatraCountriesList = new ArrayList<String>();
        lordatraCitiesList = new ArrayList<String>();
        // Zone suggestions come from lordatraZonesStaticList. A threshold of 1 starts suggesting
        // after one typed character.
        ArrayAdapter<String> lordatraDataAdapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, LordatraConstantValues.lordatraZonesStaticList);
        etCountryET.setThreshold(1);
        etCountryET.setAdapter(lordatraDataAdapt);
        etCountryET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("lordatra","tilli : "+LordatraConstantValues.lordatraZonesStaticList);
                // removeAll with the list itself empties it, so cities from the earlier zone never
                // mix with the new ones.
                lordatraCitiesList.removeAll(lordatraCitiesList);
                try {
                    // lordatraDivisionsArray is read in parallel with lordatraZonesStaticList. The
                    // object at a zone's index holds that zone's city array under the zone name
                    // itself. For example, picking the zone at index 2 reads
                    // divisions[2].getJSONArray(zoneName). A name not in the list gives index -1,
                    // which lands in the catch block.
                    JSONObject obj = LordatraConstantValues.lordatraDivisionsArray.getJSONObject(LordatraConstantValues.lordatraZonesStaticList.indexOf(etCountryET.getText().toString()));
                    Log.d("lordatra","tilli : "+obj);
                    JSONArray arr = obj.getJSONArray(etCountryET.getText().toString());
                    Log.d("lordatra","tilli : "+arr);
                    if(arr!=null)
                    {
                        // Each element is added through toString, so numbers in the array also
                        // become plain strings.
                        for(int i=0;i<arr.length();i++){
                            lordatraCitiesList.add(arr.get(i).toString());
                        }
                    }
                    // A fresh adapter is bound after the list has been refilled, so the city box
                    // shows the new entries.
                    ArrayAdapter<String> lordatraDataAdapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                    etCityET.setThreshold(1);
                    etCityET.setAdapter(lordatraDataAdapt);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("lordatra","tilli : "+e.getLocalizedMessage());
                    ArrayAdapter<String> lordatraDataAdapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                    etCityET.setThreshold(1);
                    etCityET.setAdapter(lordatraDataAdapt);
                }
            }
        });
        // Until a zone is picked, the city box is bound to the empty list and suggests nothing.
        ArrayAdapter<String> lordatraDataAdapt1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
        etCityET.setThreshold(1);
        etCityET.setAdapter(lordatraDataAdapt1);


        homeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Home clears any active filter and reloads only if one was set. This code expects
                // lordatraZoneID, lordatraDivID and lordatraFromNotif to be non-null, since it calls equals
                // on them.
                if (!LordatraConstantValues.lordatraZoneID.equals("") || !LordatraConstantValues.lordatraDivID.equals("")) {
                    LordatraConstantValues.lordatraZoneID = "";
                    LordatraConstantValues.lordatraDivID = "";
                    // The argument true asks NewsFrag to reload with the now empty zone and
                    // division filters.
                    NewsFrag.lordatraGetShopsList(true);
                }
                // The activity restarts only when both the refresh flag and the notification flag
                // are non-empty. Both are cleared first, so the next Home tap takes the paging
                // branch.
                if (LordatraConstantValues.lordatraRefreshHome != null && !LordatraConstantValues.lordatraRefreshHome.equals("") &&
                        !LordatraConstantValues.lordatraFromNotif.equals("")) {
                    LordatraConstantValues.lordatraRefreshHome = "";
                    LordatraConstantValues.lordatraFromNotif = "";
                    // A new LordatraHomeActivity is started and the current one finished, which
                    // rebuilds every fragment, this one included.
                    Intent intentHome = new Intent(getActivity(), LordatraHomeActivity.class);
                    getActivity().startActivity(intentHome);
                    getActivity().finish();
                } else {
                    // Otherwise the user goes to the news page, which is scrolled back to its
                    // first item.
                    LordatraHomeActivity.pager.setCurrentItem(1);
                    NewsFrag.verticalViewPager.setCurrentItem(0);
                }

            }
        });


        india.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category buttons look up the zone value through the parallel lists lordatraCats and
                // lordatraCatsValue by label. The label must exist in lordatraCats, or indexOf returns
                // -1 and the get fails. The division is cleared so the category is not combined
                // with an earlier city filter.
                LordatraConstantValues.lordatraZoneID = LordatraConstantValues.lordatraCatsValue.get(LordatraConstantValues.lordatraCats.indexOf("India"));
                LordatraConstantValues.lordatraDivID = "";
                NewsFrag.lordatraGetShopsList(true);
                LordatraHomeActivity.pager.setCurrentItem(1);
            }
        });

        // Same steps as the India button; only the label looked up differs. Adding a category
        // needs its label in lordatraCats and its value at the same index in lordatraCatsValue.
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
        // The label must match the lordatraCats entry exactly, including case, for indexOf to find
        // it.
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

                try {
                    // getCurrentFocus can return null when no view has focus. The empty catch then
                    // lets the apply logic run whether or not the keyboard was hidden.
                    InputMethodManager inputManager = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception ee) {

                }

                // With an empty zone, only the error hint is shown. The filter fields keep their
                // old values and nothing reloads.
                if (TextUtils.isEmpty(etCountryET.getText().toString())) {
                    etCountryET.setError("Enter zone");
                } else {
                    // Typed text is matched against lordatraCats, while the suggestions come from
                    // lordatraZonesStaticList. A picked suggestion gets a positive ID only if it
                    // also appears in lordatraCats.
                    if (LordatraConstantValues.lordatraCats.contains(etCountryET.getText().toString())) {
                        // Here the zone ID is the 1-based position of the typed text in lordatraCats,
                        // not the lordatraCatsValue entry the category buttons use. For example, the
                        // third entry gives "3". Text not in the list gives "-1".
                        LordatraConstantValues.lordatraZoneID = "" + (LordatraConstantValues.lordatraCats.indexOf(etCountryET.getText().toString()) + 1);
                    } else LordatraConstantValues.lordatraZoneID = "-1";

                    // An empty city means no division filter, stored as "". Otherwise the city is
                    // matched against lordatraCats1 in the same 1-based way, with "-1" for no match.
                    if (TextUtils.isEmpty(etCityET.getText().toString())) {
                        LordatraConstantValues.lordatraDivID = "";
                    } else {
                        if (LordatraConstantValues.lordatraCats1.contains(etCityET.getText().toString())) {
                            // For example, the first entry of lordatraCats1 gives "1" and the
                            // fifth gives "5".
                            LordatraConstantValues.lordatraDivID = "" + (LordatraConstantValues.lordatraCats1.indexOf(etCityET.getText().toString()) + 1);
                        } else LordatraConstantValues.lordatraDivID = "-1";
                    }

                    // The reload runs only after both lordatraZoneID and lordatraDivID are set, so
                    // NewsFrag sees the pair together.
                    NewsFrag.lordatraGetShopsList(true);
                    LordatraHomeActivity.pager.setCurrentItem(1);
                    // Clearing both boxes leaves the city adapter bound to the last zone's cities
                    // until another zone is picked.
                    etCountryET.setText("");
                    etCityET.setText("");

                }
            }
        });


        adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lordatraUserID is the static copy set in onCreateView or refreshButtons. After
                // logout it is null, so this shows the toast until a view is rebuilt or
                // refreshButtons(1) is called.
                if ((lordatraUserID != null && lordatraUserID.length() > 0)) {
                    i = new Intent(getActivity(), LordatraPostPopUpAd.class);

                    // From API 23 on, storage access must be granted at runtime, so the start is
                    // left to checkPermission. Older versions start the screen directly.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermission();
                    } else {
                        startActivity(i);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please login first", Toast.LENGTH_SHORT).show();
                }

            }
        });

        post_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting news has the same login gate as adv but needs no permission step.
                if ((lordatraUserID != null && lordatraUserID.length() > 0)) {
                    Intent mp = new Intent(getActivity(), LordatraPostNews.class);
                    getActivity().startActivity(mp);
                } else {
                    Toast.makeText(getActivity(), "Please login first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        notif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), LordatraNotificationsList.class);
                // The extra tells LordatraNotificationsList where it was opened from; its value is
                // passed as is.
                intent.putExtra("LordatraFilterFrag", "007");
                getActivity().startActivity(intent);
            }
        });
        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), LordatraContactUs.class);
                getActivity().startActivity(intent);
            }
        });
        abt_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), LordatraAbtUs.class);
                startActivity(intent);
            }
        });
        tnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), LordatraTnC.class);
                // Names the terms file that LordatraTnC is asked to show.
                intent.putExtra("LordatraTnCFile", "tc- sale-Info-App-1.html");
                startActivity(intent);
                // Must be called right after startActivity to replace the default animation with a
                // fade.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
        });
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link is built from getPackageName, so it follows whatever package ID
                // the app is built with.
                String mktUrl = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "No time to read long and lengthy news? Get the collection of latest news from globe and more in a short and concise manner.\n" +
                        "News in just 75 words or less! Download World InShort Now!" + "\n" + mktUrl);
                // The chooser lets the user pick any app that accepts ACTION_SEND with plain text.
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LordatraLoginActivity.class);
                getActivity().startActivity(intent);
            }
        });
        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LordatraSignupActivity.class);
                intent.putExtra("from_home", "007");
                getActivity().startActivity(intent);
            }
        });
        lordatra_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes the removal synchronously before the UI changes. The in-memory ID
                // in LordatraConstantValues is cleared as well, and refreshButtons(0) nulls this
                // class's static copy.
                SharedPreferences pref = getActivity().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.remove("lordatraUserID");
                editor.commit();
                LordatraConstantValues.lordatraUserID = "";
                refreshButtons(0);
            }
        });
        return rootView;
    }

    /**
     * Static so that refreshButtons can change it. Every instance and every click handler shares
     * this single value.
     */
    private static String lordatraUserID;
    private static ImageView lordatra_logout;


    /**
     * 0 means logged out and any other value means logged in. Both branches hide sign_in, sign_up
     * and logout. The logged-in branch also needs pref to be set.
     */
    public static void refreshButtons(int lordatraType) {

        if (lordatraType == 0) {

            // Nulling the ID makes the adv and post_news handlers show "Please login first" from
            // now on.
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
            // The ID is re-read from preferences, so handlers here see a user stored after this
            // view was created.
            lordatraUserID = pref.getString("lordatraUserID", "");
        }
    }


    private AutoCompleteTextView etCountryET, etCityET;
    private List<String> lordatraCountriesList;
    private List<String> lordatraCitiesList;


    /**
     * Adds nothing beyond the default Fragment setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //*******************Runtime marshmallow permissions*******************
    private void checkPermission() {
        // On API levels below 23 this method does nothing, not even start i. That is why the adv
        // handler starts i itself on those versions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // permission is not granted.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The indefinite Snackbar stays until the user acts. Its ENABLE action repeats
                    // the same permission request.
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            "Please Grant Permissions to upload images",
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction("ENABLE",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Fragment.requestPermissions sends the result to this
                                            // fragment's onRequestPermissionsResult rather than to
                                            // the activity.
                                            requestPermissions(
                                                    new String[]
                                                            {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    PERMISSIONS_MULTIPLE_REQUEST);
                                        }
                                    }).show();
                } else {
                    requestPermissions(
                            new String[]
                                    {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_MULTIPLE_REQUEST);
                }
            } else {
                // If the permission is already granted, the post-ad screen opens at once without a
                // prompt.
                startActivity(i);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {


            case PERMISSIONS_MULTIPLE_REQUEST:
                // An empty result array arrives when the request is interrupted. In that case the
                // ENABLE Snackbar is offered again.
                if (grantResults.length > 0) {


                    boolean writeExternalFile = grantResults[0]
                            == PackageManager.PERMISSION_GRANTED;

                    // Only the first result is checked, matching the single permission requested.
                    // A denial does nothing further.
                    if (writeExternalFile) {
                        startActivity(i);
                    }

                } else {
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            "Please Grant Permissions to upload images",
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction("ENABLE",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            requestPermissions(
                                                    new String[]
                                                            {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    PERMISSIONS_MULTIPLE_REQUEST);
                                        }
                                    }).show();
                }

                break;
        }
    }
}
