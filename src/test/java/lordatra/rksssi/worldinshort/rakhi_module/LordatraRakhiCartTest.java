/*
 * Drives the cart screen through RakhiFlow and checks what the cart shows, how it checks the
 * address form, and what reaches the payment screen and the server. RakhiFlow seeds the stub
 * server, opens a gift's details and adds the gift with a chosen quantity. The India path
 * (start(1)) needs a result back from the payment activity before an order is written. The
 * other-country path (start(2)) writes the order straight from the pay button. tearDown destroys
 * every screen RakhiFlow opened, so each test starts from a fresh server and cleared preferences.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPayUMoneyActivity;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class LordatraRakhiCartTest {

    /**
     * FIELDS and VALUES are parallel: the text at index i of VALUES goes into the field at index i
     * of FIELDS. The validation test relies on this order matching the order in which the cart
     * checks the fields.
     */
    private static final int[] FIELDS = {R.id.name, R.id.address, R.id.pin, R.id.etCity, R.id.etState, R.id.etCountry,
            R.id.mobile, R.id.email};
    private static final String[] VALUES = {"Meera Iyer", "12 Lake Road", "600001", "Chennai", "Tamil Nadu", "India",
            "9822222222", "meera@example.com"};

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() throws Exception {
        // close settles pending requests and main-looper work before destroying the screens, so a
        // late answer from one test cannot land in the next.
        RakhiFlow.close();
    }

    private static void fill(Activity cart) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) cart.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
    }

    @Test
    public void cartShowsTheItemShippingAndTotalsAndRemovingItEmptiesIt() throws Exception {
        RakhiFlow.start(1);
        // Gift at position 0 with quantity 2: openCart clicks plus once, ticks the terms box and
        // adds the gift to the cart.
        LordatraRakhiCart cart = RakhiFlow.openCart(0, 2);

        RecyclerView rv = (RecyclerView) cart.findViewById(R.id.lordatra_recycler_view);
        View row = RakhiFlow.row(rv, 0);
        assertEquals("Silver thread rakhi", ((TextView) row.findViewById(R.id.lordatraListAdTitle)).getText().toString());
        assertEquals("Quantity: 2", ((TextView) row.findViewById(R.id.lordatraSpl)).getText().toString());
        // Worked totals: 2 × Rs. 299 = 598 subtotal, 2 × Rs. 49 = 98 shipping, and 598 + 98 = 696
        // grand total. The unit prices are the ones the details test reads for the same gift.
        assertEquals("Rs. 598.0", text(cart, R.id.subtotal));
        assertEquals("Rs. 98.0", text(cart, R.id.shipping));
        assertEquals("Rs. 696.0", text(cart, R.id.grand_total));

        // Clicking the row's buy_now button in the cart removes the item. That also hides both
        // summary cards and empties the shared product id string.
        row.findViewById(R.id.buy_now).performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, cart.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.card_view1).getVisibility());
        assertEquals("", LordatraConstantValues.products_id_str);
    }

    @Test
    public void placingTheOrderChecksEachAddressFieldInTurn() throws Exception {
        RakhiFlow.start(1);
        LordatraRakhiCart cart = RakhiFlow.openCart(0, 1);
        String[] errors = {"Enter name", "Enter address", "Enter pin", "Enter city", "Enter state", "Enter country",
                "Enter mobile", "Enter valid email id"};
        // Each click should flag the first field that is still empty; filling that field moves the
        // error to the next one. The last round types "meera@", so the email is still invalid
        // after the loop.
        for (int i = 0; i < FIELDS.length; i++) {
            cart.findViewById(R.id.pay_now).performClick();
            // Concatenating with "" turns a null error into the text "null", so a field with no
            // error fails the comparison instead of throwing.
            assertEquals(errors[i], "" + ((EditText) cart.findViewById(FIELDS[i])).getError());
            ((EditText) cart.findViewById(FIELDS[i])).setText(i == 7 ? "meera@" : VALUES[i]);
        }
        cart.findViewById(R.id.pay_now).performClick();
        assertEquals("Enter valid email id", "" + ((EditText) cart.findViewById(R.id.email)).getError());
        // An empty saved address shows that a failed check stops the order before anything is
        // stored.
        assertEquals("", cart.getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).getString("lordatraDealAddress", ""));
    }

    @Test
    public void indiaPaysTheGrandTotalFirstAndOnlyAPaidOrderIsCheckedOut() throws Exception {
        StubBackend server = RakhiFlow.start(1);
        LordatraRakhiCart cart = RakhiFlow.openCart(0, 2);
        fill(cart);
        // With every field valid, the address parts are saved to preferences before the payment
        // screen is started for a result.
        cart.findViewById(R.id.pay_now).performClick();

        SharedPreferences prefs = cart.getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE);
        assertEquals("12 Lake Road", prefs.getString("lordatraDealAddress", ""));
        assertEquals("Tamil Nadu", prefs.getString("lordatraState", ""));
        ShadowActivity.IntentForResult pay = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(LordatraPayUMoneyActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The payment screen is handed the grand total, 696.0, not the subtotal.
        assertEquals(696.0, pay.intent.getDoubleExtra("lordatraPopUpsBasePrice", 0), 0.001);
        assertEquals("Meera Iyer", pay.intent.getStringExtra("lordatraFullName"));
        assertEquals("9822222222", pay.intent.getStringExtra("lordatraMobNo"));
        assertEquals("meera@example.com", pay.intent.getStringExtra("lordatraEmailID"));

        // The real payment activity runs with the same intent and its result is fed back to the
        // cart. The cart treats that result as a failed payment, so no order is written.
        LordatraPayUMoneyActivity gateway = Robolectric.buildActivity(LordatraPayUMoneyActivity.class, pay.intent).setup().get();
        shadowOf(cart).receiveResult(pay.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().getAsJsonArray("orders").size());

        // A hand-made success result: the cart reads the status and transaction id from these
        // extras and then posts the order. That is why the confirmation is checked only after the
        // progress bar goes away.
        shadowOf(cart).receiveResult(pay.intent, Activity.RESULT_OK,
                new Intent().putExtra("LordatraStatus", "003").putExtra("LordatraTxnID", "T1"));
        RakhiFlow.waitLoaded(cart.findViewById(R.id.lordatraProgressBar));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.card_view3).getVisibility());
        assertEquals("1001", text(cart, R.id.order_id));
        assertEquals("1", text(cart, R.id.total_items));
        assertEquals("Rs. 696.0", text(cart, R.id.total_paid));
        // Expected delivery is today plus five days, the figure the details screen stores in
        // lordatraNoOfDaysRakhi.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 5);
        assertEquals(new SimpleDateFormat("dd MMM, yyyy").format(c.getTime()), text(cart, R.id.exp_date));
        // The delivery line joins address, then "city - pin", then state and country, and ends
        // with a period.
        assertEquals("12 Lake Road, Chennai - 600001, Tamil Nadu, India.", text(cart, R.id.delivery_address));

        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("T1", order.get("txn_id").getAsString());
        assertEquals("696.0", order.get("grand_total").getAsString());
        // The server keeps each cart entry's quantity as a string. After 2 are ordered, the stock
        // of gift 1 is expected to read 38.
        assertEquals("2", order.getAsJsonArray("cart_array").get(0).getAsJsonObject().get("qty").getAsString());
        assertEquals(38, RakhiFlow.gift(server, "1").get("available_qty").getAsInt());

        // A new cart opened without an intent fills its form from the values the checkout saved to
        // preferences.
        LordatraRakhiCart next = RakhiFlow.open(LordatraRakhiCart.class, null);
        assertEquals("Meera Iyer", text(next, R.id.name));
        assertEquals("600001", text(next, R.id.pin));
    }

    @Test
    public void otherCountriesPayTheAbroadShippingAndGoStraightToCheckout() throws Exception {
        // start(2) picks the other-country path, which shows dollar prices and skips the payment
        // screen.
        StubBackend server = RakhiFlow.start(2);
        LordatraRakhiCart cart = RakhiFlow.openCart(1, 1);
        assertEquals("$ 6.99", text(cart, R.id.subtotal));
        assertEquals("$ 499.0", text(cart, R.id.shipping));
        fill(cart);
        cart.findViewById(R.id.pay_now).performClick();

        RakhiFlow.waitLoaded(cart.findViewById(R.id.lordatraProgressBar));
        assertEquals("1001", text(cart, R.id.order_id));
        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("TXN007", order.get("txn_id").getAsString());
        // sp_type and each entry's shipping field carry the country choice, 2 here.
        assertEquals("2", order.get("sp_type").getAsString());
        assertEquals("2", order.getAsJsonArray("cart_array").get(0).getAsJsonObject().get("shipping").getAsString());
        assertEquals(24, RakhiFlow.gift(server, "2").get("available_qty").getAsInt());
    }

    @Test
    public void anOrderBeyondTheStockIsRefused() throws Exception {
        StubBackend server = RakhiFlow.start(2);
        LordatraRakhiCart cart = RakhiFlow.openCart(0, 2);
        // The stock is lowered to 1 only after the cart holds 2, because the details screen would
        // cap the quantity at the stock. The refusal therefore has to come from the server at
        // checkout.
        RakhiFlow.gift(server, "1").addProperty("available_qty", 1);
        fill(cart);
        cart.findViewById(R.id.pay_now).performClick();

        RakhiFlow.waitLoaded(cart.findViewById(R.id.lordatraProgressBar));
        assertEquals("Only 1 left in stock", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, cart.findViewById(R.id.card_view3).getVisibility());
        assertEquals(0, server.state().getAsJsonArray("orders").size());
        // The stock stays at 1 and no order exists, so a refused order takes nothing.
        assertEquals(1, RakhiFlow.gift(server, "1").get("available_qty").getAsInt());
    }
}
