/*
 * Request body with "zone" and "division" string fields, set by the caller and written by Gson
 * under those keys. An unset field stays null, and a default Gson omits it.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNewsReq {

    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("division")
    @Expose
    private String division;

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

}
