/*
 * Shows one deal item with an image slider, its price, shipping, stock and a date or countdown
 * label, and computes a payable amount from a chosen quantity and a redeemed balance. onCreate
 * reads the intent extras, fills the slider from a static image list, picks the date label by
 * lordatraTypeVal and wires the quantity, redeem and cart controls, then sends the details
 * request. That response sets the price, stock and tax fields, after which lordatraCalPayableAmt
 * can compute amounts; until then it returns at once because the price is null. The quantity
 * buttons, the redeem watcher and the response all pass through lordatraCalPayableAmt, which keeps
 * lordatraQtyVal, products_qty, products_payable and products_total in step. The add-to-cart
 * button copies those strings into LordatraConstantValues before it opens the cart. The slider
 * Timer and the countdown are cancelled in onDestroy.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.SliderAds;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.authentication_module.UserData;

/**
 * Details screen for a single deal item. It shows price, shipping, stock and timing from the
 * intent extras and a details request, and lets the user choose a quantity and a redeem amount.
 * The computed amounts go to LordatraRakhiCart through static fields in LordatraConstantValues.
 */
public class LordatraRakhiDetails extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private TextView lordatraProdServiceName, user_name;

    private TextView lordatraMRP;

    private TextView lordatraSOP;

    private TextView lordatraPayableAmt;

    /**
     * Hidden until the details response reports DataFound, then made visible.
     */
    private LinearLayout lordatraProdLay;


    private Button lordatraQtyMinus;

    private Button lordatraQtyPlus;

    private EditText lordatraQty;

    private EditText lordatraRedeem;
    private TextView lordatraRedeem1;

    private TextView lordatraRedeemRange;

    private TextView lordatraEndDtTime;

    private TextView lordatraDesc;

    /**
     * Progress overlay shown while the details request is pending and hidden on success, failure
     * or a thrown exception.
     */
    private RelativeLayout lordatraPBRL;

    private TextView lordatraTnC;
    private CheckBox lordatraChkBox;
    /**
     * Made visible only when the response reports an available quantity of zero or less.
     */
    private TextView out_of_stock;

    /**
     * Display mode from the intent: 0 shows the end date, 1 counts down to the end, 2 counts down
     * to the start, 3 shows the start date, and 7 shows a sale end date and is then treated as 1.
     * Values above 1 that remain after onCreate hide the ordering controls and keep the balance
     * unchanged.
     */
    private int lordatraTypeVal;

    private String lordatraDealID;

    private String lordatraDealImage;

    private String lordatraDealRedeem;

    /**
     * Stock from the details response, zero until it arrives. The plus button stops when the
     * quantity equals it, and zero or less marks the item out of stock.
     */
    private int lordatraAvailQty;

    private String lordatraDealEndDateTime;
    private String lordatraDealStartDateTime;

    private String lordatraDealProdServiceName;

    private String lordatraDealType;

    private Button add_to_cart;
    ArrayAdapter<String> lordatraExamsLista12;
    private String colorStr, sizeStr;
    /**
     * Strings that describe the current selection; lordatraCalPayableAmt and the details response
     * fill them, and add_to_cart copies several of them into LordatraConstantValues for the cart.
     */
    private String products_id, products_name, products_total, products_payable, products_saleinfo_price, products_shipping_ai, products_shipping_ia, products_shipping_ii, products_shipping_per_qty, products_color, products_size, products_qty, products_img, products_note, products_cgst, products_sgst, products_igst, products_redeemed;
    private String lordatraAdUrl = "http://google.in", lordatraUserID;
    /**
     * lordatraQtyVal mirrors the quantity field; lordatraNoOfDays comes from the response and is
     * handed to the cart.
     */
    private int lordatraQtyVal = 1, lordatraNoOfDays = 0;
    /**
     * The redeemable limit is always recomputed as lordatraQtyVal times
     * lordatraRedeemableLimitPerQty. Example: 3 items at 10 each give 30.
     */
    private double saleinfo_money_available = 0, lordatraRedeemableLimit = 0, lordatraRedeemableLimitPerQty = 0;
    // Server
    RestAdapter radapter;
    LordatraAPIsInterface restInt;

    private ViewGroup lordatraVG;

    private CardView spinnerCardView;

    LordatraConnectionDetector lordatraConnDetector;

    private LinearLayout topLay, pager_indicator, passbookLL;

    private ImageView sponsorImageView;

    private ProgressBar sponsorProgressBar,sliderProgressBar;

    private RelativeLayout sponsorLay;

    private RelativeLayout lordatraLL;
    private Spinner colorSpinner, sizeSpinner;
    Button shop, ad, listing, pay_now, p_s_ments_in, p_s_ments_out;
    private List<String> lordatraColors, lordatraSizes, lordatraSizes1;
    int type = 0;
    ArrayList results;
    ArrayList lordatraResults;
    SharedPreferences pref;
    Timer timer;
    private CountDownTimer lordatraCountDown;
    /**
     * page is the next slider index to show; dotsCount equals the adapter size at the time the
     * dots are built.
     */
    private int page, dotsCount;
    private View req_pay_view;
    private SliderPagerAdapter mAdapter;
    private ImageView[] dots;
    private ViewPager intro_images;
    private ArrayList<SliderAds> sliderAdses = new ArrayList<>();
    /**
     * Stays false until the user taps the redeem field, so the redeem TextWatcher ignores any text
     * set before that tap.
     */
    private boolean nowStart = false;
    private LinearLayout ll_proceed, ll_terms, ll_qty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar ab = getSupportActionBar();
        ab.setCustomView(R.layout.lordatra_action_bar_bck);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayUseLogoEnabled(false);
        ab.setDisplayShowHomeEnabled(false);

        setContentView(R.layout.lordatra_rakhi_details);

        ScrollView sv = (ScrollView) findViewById(R.id.lordatraSV);

        // The ScrollView takes focus ahead of its children, so the redeem and quantity fields do
        // not take focus and raise the keyboard when the screen opens.
        sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        sv.setFocusable(true);
        sv.setFocusableInTouchMode(true);
        sv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Tapping anywhere in the scroll area pulls focus to the tapped view; returning
                // false leaves the touch to the ScrollView so scrolling still works.
                view.requestFocusFromTouch();
                return false;
            }
        });



        ImageView hamburger = (ImageView) findViewById(R.id.lordatraHamburger);

        Button button_advwithus007 = (Button) findViewById(R.id.button_advwithus007);

        // The cart button in the custom action bar is given a label but kept invisible on this
        // screen.
        button_advwithus007.setText("My\nCart");
        button_advwithus007.setVisibility(View.INVISIBLE);

        hamburger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The user id is read from the LordatraPrefs preferences; a missing or empty value falls
        // back to "10" for the details request.
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        pref.edit();
        lordatraUserID = pref.getString("lordatraUserID", "");
        if (lordatraUserID == null || !(lordatraUserID.length() > 0))
            lordatraUserID = "10";

        intro_images = (ViewPager) findViewById(R.id.pager_introduction);
        pager_indicator = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        sliderProgressBar = (ProgressBar) this.findViewById(R.id.sliderProgressBar);

        // The pager gets an adapter over the still-empty slider list before the timer starts; the
        // adapter is rebuilt once the images are added below.
        mAdapter = new SliderPagerAdapter(LordatraRakhiDetails.this, sliderAdses);

        intro_images.setAdapter(mAdapter);
        timer = new Timer();
        // Starts the slide timer at a 3 second period.
        pageSwitcher(3);

        ll_proceed = (LinearLayout) findViewById(R.id.ll_proceed);
        ll_terms = (LinearLayout) findViewById(R.id.ll_terms);
        ll_qty = (LinearLayout) findViewById(R.id.ll_qty);

        colorSpinner = (Spinner) findViewById(R.id.et_category);
        sizeSpinner = (Spinner) findViewById(R.id.et_category1);

        spinnerCardView = (CardView) this.findViewById(R.id.card_view1);

        lordatraRedeem = (EditText) findViewById(R.id.lordatraRedeem);

        lordatraQty = (EditText) findViewById(R.id.lordatraQty);
        lordatraQtyPlus = (Button) findViewById(R.id.lordatraQtyPlus);
        lordatraQtyMinus = (Button) findViewById(R.id.lordatraQtyMinus);
        add_to_cart = (Button) findViewById(R.id.add_to_cart);

        lordatraRedeemRange = (TextView) findViewById(R.id.lordatraRedeemRange);

        lordatraEndDtTime = (TextView) findViewById(R.id.lordatraEndDtTime);

        lordatraProdServiceName = (TextView) findViewById(R.id.lordatraProdServiceName);

        lordatraDesc = (TextView) findViewById(R.id.lordatraDesc);

        lordatraPayableAmt = (TextView) findViewById(R.id.lordatraPayableAmt);
        lordatraMRP = (TextView) findViewById(R.id.lordatraMRP);

        lordatraSOP = (TextView) findViewById(R.id.lordatraSOP);

        lordatraRedeem1 = (TextView) findViewById(R.id.lordatraRedeem1);

        user_bal = (TextView) findViewById(R.id.user_bal);
        user_mobile = (TextView) findViewById(R.id.user_mobile);
        user_name = (TextView) findViewById(R.id.user_name);

        out_of_stock = (TextView) findViewById(R.id.out_of_stock);

        lordatraChkBox = (CheckBox) findViewById(R.id.lordatraChkBox);

        lordatraTnC = (TextView) findViewById(R.id.lordatraTnC);

        lordatraProdLay = (LinearLayout) findViewById(R.id.lordatraProdLay);
        passbookLL = (LinearLayout) findViewById(R.id.passbookLL);

        lordatraRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns on select-all for later focus and enables the TextWatcher below.
                lordatraRedeem.setSelectAllOnFocus(true);
                nowStart = true;
            }
        });
        lordatraRedeem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Hides the cursor when the keyboard action fires; returning false lets the
                // default handling of the action still run.
                lordatraRedeem.setCursorVisible(false);
                return false;
            }
        });
        lordatraRedeem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Changes before the first tap on the field are ignored; the quantity buttons and
                // the response compute amounts on their own.
                if (!nowStart) {
                    return;
                }
                // A bare decimal point, as typed before the digits, counts as empty.
                if (charSequence != null && charSequence.toString().replace(".", "").length() > 0) {
                    // Input above the available balance is replaced by the balance, and input
                    // above the redeemable limit is replaced by the limit. Example: balance 50,
                    // limit 20 and typing 30 gives 20.0. Each setText fires this watcher again
                    // with the clamped text, which then passes both checks and recomputes the
                    // payable amount.
                    if (charSequence != null && charSequence.length() > 0 && Double.parseDouble("" + charSequence) <= saleinfo_money_available) {
                        if (Double.parseDouble("" + charSequence) > lordatraRedeemableLimit) {
                            products_redeemed = "" + lordatraRedeemableLimit;
                            lordatraRedeem.setText("" + products_redeemed);
                            lordatraCalPayableAmt("" + lordatraQty.getText(), "" + products_redeemed);
                            Toast.makeText(LordatraRakhiDetails.this, "You've exceeded Redeemable limit", Toast.LENGTH_SHORT).show();
                        } else {
                            products_redeemed = "" + charSequence;
                            lordatraCalPayableAmt("" + lordatraQty.getText(), "" + charSequence);
                        }
                    } else {
                        products_redeemed = "" + saleinfo_money_available;
                        lordatraRedeem.setText("" + products_redeemed);
                        lordatraCalPayableAmt("" + lordatraQty.getText(), "" + products_redeemed);
                        Toast.makeText(LordatraRakhiDetails.this, "You've exceeded available SaleInfo Money", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty field or a lone "." counts as redeeming 0.0.
                    lordatraCalPayableAmt("" + lordatraQty.getText(), "0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The screen relies on these extras: the redeem range, the dates and the deal type are
        // used below without further null checks.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            lordatraDealID = b.getString("lordatraDealID");
            lordatraDealType = b.getString("lordatraDealType");
            lordatraDealImage = b.getString("lordatraDealImage");

            lordatraDealRedeem = b.getString("lordatraDealRedeem");
            lordatraDealEndDateTime = b.getString("lordatraDealEndDateTime");
            lordatraDealStartDateTime = b.getString("lordatraDealStartDateTime");
            lordatraDealProdServiceName = b.getString("lordatraDealProdServiceName");
            lordatraTypeVal = b.getInt("lordatraTypeVal");
        }

        // Each static image URL becomes a slider item with a fixed id and link string, in list
        // order.
        if (LordatraConstantValues.lordatraDealsImages != null && LordatraConstantValues.lordatraDealsImages.size() > 0) {
            for (int i = 0; i < LordatraConstantValues.lordatraDealsImages.size(); i++) {
                SliderAds sliderAds = new SliderAds();
                sliderAds.setAdstId(3);
                sliderAds.setAdsUrl("LordatraNTilliNSwty");
                sliderAds.setImageUrl(LordatraConstantValues.lordatraDealsImages.get(i));
                sliderAdses.add(i, sliderAds);
            }
        }
        sliderProgressBar.setVisibility(View.GONE);
        // Rebuilt adapter over the filled list. The timer task reads mAdapter on every tick, so it
        // pages over the new adapter.
        mAdapter = new SliderPagerAdapter(LordatraRakhiDetails.this, sliderAdses);
        intro_images.setAdapter(mAdapter);

        intro_images.setCurrentItem(0);
        intro_images.addOnPageChangeListener(this);

        // The dots must be built after the images are added, because their count is taken from the
        // adapter.
        setUiPageViewController();
        lordatraTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LordatraRakhiDetails.this, LordatraTnC.class);
                // Deal type "2" opens the services terms file, and any other value opens the
                // products terms file.
                if (lordatraDealType.equals("2"))
                    intent.putExtra("LordatraTnCFile", "lordatra_tc_services.html");
                else
                    intent.putExtra("LordatraTnCFile", "lordatra_tc_products.html");
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        spinnerCardView.setVisibility(View.GONE);

        lordatraProdServiceName.setText(lordatraDealProdServiceName);

        // lordatraDealRedeem must contain a hyphen, as in a "min-max" range. The part after the
        // first hyphen is trimmed and any fraction is dropped. Example: "0 - 150.50" gives "150".
        String lordatraRedeemableMaxAmt = lordatraDealRedeem.split("-")[1].trim();

        if(lordatraRedeemableMaxAmt.contains("."))
            lordatraRedeemableMaxAmt = lordatraRedeemableMaxAmt.substring(0, lordatraRedeemableMaxAmt.indexOf("."));

        lordatraRedeemRange.setText("Redeem SaleInfo Money Upto\n" + lordatraRedeemableMaxAmt);

        Date date = null;
        // Every date extra is expected in this pattern; the labels below reformat it for display.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Type 7 shows only day and month, as in "05 Mar", with no time of day.
        if (lordatraTypeVal == 7) {
            try {
                date = formatter.parse(lordatraDealEndDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat format = new SimpleDateFormat("dd MMM");
            lordatraDealEndDateTime = format.format(date);
            lordatraEndDtTime.setText(Html.fromHtml("<font color=\"#000000\">Sale Ends: </font>" + lordatraDealEndDateTime));
            // Type 7 shows only the end date. Setting it to 1 afterwards makes lordatraCalPayableAmt
            // deduct the redeemed amount from the shown balance, as for the other purchasable
            // types.
            lordatraTypeVal = 1;
        } else {
            if (lordatraTypeVal == 0) {
                try {
                    date = formatter.parse(lordatraDealEndDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Type 0 shows the end date with a 12-hour time, for example "05 Mar 09:30 PM".
                SimpleDateFormat format = new SimpleDateFormat("dd MMM hh:mm a");
                lordatraDealEndDateTime = format.format(date);
                lordatraEndDtTime.setText(Html.fromHtml("<font color=\"#000000\">Deal Ends: </font>" + lordatraDealEndDateTime));
            } else if (lordatraTypeVal == 3) {
                try {
                    date = formatter.parse(lordatraDealStartDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat format = new SimpleDateFormat("dd MMM hh:mm a");
                lordatraDealStartDateTime = format.format(date);
                lordatraEndDtTime.setText(Html.fromHtml("<font color=\"#000000\">Deal Starts: </font>" + lordatraDealStartDateTime));
            } else if (lordatraTypeVal == 1) {
                start_countDown(lordatraDealStartDateTime, lordatraDealEndDateTime, lordatraEndDtTime, "Deal Ends in: ");
            } else if (lordatraTypeVal == 2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = sdf.format(Calendar.getInstance().getTime());
                // For type 2 the countdown runs from now to the deal start, so start_countDown
                // counts down to the start instead of the end.
                start_countDown(formattedDate, lordatraDealStartDateTime, lordatraEndDtTime, "Deal Starts in: ");
            }

            // For types above 1 the quantity, terms and proceed sections are hidden and the redeem
            // field cannot take focus, so nothing can be ordered.
            if (lordatraTypeVal > 1) {
                ll_qty.setVisibility(View.GONE);
                ll_terms.setVisibility(View.GONE);
                ll_proceed.setVisibility(View.INVISIBLE);
                lordatraRedeem.setFocusable(false);
            }
        }

        // The quantity always starts at 1; the response later recomputes amounts for 1 as well.
        lordatraQtyVal = 1;
        lordatraQty.setText("" + lordatraQtyVal);
        lordatraQtyMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The quantity never goes below 1.
                if (lordatraQtyVal <= 1)
                    return;
                lordatraQtyVal--;
                lordatraQty.setText("" + lordatraQtyVal);
                // After the quantity changes, the redeem field is set to the smaller of the
                // balance and the new limit, or to 0.0 with no balance. Example: per-quantity 10,
                // quantity 2 and balance 25 give a limit of 20, so 20.0 is entered.
                lordatraRedeemableLimit = lordatraQtyVal * lordatraRedeemableLimitPerQty;
                if (saleinfo_money_available > 0) {
                    if (saleinfo_money_available > lordatraRedeemableLimit) {
                        lordatraRedeem.setText("" + lordatraRedeemableLimit);
                    } else {
                        lordatraRedeem.setText("" + saleinfo_money_available);
                    }
                } else {
                    lordatraRedeem.setText("0.0");
                }
                products_redeemed = "" + lordatraRedeem.getText();
                lordatraCalPayableAmt("" + lordatraQtyVal, "" + products_redeemed);
            }
        });

        lordatraQtyPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Uses equality with the stock, so each tap can add at most one until the count
                // reaches lordatraAvailQty.
                if (lordatraQtyVal == lordatraAvailQty) {
                    Toast.makeText(LordatraRakhiDetails.this, "No more quantity available", Toast.LENGTH_SHORT).show();
                    return;
                }
                lordatraQtyVal++;
                lordatraQty.setText("" + lordatraQtyVal);
                lordatraRedeemableLimit = lordatraQtyVal * lordatraRedeemableLimitPerQty;

                if (saleinfo_money_available > 0) {
                    if (saleinfo_money_available > lordatraRedeemableLimit) {
                        lordatraRedeem.setText("" + lordatraRedeemableLimit);
                    } else {
                        lordatraRedeem.setText("" + saleinfo_money_available);
                    }
                } else {
                    lordatraRedeem.setText("0.0");
                }

                products_redeemed = "" + lordatraRedeem.getText();
                lordatraCalPayableAmt("" + lordatraQtyVal, "" + products_redeemed);
            }
        });

        add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms box must be checked before anything is handed to the cart.
                if (!lordatraChkBox.isChecked()) {
                    Toast.makeText(LordatraRakhiDetails.this, "Accept terms & conditions", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cart reads the selection from these static fields, so they must be set
                // before the cart activity starts.
                LordatraConstantValues.products_id_str = products_id;
                LordatraConstantValues.products_name_str = products_name;
                LordatraConstantValues.products_payable_str = products_payable;
                LordatraConstantValues.products_total_str = products_total;
                LordatraConstantValues.products_img_str = products_img;
                LordatraConstantValues.products_qty_str = products_qty;
                LordatraConstantValues.lordatraNoOfDaysRakhi = lordatraNoOfDays;

                Intent cart_intent = new Intent(LordatraRakhiDetails.this, LordatraRakhiCart.class);
                startActivity(cart_intent);
                // This screen closes, so Back from the cart does not return to it.
                finish();
            }
        });

        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);

        // The REST client, the connection check and the progress overlay must exist before the
        // details request below uses them.
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);

        lordatraConnDetector = new LordatraConnectionDetector(LordatraRakhiDetails.this);

        lordatraGetDealDetailsAPI(lordatraDealID);

    }

    public void pageSwitcher(int seconds) {
        // The first run has no delay and later runs repeat at a fixed rate; 3 seconds gives a
        // period of 3000 ms.
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000); // period in milliseconds
    }

    class RemindTask extends TimerTask {

        @Override
        public void run() {

            // As the TimerTask run on a seprate thread from UI thread we have
            // to call runOnUiThread to do work on UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // page wraps to 0 after the last index. With 3 pages the ticks request 0, 1,
                    // 2, then 0 again.
                    if (page >= mAdapter.getCount()) {
                        page = 0;
                    }
                    intro_images.setCurrentItem(page++);
                }
            });

        }
    }

    private void setUiPageViewController() {
        // One dot is made per adapter page, and the first dot starts as selected; with no images
        // no dots are added.
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }

        if (dotsCount > 0)
            dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selecteditem_dot));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset, then only the dot for the shown page is marked.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nonselecteditem_dot));
        }

        dots[position].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the slider task, which would otherwise keep posting page changes after the screen
        // is gone, and the countdown, which would keep updating its label.
        timer.cancel();
        if (lordatraCountDown != null)
            lordatraCountDown.cancel();
    }

    private void clickSponsorImage() {

        if (lordatraAdUrl != null && (lordatraAdUrl.startsWith("http://") || lordatraAdUrl.startsWith("https://"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lordatraAdUrl));
            startActivity(intent);
        }
    }

    /**
     * A touch listener that returns lordatraFlag is set on the view and, recursively, on every
     * child. True consumes all touches and blocks interaction, and false lets touches through to
     * the views again.
     */
    public static void lordatraDisableView(View view, boolean lordatraFlag) {
        final boolean isClickable = lordatraFlag;
        View.OnTouchListener lordatraOTL = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return isClickable;
            }
        };
        view.setOnTouchListener(lordatraOTL);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++)
                lordatraDisableView(group.getChildAt(idx), lordatraFlag);
        }
    }

    private TextView user_bal, user_mobile;

    /**
     * Sends the details request for one deal id and user id, blocking the layout and showing the
     * overlay until a reply or an error arrives. With no connection it only shows a toast, so the
     * price stays null and no amounts are ever computed.
     */
    private void lordatraGetDealDetailsAPI(final String lordatraDealID) {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(LordatraRakhiDetails.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        lordatraDisableView(findViewById(R.id.lordatraLL), true);
        lordatraPBRL.setVisibility(View.VISIBLE);

        GetRakhiDetailsReq lordatraGetDealDetailsReq = new GetRakhiDetailsReq();
        lordatraGetDealDetailsReq.setRakhiId(lordatraDealID);
        lordatraGetDealDetailsReq.setUserId(lordatraUserID);

        try {
            restInt.lordatraGetRakhiDetails(
                    lordatraGetDealDetailsReq,

                    new Callback<GetRakhiDetailsRes>() {

                        @Override
                        public void success(GetRakhiDetailsRes bizHandlerResponse, Response arg1) {

                            Log.d("Lordatra", "Lordatra OTP : 02 " + bizHandlerResponse.getStatus() + bizHandlerResponse.getMessege());
                            lordatraPBRL.setVisibility(View.GONE);
                            lordatraDisableView(findViewById(R.id.lordatraLL), false);

                            // Only the message "DataFound" fills the screen; any other message is
                            // shown as a toast and leaves the product layout hidden.
                            if (bizHandlerResponse.getMessege().equals("DataFound")) {
                                lordatraProdLay.setVisibility(View.VISIBLE);

                                UserData userData = bizHandlerResponse.getUserData();

                                if (userData != null) {
                                    user_name.setText(userData.getName() + "");
                                    user_mobile.setText(userData.getMobile() + "");
                                }



                                RakhiArray1 lordatraDealDetailsResDatum = bizHandlerResponse.getRakhiArray();
                                // Stock and day count are converted through their string form, so
                                // any returned type that prints as an integer is accepted.
                                lordatraAvailQty = Integer.parseInt(lordatraDealDetailsResDatum.getAvailableQty() + "");
                                lordatraNoOfDays = Integer.parseInt(lordatraDealDetailsResDatum.getNod() + "");


                                products_cgst = lordatraDealDetailsResDatum.getCgst() + "";
                                products_sgst = lordatraDealDetailsResDatum.getSgst() + "";
                                products_igst = lordatraDealDetailsResDatum.getIgst() + "";

                                // A blank tax value is stored as "0".
                                if (products_cgst == null || products_cgst.toString().trim().length() <= 0)
                                    products_cgst = "0";
                                if (products_sgst == null || products_sgst.toString().trim().length() <= 0)
                                    products_sgst = "0";
                                if (products_igst == null || products_igst.toString().trim().length() <= 0)
                                    products_igst = "0";

                                // Zero stock hides the ordering controls the same way that types
                                // above 1 do, and shows the out-of-stock label.
                                if (lordatraAvailQty <= 0) {
                                    ll_qty.setVisibility(View.GONE);
                                    ll_terms.setVisibility(View.GONE);
                                    ll_proceed.setVisibility(View.INVISIBLE);
                                    lordatraRedeem.setFocusable(false);
                                    out_of_stock.setVisibility(View.VISIBLE);
                                }
                                SpannableStringBuilder lordatraSSB = new SpannableStringBuilder("Description \n\n" + lordatraDealDetailsResDatum.getDescription().trim());
                                // Characters 0 to 11 are the word "Description", so only the
                                // heading is bold.
                                lordatraSSB.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, 11, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                lordatraDesc.setText(lordatraSSB);
                                // Descriptions longer than six lines are truncated with a "View
                                // More" link.
                                if ((lordatraDesc.getLineCount()) > 6)
                                    makeTextViewResizable(lordatraDesc, 6, "View More", true);

                                // The per-quantity redeem limit is zero here, so every limit
                                // derived from it by the quantity buttons and
                                // lordatraCalPayableAmt is zero as well.
                                lordatraRedeemableLimitPerQty = Double.parseDouble("0");
                                lordatraRedeemableLimit = lordatraQtyVal * lordatraRedeemableLimitPerQty;
                                // India uses rupee prices with the ii shipping value, and any
                                // other setting uses dollar prices with the ia value. The stored
                                // price is what lordatraCalPayableAmt multiplies.
                                if (LordatraConstantValues.lordatraIsIndiaSelected == 1) {
                                    lordatraSSB = new SpannableStringBuilder("World InShort Price : Rs. " + lordatraDealDetailsResDatum.getSalePricei());
                                    // Bold starts at index 20, the colon, and runs to the end, so
                                    // the label, minus its colon, stays plain and the amount is
                                    // bold.
                                    lordatraSSB.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 20, lordatraSSB.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    lordatraMRP.setText(lordatraSSB);
                                    products_saleinfo_price = lordatraDealDetailsResDatum.getSalePricei();


                                    SpannableStringBuilder lordatraSSB1 = new SpannableStringBuilder("Shipping Charges : Rs. " + lordatraDealDetailsResDatum.getShipIi());
                                    // Index 17 is the colon in "Shipping Charges : ", so the bold
                                    // part is the colon and the amount.
                                    lordatraSSB1.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 17, lordatraSSB1.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    lordatraSOP.setText(lordatraSSB1);

                                } else {

                                    lordatraSSB = new SpannableStringBuilder("World InShort Price : $ " + lordatraDealDetailsResDatum.getSalePricea());
                                    lordatraSSB.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 20, lordatraSSB.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    lordatraMRP.setText(lordatraSSB);
                                    products_saleinfo_price = lordatraDealDetailsResDatum.getSalePricea();

                                    SpannableStringBuilder lordatraSSB1 = new SpannableStringBuilder("Shipping Charges : $ " + lordatraDealDetailsResDatum.getShipIa());
                                    lordatraSSB1.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 17, lordatraSSB1.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    lordatraSOP.setText(lordatraSSB1);

                                }

                                // All three shipping values are stored statically whichever
                                // country setting is active, so the cart can choose among them.
                                LordatraConstantValues.products_shipping_ai_str = lordatraDealDetailsResDatum.getShipAi();
                                LordatraConstantValues.products_shipping_ia_str = lordatraDealDetailsResDatum.getShipIa();
                                LordatraConstantValues.products_shipping_ii_str = lordatraDealDetailsResDatum.getShipIi();

                                products_id = lordatraDealDetailsResDatum.getId()+"";
                                products_name = lordatraDealDetailsResDatum.getRakhiName()+"";
                                // The image comes from the intent extra, not from the response.
                                products_img = lordatraDealImage + "";
                                products_redeemed = "" + lordatraRedeem.getText();

                                user_bal.setText("Available SaleInfo Money : Rs. " + saleinfo_money_available);

                                // The redeemed amount starts at 0.0 and the payable amount is
                                // computed for quantity 1, which also resets lordatraQtyVal to 1.
                                products_redeemed = "0.0";
                                // The first payable amount is shown once the price is known;
                                // lordatraCalPayableAmt returns earlier calls at once.
                                lordatraCalPayableAmt("1", "" + products_redeemed);

                            } else {
                                Toast.makeText(LordatraRakhiDetails.this, bizHandlerResponse.getMessege() + "", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError arg0) {
                            String error = arg0.getLocalizedMessage();
                            // On a network or parse error the overlay is removed and touches are
                            // restored, but the product layout stays hidden.
                            Toast.makeText(LordatraRakhiDetails.this, "Error : " + error, Toast.LENGTH_SHORT).show();
                            lordatraPBRL.setVisibility(View.GONE);
                            lordatraDisableView(findViewById(R.id.lordatraLL), false);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(LordatraRakhiDetails.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            lordatraPBRL.setVisibility(View.GONE);
            lordatraDisableView(findViewById(R.id.lordatraLL), false);
        }
    }

    /**
     * Sets the quantity and redeem amount and derives the payable amount as price times quantity
     * minus redeemed. Example: price 250, quantity 2 and redeem 30 give "470.0". It also refreshes
     * the limit and the balance label. Both strings must parse as numbers, and nothing happens
     * while the price is still null.
     */
    private void lordatraCalPayableAmt(String qtyStr, String redeemStr) {
        if (products_saleinfo_price == null) return;
        lordatraQtyVal = Integer.parseInt("" + qtyStr);
        // This sets the quantity field only; the TextWatcher is on the redeem field, so this does
        // not call back into this method.
        lordatraQty.setText("" + qtyStr);
        products_qty = "" + qtyStr;
        lordatraRedeemableLimit = lordatraQtyVal * lordatraRedeemableLimitPerQty;


        products_payable = "" + ((Double.parseDouble("" + products_saleinfo_price)) * lordatraQtyVal - (Double.parseDouble("" + redeemStr)));
        // For types 0 and 1 the label shows the balance less the redeemed amount, and for other
        // types it shows the full balance.
        if (lordatraTypeVal < 2)
            user_bal.setText("Available SaleInfo Money : Rs. " + (saleinfo_money_available - Double.parseDouble("" + redeemStr)));
        else
            user_bal.setText("Available SaleInfo Money : Rs. " + saleinfo_money_available);

        // When the item is out of stock the full balance is shown, whatever the type.
        if (lordatraAvailQty <= 0) {
            user_bal.setText("Available SaleInfo Money : Rs. " + saleinfo_money_available);
        }

        // The total is the payable amount reparsed as a double, so both strings hold the same
        // number.
        products_total = "" + (Double.parseDouble("0.0") + Double.parseDouble("" + products_payable));

        SpannableStringBuilder lordatraSSB = new SpannableStringBuilder("Payable Amount : Rs. " + products_payable);
        // Index 17 is where "Rs." begins in "Payable Amount : Rs. ", so the currency and amount
        // are bold.
        lordatraSSB.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 17, lordatraSSB.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lordatraPayableAmt.setText(lordatraSSB);

    }

    /**
     * On a press outside a focused text field, the field loses focus and the keyboard is hidden.
     * The cursor is shown only for presses inside the field. The event always continues to normal
     * dispatch, so the pressed view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                EditText w = (EditText) v;
                Rect outRect = new Rect();
                w.getGlobalVisibleRect(outRect);
                Boolean touchOutsideViewBounds = !outRect.contains((int) event.getRawX(), (int) event.getRawY());
                if (touchOutsideViewBounds) {
                    w.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(w.getWindowToken(), 0);
                }
                w.setCursorVisible(!touchOutsideViewBounds);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Fills txt_timeleft by comparing now with the two instants: before the start it blinks "Not
     * yet started", between them it runs a one-second countdown, and after the end it blinks
     * "Expired". If either string fails to parse, the exception is logged and the label is left as
     * it was.
     */
    private void start_countDown(String time_start, String time_end, final TextView txt_timeleft, final String text_to_show) {

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final Calendar start = Calendar.getInstance();
            start.setTime(formatter.parse(time_start));

            final Calendar end = Calendar.getInstance();
            end.setTime(formatter.parse(time_end));

            final Calendar today = Calendar.getInstance();

            // Do Count Down
            if (today.before(start)) {
                txt_timeleft.setTextColor(getResources().getColor(R.color.colorPrimary));
                txt_timeleft.setText("Not yet started");
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                txt_timeleft.startAnimation(anim);
            } else if (today.before(end)) {
                // The timer runs from now until the deal end and stops there; onFinish then
                // shows Expired. It is cancelled in onDestroy.
                lordatraCountDown = new CountDownTimer(end.getTimeInMillis() - today.getTimeInMillis(), 1000) {
                    public void onTick(long millisUntilFinished) {
                        Calendar time = Calendar.getInstance();
                        // today is fixed when the timer is created, so only millisUntilFinished
                        // changes from tick to tick.
                        time.setTimeInMillis(today.getTimeInMillis() + millisUntilFinished);

                        // Adding the time left to the captured instant and subtracting that instant
                        // again gives end minus now. Example: end 10:00:00, captured 09:00:00 and
                        // 60 s elapsed gives 3,540,000 ms, shown as 00:59:00.
                        long milliseconds = time.getTimeInMillis() - today.getTimeInMillis();
                        long s = (milliseconds / 1000) % 60;
                        long m = (milliseconds / (1000 * 60)) % 60;
                        long h = (milliseconds / (1000 * 60 * 60)) % 24;
                        long d = TimeUnit.MILLISECONDS.toDays(milliseconds);
                        // Hours are first reduced modulo 24, then whole days are added back, so
                        // the label shows total hours. Example: 97,200,000 ms gives d 1 and h 3,
                        // so h becomes 27 and the label reads 27:00:00.
                        if (d >= 0)
                            h = h + (d * 24);

                        String time_leftText = "";
                        if (h >= 0) {
                            time_leftText = "" + time_leftText + (("" + h).length() > 1 ? h : ("0" + h)) + ":";
                        }

                        if (m >= 0)
                            time_leftText = "" + time_leftText + (("" + m).length() > 1 ? m : ("0" + m)) + ":";

                        time_leftText = "" + time_leftText + (("" + s).length() > 1 ? s : ("0" + s));

                        // A negative time left yields a negative part. Example: onFinish passes
                        // -1000, which gives s = -1, m = 0 and h = 0, so the text is "00:00:-1".
                        // It contains "-" and shows Expired.
                        if (time_leftText.equals("0") || time_leftText.contains("-")) {
                            txt_timeleft.setText("Expired");
                            txt_timeleft.setTextColor(getResources().getColor(R.color.lordatraBlackColor));
                            Animation anim = new AlphaAnimation(0.0f, 1.0f);
                            anim.setDuration(1000); //You can manage the blinking time with this parameter
                            anim.setStartOffset(20);
                            anim.setRepeatMode(Animation.REVERSE);
                            anim.setRepeatCount(Animation.INFINITE);
                            txt_timeleft.startAnimation(anim);

                        } else {
                            txt_timeleft.setText(Html.fromHtml("<font color=\"#000000\">" + text_to_show + "</font>" + time_leftText));
                        }
                    }

                    public void onFinish() {
                        // A tick one second past the end shows Expired.
                        onTick(-1000);
                    }
                }.start();

            } else {
                txt_timeleft.setTextColor(getResources().getColor(R.color.colorPrimary));
                txt_timeleft.setText("Expired");

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                txt_timeleft.startAnimation(anim);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The full text is saved in the tag on the first call only. After the next layout the text is
     * cut at the end of line maxLine and given a link. maxLine 0 keeps one line, a positive
     * maxLine keeps that many lines when the text reaches them, and -1 keeps the whole text with
     * the link appended. The listener removes itself, so each call acts once.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Layout must have run so getLayout and the line ends are available; removing the
                // listener first keeps the setText calls below from running this again.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String txt = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " +
                            expandText;
                    tv.setText(txt);

                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(tv.getText().toString(), tv, maxLine,
                                    expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " +
                            expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(tv.getText().toString(), tv, maxLine,
                                    expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex) + " " +
                            expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(tv.getText().toString(), tv, lineEndIndex,
                                    expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Makes the first occurrence of spanableText a blue link without underline. A click restores
     * the full text from the tag and calls makeTextViewResizable again, with -1 and "View Less"
     * when viewMore is true and with 6 and "View More" otherwise. If the text lacks spanableText,
     * it is returned with no spans at all.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final String strSpanned, final TextView tv, final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned;
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        if (str.contains(spanableText)) {
            ssb.setSpan(new MySpannable(false) {
                @Override
                public void onClick(View widget) {
                    if (viewMore) {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -1, "View Less", false);
                        tv.setTextColor(Color.BLACK);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 6, "View More", true);
                        tv.setTextColor(Color.BLACK);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);
            // The plain-string setText drops the original bold heading, so characters 0 to 11 are
            // made bold again.
            ssb.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, 11, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;

    }

    /**
     * Link span whose base click does nothing; callers override onClick. It draws blue text and
     * underlines only when constructed with true.
     */
    public static class MySpannable extends ClickableSpan {

        private boolean isUnderline = true;

        public MySpannable(boolean isUnderline) {
            super();
            this.isUnderline = isUnderline;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(isUnderline);
            ds.setColor(Color.BLUE);
        }
    }


}
