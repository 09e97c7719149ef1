/*
 * Collects a news post (title, text, a zone, division and area picked through chained autocomplete
 * lists, a reporter name, an optional link and an optional gallery picture) and sends it to the
 * server through a Retrofit REST interface. A picture flows from the upload button through the
 * storage permission check to a gallery pick, then to a file path (copied into the cache when the
 * provider gives none), which is test-decoded for a preview. On posting, the same file is decoded
 * again off the main thread, PNG-compressed and Base64-encoded into lordatraImgString before
 * callAPI builds the request. outPutFile, imageSelected and lordatraImgString are the shared state
 * for this path, and the cancel icon resets all three. callAPI receives "0" from the post button
 * and "1" from a returned status of "003" or a location fix in onConnected, and passes it on as
 * the send-notification flag.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.post_popup_module.LordatraPostPopUpAd;

/**
 * Implements the location client callbacks itself, so connection results and location fixes arrive
 * as methods of this activity.
 */
public class LordatraPostNews extends AppCompatActivity implements GoogleApiClient .ConnectionCallbacks,
        GoogleApiClient .OnConnectionFailedListener, LocationListener {

    private Spinner lordatraCountries, lordatraCities;
    private Button lordatraPostAd;
    private EditText etNewsTitle,
            etContact,
            etEmail, etWebsite, etNewsText, etDesc, etDt1, etDt2, etAdTitle, et_ref;
    private TextView lordatraTnC;
    private ScrollView lordatraLL;
    private RelativeLayout lordatraPBRL;
    /**
     * Filled from SharedPreferences in onCreate, defaulting to an empty string when a key is
     * absent; lordatraUserID goes into each request as the user id.
     */
    String lordatraUserID, lordatraFullName, lordatraEmailID, lordatraMobNo;
    private AutoCompleteTextView etCountryET, etCityET, etArea;
    /**
     * callAPI overwrites lordatraCountry and lordatraCity with the zone and division field text
     * before mapping them to numeric ids.
     */
    String lordatraCountry, lordatraCity, lordatraDT1, lordatraDT2, lordatraCategory;

    private RelativeLayout lordatraRL3;
    String LordatraTxnID;
    ArrayAdapter<String> lordatraExamsLista12;
    private ImageView lordatraImgView, lordatraCancel13;

    private CheckBox lordatraChkBox;

    /**
     * Empty means no encoded picture; upload() refuses a new pick while this is non-empty. The
     * background task in lordatraAPICall fills it, and the cancel icon clears it.
     */
    String lordatraImgString;
    /**
     * onActivityResult uses these request codes to tell a gallery pick (GALLERY_CODE) apart from a
     * result carrying LordatraStatus and LordatraTxnID extras (BAPPA_CODE).
     */
    private static final int GALLERY_CODE = 333;
    private static final int CAMERA_CODE = 1101;
    private Button lordatraUploadImgBtn;
    private static final int BAPPA_CODE = 777;
    private Uri mImageCaptureUri;
    /**
     * Stays null until a gallery pick resolves to a file; decodeFile(null) returns null, so a post
     * made without a picture sends whatever lordatraImgString already holds.
     */
    private File outPutFile = null;
    private EditText lordatraNewsLink;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Built in onCreate with high-accuracy priority, a 10000 ms interval and a 1000 ms fastest
     * interval.
     */
    private LocationRequest mLocationRequest;
    private static final int CROPING_CODE = 3301;
    /**
     * Shared by both storage permission requests so that onRequestPermissionsResult can recognise
     * their answers.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Passed to startResolutionForResult when the location client connection fails with a
     * resolution available.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    /**
     * Built once in onCreate against LordatraAPIsInterface.lordatraURL; restInt is the generated
     * proxy that callAPI posts through.
     */
    RestAdapter radapter;
    LordatraAPIsInterface restInt;

    LordatraConnectionDetector lordatraConnDetector;

    /**
     * Set true once a picked file decodes for the preview, and false on a failed decode or when
     * the picture is cancelled.
     */
    boolean imageSelected;

    /**
     * lordatraCats and lordatraCatsValue are parallel: index i holds a label and its value string.
     * lordatraCitiesList holds the divisions of the chosen zone, and the division listener also
     * uses it for its index lookup.
     */
    private List<String> lordatraCats, lordatraCatsValue, lordatraCountriesList, lordatraCitiesList;
    private String lordatraZone, lordatraDiv;

    /**
     * rate_per_day shows cost_per_day from the start; the payment row holding these views is
     * hidden in onCreate.
     */
    private TextView grand_total;
    private TextView no_of_days;
    private TextView rate_per_day;

    private Button pay_now_btn;
    LinearLayout pay_now_ll;

    Calendar myCalendar, myCalendar1 ;
    DatePickerDialog.OnDateSetListener date, date1 ;

    final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 101;

    /**
     * On API 23 and above this checks WRITE_EXTERNAL_STORAGE. When it is granted, the gallery
     * opens through upload(). Otherwise it asks for the permission, first showing an indefinite
     * Snackbar whose ENABLE action makes the request when the system says a rationale is due.
     * Below API 23 it does nothing, so the upload button calls upload() directly on those devices.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(LordatraPostNews .this, Manifest .permission .WRITE_EXTERNAL_STORAGE) != PackageManager .PERMISSION_GRANTED) {
                if (ActivityCompat .shouldShowRequestPermissionRationale(this, Manifest .permission .WRITE_EXTERNAL_STORAGE)) {

                    Snackbar
                            .make(findViewById(android .R.id .content), "Please Grant Permissions to access images",
                                    Snackbar .LENGTH_INDEFINITE)
                            .setAction("ENABLE",
                                    new View .OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            requestPermissions(
                                                    new String[] {Manifest .permission .WRITE_EXTERNAL_STORAGE },
                                                    PERMISSIONS_MULTIPLE_REQUEST);
                                        }
                                    })
                            .show();
                } else {
                    requestPermissions(new String[] {Manifest .permission .WRITE_EXTERNAL_STORAGE },
                            PERMISSIONS_MULTIPLE_REQUEST);
                }
            } else {
                // An already granted permission is the one case where this method opens the
                // gallery itself instead of waiting for the permission callback.
                upload();
            }
        }
    }

    /**
     * The first result is the write-storage answer because that is the single permission asked for
     * under this code. A grant opens the gallery. An empty result array (an interrupted request)
     * brings the Snackbar back, and a non-empty denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                if (grantResults.length > 0) {
                    boolean writeStoragePermission = grantResults[0] == PackageManager .PERMISSION_GRANTED;

                    if (writeStoragePermission) {
                        upload();
                    }
                } else {

                    Snackbar
                            .make(findViewById(android .R.id .content), "Please Grant Permissions to access images",
                                    Snackbar .LENGTH_INDEFINITE)
                            .setAction("ENABLE",
                                    new View .OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            requestPermissions(
                                                    new String[] {Manifest .permission .WRITE_EXTERNAL_STORAGE },
                                                    PERMISSIONS_MULTIPLE_REQUEST);
                                        }
                                    })
                            .show();
                }
                break;
        }
    }

    /**
     * Sets up the custom action bar and layout, builds the location client and REST proxy, reads
     * the stored user, and wires the chained zone, division and area autocompletes plus the image,
     * cancel and post buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar lordatraActionBar = getSupportActionBar();
        lordatraActionBar.setCustomView(R.layout.lordatra_action_bar_bck);
        lordatraActionBar.setDisplayShowTitleEnabled(false);
        lordatraActionBar.setDisplayShowCustomEnabled(true);
        lordatraActionBar.setDisplayUseLogoEnabled(false);
        lordatraActionBar.setDisplayShowHomeEnabled(false);

        setContentView(R.layout.lordatra_post_shop);

        // The activity registers itself for both connection callbacks, so onConnected or
        // onConnectionFailed runs once this client connects.
        mGoogleApiClient = new GoogleApiClient .Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices .API)
                .build();

        // 10 * 1000 gives a 10000 ms update interval and 1 * 1000 a 1000 ms fastest interval;
        // onLocationChanged stops updates after the first fix anyway.
        mLocationRequest = LocationRequest .create()
                .setPriority(LocationRequest .PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(1 * 1000);

        ImageView lordatraHamburger = findViewById(R.id.lordatraHamburger);
        Button button_advwithus007 = findViewById(R.id.button_advwithus007);
        // The button is hidden but keeps a listener, so making it visible is enough to let it open
        // LordatraPostPopUpAd.
        button_advwithus007.setVisibility(View.INVISIBLE);
        button_advwithus007.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent lordatraIntent = new Intent(LordatraPostNews .this, LordatraPostPopUpAd .class);
                startActivity(lordatraIntent);
            }
        });

        lordatraHamburger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starting these at empty strings lets upload() call equals("") and the request builder
        // read them without meeting null.
        lordatraDT2 = "";
        lordatraDT1 = "";
        lordatraImgString = "";
        lordatraCity = "";
        lordatraCountry = "";
        lordatraCategory = "";

        final SharedPreferences lordatraPref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        lordatraPref.edit();
        lordatraUserID = lordatraPref.getString("lordatraUserID", "");
        lordatraFullName = lordatraPref.getString("lordatraFullName", "");
        lordatraMobNo = lordatraPref.getString("lordatraMobNo", "");
        lordatraEmailID = lordatraPref.getString("lordatraEmailID", "");

        lordatraLL = (ScrollView) findViewById(R.id.lordatraLL);
        lordatraCountries = (Spinner) findViewById(R.id.et_country);
        lordatraCities = (Spinner) findViewById(R.id.et_city);

        lordatraPostAd = (Button) findViewById(R.id.button_postAd);
        etNewsTitle = (EditText) findViewById(R.id.et_shopname);
        etArea = (AutoCompleteTextView) findViewById(R.id.et_area);
        etContact = (EditText) findViewById(R.id.et_adTitle);
        etEmail = (EditText) findViewById(R.id.et_Email1);
        etNewsText = (EditText) findViewById(R.id.et_desc);
        et_ref = (EditText) findViewById(R.id.lordatraDTLL);
        lordatraNewsLink = (EditText) findViewById(R.id.lordatraNewsLink);
        etCountryET = (AutoCompleteTextView) findViewById(R.id.et_CountryET);
        etCityET = (AutoCompleteTextView) findViewById(R.id.et_cityET);
        lordatraUploadImgBtn = (Button) findViewById(R.id.lordatraUploadVendorSignBtn);
        lordatraImgView = (ImageView) findViewById(R.id.lordatraImgView13);
        lordatraRL3 = (RelativeLayout) findViewById(R.id.lordatraRL3);
        lordatraCancel13 = (ImageView) findViewById(R.id.lordatraCancel13);

        // The preview container stays hidden until a picked image decodes in onActivityResult.
        lordatraRL3.setVisibility(View.INVISIBLE);
        lordatraPref.getString("lordatraCountry", "");
        lordatraPref.getString("lordatraState", "");
        lordatraPref.getString("lordatraCity", "");
        lordatraPref.getString("lordatraMobNo", "");
        lordatraPref.getString("lordatraEmailID", "");

        grand_total = findViewById(R.id.grand_total);
        no_of_days = findViewById(R.id.no_of_days);
        rate_per_day = findViewById(R.id.rate_per_day);

        pay_now_btn = findViewById(R.id.pay_now_btn);
        pay_now_ll = findViewById(R.id.pay_now_ll);

        // cost_per_day is an instance field initialised before onCreate runs, so this shows
        // "1000.0", the string form of 1000.00.
        rate_per_day.setText(""+cost_per_day);
        pay_now_ll.setVisibility(View.GONE);

        lordatraLL.setVisibility(View.VISIBLE);
        myCalendar = Calendar.getInstance();
        myCalendar1 = Calendar.getInstance();

        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);

        radapter = new RestAdapter .Builder()
                .setEndpoint(LordatraAPIsInterface.lordatraURL)
                .build();

        restInt = radapter .create(LordatraAPIsInterface .class);

        lordatraConnDetector = new LordatraConnectionDetector(getApplicationContext());
        imageSelected = false;

        //Cat(egories)
        lordatraCats = new ArrayList<>();
        lordatraCatsValue = new ArrayList<>();

        //Countries
        lordatraCountriesList = new ArrayList<>();
        lordatraCitiesList = new ArrayList<>();

        // The zone field suggests entries from lordatraZonesStaticList; a threshold of 1 shows
        // suggestions after the first typed character.
        ArrayAdapter<String> lordatraCountriesAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, LordatraConstantValues.lordatraZonesStaticList);

        etCountryET.setThreshold(1);
        etCountryET.setAdapter(lordatraCountriesAdapter);

        // When a zone is chosen, its position in lordatraZonesStaticList selects the object at the
        // same index of lordatraDivisionsArray, and that object's array under the zone name
        // becomes the division list. For example, a zone at index 2 reads
        // lordatraDivisionsArray[2].getJSONArray(zoneName).
        etCountryET.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("lordatra", "tilli : " + LordatraConstantValues.lordatraZonesStaticList);
                // removeAll on the list itself empties it, so a new zone never inherits the
                // previous zone's divisions.
                lordatraCitiesList.removeAll(lordatraCitiesList);
                try {
                    // Text not found in the list gives index -1, so getJSONObject throws
                    // JSONException and the catch block runs.
                    JSONObject lordatraStateJSON = LordatraConstantValues .lordatraDivisionsArray .getJSONObject(LordatraConstantValues.lordatraZonesStaticList.indexOf(etCountryET.getText() .toString()));
                    Log.d("lordatra", "tilli : " + lordatraStateJSON);
                    JSONArray lordatraStateJSONArray = lordatraStateJSON .getJSONArray(etCountryET.getText() .toString());
                    Log.d("lordatra", "tilli : " + lordatraStateJSONArray);
                    if (lordatraStateJSONArray != null) {
                        for (int i = 0; i < lordatraStateJSONArray .length(); i++) {
                            lordatraCitiesList .add(lordatraStateJSONArray .get(i).toString());
                        }
                    }

                    // A fresh adapter over the refilled list is attached so the division dropdown
                    // offers the new entries.
                    ArrayAdapter<String> lordatraCountriesAdapter = new ArrayAdapter<String>(LordatraPostNews .this,
                            android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);

                    etCityET.setThreshold(1);
                    etCityET.setAdapter(lordatraCountriesAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("lordatra", "tilli : " + e.getLocalizedMessage());

                    // On a lookup failure the division field still gets an adapter over the
                    // emptied list, leaving it without suggestions.
                    ArrayAdapter<String> lordatraCountriesAdapter = new ArrayAdapter<String>(LordatraPostNews .this,
                            android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);

                    etCityET.setThreshold(1);
                    etCityET.setAdapter(lordatraCountriesAdapter);
                }
            }
        });

        ArrayAdapter<String> lordatraCountriesAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);

        etCityET .setThreshold(1);
        etCityET .setAdapter(lordatraCountriesAdapter1);

        // Declared final so the division listener can refill it; the area field's initial adapter
        // wraps this same list.
        final ArrayList<String> lordatraAList = new ArrayList<>();
        // Choosing a division walks two levels: lordatraCitiesArray at the zone's index in
        // lordatraCountriesStaticList, then the array under the zone name, then the object at the
        // division's index in lordatraCitiesList, then the array under the division name, which
        // holds the areas. If either index is -1, JSONException leaves the area list empty.
        etCityET .setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lordatraAList .removeAll(lordatraAList);
                try {
                    JSONObject lordatraStateJSON = LordatraConstantValues .lordatraCitiesArray
                            .getJSONObject(LordatraConstantValues
                                    .lordatraCountriesStaticList .indexOf(etCountryET .getText() .toString()
                                    ));
                    Log.d("lordatra", "tilli : " + lordatraStateJSON);
                    JSONArray lordatraStateJSONArray = lordatraStateJSON .getJSONArray(etCountryET .getText() .toString());
                    Log.d("lordatra", "tilli : " + lordatraStateJSONArray);
                    JSONObject lordatraStateJSON1 = lordatraStateJSONArray .getJSONObject(lordatraCitiesList .indexOf(etCityET .getText() .toString()));
                    Log.d("lordatra", "tilli : " + lordatraStateJSON1);
                    JSONArray lordatraStateJSONArray1 = lordatraStateJSON1 .getJSONArray(etCityET .getText() .toString());
                    Log.d("lordatra", "tilli : " + lordatraStateJSONArray1);

                    if (lordatraStateJSONArray1 != null) {
                        for (int i = 0; i < lordatraStateJSONArray1 .length(); i++) {
                            lordatraAList .add(lordatraStateJSONArray1 .get(i).toString());
                        }
                    }

                    ArrayAdapter<String> lordatraCountriesAdapter = new ArrayAdapter<String>(LordatraPostNews .this,
                            android.R.layout.simple_dropdown_item_1line, lordatraAList);

                    etArea .setThreshold(1);
                    etArea .setAdapter(lordatraCountriesAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("lordatra", "tilli : " + e.getLocalizedMessage());

                    ArrayAdapter<String> lordatraCountriesAdapter = new ArrayAdapter<String>(LordatraPostNews .this,
                            android.R.layout.simple_dropdown_item_1line, lordatraAList);

                    etArea .setThreshold(1);
                    etArea .setAdapter(lordatraCountriesAdapter);
                }
            }
        });

        ArrayAdapter<String> lordatraAreaAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, lordatraAList);

        etArea .setThreshold(1);
        etArea .setAdapter(lordatraAreaAdapter);




        // Sixteen entries; index 0 is the "Select category" prompt with value "0", and every other
        // value is its own position as a string, from "1" to "15".
        lordatraCats.add("Select category");
        lordatraCatsValue.add("0");

        lordatraCats.add("Art Exhibitions");
        lordatraCatsValue.add("1");
        lordatraCats.add("Comedy");
        lordatraCatsValue.add("2");
        lordatraCats.add("Fashion & Lifestyle");
        lordatraCatsValue.add("3");
        lordatraCats.add("Food & Dining");
        lordatraCatsValue.add("4");
        lordatraCats.add("Health Camps");
        lordatraCatsValue.add("5");
        lordatraCats.add("Knowledge & Education");
        lordatraCatsValue.add("6");
        lordatraCats.add("Music & Entertainments");
        lordatraCatsValue.add("7");
        lordatraCats.add("Pets/ Animal");
        lordatraCatsValue.add("8");
        lordatraCats.add("Prayer & Religion");
        lordatraCatsValue.add("9");
        lordatraCats.add("Pop Up Sales/ Trunk Shows");
        lordatraCatsValue.add("10");
        lordatraCats.add("Seminar");
        lordatraCatsValue.add("11");
        lordatraCats.add("Sports");
        lordatraCatsValue.add("12");
        lordatraCats.add("Theatre & Play");
        lordatraCatsValue.add("13");
        lordatraCats.add("Travel & Adventure");
        lordatraCatsValue.add("14");
        lordatraCats.add("Others");
        lordatraCatsValue.add("15");




        // On API 23 and above the pick goes through the runtime storage permission check; older
        // devices go straight to the gallery.
        lordatraUploadImgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                } else {
                    upload();
                }

            }
        });

        // Removes the chosen picture: the encoded string and flag are reset and the preview is
        // hidden, which also lets upload() accept a new pick.
        lordatraCancel13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lordatraImgString = "";
                imageSelected = false;
                // Forget the picked file so it is not re-encoded on posting
                outPutFile = null;
                lordatraRL3.setVisibility(View.INVISIBLE);
            }
        });

        // Posting runs validation, the connectivity check and image encoding before the request is
        // sent.
        lordatraPostAd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lordatraAPICall();
            }
        });

    }

    /**
     * Opens the system gallery with ACTION_PICK only when no encoded image is held; the chosen
     * item comes back to onActivityResult under GALLERY_CODE.
     */
    private void upload() {
        if(lordatraImgString.equals("")) {
            startActivityForResult(new Intent(Intent
                    .ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_CODE);
        } else {
            Toast.makeText(LordatraPostNews .this, "Remove existing image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two ints are appended as text one after the other, so GALLERY_CODE with RESULT_OK
        // logs "tilli2: 333-1".
        Log.d("Lordatra", "tilli2: " + requestCode + resultCode);
        if (requestCode == GALLERY_CODE && resultCode == RESULT_OK && data != null) {
            mImageCaptureUri = data.getData();
            System.out.println("Gallery Image URI : " + mImageCaptureUri);
            // The resolved path may point to a cache copy when the provider exposes no file path.
            outPutFile = new File(getRealPathFromURI(mImageCaptureUri));
            Log.d("Lordatra", "tilli2: "+ outPutFile + outPutFile.getAbsolutePath());
            try {
                // The decoded bitmap is used only as a readability test and then discarded; Glide
                // loads the preview from the file.
                if (decodeFile(outPutFile) != null) {
                    lordatraRL3 .setVisibility(View.VISIBLE);
                    Glide.with(LordatraPostNews .this)
                            .load(outPutFile)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(lordatraImgView);

                    imageSelected = true;
                } else {
                    imageSelected = false;
                    Toast .makeText(LordatraPostNews .this, "Error while save image", Toast .LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == BAPPA_CODE && data != null) {
            // Get String data from Intent
            String returnString = data.getStringExtra("LordatraStatus");
            LordatraTxnID = data.getStringExtra("LordatraTxnID");

            // A status of "003" reposts through callAPI("1"), making the send-notification flag
            // "1"; any other status shows a payment failure toast.
            if(returnString.equals("003")) {
                callAPI("1");
            } else {
                Toast.makeText(LordatraPostNews .this, "Payment Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Queries the content provider for the image's DATA column. A null cursor falls back to the
     * URI's own path. An empty cursor, a missing column or a null value triggers a copy into the
     * cache, and that copy's path is returned.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // moveToFirst is checked before reading, so an empty cursor yields null instead of
            // reading a row that is not there.
            String path = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
            cursor.close();
            if (path == null) {
                path = lordatraCopyToCache(this, contentUri);
            }
            return path;
        }
    }

    // A picture with no file path (a cloud or document provider) is copied into the cache; returns the copy's path
    public static String lordatraCopyToCache(Context context, Uri contentUri) {
        // The name comes from the URI's hash, so picking the same URI again overwrites the same
        // cache file, for example "picked12345" or, for a negative hash, "picked-42".
        File copy = new File(context.getCacheDir(), "picked" + contentUri.hashCode());
        try (InputStream in = context.getContentResolver().openInputStream(contentUri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at end of stream;
            // try-with-resources closes both streams either way.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // A failed copy deletes the partial file but still returns its path, so the later
            // decode finds no file, returns null and the "Error while save image" toast is shown.
            copy.delete();
        }
        return copy.getPath();
    }

    /**
     * Sets the bounds-only flag before handing off, because the first decode in
     * lordatraDecodeSampled relies on it to read the size without allocating pixels. Any
     * exception, such as a null file, comes back as null.
     */
    private Bitmap decodeFile(File f) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            return lordatraDecodeSampled(f, o);
        } catch (Exception e) {
            return null;
        }
    }

    // Reads the picture's size into o, then decodes a big photo at a power-of-two fraction of its size, at most 1280 px a side
    public static Bitmap lordatraDecodeSampled(File f, BitmapFactory.Options o) {
        BitmapFactory.decodeFile(f.getAbsolutePath(), o);
        o.inSampleSize = 1;
        // Integer division doubles the sample size until the longer side fits. For example, a
        // 4000x3000 photo gives 4000/1 and then 4000/2 = 2000, both above 1280, then 4000/4 =
        // 1000, so it decodes at 1000x750. An unreadable file leaves outWidth and outHeight at -1,
        // the loop does not run, and the second decode returns null.
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) {
            o.inSampleSize *= 2;
        }
        // Without clearing the flag, the second decode would again read bounds only and return no
        // bitmap.
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(f.getAbsolutePath(), o);
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. Base64.DEFAULT wraps the
     * output into lines, and the resulting string is sent as the image field.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        return Base64 .encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Checks title, news text, zone and reporter in that order; only the first empty one gets an
     * error and focus. A valid form needs a connection. The form then shows progress and blocks
     * touches while a background task encodes the picture and calls callAPI("0").
     */
    private void lordatraAPICall() {
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(etNewsTitle .getText() .toString())) {
            etNewsTitle .setError("Enter news title");
            focusView = etNewsTitle;
            cancel = true;
        } else if (TextUtils.isEmpty(etNewsText .getText() .toString())) {
            etNewsText .setError("Enter news");
            focusView = etNewsText;
            cancel = true;
        }   else if (TextUtils.isEmpty(etCountryET .getText() .toString())) {
            // The zone autocomplete is required here; its error text reads as a category prompt.
            etCountryET .setError("Enter category");
            focusView = etCountryET;
            cancel = true;
        }  else if (TextUtils.isEmpty(et_ref .getText() .toString())) {
            et_ref .setError("Enter reported by");
            focusView = et_ref;
            cancel = true;
        }

        // Every branch that sets cancel also sets focusView, so focusView is non-null here.
        if (cancel) {
            focusView .requestFocus();
        } else {

            if (!lordatraConnDetector .isConnectingToInternet()) {
                Toast .makeText(this, "Please check your internet connection.", Toast .LENGTH_SHORT).show();
            } else {
                lordatraPBRL.setVisibility(View.VISIBLE);
                lordatraDisableView(lordatraLL, true);

                // The image is decoded and Base64-encoded off the main thread, so callAPI starts
                // on a background thread. Retrofit 1's async callback still reports back on the
                // main thread, where the views are touched.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // With no picked file this returns null and lordatraImgString keeps its
                        // previous value, which is empty unless an earlier post attempt already
                        // encoded a picture.
                        Bitmap btm = decodeFile(outPutFile);
                        if(btm != null) {
                            lordatraImgString = bitmapToBase64(btm);
                        }

                        callAPI("0");
                    }
                });
            }
        }
    }

    /**
     * Builds the PostNewsReq from the current field text and the stored user id, and sends
     * swtyanotify as the send-notification flag. The zone and division texts are mapped to their
     * 1-based positions in LordatraConstantValues.lordatraCats and lordatraCats1, or to an empty
     * string when not listed. For example, a zone at index 0 is sent as "1".
     */
    private void callAPI(String swtyanotify) {
        PostNewsReq lordatraPostNewsReq = new PostNewsReq();
        lordatraPostNewsReq.setTitle(etNewsTitle .getText() .toString());
        lordatraPostNewsReq.setDescription(etNewsText .getText() .toString());
        lordatraPostNewsReq.setReportedBy(et_ref .getText() .toString());


        lordatraCountry = etCountryET.getText().toString();
        lordatraCity = etCityET.getText().toString();

            if(LordatraConstantValues .lordatraCats.contains(lordatraCountry)) {
                lordatraPostNewsReq.setZone("" + (LordatraConstantValues.lordatraCats.indexOf(lordatraCountry)+1));
            } else {
                lordatraPostNewsReq.setZone("");
            }


        if(LordatraConstantValues .lordatraCats1.contains(lordatraCity)) {
            lordatraPostNewsReq.setDivision("" + (LordatraConstantValues.lordatraCats1.indexOf(lordatraCity)+1));
        } else {
            lordatraPostNewsReq.setDivision("");
        }
        // Concatenating with an empty string turns the Editable into plain text, so an empty link
        // field is sent as "".
        lordatraPostNewsReq.setLink("" + lordatraNewsLink.getText());
        lordatraPostNewsReq.setUserId(lordatraUserID);
        lordatraPostNewsReq.setSendNotification(swtyanotify);

        lordatraPostNewsReq.setImageString(lordatraImgString);

        // The Gson string feeds only the debug log; the Retrofit call serialises the request
        // object on its own.
        Gson gson = new Gson();
        String jsonList = gson.toJson(lordatraPostNewsReq);
        Log.d("Lordatra json req", "tilli json req : " + jsonList);

        try {
            restInt.lordatraPostNews(lordatraPostNewsReq, new retrofit.Callback<PostNewsRes>() {
                @Override
                public void success(PostNewsRes lordatraDivListRes, Response response) {

                    Log.d("Lordatra", "Lordatra OTP : 02 " + lordatraDivListRes.getStatus()
                            + lordatraDivListRes.getMessage());
                    lordatraPBRL.setVisibility(View.GONE);
                    lordatraDisableView(lordatraLL, false);
                    // Success is judged by the exact message text rather than the status; any
                    // other message is shown as a toast and the form stays open.
                    if(lordatraDivListRes.getMessage().equals("News Posted Successfully")) {
                        AlertDialog.Builder lordatraGuestABuilder = new AlertDialog.Builder(LordatraPostNews.this);

                        // The dialog cannot be dismissed by tapping outside it, so the activity
                        // closes only through its Ok button.
                        lordatraGuestABuilder.setCancelable(false);
                        lordatraGuestABuilder.setMessage("Thank you for posting your news. We'll get back to you shortly.");

                        lordatraGuestABuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                        lordatraGuestABuilder.show();
                    } else {
                        Toast.makeText(LordatraPostNews .this,
                                "" + lordatraDivListRes .getMessage(), Toast .LENGTH_SHORT).show();
                    }
                }

                // Network or conversion errors show their message and hand the form back to the
                // user.
                @Override
                public void failure(RetrofitError error) {
                    String lordatraErrorMsg = error .getMessage();
                    Toast .makeText(LordatraPostNews .this, "Error : " + lordatraErrorMsg, Toast .LENGTH_SHORT).show();
                    lordatraPBRL.setVisibility(View.GONE);
                    lordatraDisableView(lordatraLL, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LordatraPostNews.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    lordatraPBRL.setVisibility(View.GONE);
                    lordatraDisableView(lordatraLL, false);
                }
            });
        }
    }

    /**
     * Walks the view tree recursively and gives each view a touch listener that returns the flag.
     * true consumes every touch so nothing inside reacts; false lets touches through again. Each
     * call replaces any touch listener set earlier on those views.
     */
    public static void lordatraDisableView(View v, final boolean disabled){
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return disabled;
            }
        });
        if(v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                lordatraDisableView(vg.getChildAt(i), disabled);
            }
        }
    }

    /**
     * Daily rate shown in rate_per_day when the screen opens.
     */
    double cost_per_day = 1000.00;

    /**
     * Parses both yyyy-MM-dd strings, starts from the later of the created date and today at
     * midnight, and returns the rounded day count to the expiry as text. For example, a created
     * date 3 days ago and an expiry 10 days ahead count from today and give "10"; a created date 2
     * days ahead with the same expiry gives "8".
     */
    public String get_count_of_days(String Created_date_String, String Expire_date_String) {


        Date Created_convertedDate = null, Expire_CovertedDate = null, todayWithZeroTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            Created_convertedDate = sdf.parse(Created_date_String);
            Expire_CovertedDate = sdf.parse(Expire_date_String);

            Date today = new Date();

            // Formatting and then re-parsing today drops the time of day, so today compares
            // correctly with the date-only inputs; a created date equal to today is not after it
            // and today is used.
            todayWithZeroTime = sdf.parse(sdf .format(today));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int c_year = 0;
        int c_month = 0;
        int c_day = 0;

        if (Created_convertedDate .after(todayWithZeroTime)) {
            Calendar c_cal = Calendar.getInstance();
            c_cal .setTime(Created_convertedDate);
            c_year = c_cal .get(Calendar.YEAR);
            c_month = c_cal .get(Calendar.MONTH);
            c_day = c_cal .get(Calendar.DAY_OF_MONTH);

        } else {
            Calendar c_cal = Calendar.getInstance();
            c_cal .setTime(todayWithZeroTime);
            c_year = c_cal .get(Calendar.YEAR);
            c_month = c_cal .get(Calendar.MONTH);
            c_day = c_cal .get(Calendar.DAY_OF_MONTH);
        }

        Calendar exp_cal = Calendar.getInstance();
        exp_cal .setTime(Expire_CovertedDate);
        int e_year = exp_cal .get(Calendar.YEAR);
        int e_month = exp_cal .get(Calendar.MONTH);
        int e_day = exp_cal .get(Calendar.DAY_OF_MONTH);


        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // clear() zeroes the time fields, so both calendars sit at midnight and the difference is
        // whole days apart from daylight-saving shifts.
        startCalendar.clear();
        startCalendar.set(c_year, c_month, c_day);
        endCalendar.clear();
        endCalendar.set(e_year, e_month, e_day);

        // 1000f * 60 * 60 * 24 is 86,400,000 ms per day; Math.round absorbs a 23- or 25-hour day,
        // turning for example 9.96 into 10. An expiry before the start gives a negative count.
        float daysBetween = (endCalendar.getTimeInMillis() - startCalendar
                .getTimeInMillis()) / (1000f * 60 * 60 * 24);
        return "" + Math.round(daysBetween);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs the storage permission check, then reads the last known location. With no last location
     * it subscribes for updates, which arrive in onLocationChanged. With one it stores the
     * coordinates, posts through callAPI("1") and disconnects the client.
     */
    @Override
    public void onConnected(Bundle bundle) {
        checkPermission();
        Location mLastLocation = LocationServices .FusedLocationApi .getLastLocation(mGoogleApiClient);
        if (mLastLocation == null) {
            LocationServices .FusedLocationApi .requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }else {
            currentLatitude = mLastLocation.getLatitude();
            currentLongitude = mLastLocation.getLongitude();

            callAPI("1");
            if (mGoogleApiClient .isConnected()) {
                LocationServices .FusedLocationApi .removeLocationUpdates(mGoogleApiClient, this);
                mGoogleApiClient .disconnect();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A failure with a resolution starts the system resolution flow under
     * CONNECTION_FAILURE_RESOLUTION_REQUEST; otherwise only the error code is logged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Error", "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    /**
     * Stores the coordinates and then stops updates and disconnects, so only the first fix after
     * subscribing is kept.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
        if(mGoogleApiClient.isConnected()){
            LocationServices .FusedLocationApi .removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient .disconnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(this.getClass().getSimpleName(), "onPause()");

        //Disconnect from API onPause()
        if (mGoogleApiClient.isConnected()) {
            // Updates are removed before disconnecting because removeLocationUpdates needs a
            // connected client.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * The back arrow in the custom action bar routes here, so it behaves like the system back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
