/*
 * Screen where a signed-in user fills in a pop-up ad (placement, billing type, quantity, link,
 * start date, referral number and an image), pays for it, and then submits it to the server.
 * Tapping the post button runs lordatraAPICall(3), which checks the form and opens the payment
 * activity for a result; when that returns the accepted status, onActivityResult calls
 * lordatraAPICall(7), which checks the form again and sends the request through the Retrofit
 * interface. The gallery pick, date picker and spinners fill shared fields (outPutFile,
 * imageSelected, lordatraDT1, lordatraCategory, lordatraCategory1, lordatraPopUpsBasePrice,
 * LordatraTxnID), and the posting step reads them later. On Android M and later, storage
 * permission is requested before the gallery opens. While the upload runs, a progress overlay is
 * shown and the views in the scroll container ignore touches.
 */
package lordatra.rksssi.worldinshort.post_popup_module;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPayUMoneyActivity;
import lordatra.rksssi.worldinshort.LordatraPostOffersNPromosRes;
import lordatra.rksssi.worldinshort.LordatraPostPopUpAdReq;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.news_module.LordatraPostNews;

/**
 * The activity is its own spinner listener, so onItemSelected must tell the two spinners apart by
 * view id.
 */
public class LordatraPostPopUpAd extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Holds the chosen start date and seeds the date picker, so reopening the picker shows the
     * last picked day.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    Calendar myCalendar1;
    DatePickerDialog.OnDateSetListener date1;
    private Spinner lordatraCategories,lordatraCategories1;
    private Button lordatraUploadImgBtn, lordatraPostAd;
    String lordatraCategory,lordatraUserID,lordatraFullName,lordatraMobNo,lordatraEmailID,lordatraCategory1;
    String lordatraDT1,lordatraDT2;
    String lordatraCountry,lordatraCity;
    /**
     * The base price is kept as a string and parsed with Double.parseDouble when the payment
     * amount is computed. The image string stays empty until the posting step fills it with Base64
     * PNG data.
     */
    String lordatraPopUpsBasePrice, lordatraImgString;
    private List<String> lordatraCats,lordatraCats1;
    /**
     * This is true only after a gallery image decoded successfully, and it is the gate checked
     * before payment or posting can go ahead.
     */
    boolean imageSelected;
    private EditText etCountryET, et_Qty;
    private RelativeLayout lordatraPBRL;
    /**
     * Set from the gallery result; outPutFile is the file path resolved from it, and the posting
     * step decodes that file again.
     */
    private Uri mImageCaptureUri;
    private File outPutFile = null;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick (333) from a returning
     * payment activity (777).
     */
    private static final int GALLERY_CODE = 333;
    private static final int BAPPA_CODE = 777;
    /**
     * Filled from the payment activity's result and sent as the transaction id, so it only holds a
     * real value after a payment round trip.
     */
    String LordatraTxnID = "";
    private CheckBox lordatraChkBox;
    private ScrollView lordatraLL;
    private EditText et_dt1, et_ref;
    private TextView lordatraRPD,lordatraTnC;
    private List<String> lordatraCountriesList,lordatraCitiesList,lordatraCatsValue,lordatraCats1Value;
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult only reacts to
     * this code.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    RestAdapter radapter;
    LordatraAPIsInterface restInt;
    LordatraConnectionDetector lordatraConnDetector;
    ArrayAdapter<String> lordatraExamsLista12;
    private ImageView lordatraCancel13,lordatraImgView;
    private RelativeLayout lordatraRL3;
    Button swtyatilliswty;

    /**
     * Only does anything on Android M or later. If permission is already granted it goes straight
     * to upload(). Otherwise it asks for permission, showing a snackbar with an ENABLE action
     * first when the system says a rationale should be shown, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Snackbar.make(findViewById(android.R.id.content),
                            "Please Grant Permissions to access images",
                            Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestPermissions(
                                            new String[]{Manifest.permission
                                                    .WRITE_EXTERNAL_STORAGE},
                                            PERMISSIONS_MULTIPLE_REQUEST);
                                }
                            }).show();
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_MULTIPLE_REQUEST);
                }
            } else {
                upload();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, because a single permission is requested. An empty
        // result array, which is what a cancelled prompt gives, shows the snackbar again. A plain
        // denial does nothing.
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                if (grantResults.length > 0) {
                    boolean storagePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (storagePermission) {
                        upload();
                    }
                } else {
                    Snackbar.make(findViewById(android.R.id.content),
                            "Please Grant Permissions to access images",
                            Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestPermissions(
                                            new String[]{Manifest.permission
                                                    .WRITE_EXTERNAL_STORAGE},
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
        // getSupportActionBar() needs the activity theme to supply an action bar; the custom
        // layout replaces the title, logo and home views.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.lordatra_action_bar_bck);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        setContentView(R.layout.lordatra_post_popupad_ppi);
        final ImageView btn_back = (ImageView) findViewById(R.id.lordatraHamburger);
        Button lordatraBtnNext = (Button) findViewById(R.id.button_advwithus007);
        // The button to the news posting screen is hidden, but its listener is still wired.
        lordatraBtnNext.setVisibility(View.INVISIBLE);
        lordatraBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent swtyashtr = new Intent(LordatraPostPopUpAd.this, LordatraPostNews.class);
                startActivity(swtyashtr);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The chained assignment sets every one of these strings to empty so that later equals()
        // checks, such as the one in upload(), never see null.
        lordatraDT1 = lordatraDT2 = lordatraImgString = lordatraCity = lordatraCountry = lordatraCategory = "";
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
        prefs.edit();
        swtyatilliswty = (Button) findViewById(R.id.swtyatilliswty);
        swtyatilliswty.setText("POP UP AD DETAILS");
        // User details come from the shared preferences file "LordatraPrefs" and fall back to
        // empty strings. They are passed to the payment screen and the request as they are.
        lordatraUserID = prefs.getString("lordatraUserID", "");
        lordatraFullName = prefs.getString("lordatraFullName", "");
        lordatraMobNo = prefs.getString("lordatraMobNo", "");
        lordatraEmailID = prefs.getString("lordatraEmailID", "");
        lordatraPopUpsBasePrice = prefs.getString("lordatraPopUpsBasePrice", "");
        // The rate used for pricing starts as the pay-per-click constant, replacing the stored
        // preference. Choosing the impressions item in the second spinner switches it to the
        // per-impression constant.
        lordatraPopUpsBasePrice = LordatraConstantValues.lordatraPPCRate;
        lordatraCancel13 = (ImageView) findViewById(R.id.lordatraCancel13);
        lordatraRL3 = (RelativeLayout) findViewById(R.id.lordatraRL3);
        lordatraTnC = (TextView) findViewById(R.id.lordatraTnC);
        lordatraChkBox = (CheckBox) findViewById(R.id.lordatraChkBox);
        lordatraLL = (ScrollView) findViewById(R.id.lordatraLL);
        lordatraCategories = (Spinner) findViewById(R.id.et_category);
        lordatraCategories1 = (Spinner) findViewById(R.id.et_category1);
        lordatraUploadImgBtn = (Button) findViewById(R.id.lordatraUploadVendorSignBtn);
        lordatraPostAd = (Button) findViewById(R.id.button_postAd);
        lordatraImgView = (ImageView) findViewById(R.id.lordatraImgView13);
        etCountryET = (EditText) findViewById(R.id.et_CountryET);
        et_Qty = (EditText) findViewById(R.id.et_Qty);
        et_dt1 = (EditText) findViewById(R.id.et_dt1);
        et_ref = (EditText) findViewById(R.id.et_ref);
        // The preview container stays hidden until a gallery image decodes.
        lordatraRL3.setVisibility(View.INVISIBLE);
        myCalendar = Calendar.getInstance();
        myCalendar1 = Calendar.getInstance();
        lordatraRPD = (TextView) findViewById(R.id.lordatraRPD);
        lordatraRPD.setText("Rs. "+LordatraConstantValues.lordatraPPCRate+"/ PPC");
        // "0" marks pay-per-click, matching spinner position 0. It is set here so the validation
        // message is correct even before the spinner reports a selection.
        lordatraCategory1 = "0";
        // DatePicker months are zero-based just like Calendar.MONTH, so the picked values can be
        // stored directly before the field is reformatted.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLordatraFromDT();
            }
        };
        et_dt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(LordatraPostPopUpAd.this, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);
        // One Retrofit RestAdapter and interface instance are built per activity and reused for
        // the post call; requests go to the base URL defined on the interface.
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(this);
        imageSelected = false;
        lordatraCats = new ArrayList<>();
        lordatraCatsValue = new ArrayList<>();
        lordatraCountriesList = new ArrayList<>();
        lordatraCitiesList = new ArrayList<>();
        // Labels and server codes are kept in parallel lists: spinner position i shows
        // lordatraCats[i] and sends lordatraCatsValue[i]. For example, position 1 "Sub category
        // pop up" sends "3"; the codes are not contiguous, so the position itself cannot be sent.
        lordatraCats.add("Main pop up");
        lordatraCatsValue.add("1");
        lordatraCats.add("Sub category pop up");
        lordatraCatsValue.add("3");
        lordatraCats.add("Main pop up contest");
        lordatraCatsValue.add("4");
        lordatraCats1 = new ArrayList<>();
        lordatraCats1Value = new ArrayList<String>();
        // Same parallel-list scheme for billing type: position 0 sends "1" and position 1 sends
        // "2" as the advert option.
        lordatraCats1.add("Pay Per Clicks");
        lordatraCats1Value.add("1");
        lordatraCats1.add("Pay Per Impressions");
        lordatraCats1Value.add("2");
        lordatraCategories1.setOnItemSelectedListener(this);
        ArrayAdapter<String> lordatraExamsLista12 = new ArrayAdapter<>(LordatraPostPopUpAd.this, android.R.layout.simple_spinner_item, lordatraCats1);
        lordatraExamsLista12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lordatraCategories1.setAdapter(lordatraExamsLista12);
        lordatraCategories.setOnItemSelectedListener(this);
        ArrayAdapter<String> lordatraExamsLista = new ArrayAdapter<>(LordatraPostPopUpAd.this, android.R.layout.simple_spinner_item, lordatraCats);
        lordatraExamsLista.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lordatraCategories.setAdapter(lordatraExamsLista);
        lordatraUploadImgBtn.setText("UPLOAD AD IMAGE\n(Size : 800x1280 px)");
        lordatraUploadImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the version check in checkPermission(); below M, runtime
                // permissions do not apply and the gallery opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                } else {
                    upload();
                }
            }
        });
        // Posting always starts in payment mode 3. The actual upload runs only in the second call
        // made after payment returns.
        lordatraPostAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lordatraAPICall(3);
            }
        });
        // Clearing the image resets both the string and the flag, so validation asks for a new
        // image and upload() may open the gallery again.
        lordatraCancel13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lordatraImgString = "";
                imageSelected = false;
                lordatraRL3.setVisibility(View.INVISIBLE);
            }
        });
        lordatraTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent lordatraTnC = new Intent(LordatraPostPopUpAd.this, LordatraTnC.class);
                lordatraTnC.putExtra("LordatraTnCFile", "Advertisers-Term-and-conditions-1.html");
                startActivity(lordatraTnC);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * Opens the system gallery picker unless an encoded image string already exists. Since that
     * string is only filled during the posting step, picking another image before posting is
     * allowed.
     */
    private void upload() {
        if (lordatraImgString.equals("")) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, GALLERY_CODE);
        } else {
            Toast.makeText(LordatraPostPopUpAd.this, "Remove existing image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats the picked date as yyyy-MM-dd with a fixed US locale, so digits and padding do not
     * depend on device settings. The result is both shown in the field and stored in lordatraDT1
     * for the request.
     */
    private void updateLordatraFromDT() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        lordatraDT1 = sdf.format(myCalendar.getTime());
        et_dt1.setText(lordatraDT1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Lordatra","tilli2: "+requestCode+resultCode);
        // A gallery result is handled only when it succeeded and carries data; a cancelled pick
        // leaves the current image state unchanged.
        if (requestCode == GALLERY_CODE && resultCode == RESULT_OK && null != data) {
            mImageCaptureUri = data.getData();
            System.out.println("Gallery Image URI : " + mImageCaptureUri);
            // Turns the content URI into a file path so Glide and decodeFile can read it as a
            // File.
            String path = getRealPathFromURI(mImageCaptureUri);
            outPutFile = new File(path);
            Log.d("Lordatra","tilli2: "+outPutFile+ outPutFile.getAbsolutePath());
            try {
                // The image is accepted only when decodeFile returns a bitmap. Exceptions from
                // decoding or loading are printed and leave imageSelected as it was.
                if (decodeFile(outPutFile) != null) {
                    lordatraRL3.setVisibility(View.VISIBLE);
                    Glide.with(LordatraPostPopUpAd.this)
                            .load(outPutFile)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(lordatraImgView);
                    imageSelected = true;
                } else {
                    imageSelected = false;
                    Toast.makeText(LordatraPostPopUpAd.this, "Error while save image", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(requestCode == BAPPA_CODE){
            if(data != null) {
                String lordatraStatus = data.getStringExtra("LordatraStatus");
                LordatraTxnID = data.getStringExtra("LordatraTxnID");
                if (lordatraStatus.equals("003")) {
                    lordatraAPICall(7);
                } else {
                    Toast.makeText(LordatraPostPopUpAd.this, "Payment Failed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Resolution order: with no cursor, use the URI's own path. Otherwise read the MediaStore DATA
     * column from the first row. If that column is absent or there is no row, the value becomes
     * null and the content is handed to LordatraPostNews.lordatraCopyToCache, whose return value
     * becomes the path. The cursor is closed before the fallback runs.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        String realPath = "";
        if(cursor == null) {
            realPath = contentUri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            realPath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
            cursor.close();
            if (realPath == null) {
                realPath = LordatraPostNews.lordatraCopyToCache(this, contentUri);
            }
        }
        return realPath;
    }

    /**
     * Delegates sampling to LordatraPostNews.lordatraDecodeSampled with bounds-only options. Any
     * exception becomes null, which the callers treat as "no usable image".
     */
    private Bitmap decodeFile(File f) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            return LordatraPostNews.lordatraDecodeSampled(f, o);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT wraps the output
     * with line breaks, and that wrapped text is what goes into the request.
     */
    private String bitmapToBase64(Bitmap bm) {
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * mode 3 checks the form and starts payment; any other mode (7 from the payment result) checks
     * again and posts. Field checks run in a fixed order (URL, quantity, start date), and only the
     * first empty field gets an error and focus. After that come the image, terms checkbox and
     * connection checks, each ending the call with a toast.
     */
    private void lordatraAPICall(final int mode) {
        boolean cancel = false;
        View focusView = null;
        et_dt1.setError(null);
        et_Qty.setError(null);
        etCountryET.setError(null);
        if (TextUtils.isEmpty(etCountryET.getText().toString())) {
            etCountryET.setError("Enter URL");
            focusView = etCountryET;
            cancel = true;
        } else if (TextUtils.isEmpty(et_Qty.getText().toString())) {
            // The message follows the billing type: "0" (pay per click) asks for clicks, and any
            // other value asks for impressions.
            if(lordatraCategory1.equals("0")) {
                et_Qty.setError("Enter no. of PPC");
            }else {
                et_Qty.setError("Enter no. of impressions");
            }
            focusView = et_Qty;
            cancel = true;
        }  else if (TextUtils.isEmpty(et_dt1.getText().toString())) {
            et_dt1.setError("Enter start date");
            focusView = et_dt1;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            if (!imageSelected) {
                Toast.makeText(LordatraPostPopUpAd.this, "Upload ad image", Toast.LENGTH_SHORT).show();
            } else if (!lordatraChkBox.isChecked()) {
                Toast.makeText(LordatraPostPopUpAd.this, "Accept terms & conditions", Toast.LENGTH_SHORT).show();
            } else if (!lordatraConnDetector.isConnectingToInternet()) {
                Toast.makeText(LordatraPostPopUpAd.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            } else {
                if(mode == 3) {
                    // Start payment first; the ad is posted once payment succeeds
                    int sv = Integer.parseInt(et_Qty.getText().toString());
                    Intent bappa = new Intent(LordatraPostPopUpAd.this, LordatraPayUMoneyActivity.class);
                    bappa.putExtra("lordatraFullName", "" + lordatraFullName);
                    bappa.putExtra("lordatraMobNo", "" + lordatraMobNo);
                    bappa.putExtra("lordatraEmailID", "" + lordatraEmailID);
                    bappa.putExtra("lordatraPopUpsBasePrice", sv * Double.parseDouble(lordatraPopUpsBasePrice));
                    startActivityForResult(bappa, BAPPA_CODE);
                }else {
                    // The overlay is shown and touches are blocked before the slow work starts.
                    // Every exit path below (success, failure and the catch) must undo both.
                    lordatraPBRL.setVisibility(View.VISIBLE);
                    lordatraDisableView(lordatraLL, true);
                    // The selected file is decoded again here because only the File was kept from
                    // the gallery step. If decoding now fails, whatever lordatraImgString already
                    // held is sent.
                    Bitmap btm = decodeFile(outPutFile);
                    if (btm != null) {
                        lordatraImgString = bitmapToBase64(btm);
                    }
                    LordatraPostPopUpAdReq req = new LordatraPostPopUpAdReq();
                    req.setPosition(lordatraCategory);
                    String urlPost = etCountryET.getText().toString();
                    if(urlPost != null && urlPost.length() > 0 && !urlPost.startsWith("http://") && !urlPost.startsWith("https://"))
                        urlPost = "http://" + urlPost;
                    req.setUrl(urlPost);
                    req.setPpcppi(et_Qty.getText().toString());
                    // The advert option is looked up from the spinner's current position, not from
                    // lordatraCategory1, giving "1" or "2".
                    req.setAdvertopt(lordatraCats1Value.get(lordatraCategories1.getSelectedItemPosition()));
                    // The payment status is always sent as "done", because this branch only runs
                    // after the payment activity returned the accepted status.
                    req.setPaymentStatus("done");
                    req.setTransactionId(LordatraTxnID);
                    req.setStartDate(lordatraDT1);
                    req.setUserId(lordatraUserID);
                    req.setImgString(lordatraImgString);
                    req.setReferral_no(et_ref.getText().toString());
                    Log.d("Lordatra json req","tilli json req : "+new Gson().toJson(req).toString());
                    try {
                        // Retrofit 1 callback form: the request runs in the background, and
                        // success or failure is delivered back on the main thread, where the views
                        // are updated.
                        restInt.lordatraPostPopUpAd(req, new retrofit.Callback<LordatraPostOffersNPromosRes>() {
                            @Override
                            public void success(LordatraPostOffersNPromosRes lordatraResponse, Response response) {
                                Log.d("Lordatra", "Lordatra OTP : 02 " + lordatraResponse.getStatus() + lordatraResponse.getMessage());
                                lordatraPBRL.setVisibility(View.GONE);
                                lordatraDisableView(lordatraLL, false);
                                // Only the exact message "Success" counts as accepted. The dialog
                                // cannot be cancelled, and its Ok button leaves the screen through
                                // onBackPressed; any other message is shown as a toast and the
                                // form stays open for another try.
                                if (lordatraResponse.getMessage().equals("Success")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(LordatraPostPopUpAd.this);
                                    builder.setCancelable(false);
                                    builder.setMessage("Thank you for submitting your Ad. It will be live shortly.");
                                    builder.setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    LordatraPostPopUpAd.this.onBackPressed();
                                                }
                                            });
                                    builder.show();
                                }else{
                                    Toast.makeText(LordatraPostPopUpAd.this, ""+lordatraResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // Network and HTTP errors both land here. The overlay is removed
                                // and touches are restored so the user can retry, which starts a
                                // new payment, because the post button always uses mode 3.
                                String err = retrofitError.getMessage();
                                Toast.makeText(LordatraPostPopUpAd.this, "Error : " + err, Toast.LENGTH_SHORT).show();
                                lordatraPBRL.setVisibility(View.GONE);
                                lordatraDisableView(lordatraLL, false);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(LordatraPostPopUpAd.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        lordatraPBRL.setVisibility(View.GONE);
                        lordatraDisableView(lordatraLL, false);
                    }
                }
            }
        }
    }

    /**
     * Blocks or restores touch on a view tree by giving every view a listener that returns the
     * flag; returning true consumes the event. It walks child ViewGroups recursively and replaces
     * any touch listener the views had before.
     */
    public static void lordatraDisableView(View view, final boolean disabled) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return disabled;
            }
        });
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                lordatraDisableView(group.getChildAt(idx), disabled);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id){
        // Both spinners share this listener, so the parent's view id decides which state is
        // updated.
        switch (parent.getId()) {
            case R.id.et_category :
                // Maps the placement position to its server code through the parallel value list;
                // this becomes the request's position field.
                lordatraCategory = lordatraCatsValue.get(pos);
                break;
            case R.id.et_category1 :
                // Stores the billing position as a string ("0" or "1") and switches the rate,
                // quantity hint and rate label together, so the payment amount uses the matching
                // rate.
                lordatraCategory1 = ""+pos;
                if(pos == 0){
                    lordatraPopUpsBasePrice = LordatraConstantValues.lordatraPPCRate;
                    et_Qty.setHint("No. of Clicks");
                    lordatraRPD.setText("Rs. "+LordatraConstantValues.lordatraPPCRate+"/ Click");
                }else{
                    lordatraPopUpsBasePrice = LordatraConstantValues.lordatraPPIRate;
                    et_Qty.setHint("No. of Impressions");
                    lordatraRPD.setText("Rs. "+LordatraConstantValues.lordatraPPIRate+"/ Impression");
                }
                break;
            case R.id.et_country :
                // Picks the country at this position and reads that country's city array from the
                // JSON object at the same index, keyed by the country name. The cities are
                // appended to lordatraCitiesList without clearing it first, and JSON errors are
                // only printed.
                lordatraCountry = LordatraConstantValues.lordatraCountriesStaticList.get(pos);
                try {
                    JSONArray lordatraJSONArr = LordatraConstantValues.lordatraCitiesArray.getJSONObject(pos).getJSONArray(lordatraCountry);
                    if(lordatraJSONArr != null){
                        for(int o = 0; o < lordatraJSONArr.length(); o++){
                            lordatraCitiesList.add(lordatraJSONArr.get(o).toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                lordatraExamsLista12.notifyDataSetChanged();
                break;
            case R.id.et_city :
                // The size check stops a lookup into an empty city list.
                if(lordatraCitiesList.size() > 0) {
                    lordatraCity = lordatraCitiesList.get(pos);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        return;
    }
}
