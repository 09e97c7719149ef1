/*
 * Shows one offer card whose title, subtitle, reporter and date come from the launching intent's
 * extras, loads its main picture and a sponsor banner with Glide, and lets the user share a
 * picture of the card. onCreate binds the views, sizes both images from the display width, sends
 * banner clicks to the first slider entry's ad URL and sends share clicks into the permission
 * flow. On API 23 and above, sharing passes through checkPermission and, when a request is needed,
 * onRequestPermissionsResult before shareNews runs. shareNews renders the card with screenShot,
 * writes it as a JPEG into MediaStore and hands the resulting Uri to a chooser.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;

import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;

public class LordatraOffersList extends AppCompatActivity{
    /**
     * Request code passed to every requestPermissions call here and matched again in
     * onRequestPermissionsResult, so both sides must use this same constant.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    ImageView lordatraImg, lordatraImg1;
    TextView lordatraListAdTitle, lordatraSplText;
    private ProgressBar progressBar, progressBar1;
    TextView byText, shareText;
    /**
     * The card whose drawn pixels become the shared image; screenShot is called on it.
     */
    private CardView card_view;
    private LinearLayout listLL;
    private LinearLayout lordatraLL;
    RelativeLayout lordatraRL;

    private ProgressBar sliderProgressBar, conestProgressBar, sponsorProgressBar;
    private RelativeLayout lordatraPBRL, sponsorLay;
    private Button lordatraH, lordatraSearchBtn, lordatraCancelBtn, lordatraChangeLocBtn, lordatraNearMeBtn;
    private EditText lordatra_ip_search;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ImageView sponsorImageView;
    private Spinner lordatraCategories;
    LordatraAPIsInterface restInt;
    RestAdapter radapter;
    ArrayList results, tempList;
    private View change_loc_view;
    private ViewGroup vg;
    private List<String> lordatraCats, lordatraCatsValue;
    private static ArrayList<String> lordatraCountriesList, lordatraCitiesList;
    public AutoCompleteTextView lordatraCountryATV, lordatraLocATV;
    public AutoCompleteTextView lordatraAreaATV;
    LordatraConnectionDetector lordatraConnDetector;
    String lordatraAdUrl = "http://google.in";
    List<ResultArray>  lordatraArray1 = new ArrayList<ResultArray>();
    private String lordatraState1, lordatraCity1, lordatraCountry1;
    String lordatraCountry = "", lordatraCity = "", lordatraArea = "", lordatraCategory = "", lordatraCategoryString = "", lordatraWhichCat = "";
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter1;
    private RecyclerView.LayoutManager mLayoutManager;

    // Storage permission needed to save the shared screenshot
    private void checkPermission() {
        // Runtime grants are checked only from API 23; below that this method does nothing, which
        // is why the share click calls shareNews directly on older versions.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(LordatraOffersList.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This is true when the user denied the permission before without choosing never
                // to be asked again; the indefinite snackbar explains why and its ENABLE action
                // repeats the request, otherwise the system dialog is requested straight away.
                if (ActivityCompat.shouldShowRequestPermissionRationale(LordatraOffersList.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions to access images",
                            Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The user's answer arrives later in
                                    // onRequestPermissionsResult, not as a return value here.
                                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }).show();
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_MULTIPLE_REQUEST);
                }
            }
            else{
                // Permission already held, so the share runs with no dialog.
                shareNews();
            }
        }
    }

    // Shares the news once storage permission is granted
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // Only this activity's own request code is handled; any other code falls through the
        // switch and is ignored.
        switch (permsRequestCode) {

            case PERMISSIONS_MULTIPLE_REQUEST:

                // An empty result array means the request was interrupted rather than answered, so
                // the snackbar offers to ask again.
                if (grantResults.length > 0) {
                    // Only one permission is ever requested, so index 0 is the storage permission;
                    // an explicit denial just ends the flow silently.
                    boolean writeExternal = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (writeExternal) {
                        shareNews();
                    }

                } else {
                    Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions to access images",
                            Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lordatra_offer_card);
        Bundle extras = getIntent().getExtras();
        String lordatraImgUrl = null;
        String lordatraAdTitle = null;
        String lordatraAdTitle1 = null;
        String lordatraReportedBy = null;
        String lordatraPostedDate = null;
        String lordatraSliderImgUrl = null;

        String lordatraSliderAdUrl = null;
        if (extras != null) {
            lordatraImgUrl = extras.getString("lordatraImgUrl");
            lordatraAdTitle = extras.getString("lordatraAdTitle");
            // The subtitle is read under this exact key, with its own prefix, so the sender must
            // use the same spelling.
            lordatraAdTitle1 = extras.getString("swtyaAdTitle1");
            lordatraReportedBy = extras.getString("lordatraReportedBy");
            lordatraPostedDate = extras.getString("lordatraPostedDate");
        }
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();
        lordatraImg = (ImageView) findViewById(R.id.lordatraImg);
        lordatraImg1 = (ImageView) findViewById(R.id.lordatraImg1);
        lordatraListAdTitle = (TextView) findViewById(R.id.lordatraListAdTitle);
        lordatraSplText = (TextView) findViewById(R.id.lordatraSpl);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        byText = (TextView) findViewById(R.id.byText);
        shareText = (TextView) findViewById(R.id.shareText);
        lordatraRL = (RelativeLayout) findViewById(R.id.lordatraRL);
        listLL = (LinearLayout) findViewById(R.id.listLL);
        card_view = (CardView) findViewById(R.id.card_view);
        // Only the first entry of the shared static slider list feeds the banner; when the list is
        // empty both banner values stay null, no banner image loads and a click opens the fallback
        // page.
        if (LordatraConstantValues.sliderArray1.size() > 0) {
          lordatraSliderImgUrl = LordatraConstantValues.sliderArray1.get(0).getImgUrl();
            lordatraSliderAdUrl = LordatraConstantValues.sliderArray1.get(0).getAdUrl();
        }
        lordatraListAdTitle.setText(lordatraAdTitle);
        lordatraSplText.setText(lordatraAdTitle1);
        byText.setText("By " + lordatraReportedBy + "\n" + lordatraPostedDate);
        // Copied into a final local so the anonymous click listener below can capture it.
        final String fLordatraSliderAdUrl = lordatraSliderAdUrl;
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Main image is the display width minus 6 px wide and three quarters of that high; for a
        // 1080 px display that is 1074 by 805, since 805.5 is truncated by the int cast.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(display.getWidth() - 6, (int) (((double) (display.getWidth() - 6)) * 0.75));
        lordatraImg.setLayoutParams(params);
        // Banner uses the same width at half the height, so 1074 by 537 on that display.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(display.getWidth() - 6, (int) (((double) (display.getWidth() - 6)) * 0.5));
        lordatraImg1.setLayoutParams(params1);
        // The picture is shown only for a non-blank URL starting with "http" (which also covers
        // "https") that is not exactly the bare uploads directory; otherwise the views keep the
        // visibility set in the layout.
        if (lordatraImgUrl != null && !lordatraImgUrl.trim().equals("") &&
                lordatraImgUrl.length() > 0 &&
                (lordatraImgUrl.startsWith("http") || lordatraImgUrl.startsWith("https")) && !lordatraImgUrl.trim().equals("http://www.offers.example/admin/uploads/saleoffers/")) {
            lordatraImg.setVisibility(View.VISIBLE);
            lordatraRL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // Both listener callbacks hide the spinner and return false, so Glide still does its
            // default work: the error drawable on failure and the loaded image on success.
            Glide.with(this)
                    .load(lordatraImgUrl)
                    .error(R.drawable.lordatra_loading_icon)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility((View.GONE));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility((View.GONE));
                            return false;
                        }
                    })
                    .into(lordatraImg);
        }
        // Same checks as the main image except for the directory exclusion; the banner spinner
        // becomes visible only when a load actually starts.
        if (lordatraSliderImgUrl != null && !lordatraSliderImgUrl.trim().equals("")
                && lordatraSliderImgUrl.length() > 0
                && (lordatraSliderImgUrl.startsWith("http") || lordatraSliderImgUrl.startsWith("https"))) {
            progressBar1.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(lordatraSliderImgUrl)
                    .error(R.drawable.lordatra_loading_icon)
                    .listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    progressBar1.setVisibility((View.GONE));
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    progressBar1.setVisibility((View.GONE));
                    return false;
                }
            }).into(lordatraImg1);
        }
        lordatraImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null ad URL is opened with ACTION_VIEW; if starting it throws, for example
                // because no app handles the parsed URI, the fallback page opens instead, and a
                // null URL goes straight to that fallback.
                if (fLordatraSliderAdUrl != null) {
                    try {
                        Intent lordatraNewsViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fLordatraSliderAdUrl));
                        startActivity(lordatraNewsViewIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent lordatraNewsViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://google.com/"));
                        startActivity(lordatraNewsViewIntent);
                    }
                } else {
                    Intent lordatraNewsViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://google.com/"));
                    startActivity(lordatraNewsViewIntent);
                }
            }
        });
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 storage access is granted at install time, so sharing can start at
                // once.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPermission();
                } else {
                    shareNews();
                }

            }
        });

    }

    // Shares a screenshot of the news card
    private void shareNews() {
        // The share label is hidden only while the card is drawn, so it is left out of the bitmap,
        // then restored.
        shareText.setVisibility(View.GONE);
        Bitmap bitmap = screenShot(card_view);
        shareText.setVisibility(View.VISIBLE);
        File myDir = new File(Environment.getExternalStorageDirectory()
                + "/Rail InShort/");

        String fname = String.valueOf(System.currentTimeMillis()) + ".png";
        File file = new File(myDir, fname);

        File myDir1 = new File(Environment.getExternalStorageDirectory()
                + "/Rail InShort/Share/");
        // Creates the Share folder and any missing parents under external storage; nothing is done
        // if it already exists.
        myDir1.mkdirs();
        // Name built from the current time in milliseconds, giving something like "Rail
        // InShort_123456.png".
        String fname1 = "Rail InShort" + "_" + String.valueOf(System.currentTimeMillis()) + ".png";
        File file1 = new File(myDir1, fname1);
        if (file1.exists())
            file1.delete();
        Intent share = new Intent(
                android.content.Intent.ACTION_SEND);
        share.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting creates an empty image entry in MediaStore and returns its content Uri; the
        // bitmap bytes are streamed into that entry in the try block below.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            OutputStream outstream;
            outstream = getContentResolver().openOutputStream(uri);
            // JPEG at quality 90 out of 100, matching the MIME type stored on the entry and set on
            // the intent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outstream);
            outstream.close();
        } catch (Exception e) {
            // Any failure while opening or writing the stream is only printed, and the chooser
            // below still opens with the same Uri.
            System.err.println(e.toString());

        }

        share.putExtra(android.content.Intent.EXTRA_STREAM,
                uri);

        // createChooser always shows the app picker titled "Share via...", even if the user set a
        // default app for this intent type.
        startActivity(Intent.createChooser(share,
                "Share via..."));
    }

    /**
     * The bitmap takes the view's current laid-out size, so the view must already have been
     * measured; a zero width or height makes createBitmap throw IllegalArgumentException.
     * ARGB_8888 costs 4 bytes per pixel, about 6.4 MB for a 1074 by 1500 card.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and its visible children into the bitmap synchronously on the
        // calling thread, so the result reflects the state at this moment.
        view.draw(canvas);
        return bitmap;
    }

}
