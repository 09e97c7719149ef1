/*
 * Robolectric test of the country page before the rakhi gift list. With no country chosen, OK
 * shows a toast and starts nothing; once spinner position 2 is chosen, OK opens LordatraRakhi and
 * stores 2 in LordatraConstantValues.lordatraIsIndiaSelected.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class LordatraPreRakhiPgTest {

    @Test
    public void aCountryMustBeChosenBeforeTheGiftList() throws Exception {
        RakhiFlow.start(1);
        LordatraPreRakhiPg page = Robolectric.buildActivity(LordatraPreRakhiPg.class).setup().get();

        page.findViewById(R.id.ok).performClick();
        assertEquals("Select your country", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        ((Spinner) page.findViewById(R.id.et_category)).setSelection(2);
        // Idles the main looper so the spinner's selection callback runs before OK is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.ok).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LordatraRakhi.class.getName(), next.getComponent().getClassName());
        assertEquals(2, LordatraConstantValues.lordatraIsIndiaSelected);
    }
}
