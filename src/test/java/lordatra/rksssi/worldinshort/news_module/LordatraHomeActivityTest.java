package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lordatra.rksssi.worldinshort.Backend;

@RunWith(RobolectricTestRunner.class)
public class LordatraHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.get();
    }

    @Test
    public void homeOpensOnTheDashboardPage() {
        LordatraHomeActivity home = Robolectric.buildActivity(LordatraHomeActivity.class).setup().get();

        assertEquals(0, LordatraHomeActivity.pager.getCurrentItem());
        assertTrue(((PagerA1) LordatraHomeActivity.pager.getAdapter()).getItem(0) instanceof MoviesDashboardFrag);
        assertTrue(home.getSupportFragmentManager().getFragments().get(0).isResumed());
    }
}
