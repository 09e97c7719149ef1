package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a quiz's winner data: who won a closed quiz and whether the prize is claimed ("1").
 */
public class WinnerData {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("prizeClaimed")
    @Expose
    private String prizeClaimed;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPrizeClaimed() {
        return prizeClaimed;
    }
}
