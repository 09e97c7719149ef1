/*
 * Hosts a three-page ViewPager holding the movies dashboard, the news list and a web page
 * fragment, and decides what launch extras and the back key do. onCreate marks the window secure,
 * may open a popup ad or show the shared interstitial, and opens the "LordatraPrefs" preferences.
 * It then builds the pager, so the static pager is set before any back press reads it.
 * onBackPressed unwinds in order: web history on the third page, then the dashboard's payment
 * view, then its search field, and only then the exit popup. onResume ends the process once the
 * shared fromExitPopup flag is raised.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import retrofit.RestAdapter;

import lordatra.rksssi.worldinshort.CustomFontApp;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraExitPopup;
import lordatra.rksssi.worldinshort.LordatraPopupAd;
import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginActivity;

public class LordatraHomeActivity extends LordatraLoginActivity {

    /**
     * Static so other classes can read or switch the page; it is assigned in initialisePaging and
     * stays null until onCreate has run.
     */
    public static ViewPager pager;
    RestAdapter radapter;
    LordatraAPIsInterface restInt;
    private PagerAdapter mPagerAdapter;
    LordatraConnectionDetector lordatraConnDetector;
    ArrayList results;
    String lordatraAdUrl="http://google.in";
    private
    ImageView sponsorImageView;
    private
    RelativeLayout sponsorLay;
    private
    ProgressBar sponsorProgressBar,  conestProgressBar, sliderProgressBar;
    private
    RelativeLayout lordatraPBRL;
    List<ResultArray> lordatraArray1= new ArrayList<ResultArray>();
    private
    View change_loc_view;
    private ViewGroup vg;
    private
    Button lordatraH, lordatraChangeLocBtn, lordatraCancelBtn, lordatraSearchBtn, lordatraNearMeBtn;
    private
    Spinner lordatraCategories;
    private
    LinearLayout lordatraLL;
    public
    AutoCompleteTextView lordatraAreaATV, lordatraCountryATV, lordatraLocATV;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter1;
    private RecyclerView.LayoutManager mLayoutManager;
    private CardView card_view;
    ArrayList tempList;
    String lordatraCountry="", lordatraCity="", lordatraArea="";
    String lordatraCategory="", lordatraCategoryString="", lordatraWhichCat="";
    private
    List<String> lordatraCats, lordatraCatsValue;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static ArrayList<String> lordatraCountriesList, lordatraCitiesList;
    private EditText lordatra_ip_search;
    private String lordatraCountry1, lordatraCity1, lordatraState1;


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is a shared static, so it is cleared before finishing; left set, every later
        // resume of this activity would close the app at once.
        if (LordatraConstantValues.fromExitPopup){
            LordatraConstantValues.fromExitPopup=false;
            LordatraHomeActivity.this.finish();
            // finish alone closes only this screen; System.exit then ends the whole process, and
            // any exception from it is swallowed.
            try {System.exit(0);}catch (Exception e1){}
        }

    }

    @Override
    public void onBackPressed() {

        // Index 2 is PopUpFrag, as set by the order in initialisePaging; back first walks its
        // browser history (there is none when the page was made offline).
        if(pager.getCurrentItem() == 2 && PopUpFrag.browser != null && PopUpFrag.browser.canGoBack()){
            PopUpFrag.browser.goBack();
        }else {
            // MoviesDashboardFrag's views are static fields read directly, so the dashboard must
            // have created them before back is pressed. The payment view is closed first, which
            // also passes the main layout to lordatraDisableView with false; next the search field
            // gives way to the ad view.
            if (MoviesDashboardFrag.req_pay_view.getVisibility()==View.VISIBLE){
                MoviesDashboardFrag.req_pay_view.setVisibility(View.GONE);
                lordatraDisableView(MoviesDashboardFrag.mainRL, false);
            }
            else if (MoviesDashboardFrag.lordatraET.getVisibility()==View.VISIBLE){
                MoviesDashboardFrag.lordatraET.setVisibility(View.GONE);
                MoviesDashboardFrag.mAdView.setVisibility(View.VISIBLE);
            }
            else {
                // Back reaches the exit popup only when no overlay is open; it opens at position 0
                // with a fade.
                Intent i = new Intent(LordatraHomeActivity.this, LordatraExitPopup.class);
                i.putExtra("lordatraPos", 0);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.home_activity);
        Bundle extras1 = getIntent().getExtras();

        if (extras1 != null) {
            // The popup ad opens only when the extra equals "Lordatra007". Any other extras,
            // including a bundle without that key, show the interstitial instead; no extras shows
            // neither.
            if("Lordatra007".equals(extras1.getString("LordatraShowPopUpAd"))){
                Intent i = new Intent(LordatraHomeActivity.this, LordatraPopupAd.class);
                i.putExtra("lordatraPos", 0);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }else {
                CustomFontApp.mInterstitialAd.show();
            }

        }



        // Private preferences; the editor is kept in a field so later writes can go through it
        // without calling edit again.
        pref = this.getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();

        initialisePaging();

    }

    private void initialisePaging() {

        // The add order fixes the page indices: 0 dashboard, 1 news, 2 web page, which
        // onBackPressed and the start page chosen below rely on.
        List<Fragment> fragments = new Vector<Fragment>();
        fragments.add(Fragment.instantiate(LordatraHomeActivity.this, MoviesDashboardFrag.class.getName()));
        fragments.add(Fragment.instantiate(LordatraHomeActivity.this, NewsFrag.class.getName()));
        fragments.add(Fragment.instantiate(LordatraHomeActivity.this, PopUpFrag.class.getName()));
        this.mPagerAdapter = new PagerA1(
                getSupportFragmentManager(), fragments);
        pager = (ViewPager) super.findViewById(R.id.viewpager);
        pager.setAdapter(this.mPagerAdapter);
        // A notification's story (lordatraPostedNewsID) opens on the news page
        pager.setCurrentItem(LordatraConstantValues.lordatraPostedNewsID.length() > 0 ? 1 : 0);
    }

}
