/*
 * Collects a layer-slider ad on an Android screen and submits it in two passes: payment first,
 * then the ad upload. The post button calls lordatraAPICall(3). It checks the URL, day count,
 * start date, image and terms box, then opens the payment activity. The charge is the stored
 * per-day base price times the number of days. The payment result comes back to onActivityResult
 * under BAPPA_CODE. A status of "003" runs lordatraAPICall(7). That call repeats every check,
 * re-decodes the picked image file into Base64 and sends the request through Retrofit. The fields
 * set by the listeners are read when the ad is posted: outPutFile, imageSelected,
 * lordatraCategory, lordatraDT1 and LordatraTxnID.
 */
package lordatra.rksssi.worldinshort.post_layer_slider_module;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
 * Registers itself as the spinner listener, so slider-position choices arrive in onItemSelected
 * below.
 */
public class LordatraPostLayerSlider extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Image file resolved from the gallery pick; it is decoded once to preview it and again at
     * post time.
     */
    private File outPutFile = null;
    private Uri mImageCaptureUri;
    private ImageView lordatraImgView,lordatraCancel13;
    private Button lordatraUploadImgBtn,lordatraPostAd;
    Button swtyatilliswty;
    private EditText et_dt1,et_Qty,etCountryET, et_ref;
    String lordatraDT1,lordatraDT2;
    Calendar myCalendar, myCalendar1;
    DatePickerDialog.OnDateSetListener date,date1;
    ArrayAdapter<String> lordatraExamsLista12;
    RestAdapter radapter;
    LordatraAPIsInterface restInt;
    LordatraConnectionDetector lordatraConnDetector;
    private TextView lordatraRPD,lordatraTnC;
    private ScrollView lordatraLL;
    private RelativeLayout lordatraPBRL;
    private RelativeLayout lordatraRL3;
    /**
     * lordatraImgString holds the Base64 image. It is filled only at post time and cleared by the
     * cancel icon, and the upload button opens the gallery only while it is empty.
     */
    String lordatraCategory,lordatraFullName,lordatraMobNo,lordatraUserID,
            lordatraImgString,lordatraPopUpsBasePrice,lordatraCountry,lordatraCity,lordatraEmailID;
    private Spinner lordatraCategories;
    private List<String> lordatraCats;
    private List<String> lordatraCatsValue;
    private CheckBox lordatraChkBox;
    private List<String> lordatraCountriesList;
    private List<String> lordatraCitiesList;
    /**
     * GALLERY_CODE and BAPPA_CODE tell apart the two results that come back to onActivityResult.
     */
    private static final int GALLERY_CODE = 333;
    private static final int BAPPA_CODE = 777;
    /**
     * Transaction id returned by the payment activity and copied into the ad request.
     */
    String LordatraTxnID = "";
    /**
     * True only after a picked file decoded without error; lordatraAPICall refuses to go on while
     * it is false.
     */
    boolean imageSelected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        ab.setCustomView(R.layout.lordatra_action_bar_bck);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowCustomEnabled(true); //show custom title
        ab.setDisplayUseLogoEnabled(false);
        ab.setDisplayShowHomeEnabled(false);
        setContentView(R.layout.lordatra_post_popupad);

        ImageView btn_back = (ImageView) findViewById (R.id.lordatraHamburger);
        Button lordatraBtnNext= (Button) findViewById(R.id.button_advwithus007);
        lordatraBtnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent tilli = new Intent(LordatraPostLayerSlider.this,LordatraPostNews.class);
                startActivity(tilli);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts these at empty strings, so checks such as lordatraImgString.equals("") and the
        // request setters never meet null.
        lordatraDT1 = "";
        lordatraDT2 = "";
        lordatraImgString = "";
        lordatraCity = "";
        lordatraCountry = "";
        lordatraCategory = "";
        SharedPreferences lordatraPrefs = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        lordatraPrefs.edit();
        swtyatilliswty = (Button)findViewById(R.id.swtyatilliswty);
        swtyatilliswty.setText("LAYER SLIDER AD DETAILS");
        lordatraUserID = lordatraPrefs.getString("lordatraUserID" ,"");
        lordatraFullName = lordatraPrefs.getString("lordatraFullName" ,"");
        lordatraMobNo = lordatraPrefs.getString("lordatraMobNo" ,"");
        lordatraEmailID = lordatraPrefs.getString("lordatraEmailID" ,"");
        // The per-day price is kept as a string; it is shown as text here and parsed with
        // Double.parseDouble only when the payment is started.
        lordatraPopUpsBasePrice = lordatraPrefs.getString("lordatraLayersBasePrice" ,"");
        lordatraCancel13 = (ImageView) findViewById(R.id.lordatraCancel13);
        lordatraRL3 = (RelativeLayout)findViewById(R.id.lordatraRL3);
        lordatraTnC = (TextView)findViewById(R.id.lordatraTnC);
        lordatraChkBox = (CheckBox)findViewById(R.id.lordatraChkBox);

        lordatraLL = (ScrollView)findViewById(R.id.lordatraLL);
        lordatraCategories = (Spinner)findViewById(R.id.et_category);

        lordatraUploadImgBtn = (Button)findViewById(R.id.lordatraUploadVendorSignBtn);
        lordatraPostAd = (Button)findViewById(R.id.button_postAd);
        lordatraImgView = (ImageView)findViewById(R.id.lordatraImgView13);
        etCountryET = (EditText)findViewById(R.id.et_CountryET);

        et_Qty = (EditText)findViewById(R.id.et_Qty);
        et_dt1 = (EditText)findViewById(R.id.et_dt1);
        et_ref = (EditText)findViewById(R.id.et_ref);
        // The preview container stays hidden until an image decodes.
        lordatraRL3.setVisibility(View.INVISIBLE);
        myCalendar = Calendar.getInstance();
        myCalendar1 = Calendar.getInstance();

        lordatraRPD = (TextView)findViewById(R.id.lordatraRPD);
        lordatraRPD.setText("Rs. "+lordatraPopUpsBasePrice+"/ day");
        // The picked date goes into myCalendar before formatting. DatePicker and Calendar.MONTH
        // both count months from zero, so the month passes straight through.
        date =new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month,
                                  int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                updateLordatraFromDT();
            }
        };

        et_dt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on myCalendar's current date, so reopening it shows the last
                // picked date.
                new DatePickerDialog(LordatraPostLayerSlider.this, date,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);
        // Retrofit 1 adapter built on the endpoint constant; restInt is the typed proxy used to
        // post the ad.
        radapter = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt = radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(this);
        imageSelected = false;
        lordatraCats = new ArrayList<String>();
        lordatraCatsValue = new ArrayList<String>();
        lordatraCountriesList = new ArrayList<String>();
        lordatraCitiesList = new ArrayList<String>();
        // Labels and server codes are parallel lists that share one index. Picking position 1,
        // "Sub category layer slider", stores "3" in lordatraCategory.
        lordatraCats.add("Main layer slider");
        lordatraCatsValue.add("1");
        lordatraCats.add("Sub category layer slider");
        lordatraCatsValue.add("3");
        lordatraCats.add("Main layer slider contest");
        lordatraCatsValue.add("4");
        // Spinner click listener
        lordatraCategories.setOnItemSelectedListener(this);
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lordatraCats);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the adapter makes the spinner select position 0 and report it, so
        // lordatraCategory starts as "1" without any user action.
        lordatraCategories.setAdapter(dataAdapter1);
        lordatraUploadImgBtn.setText("UPLOAD AD IMAGE\n(Size : 800x300 px)");

        lordatraUploadImgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new pick is allowed only while no encoded image is held.
                if (lordatraImgString.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, GALLERY_CODE);
                } else {
                    Toast.makeText(LordatraPostLayerSlider.this, "Remove existing image", Toast.LENGTH_SHORT).show();
                }

            }


        });


        lordatraPostAd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Type 3 only validates and opens payment; the ad itself is posted after the
                // payment result returns.
                lordatraAPICall(3);
            }
        });

        lordatraCancel13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing imageSelected blocks posting until a new image is picked, even though
                // outPutFile still points at the old file.
                lordatraImgString = "";
                imageSelected = false;
                lordatraRL3.setVisibility(View.INVISIBLE);
            }
        });

        lordatraTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lordatraI = new Intent(LordatraPostLayerSlider.this,LordatraTnC.class);
                lordatraI.putExtra("LordatraTnCFile", "Advertisers-Term-and-conditions-1.html");
                startActivity(lordatraI);
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        });

    }





    /**
     * Formats the chosen date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens. Locale.US keeps the digits ASCII whatever the device language. The same string
     * fills the field and becomes the request's start date.
     */
    private void updateLordatraFromDT() {

        String myFormat = "yyyy-MM-dd";
        lordatraDT1 = new SimpleDateFormat(myFormat, Locale.US).format(myCalendar.getTime());

        et_dt1.setText(lordatraDT1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Lordatra","tilli2: "+requestCode+resultCode);
        // Only a successful gallery pick that returned data is handled; a cancelled pick leaves
        // the earlier state unchanged.
        if (requestCode == GALLERY_CODE && resultCode == RESULT_OK && data != null) {
            mImageCaptureUri = data.getData();
            System.out.println("Gallery Image URI : " + mImageCaptureUri);
            outPutFile = new File(getRealPathFromURI(mImageCaptureUri));
            Log.d("Lordatra","tilli2: "+outPutFile+outPutFile.getAbsolutePath());
            try {
                // The decode is a trial run to prove the file is a readable image. Glide then
                // loads the preview from the same file, and imageSelected records the outcome.
                if (decodeFile(outPutFile) != null) {
                    lordatraRL3.setVisibility(View.VISIBLE);
                    Glide.with(LordatraPostLayerSlider.this)
                            .load(outPutFile)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(lordatraImgView);
                    imageSelected = true;
                } else {
                    imageSelected = false;
                    Toast.makeText(LordatraPostLayerSlider.this, "Error while save image", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(requestCode == BAPPA_CODE && data!=null){
            String lordatraStatus = data.getStringExtra("LordatraStatus");
            LordatraTxnID = data.getStringExtra("LordatraTxnID");
            if(lordatraStatus.equals("003")){
                lordatraAPICall(7);
            }else {
                Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Turns a content Uri into a file path. With no cursor it falls back to the Uri's own path.
     * With a cursor it reads the first row's DATA column, and if that column or row is missing it
     * hands the Uri to LordatraPostNews.lordatraCopyToCache.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            // The cursor is closed before the fallback, so it is released on both the found and
            // not-found paths.
            cursor.close();
            if (path == null) {
                path = LordatraPostNews.lordatraCopyToCache(this, contentUri);
            }
            return path;
        }
    }

    /**
     * Passes bounds-only options to LordatraPostNews.lordatraDecodeSampled and turns any exception
     * into null. Callers treat null as "not an image" at pick time and at post time.
     */
    private Bitmap decodeFile(File f) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            return LordatraPostNews.lordatraDecodeSampled(f, o);

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT wraps the output
     * with line breaks, and the server receives that text as is.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    // Type 3 starts the payment; any other type posts the ad after payment.
    private void lordatraAPICall(int type) {
        // Clears errors left by an earlier attempt before checking again.
        et_dt1.setError(null);
        et_Qty.setError(null);
        etCountryET.setError(null);
        boolean cancel = false;
        View focusView = null;
        // Only the first empty field, in the order URL, days, start date, is flagged and focused.
        // Later empty fields show their error on the next attempt.
        if (TextUtils.isEmpty(etCountryET.getText().toString())) {
            etCountryET.setError("Enter URL");
            focusView = etCountryET;
            cancel = true;
        } else if (TextUtils.isEmpty(et_Qty.getText().toString())) {
            et_Qty.setError("Enter no. of days");
            focusView = et_Qty;
            cancel = true;
        } else if (TextUtils.isEmpty(et_dt1.getText().toString())) {
            et_dt1.setError("Enter start date");
            focusView = et_dt1;
            cancel = true;
        }
        // After the text fields come the image, the terms box and connectivity, in that order.
        // Each failure shows one toast and stops.
        if (cancel) {
            focusView.requestFocus();
        }else if(!imageSelected){
            Toast.makeText(this, "Upload ad image", Toast.LENGTH_SHORT).show();
        }else if(!lordatraChkBox.isChecked()){
            Toast.makeText(this, "Accept terms & conditions", Toast.LENGTH_SHORT).show();
        }else if (lordatraConnDetector.isConnectingToInternet()) {

            if(type == 3){

                // The charge is base price × days; with a base price of "50" and 3 days the
                // payment activity receives 150.0 as a double.
                int lordatraNoOfDays = Integer.parseInt(et_Qty.getText().toString());
                Intent lordatraIntent = new Intent(LordatraPostLayerSlider.this, LordatraPayUMoneyActivity.class);
                lordatraIntent.putExtra("lordatraFullName", ""+lordatraFullName);
                lordatraIntent.putExtra("lordatraMobNo", ""+lordatraMobNo);
                lordatraIntent.putExtra("lordatraEmailID",""+lordatraEmailID);
                lordatraIntent.putExtra("lordatraPopUpsBasePrice", Double.parseDouble(lordatraPopUpsBasePrice)*lordatraNoOfDays);
                startActivityForResult(lordatraIntent,BAPPA_CODE);

            } else {
                // Shows the progress overlay and swallows touches on the form until the callback
                // or the catch block restores them.
                lordatraPBRL.setVisibility(View.VISIBLE);
                lordatraDisableView(lordatraLL, true);

                // Re-decodes from the stored file rather than trusting the preview. If decoding
                // now fails, lordatraImgString keeps its previous value.
                Bitmap btm = decodeFile(outPutFile);
                if (btm != null) {
                    lordatraImgString = bitmapToBase64(btm);
                }
                LordatraPostPopUpAdReq lordatraR = new LordatraPostPopUpAdReq();
                lordatraR.setPosition(lordatraCategory);
                String lordatraEditedURL = etCountryET.getText().toString();
                if( lordatraEditedURL != null &&
                        lordatraEditedURL.length() > 0 &&
                        (!lordatraEditedURL.startsWith("http://") && !lordatraEditedURL.startsWith("https://")) ){
                    lordatraEditedURL = "http://" + lordatraEditedURL;
                }
                lordatraR.setUrl(lordatraEditedURL);
                lordatraR.setNoOfDays(et_Qty.getText().toString());
                // In the shown code this branch is reached only from the payment handler after
                // status "003", which is why the status is sent as "done".
                lordatraR.setPaymentStatus("done");
                lordatraR.setTransactionId(LordatraTxnID);
                lordatraR.setStartDate(lordatraDT1);
                lordatraR.setUserId(lordatraUserID);
                lordatraR.setImgString(lordatraImgString);
                lordatraR.setReferral_no(et_ref.getText().toString());

                try {
                    // Retrofit 1 runs the call off the main thread and delivers success or failure
                    // back on the Android main thread, so the callbacks can touch views directly.
                    restInt.lordatraPostLayerSliderAPI(lordatraR, new retrofit.Callback<LordatraPostOffersNPromosRes>() {

                        @Override
                        public void success(LordatraPostOffersNPromosRes lordatraResponse, Response arg1) {
                            Log.d("Lordatra", "Lordatra OTP : 02 "+lordatraResponse.getStatus()+ lordatraResponse.getMessage());
                            lordatraPBRL.setVisibility(View.GONE);
                            lordatraDisableView(lordatraLL, false);

                            // Only the exact message "Success" counts as accepted; any other
                            // message is shown to the user and the form stays filled for another
                            // try.
                            if (lordatraResponse.getMessage().equals("Success")) {
                                AlertDialog.Builder lordatraAlt = new AlertDialog.Builder(LordatraPostLayerSlider.this);
                                // The dialog cannot be dismissed by tapping outside it; its Ok
                                // button is the only way out and leaves the screen.
                                lordatraAlt.setCancelable(false);
                                lordatraAlt.setMessage("Thank you for submitting your Ad. It will be live shortly.");
                                lordatraAlt.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        onBackPressed();
                                    }
                                });
                                lordatraAlt.show();
                            } else {
                                Toast.makeText(LordatraPostLayerSlider.this, ""+lordatraResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError arg0) {
                            // Network and HTTP errors land here with Retrofit's message; the
                            // overlay and touch blocking are undone as in success.
                            String s = arg0.getMessage();
                            Toast.makeText(LordatraPostLayerSlider.this, "Error : " + s, Toast.LENGTH_SHORT).show();
                            lordatraPBRL.setVisibility(View.GONE);
                            lordatraDisableView(lordatraLL, false);
                        }
                    });
                }catch (Exception e){
                    // Catches exceptions thrown while starting the call, not errors of the call
                    // itself, and restores the UI the same way.
                    e.printStackTrace();
                    Toast.makeText(LordatraPostLayerSlider.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    lordatraPBRL.setVisibility(View.GONE);
                    lordatraDisableView(lordatraLL, false);
                }
            }
        } else {
            Toast.makeText(LordatraPostLayerSlider.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    // Blocks (true) or restores (false) touch input on the whole view tree.
    public static void lordatraDisableView(View v, final boolean lordatra) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return lordatra;
            }
        });
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                lordatraDisableView(g.getChildAt(i), lordatra);
        }
    }


    /**
     * Spinners are told apart by parent id. Only the category spinner is registered in the shown
     * code, so the country and city cases run only if those ids reach this listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        switch (parent.getId()) {
            case R.id.et_country:

                // Country and its city array are both picked by the same spinner index. The cities
                // are appended to lordatraCitiesList and the adapter is told to redraw.
                lordatraCountry = LordatraConstantValues.lordatraCountriesStaticList.get(position);
                try {
                    JSONArray lordatraCityListStr = LordatraConstantValues.lordatraCitiesArray.getJSONObject(position).getJSONArray(lordatraCountry);
                    if (lordatraCityListStr != null) {
                        for (int i = 0; i < lordatraCityListStr.length(); i++) {
                            lordatraCitiesList.add(lordatraCityListStr.get(i).toString());
                        }
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }
                lordatraExamsLista12.notifyDataSetChanged();
                break;

            case R.id.et_city:
                // The size check keeps an empty city list from causing an index error.
                if(lordatraCitiesList.size()>0){
                    lordatraCity = lordatraCitiesList.get(position);
                }
                break;
            case R.id.et_category:
                String item = lordatraCats.get(position);
                Log.d("Lordatra","LordatraNTilliNSwty : "+item);
                // The position indexes the parallel code list, so the server receives the code,
                // not the label.
                lordatraCategory = lordatraCatsValue.get(position);
                break;

            default:
                break;
        }

    }

    /**
     * Left empty, so lordatraCategory keeps its last value when the selection clears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
