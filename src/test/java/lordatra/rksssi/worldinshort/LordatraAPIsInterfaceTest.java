package lordatra.rksssi.worldinshort;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.news_module.GetNewsReq;
import lordatra.rksssi.worldinshort.news_module.GetOffersRes;
import lordatra.rksssi.worldinshort.ppc_ppi_module.PostPPCPPIReq;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The backend's answers follow what the app's requests ask. */
@RunWith(RobolectricTestRunner.class)
public class LordatraAPIsInterfaceTest {

    private final List<Object> answers = new ArrayList<>();

    private <T> Callback<T> keep() {
        return new Callback<T>() {
            public void success(T t, Response response) {
                answers.add(t);
            }

            public void failure(RetrofitError error) {
                answers.add(error);
            }
        };
    }

    private Object await() throws Exception {
        Backend.waitFor(() -> !answers.isEmpty());
        return answers.remove(0);
    }

    @Test
    public void newsIsFilteredByZoneAndDivisionAndAClickOnAnAdIsCounted() throws Exception {
        StubBackend server = Backend.get();
        LordatraAPIsInterface api = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build()
                .create(LordatraAPIsInterface.class);

        GetNewsReq req = new GetNewsReq();
        req.setZone("1");
        req.setDivision("");
        api.lordatraGetNewsList(req, keep());
        assertEquals(2, ((GetOffersRes) await()).getResultArray().size());
        req.setDivision("2");
        api.lordatraGetNewsList(req, keep());
        GetOffersRes south = (GetOffersRes) await();
        assertEquals(1, south.getResultArray().size());
        assertEquals("South India", south.getResultArray().get(0).getDivision());

        PostPPCPPIReq click = new PostPPCPPIReq();
        click.setAdId("102");
        click.setAdvertOpt("1");
        api.lordatraPostPPCPPI(click, keep());
        assertEquals(Integer.valueOf(1), ((LordatraGetAllAdsRes) await()).getStatus());
        JsonObject ad = server.state().getAsJsonArray("popup_ads").get(1).getAsJsonObject();
        assertEquals(1, ad.get("clicks").getAsInt());
        click.setAdId("999");
        api.lordatraPostPPCPPI(click, keep());
        assertEquals(Integer.valueOf(0), ((LordatraGetAllAdsRes) await()).getStatus());
    }
}
