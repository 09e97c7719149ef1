/*
 * Collects two addresses for an order, checks them, and passes them on to the cart screen. The
 * fields ending in "1" are prefilled from saved profile values in shared preferences. The
 * unsuffixed fields use linked country, state and city dropdowns built from JSON arrays in
 * LordatraConstantValues. Picking a country fills lordatraCitiesList with that country's states,
 * and picking a state reads that same list to load the cities. The pay button checks the fields in
 * a fixed order and marks only the first failure. On success it copies all sixteen values into
 * static fields of LordatraConstantValues, starts LordatraRakhiCart and finishes this activity.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraConstantValues;

/**
 * Holds two sets of views: the unsuffixed ones are the address the dropdowns fill, and the ones
 * ending in "1" receive the stored profile values; the pay handler reads both sets.
 */
public class LordatraRakhiAddress extends AppCompatActivity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private CardView card_view1, card_view2, card_view3;
    private EditText address1, mobile1, email1,
            address, mobile, email;
    private Button pay_now;
    private double subtotalVal = 0.0;
    private double shippingVal = 0.0;
    public AutoCompleteTextView etCountry;
    public AutoCompleteTextView etCity;
    public AutoCompleteTextView etState;
    public AutoCompleteTextView name;
    public AutoCompleteTextView pin;
    public AutoCompleteTextView etCountry1;
    public AutoCompleteTextView etCity1;
    public AutoCompleteTextView etState1;
    public AutoCompleteTextView name1;
    public AutoCompleteTextView pin1;
    private String lordatraFullName;
    private String lordatraMobNo;
    private String lordatraEmailID;
    private String lordatraDealAddress;
    private String lordatraDealPin;
    /**
     * lordatraCitiesList holds the state names for the chosen country and is the list behind every
     * etState adapter, so the state listener relies on its order matching the JSON arrays.
     */
    ArrayList lordatraCountriesList, lordatraCitiesList;

    /**
     * Does all setup in one pass: action bar, preferences, view lookups, prefill, dropdown wiring,
     * then the pay handler; the listeners use lists created earlier in this method, so that order
     * matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setCustomView(R.layout.lordatra_action_bar_bck);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayUseLogoEnabled(false);
        actionbar.setDisplayShowHomeEnabled(false);
        setContentView(R.layout.lordatra_rakhi_address);

        // Mode 0 is MODE_PRIVATE; the same "LordatraPrefs" file supplies every prefilled value below.
        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
        editor = pref.edit();

        // A key that was never saved comes back as the default "", which the prefill checks below
        // treat as nothing to show.
        lordatraFullName = pref.getString("lordatraFullName", "");
        lordatraMobNo = pref.getString("lordatraMobNo", "");
        lordatraEmailID = pref.getString("lordatraEmailID", "");
        lordatraDealAddress = pref.getString("lordatraDealAddress", "");
        lordatraDealPin = pref.getString("lordatraDealPin", "");

        pay_now = (Button) findViewById(R.id.pay_now);

        etCountry = (AutoCompleteTextView) this.findViewById(R.id.etCountry);
        etCity = (AutoCompleteTextView) this.findViewById(R.id.etCity);
        etState = (AutoCompleteTextView) this.findViewById(R.id.etState);
        name = (AutoCompleteTextView) this.findViewById(R.id.name);
        pin = (AutoCompleteTextView) this.findViewById(R.id.pin);
        address = (EditText) this.findViewById(R.id.address);
        mobile = (EditText) this.findViewById(R.id.mobile);
        email = (EditText) this.findViewById(R.id.email);

        etCountry1 = (AutoCompleteTextView) this.findViewById(R.id.etCountry1);
        etCity1 = (AutoCompleteTextView) this.findViewById(R.id.etCity1);
        etState1 = (AutoCompleteTextView) this.findViewById(R.id.etState1);
        name1 = (AutoCompleteTextView) this.findViewById(R.id.name1);
        pin1 = (AutoCompleteTextView) this.findViewById(R.id.pin1);
        address1 = (EditText) this.findViewById(R.id.address1);
        mobile1 = (EditText) this.findViewById(R.id.mobile1);
        email1 = (EditText) this.findViewById(R.id.email1);

        // Country, state and city are read only here and go only into the "1" fields, not into the
        // dropdown fields.
        String country = pref.getString("lordatraCountry", "");
        String state = pref.getString("lordatraState", "");
        String city = pref.getString("lordatraCity", "");
        String mobNo = pref.getString("lordatraMobNo", "");
        String emailID = pref.getString("lordatraEmailID", "");

        // A value is copied into its field only when it is non-null, non-empty and not the literal
        // text "null"; for example, a stored "null" leaves address1 blank, so the pay check later
        // asks for an address there.
        if (lordatraDealAddress != null && lordatraDealAddress.length() > 0 && !lordatraDealAddress.equals("null")) {
            address1.setText(lordatraDealAddress);
        }
        if (lordatraDealPin != null && lordatraDealPin.length() > 0 && !lordatraDealPin.equals("null")) {
            pin1.setText(lordatraDealPin);
        }
        if (lordatraFullName != null && lordatraFullName.length() > 0 && !lordatraFullName.equals("null")) {
            name1.setText(lordatraFullName);
        }
        if (mobNo != null && mobNo.length() > 0 && !mobNo.equals("null")) {
            mobile1.setText(mobNo);
        }
        if (emailID != null && emailID.length() > 0 && !emailID.equals("null")) {
            email1.setText(emailID);
        }
        if (country != null && country.length() > 0 && !country.equals("null")) {
            etCountry1.setText(country);
        }
        if (state != null && state.length() > 0 && !state.equals("null")) {
            etState1.setText(state);
        }
        if (city != null && city.length() > 0 && !city.equals("null")) {
            etCity1.setText(city);
        }

        // The custom action bar layout brings a back image and a button; the button is set
        // INVISIBLE, so it keeps its space in the bar but is neither shown nor tappable.
        ImageView tvBack = (ImageView) findViewById(R.id.lordatraHamburger);
        Button advButton = (Button) findViewById(R.id.button_advwithus007);
        advButton.setText("Impanel\nYour Shop");
        advButton.setVisibility(View.INVISIBLE);

        // The back image takes the same path as the system back key, returning to the previous
        // screen without saving anything typed here.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        lordatraCountriesList = new ArrayList();
        lordatraCitiesList = new ArrayList();

        // A threshold of 1 opens the country suggestions after the first typed character; the
        // adapter filters the static country list.
        ArrayAdapter adp1 = new ArrayAdapter(LordatraRakhiAddress.this, android.R.layout.simple_dropdown_item_1line, LordatraConstantValues.lordatraCountriesStaticList);
        etCountry.setThreshold(1);
        etCountry.setAdapter(adp1);
        // Runs only when a suggestion is picked from the dropdown; text typed by hand without
        // picking never reloads the states.
        etCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.d("lordatra", "tilli : " + LordatraConstantValues.lordatraCountriesStaticList);

                // Clears the list in place; it is the same instance the state adapter was built
                // on, so old states never mix with new ones. The state and city picked for the
                // previous country are cleared too.
                lordatraCitiesList.removeAll(lordatraCitiesList);
                etState.setText("");
                etCity.setText("");
                JSONObject object1 = null;
                try {
                    // Looks up the states by the country's position in lordatraCountriesStaticList,
                    // so lordatraStatesArray must stay parallel to that list. For example, a country
                    // at index 2 needs lordatraStatesArray[2] to be an object keyed by that same
                    // country name. Typed text that is not in the list gives index -1,
                    // getJSONObject throws JSONException, and the state dropdown is left empty.
                    object1 = LordatraConstantValues.lordatraStatesArray.getJSONObject(LordatraConstantValues.lordatraCountriesStaticList.indexOf(etCountry.getText().toString()));
                    Log.d("lordatra", "tilli : " + object1);

                    // The object found at that index must hold an array under the exact country
                    // text; if the name differs, getJSONArray throws and the catch below runs.
                    JSONArray jsonArray = object1.getJSONArray(etCountry.getText().toString());
                    Log.d("lordatra", "tilli : " + jsonArray);

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            lordatraCitiesList.add(jsonArray.get(i).toString());
                        }
                    }
                    // A fresh adapter over the refilled list makes the state dropdown show the new
                    // country's states on the next typed character.
                    ArrayAdapter adp2 = new ArrayAdapter(LordatraRakhiAddress.this, android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                    etState.setThreshold(1);
                    etState.setAdapter(adp2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("lordatra", "tilli : " + e.getLocalizedMessage());
                    ArrayAdapter adp2 = new ArrayAdapter(LordatraRakhiAddress.this, android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
                    etState.setThreshold(1);
                    etState.setAdapter(adp2);
                }
            }
        });
        // Until a country is picked this adapter wraps an empty list, so the state field gives no
        // suggestions.
        ArrayAdapter adp2 = new ArrayAdapter(LordatraRakhiAddress.this, android.R.layout.simple_dropdown_item_1line, lordatraCitiesList);
        etState.setThreshold(1);
        etState.setAdapter(adp2);

        // Declared final so the anonymous state listener can use it; it holds the city names for
        // the chosen state and backs every etCity adapter.
        final ArrayList lordatraAList = new ArrayList();
        etState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Empties the cities of the previous state before the new ones are added.
                lordatraAList.removeAll(lordatraAList);
                JSONObject object1 = null;
                try {
                    // Uses the same country index into lordatraCitiesArray, then the state's position
                    // in lordatraCitiesList picks the object keyed by the state name. lordatraCitiesList
                    // holds the states filled in by the country listener, so both arrays must
                    // follow the same order.
                    object1 = LordatraConstantValues.lordatraCitiesArray.getJSONObject(LordatraConstantValues.lordatraCountriesStaticList.indexOf(etCountry.getText().toString()));
                    Log.d("lordatra", "tilli : " + object1);

                    JSONArray jsonArray = object1.getJSONArray(etCountry.getText().toString());
                    Log.d("lordatra", "tilli : " + jsonArray);

                    // Example: if the chosen country loaded states [A, B, C] and C is picked,
                    // index 2 selects jsonArray[2], which must be an object keyed "C". If the
                    // country text was edited after the states loaded, its index is -1, the lookup
                    // throws and the city list stays empty.
                    JSONObject object = jsonArray.getJSONObject(lordatraCitiesList.indexOf(etState.getText().toString()));
                    Log.d("lordatra", "tilli : " + object);

                    JSONArray jsonArray1 = object.getJSONArray(etState.getText().toString());
                    Log.d("lordatra", "tilli : " + jsonArray1);

                    if (jsonArray1 != null) {
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            lordatraAList.add(jsonArray1.get(i).toString());
                        }
                    }

                    ArrayAdapter adp3 = new ArrayAdapter(LordatraRakhiAddress.this, android.R.layout.simple_dropdown_item_1line, lordatraAList);
                    etCity.setThreshold(1);
                    etCity.setAdapter(adp3);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("lordatra", "tilli : " + e.getLocalizedMessage());

                    ArrayAdapter adp3 = new ArrayAdapter(LordatraRakhiAddress.this, android.R.layout.simple_dropdown_item_1line, lordatraAList);
                    etCity.setThreshold(1);
                    etCity.setAdapter(adp3);
                }
            }
        });
        // Until a state is picked this adapter wraps an empty list, so the city field gives no
        // suggestions.
        ArrayAdapter adp3 = new ArrayAdapter(LordatraRakhiAddress.this, android.R.layout.simple_dropdown_item_1line, lordatraAList);
        etCity.setThreshold(1);
        etCity.setAdapter(adp3);

        pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the errors from an earlier press so that only the first failure found
                // this time is marked.
                name.setError(null);
                address.setError(null);
                pin.setError(null);
                etCountry.setError(null);
                etCity.setError(null);
                etState.setError(null);
                mobile.setError(null);
                email.setError(null);
                name1.setError(null);
                address1.setError(null);
                pin1.setError(null);
                etCountry1.setError(null);
                etCity1.setError(null);
                etState1.setError(null);
                mobile1.setError(null);
                email1.setError(null);

                boolean cancel = false;
                View focusView = null;

                // Validate the "1" fields first, then the second address block; stop at the first error.
                if (TextUtils.isEmpty(name1.getText().toString())) {
                    name1.setError("Enter name");
                    focusView = name1;
                    cancel = true;
                } else if (TextUtils.isEmpty(address1.getText().toString())) {
                    address1.setError("Enter address");
                    focusView = address1;
                    cancel = true;
                } else if (TextUtils.isEmpty(pin1.getText().toString())) {
                    pin1.setError("Enter pin");
                    focusView = pin1;
                    cancel = true;
                } else if (TextUtils.isEmpty(etCity1.getText().toString())) {
                    etCity1.setError("Enter city");
                    focusView = etCity1;
                    cancel = true;
                } else if (TextUtils.isEmpty(etState1.getText().toString())) {
                    etState1.setError("Enter state");
                    focusView = etState1;
                    cancel = true;
                } else if (TextUtils.isEmpty(etCountry1.getText().toString())) {
                    etCountry1.setError("Enter country");
                    focusView = etCountry1;
                    cancel = true;
                } else if (TextUtils.isEmpty(mobile1.getText().toString())) {
                    mobile1.setError("Enter mobile");
                    focusView = mobile1;
                    cancel = true;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email1.getText().toString()).matches()) {
                    email1.setError("Enter valid email id");
                    focusView = email1;
                    cancel = true;
                } else if (TextUtils.isEmpty(name.getText().toString())) {
                    name.setError("Enter name");
                    focusView = name;
                    cancel = true;
                } else if (TextUtils.isEmpty(address.getText().toString())) {
                    address.setError("Enter address");
                    focusView = address;
                    cancel = true;
                } else if (TextUtils.isEmpty(pin.getText().toString())) {
                    pin.setError("Enter pin");
                    focusView = pin;
                    cancel = true;
                } else if (TextUtils.isEmpty(etCity.getText().toString())) {
                    etCity.setError("Enter city");
                    focusView = etCity;
                    cancel = true;
                } else if (TextUtils.isEmpty(etState.getText().toString())) {
                    etState.setError("Enter state");
                    focusView = etState;
                    cancel = true;
                } else if (TextUtils.isEmpty(etCountry.getText().toString())) {
                    etCountry.setError("Enter country");
                    focusView = etCountry;
                    cancel = true;
                } else if (TextUtils.isEmpty(mobile.getText().toString())) {
                    mobile.setError("Enter mobile");
                    focusView = mobile;
                    cancel = true;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
                    email.setError("Enter valid email id");
                    focusView = email;
                    cancel = true;
                }

                // Every failing branch sets focusView together with cancel, so focusView is
                // non-null whenever this branch runs.
                if (cancel) {
                    focusView.requestFocus();
                } else {

                    // Adding "" turns each Editable into a String copy of its current text; the
                    // fields are static, so the cart screen can still read them after this
                    // activity finishes.
                    LordatraConstantValues.name1 = name1.getText() + "";
                    LordatraConstantValues.mobile1 = mobile1.getText() + "";
                    LordatraConstantValues.email1 = email1.getText() + "";
                    LordatraConstantValues.address1 = address1.getText() + "";
                    LordatraConstantValues.country1 = etCountry1.getText() + "";
                    LordatraConstantValues.state1 = etState1.getText() + "";
                    LordatraConstantValues.city1 = etCity1.getText() + "";
                    LordatraConstantValues.pin1 = pin1.getText() + "";

                    LordatraConstantValues.name = name.getText() + "";
                    LordatraConstantValues.mobile = mobile.getText() + "";
                    LordatraConstantValues.email = email.getText() + "";
                    LordatraConstantValues.address = address.getText() + "";
                    LordatraConstantValues.country = etCountry.getText() + "";
                    LordatraConstantValues.state = etState.getText() + "";
                    LordatraConstantValues.city = etCity.getText() + "";
                    LordatraConstantValues.pin = pin.getText() + "";

                    // finish() takes this screen off the back stack, so pressing back in the cart
                    // goes to the screen below this one, not back to this form.
                    Intent a = new Intent(LordatraRakhiAddress.this, LordatraRakhiCart.class);
                    startActivity(a);
                    finish();
                }
            }
        });
    }

    /**
     * Adds nothing beyond the superclass; no lists, adapters or listeners are released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
