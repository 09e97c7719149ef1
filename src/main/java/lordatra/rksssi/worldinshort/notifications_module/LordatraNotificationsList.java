/*
 * Screen that lists notifications fetched from the server. onCreate sets up a custom action bar,
 * clears shared flags, reads the "LordatraFilterFrag" extra, attaches an empty adapter and starts
 * the fetch. On success, the Retrofit callback turns each NotifArray into a DataObject, swaps in a
 * new adapter and keeps the same list in tempList. The click listener installed in onResume
 * indexes tempList. A "news" item opens the home activity on that story through
 * LordatraConstantValues, and any other item opens its http(s) link. onBackPressed either returns
 * to the caller or opens the home screen, depending on the extra.
 */
package lordatra.rksssi.worldinshort.notifications_module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.news_module.LordatraHomeActivity;

public class LordatraNotificationsList extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter1;
    private RecyclerView.LayoutManager mLayoutManager;

    public AutoCompleteTextView lordatraAreaATV;
    private EditText lordatra_ip_search;
    private Spinner lordatraCategories;
    private CardView card_view;
    private RelativeLayout sponsorLay;
    private ProgressBar sponsorProgressBar;
    private ImageView sponsorImageView;
    private RelativeLayout lordatraPBRL;
    private Button lordatraSearchBtn, lordatraChangeLocBtn, lordatraCancelBtn, lordatraH, lordatraNearMeBtn;
    public AutoCompleteTextView lordatraLocATV, lordatraCountryATV;
    private static ArrayList<String> lordatraCountriesList, lordatraCitiesList;
    private View change_loc_view;
    private ViewGroup vg;
    private String lordatraCountry1, lordatraState1, lordatraCity1,lordatraAdUrl="http://google.in";
    private List<String> lordatraCats;
    private List<String> lordatraCatsValue;
    private LinearLayout lordatraLL;
    // shared preferences
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RestAdapter radapter;
    LordatraAPIsInterface restInt;
    LordatraConnectionDetector lordatraConnDetector;
    ArrayList results, tempList;
    List<NotifArray> lordatraArray1 = new ArrayList<NotifArray>();
    String lordatraCountry = "", lordatraCity = "", lordatraArea = "", lordatraCategory = "", lordatraCategoryString = "";
    String lordatraWhichCat = "";
    private String lordatraFilterFrag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must supply an action bar; ab is used without a null check.
        ActionBar ab = getSupportActionBar();
        // Hide title
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayUseLogoEnabled(false);
        ab.setDisplayShowHomeEnabled(false);
        // Load view from xml layout
        LayoutInflater li = getLayoutInflater();
        View v = li.inflate(R.layout.lordatra_action_bar_bck, null);
        ab.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        // Snippet below removes actionbar padding
        Toolbar parent = (Toolbar) v.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);
        parent.setContentInsetsRelative(0, 0);
        // The content must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.lordatra_notif_list);

        pref = getApplicationContext().getSharedPreferences("LordatraPref", MODE_PRIVATE);
        editor = pref.edit();

        // Clears the shared flags when the screen opens. onBackPressed may set lordatraFromNotif
        // again.
        LordatraConstantValues.lordatraRefreshHome = "";
        LordatraConstantValues.lordatraFromNotif = "";
        // With no extras, lordatraFilterFrag stays "", so back navigation goes to the home screen.
        Bundle lordatraBun = getIntent().getExtras();
        if (lordatraBun != null) {
            lordatraFilterFrag = lordatraBun.getString("LordatraFilterFrag");
        }

        final ImageView lordatraHamburger = (ImageView) findViewById(R.id.lordatraHamburger);
        Button advwithus = (Button) findViewById(R.id.button_advwithus007);
        advwithus.setVisibility(View.INVISIBLE);
        // The hamburger icon works as back, so it follows the same rule as the system back button.
        lordatraHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LordatraNotificationsList.this.onBackPressed();
            }
        });

        lordatraH = (Button) findViewById(R.id.lordatraH);
        lordatraChangeLocBtn = (Button) findViewById(R.id.button_change_loc);
        lordatraNearMeBtn = (Button) findViewById(R.id.button_near_me);
        card_view = (CardView) findViewById(R.id.card_view);
        card_view.setVisibility(View.GONE);
        sponsorLay = (RelativeLayout) findViewById(R.id.sponsorLay);
        sponsorLay.setVisibility(View.GONE);
        sponsorProgressBar = (ProgressBar) findViewById(R.id.sponsorProgressBar);
        sponsorImageView = (ImageView) findViewById(R.id.sponsorImage);
        lordatra_ip_search = (EditText) findViewById(R.id.lordatra_ip_search);


        mRecyclerView = (RecyclerView) findViewById(R.id.lordatra_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // An empty list gives the RecyclerView an adapter before any data arrives; the fetch
        // callback replaces it.
        mAdapter1 = new LordatraNotifRecyclerAdapter(getDataSet(), this);
        mRecyclerView.setAdapter(mAdapter1);
        lordatraCategories = (Spinner) findViewById(R.id.et_category);

        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);
        // Builds the Retrofit client once per activity; lordatraGetShopsList uses restInt for
        // every request.
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(this);
        lordatraGetShopsList(true);
    }

    private void clickSponsorImage() {
        if (lordatraAdUrl != null &&
                (lordatraAdUrl.startsWith("http://") || lordatraAdUrl.startsWith("https://"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(lordatraAdUrl));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Also stores the list in results, so the field and the first adapter share one list.
     */
    private ArrayList<DataObject> getDataSet() {
        results = new ArrayList<DataObject>();
        return results;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((LordatraNotifRecyclerAdapter) mAdapter1).setOnItemClickListener(new LordatraNotifRecyclerAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // tempList is the same list the current adapter displays, so the adapter position
                // indexes the right entry.
                DataObject lordatraData = (DataObject) tempList.get(position);
                if (lordatraData.getmg().equals("news")) {
                    Intent lordatraIntent = new Intent(LordatraNotificationsList.this, LordatraHomeActivity.class);
                    // getmText5() is the story's news id; the news feed opens on the story with that id.
                    LordatraConstantValues.lordatraPostedNewsID = "" + lordatraData.getmText5();
                    LordatraConstantValues.lordatraZoneID = "";
                    LordatraConstantValues.lordatraDivID = "";
                    LordatraNotificationsList.this.startActivity(lordatraIntent);
                } else {
                    // Non-news taps open only absolute http(s) URLs; any other value does nothing.
                    String url = lordatraData.getmText4();
                    if (url != null &&
                            (url.startsWith("http://") || url.startsWith("https://"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Recursively gives the view and every descendant a touch listener that returns
     * disableChildren. When true, touches are consumed before the view's own handling, so clicks
     * stop. When false, touches pass through normally. Any touch listener already set is replaced.
     */
    public static void lordatraDisableView(View view, final boolean disableChildren) {

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return disableChildren;
            }
        });

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                lordatraDisableView(vg.getChildAt(i), disableChildren);
            }
        }
    }

    public void lordatraGetShopsList(final boolean lordatra) {
        // Check for internet connection
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        } else {
            // The progress overlay is hidden again on every exit path: success, failure and the
            // catch below.
            lordatraPBRL.setVisibility(View.VISIBLE);
            try {
                // The request runs asynchronously. Retrofit 1 on Android delivers these callbacks
                // on the main thread, so they can touch views directly.
                restInt.lordatraGetNotifList(new retrofit.Callback<GetNotifRes>() {
                    @Override
                    public void success(GetNotifRes lordatraRes, retrofit.client.Response response) {
                        lordatraPBRL.setVisibility(View.GONE);
                        // Only status 1 counts as data; any other status is shown as an empty
                        // list.
                        if (lordatraRes.getStatus() == 1) {
                            results = new ArrayList<DataObject>();
                            tempList = new ArrayList<DataObject>();
                            // A status-1 response must carry a result array, since size() is
                            // called on it directly.
                            lordatraArray1 = lordatraRes.getResultArray();

                            for (int i = 0; i < lordatraArray1.size(); i++) {
                                // The constructor takes title, description, image path, linked
                                // URL, type, posted time, reporter and news id, in that order; the
                                // adapter and click handler depend on it.
                                DataObject lordatraObj = new DataObject(lordatraArray1.get(i).getTitle(), lordatraArray1.get(i).getDescription(),
                                        lordatraArray1.get(i).getImagePath(), lordatraArray1.get(i).getLinkedUrl(),
                                        lordatraArray1.get(i).getType(), lordatraArray1.get(i).getPostedDateTime(),
                                        lordatraArray1.get(i).getReportedBy(), lordatraArray1.get(i).getNewsId());
                                results.add(i, lordatraObj);
                            }

                            // tempList and results now refer to one list, which keeps click
                            // positions in step with the rows.
                            tempList = results;
                            // A fresh adapter is attached rather than the old one updated. Its
                            // static list also replaces what any older adapter would read.
                            mAdapter1 = new LordatraNotifRecyclerAdapter(results, LordatraNotificationsList.this);
                            mRecyclerView.setAdapter(mAdapter1);
                            mAdapter1.notifyDataSetChanged();
                        } else {
                            Toast.makeText(LordatraNotificationsList.this, "No Notifications Found", Toast.LENGTH_SHORT).show();
                            // An empty list replaces the old rows, so stale notifications are not
                            // left on screen.
                            results = new ArrayList<DataObject>();
                            tempList = results;
                            mAdapter1 = new LordatraNotifRecyclerAdapter(results, LordatraNotificationsList.this);
                            mRecyclerView.setAdapter(mAdapter1);
                            mAdapter1.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(final RetrofitError error) {
                        error.getMessage();
                        Toast.makeText(LordatraNotificationsList.this, "No Notifications Found", Toast.LENGTH_SHORT).show();
                        lordatraPBRL.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                lordatraPBRL.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        // With the "007" extra, the flag is set for the screen below and normal back runs.
        // Otherwise the home activity is started and this screen finished, so it does not stay in
        // the back stack.
        if ("007".equals(lordatraFilterFrag)) {
            LordatraConstantValues.lordatraFromNotif = "007";
            super.onBackPressed();
        } else {
            startActivity(new Intent(LordatraNotificationsList.this, LordatraHomeActivity.class));
            LordatraNotificationsList.this.finish();
        }
    }
}
