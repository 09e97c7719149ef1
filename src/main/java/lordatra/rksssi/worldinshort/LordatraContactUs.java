/*
 * Shows a form for name, e-mail, mobile number and description, plus a project or movie name in
 * the two non-contact modes, then hands the text to another app. onCreate sets up the custom
 * action bar, prefills the fields from the "LordatraPrefs" profile and picks the mode from the
 * intent extras. The post button runs lordatraAPICall, which validates the fields in a fixed
 * order, checks connectivity, builds one labelled text and launches either a chat link or an
 * e-mail chooser. fromUpload is set once in onCreate and read by every later step.
 */
package lordatra.rksssi.worldinshort;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen that sends a contact, project or flag message. The mode comes from the "Lordatra" intent
 * extra. The message goes to a chat if a matching share target exists, otherwise to an e-mail
 * chooser.
 */
public class LordatraContactUs extends AppCompatActivity {
    /**
     * 0 is a plain contact message (no extras), 1 is a project submission ("Lordatra" equals "Tilli")
     * and 2 is flag content (any other "Lordatra" value). The mode drives the hints, the required
     * fields and the message labels.
     */
    int fromUpload = 0;
    private Button lordatraUploadImgBtn;
    private ImageView lordatraImgView;
    private static final int CAMERA_CODE = 1101, CROPING_CODE = 3301;
    DatePickerDialog.OnDateSetListener date, date1;
    String lordatraDT1, lordatraDT2;
    boolean imageSelected;
    String lordatraImgString;
    String lordatraUserID, lordatraFullName, lordatraMobNo, lordatraEmailID;
    private RelativeLayout lordatraRL3;
    LordatraConnectionDetector lordatraConnDetector;
    private ScrollView lordatraLL;
    private EditText etEmail, etDesc, etMobile, etName;
    ArrayAdapter<String> lordatraExamsLista12;
    private Spinner lordatraCategories;
    private List<String> lordatraCats;
    private List<String> lordatraCatsValue;
    private ImageView lordatraCancel13;
    String lordatraCategory, lordatraCity, lordatraCountry;
    private Button lordatraPostAd, titleBtn;
    private RelativeLayout lordatraPBRL;
    private TextView lordatraTnC;
    Calendar myCalendar, myCalendar1;
    private CheckBox lordatraChkBox;
    private EditText etProjectName;
    private File outPutFile = null;
    private static final int BAPPA_CODE = 777;
    private Uri mImageCaptureUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // The bar view is inflated without a parent and given MATCH_PARENT params; zeroing the
        // parent Toolbar's padding and content insets removes its default side gap, so the view
        // spans the whole bar.
        View mCustomView = getLayoutInflater().inflate(R.layout.lordatra_action_bar_bck, null);
        actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);
        parent.setContentInsetsRelative(0, 0);
        setContentView(R.layout.lordatra_contact_us);
        ImageView back = (ImageView) findViewById(R.id.lordatraHamburger);
        Button settings=(Button)findViewById(R.id.button_advwithus007);
        // Invisible views take no touches, so this listener only runs if the button is later made
        // visible.
        settings.setVisibility(View.INVISIBLE);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Starting these strings as "" means later reads never see null, even though this screen
        // never fills most of them.
        lordatraDT1 = lordatraDT2 = lordatraImgString = lordatraCity = lordatraCountry = lordatraCategory = "";
        // Missing keys read as "", so with no stored profile every profile string is empty and the
        // prefill below is skipped.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        sharedPreferences.edit();
        lordatraUserID = sharedPreferences.getString("lordatraUserID", "");
        lordatraFullName = sharedPreferences.getString("lordatraFullName", "");
        lordatraMobNo = sharedPreferences.getString("lordatraMobNo", "");
        lordatraEmailID = sharedPreferences.getString("lordatraEmailID", "");
        lordatraLL = (ScrollView) findViewById(R.id.lordatraLL);
        titleBtn = (Button) findViewById(R.id.titleBtn);
        etProjectName = (EditText) findViewById(R.id.et_projectName);
        lordatraPostAd = (Button) findViewById(R.id.button_postAd);
        etName = (EditText) findViewById(R.id.et_shopname);
        etMobile = (EditText) findViewById(R.id.et_Addr);
        etEmail = (EditText) findViewById(R.id.et_adTitle);
        etDesc = (EditText) findViewById(R.id.et_desc);
        // getExtras() returns null when the intent carried no extras, which keeps fromUpload at 0
        // and leaves the project-name field as the layout defines it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any extras bundle selects mode 1 or 2: only the exact value "Tilli" gives 1, and
            // every other value gives 2.
            if (extras.getString("Lordatra").equals("Tilli")) {
                fromUpload = 1;
                etProjectName.setVisibility(View.VISIBLE);
                titleBtn.setText("Submit Project");
                etDesc.setHint("Project Details");
            } else {
                fromUpload = 2;
                etProjectName.setVisibility(View.VISIBLE);
                titleBtn.setText("Flag Content");
                etDesc.setHint("Description");
                etProjectName.setHint("Movie Name");
            }
        }

        // The fields are prefilled only when a user ID is stored.
        if (lordatraUserID != null && lordatraUserID.length() > 0) {
            etName.setText("" + lordatraFullName);
            etEmail.setText("" + lordatraEmailID);
            etMobile.setText("" + lordatraMobNo);
        }
        lordatraPBRL = (RelativeLayout) findViewById(R.id.lordatraProgressBar);
        lordatraPostAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lordatraAPICall();
            }
        });
    }
    /**
     * Validates the form and, if it passes and the device is online, sends the message through
     * exactly one app. Each call rebuilds everything from the current field text, so pressing the
     * button twice launches twice.
     */
    private void lordatraAPICall() {
        int lordatraErrCount = 0;
        // Clearing the field errors first keeps no error mark from an earlier press; the checks
        // below report with toasts and do not set errors.
        etMobile.setError(null);
        etDesc.setError(null);
        etName.setError(null);
        etEmail.setError(null);

        View focusView = null;
        // The else-if chain stops at the first failing field, so at most one toast appears and
        // lordatraErrCount ends at 0 or 1. With an empty name and a bad e-mail, only "Enter name"
        // shows and focus goes to the name field.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(this, "Enter name", Toast.LENGTH_SHORT).show();
            lordatraErrCount++;
            focusView = etName;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            Toast.makeText(this, "Enter valid email id", Toast.LENGTH_SHORT).show();
            lordatraErrCount++;
            focusView = etEmail;
        } else if (TextUtils.isEmpty(etMobile.getText().toString())) {
            Toast.makeText(this, "Enter mobile no.", Toast.LENGTH_SHORT).show();
            lordatraErrCount++;
            focusView = etMobile;
        } else if ((fromUpload == 1) && TextUtils.isEmpty(etProjectName.getText().toString())) {
            Toast.makeText(this, "Enter project name", Toast.LENGTH_SHORT).show();
            lordatraErrCount++;
            focusView = etProjectName;
        } else if ((fromUpload == 2) && TextUtils.isEmpty(etProjectName.getText().toString())){
            Toast.makeText(this, "Enter movie name", Toast.LENGTH_SHORT).show();
            lordatraErrCount++;
            focusView = etProjectName;
        }
        else if (TextUtils.isEmpty(etDesc.getText().toString())) {
            if(fromUpload == 0) {
                Toast.makeText(this, "Enter description", Toast.LENGTH_SHORT).show();
            } else if (fromUpload == 1) {
                Toast.makeText(this, "Enter project details", Toast.LENGTH_SHORT).show();
            } else if (fromUpload == 2) {
                Toast.makeText(this, "Enter description", Toast.LENGTH_SHORT).show();
            }
            lordatraErrCount++;
            focusView = etDesc;
        }
        // Connectivity is checked only after validation passes, so an offline user still sees
        // field errors first.
        lordatraConnDetector = new LordatraConnectionDetector(getApplicationContext());
        // focusView is non-null here, because every branch that raises lordatraErrCount also sets it.
        if (lordatraErrCount != 0) {
            focusView.requestFocus();
        } else if (lordatraConnDetector.isConnectingToInternet()) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
            String msg = "";
            // msg repeats the e-mail body word for word so the chat path sends the same text; a
            // change to one label must be made to both strings in the branch.
            if(fromUpload == 0) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hello There!!!");
                emailIntent.putExtra(Intent.EXTRA_TEXT,"Name : " + etName.getText().toString() + "\nEmail ID : " + etEmail.getText().toString() +
                        "\nMobile No. : " + etMobile.getText().toString() + "\nMessage : " + etDesc.getText().toString());

                msg = "Name : " + etName.getText().toString() + "\nEmail ID : " + etEmail.getText().toString() +
                        "\nMobile No. : " + etMobile.getText().toString() + "\nMessage : " + etDesc.getText().toString();
            } else if (fromUpload == 1) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Project Details");
                emailIntent.putExtra(Intent.EXTRA_TEXT,"Name : " + etName.getText().toString() + "\nEmail ID : " + etEmail.getText().toString() +
                        "\nMobile No. : " + etMobile.getText().toString() + "\nProject Name : " + etProjectName.getText().toString() + "\nProject Details : " + etDesc.getText().toString());

                msg = "Name : " + etName.getText().toString() + "\nEmail ID : " + etEmail.getText().toString() +
                        "\nMobile No. : " + etMobile.getText().toString() + "\nProject Name : " + etProjectName.getText().toString() + "\nProject Details : " + etDesc.getText().toString();
            } else {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Flag Content");
                emailIntent.putExtra(Intent.EXTRA_TEXT,"Name : " + etName.getText().toString() + "\nEmail ID : " + etEmail.getText().toString() +
                        "\nMobile No. : " + etMobile.getText().toString() + "\nMovie Name : " + etProjectName.getText().toString() + "\nDescription : " + etDesc.getText().toString());

                msg = "Name : " + etName.getText().toString() + "\nEmail ID : " + etEmail.getText().toString() +
                        "\nMobile No. : " + etMobile.getText().toString() + "\nMovie Name : " + etProjectName.getText().toString() + "\nDescription : " + etDesc.getText().toString();
            }
            // setType replaces the earlier "text/plain", and "message/rfc822" is the e-mail
            // message type, so the chooser offers apps that handle e-mail.
            emailIntent.setType("message/rfc822");

            // Intent.setType clears any data set before it, so the "sms:" URI is dropped and the
            // query matches every activity that accepts plain-text ACTION_SEND.
            Intent shareIntent  = new Intent(Intent.ACTION_SEND);
            shareIntent.setData(Uri.parse("sms:"));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "" + msg);
            shareIntent.setType("text/plain");
            List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            boolean isInstalled = false;
            for (int i = 0; i < resInfos.size(); i++) {
                ResolveInfo info = resInfos.get(i);
                // A target is matched by a substring of the ResolveInfo's string form, and the
                // loop stops at the first match.
                if(info.toString().contains("whatsapp")){
                    // WhatsApp is available: open a chat pre-filled with the message instead of e-mail
                    try {
                        String phoneNumber = "910000000000"; // international phone number without the leading "+"
                        String messageToSend = msg; // the text to be pre-filled in the Whatsapp
                        PackageManager pm1 = getPackageManager();
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        try {
                            // URLEncoder turns spaces into "+", ":" into "%3A" and each newline
                            // into "%0A", so "Name : A" becomes "Name+%3A+A" in the link.
                            sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+" + phoneNumber + "&text=" + URLEncoder.encode(messageToSend, "UTF-8")));
                            // If no activity resolves the link, nothing starts and no message is
                            // shown.
                            if(sendIntent.resolveActivity(pm1) != null) {
                                startActivity(sendIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                    }
                    // The flag is set once a match is found, whether or not the chat link was
                    // started, so the e-mail chooser below is skipped in that case.
                    isInstalled = true;
                    break;
                }
            }
            if(!isInstalled) {
                try {
                    // The chooser is started only when no matching share target exists.
                    startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "No email clients installed", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Nothing is launched and the fields keep their text, so the user can press the button
            // again once online.
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

        /**
         * Only delegates to the superclass; nothing here is released.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
        }
}
