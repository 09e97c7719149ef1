package lordatra.rksssi.worldinshort.rakhi_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.SliderAds;

@RunWith(RobolectricTestRunner.class)
public class SliderPagerAdapterTest {

    @Test
    public void tapOnASliderAdCountsItsClickAndOpensThePicture() throws Exception {
        StubBackend server = Backend.get();
        SliderAds ad = new SliderAds();
        ad.setAdstId(201);
        ad.setAdsUrl(server.url() + "/news/5");
        ad.setImageUrl(server.url() + "/images/slider201.png");
        ArrayList<SliderAds> ads = new ArrayList<>();
        ads.add(ad);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        pager.setAdapter(new SliderPagerAdapter(host, ads));
        shadowOf(Looper.getMainLooper()).idle();

        pager.findViewById(R.id.img_pager_item).performClick();
        assertEquals(LordatraZoomImg.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        JsonObject stored = server.state().getAsJsonArray("slider_ads").get(0).getAsJsonObject();
        Backend.waitFor(() -> stored.get("clicks").getAsInt() == 1);
        assertEquals(0, stored.get("impressions").getAsInt());
    }
}
