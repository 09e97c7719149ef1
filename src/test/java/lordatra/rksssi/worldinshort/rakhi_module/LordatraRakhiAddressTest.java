/*
 * Robolectric test of the rakhi address form. The sender block, whose field ids end in 1, is
 * filled from the saved profile in "LordatraPrefs". Pay now checks the sender block before the
 * recipient block. Once both pass, it starts the cart, finishes the form and copies both blocks
 * into LordatraConstantValues.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class LordatraRakhiAddressTest {

    @Test
    public void senderIsPrefilledBothBlocksAreCheckedThenTheCartOpens() throws Exception {
        RakhiFlow.start(2);
        // The profile is written before the activity is built, since the sender fields are read
        // when the form is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE).edit()
                .putString("lordatraFullName", "Asha Rao").putString("lordatraMobNo", "9811111111")
                .putString("lordatraEmailID", "asha@example.com").putString("lordatraDealAddress", "4 Hill Street")
                .putString("lordatraDealPin", "560001").putString("lordatraCountry", "India")
                .putString("lordatraState", "Karnataka").putString("lordatraCity", "Bengaluru").commit();
        LordatraRakhiAddress form = Robolectric.buildActivity(LordatraRakhiAddress.class).setup().get();
        assertEquals("Asha Rao", ((TextView) form.findViewById(R.id.name1)).getText().toString());
        assertEquals("Bengaluru", ((TextView) form.findViewById(R.id.etCity1)).getText().toString());

        EditText pin1 = (EditText) form.findViewById(R.id.pin1);
        // Clearing the prefilled pin shows that the sender block is validated first. The pin error
        // appears, and only after the pin is restored does the empty recipient name get its error.
        pin1.setText("");
        form.findViewById(R.id.pay_now).performClick();
        assertEquals("Enter pin", "" + pin1.getError());
        pin1.setText("560001");
        form.findViewById(R.id.pay_now).performClick();
        assertEquals("Enter name", "" + ((EditText) form.findViewById(R.id.name)).getError());

        // Parallel arrays: ids[i] receives values[i], so both must keep the same length and order.
        int[] ids = {R.id.name, R.id.address, R.id.pin, R.id.etCity, R.id.etState, R.id.etCountry, R.id.mobile, R.id.email};
        String[] values = {"Ravi Rao", "88 Elm Avenue", "94110", "San Francisco", "California", "United States",
                "4155550100", "ravi@example.com"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        form.findViewById(R.id.pay_now).performClick();
        assertEquals(LordatraRakhiCart.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
        // The recipient's values go to name and country, while the sender's name goes to name1.
        assertEquals("Ravi Rao", LordatraConstantValues.name);
        assertEquals("United States", LordatraConstantValues.country);
        assertEquals("Asha Rao", LordatraConstantValues.name1);
    }
}
