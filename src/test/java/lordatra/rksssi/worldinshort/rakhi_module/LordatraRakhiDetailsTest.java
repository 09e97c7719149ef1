/*
 * Opens a gift's details screen through RakhiFlow, which loads the list and clicks a row. It
 * checks the text, the image slider, the quantity controls and the terms gate in front of the
 * cart. Prices come in rupees after start(1) and in dollars after start(2). Some tests edit the
 * server's gift records before the screen opens, to reach a gift without images, an unknown user
 * and a low stock. tearDown closes every screen opened, including the zoom screen the first test
 * starts.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class LordatraRakhiDetailsTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() throws Exception {
        RakhiFlow.close();
    }

    @Test
    public void detailsShowTheSliderThePriceAndShippingInRupeesAndTheUser() throws Exception {
        StubBackend server = RakhiFlow.start(1);
        LordatraRakhiDetails d = RakhiFlow.openDetails(0);

        assertEquals(View.VISIBLE, d.findViewById(R.id.lordatraProdLay).getVisibility());
        assertEquals("Silver thread rakhi", text(d, R.id.lordatraProdServiceName));
        assertTrue(text(d, R.id.lordatraDesc).startsWith("Description \n\nSilver-plated thread"));
        assertEquals("World InShort Price : Rs. 299", text(d, R.id.lordatraMRP));
        assertEquals("Shipping Charges : Rs. 49", text(d, R.id.lordatraSOP));
        // The payable amount is price × quantity, 299 × 1 = 299.0; shipping is shown apart and not
        // added.
        assertEquals("Payable Amount : Rs. 299.0", text(d, R.id.lordatraPayableAmt));
        // Name and mobile come from the server's record for user "1", the user start logs in.
        assertEquals("Asha Rao", text(d, R.id.user_name));
        assertEquals("9876543210", text(d, R.id.user_mobile));

        ViewPager pager = (ViewPager) d.findViewById(R.id.pager_introduction);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        // Measuring and laying out the pager gives it a size, so it builds the current page and
        // img_pager_item can be found and clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(810, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 810);
        pager.findViewById(R.id.img_pager_item).performClick();
        Intent zoom = shadowOf(d).getNextStartedActivity();
        assertEquals(LordatraZoomImg.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets the full address of the first image: the server's base URL plus the
        // image path.
        assertEquals(server.url() + "/images/rakhi1-a.png", zoom.getStringExtra("LordatraImgUrl"));
        // Opening it through RakhiFlow lets close() destroy it along with the other screens.
        RakhiFlow.open(LordatraZoomImg.class, zoom);
    }

    @Test
    public void otherCountriesSeeDollarsAndAnOutOfStockGiftHidesTheOrderControls() throws Exception {
        RakhiFlow.start(2);
        // Under start(2), position 2 is a gift with no stock, so the order controls are hidden.
        LordatraRakhiDetails d = RakhiFlow.openDetails(2);

        assertEquals("World InShort Price : $ 13.99", text(d, R.id.lordatraMRP));
        assertEquals("Shipping Charges : $ 499", text(d, R.id.lordatraSOP));
        assertEquals(View.VISIBLE, d.findViewById(R.id.out_of_stock).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_qty).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_terms).getVisibility());
        // ll_proceed is INVISIBLE rather than GONE, so it still takes its space in the layout.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.ll_proceed).getVisibility());
    }

    @Test
    public void detailsOpenForAGiftWithoutImagesAndAUserTheServerDoesNotKnow() throws Exception {
        StubBackend server = RakhiFlow.start(1);
        // Removing the images field and using a user id the server does not know must not stop the
        // screen: the slider is empty and the name is blank.
        RakhiFlow.gift(server, "2").remove("images");
        LordatraConstantValues.lordatraUserID = "777";
        LordatraRakhiDetails d = RakhiFlow.openDetails(1);

        assertNull(LordatraConstantValues.lordatraDealsImages);
        assertEquals(0, ((ViewPager) d.findViewById(R.id.pager_introduction)).getAdapter().getCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.lordatraProdLay).getVisibility());
        assertEquals("World InShort Price : Rs. 199", text(d, R.id.lordatraMRP));
        assertEquals("", text(d, R.id.user_name));
    }

    @Test
    public void quantityStaysBetweenOneAndTheStockAndThePayableAmountFollows() throws Exception {
        StubBackend server = RakhiFlow.start(1);
        // A stock of 3 sets the upper bound for the quantity.
        RakhiFlow.gift(server, "2").addProperty("available_qty", 3);
        LordatraRakhiDetails d = RakhiFlow.openDetails(1);

        // Minus at 1 does nothing, so the quantity never drops below 1.
        d.findViewById(R.id.lordatraQtyMinus).performClick();
        assertEquals("1", text(d, R.id.lordatraQty));
        d.findViewById(R.id.lordatraQtyPlus).performClick();
        d.findViewById(R.id.lordatraQtyPlus).performClick();
        assertEquals("3", text(d, R.id.lordatraQty));
        // 3 × Rs. 199 = 597.0; one step down gives 2 × 199 = 398.0.
        assertEquals("Payable Amount : Rs. 597.0", text(d, R.id.lordatraPayableAmt));
        d.findViewById(R.id.lordatraQtyPlus).performClick();
        // A plus at the stock limit shows a toast and leaves the quantity at 3.
        assertEquals("No more quantity available", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(d, R.id.lordatraQty));
        d.findViewById(R.id.lordatraQtyMinus).performClick();
        assertEquals("2", text(d, R.id.lordatraQty));
        assertEquals("Payable Amount : Rs. 398.0", text(d, R.id.lordatraPayableAmt));

        // A redeem amount begun with its decimal point redeems nothing yet.
        d.findViewById(R.id.lordatraRedeem).performClick();
        ((EditText) d.findViewById(R.id.lordatraRedeem)).setText(".");
        assertEquals("Payable Amount : Rs. 398.0", text(d, R.id.lordatraPayableAmt));
    }

    @Test
    public void termsPageOpensAndTheCartNeedsTheTermsAccepted() throws Exception {
        RakhiFlow.start(1);
        LordatraRakhiDetails d = RakhiFlow.openDetails(0);

        d.findViewById(R.id.lordatraTnC).performClick();
        Intent tnc = shadowOf(d).getNextStartedActivity();
        assertEquals("lordatra_tc_products.html", tnc.getStringExtra("LordatraTnCFile"));
        LordatraTnC page = Robolectric.buildActivity(LordatraTnC.class, tnc).setup().get();
        assertEquals("file:///android_asset/lordatra_tc_products.html",
                shadowOf((WebView) page.findViewById(R.id.adImageView)).getLastLoadedUrl());

        d.findViewById(R.id.add_to_cart).performClick();
        assertEquals("Accept terms & conditions", ShadowToast.getTextOfLatestToast());
        // The terms intent was already taken at the earlier read, so null here means add to cart
        // started no new screen.
        assertNull(shadowOf(d).getNextStartedActivity());

        d.findViewById(R.id.lordatraChkBox).performClick();
        d.findViewById(R.id.add_to_cart).performClick();
        // Once the box is ticked, the cart starts and the details screen finishes. The chosen gift
        // is passed in shared static strings, not in intent extras.
        assertEquals(LordatraRakhiCart.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertTrue(d.isFinishing());
        assertEquals("1", LordatraConstantValues.products_id_str);
        assertEquals("1", LordatraConstantValues.products_qty_str);
        assertEquals("299.0", LordatraConstantValues.products_payable_str);
        // Five days is the delivery lead the cart later adds to today.
        assertEquals(5, LordatraConstantValues.lordatraNoOfDaysRakhi);
    }
}
