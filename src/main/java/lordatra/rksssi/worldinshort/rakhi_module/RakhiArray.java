/*
 * Holds one rakhi entry as Gson reads it from JSON. Each field is filled from the key named in its
 * annotation and left null when that key is absent, and the getters and setters only pass values
 * through.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RakhiArray {

    @SerializedName("rakhi_id")
    @Expose
    private String rakhiId;
    @SerializedName("rakhi_name")
    @Expose
    private String rakhiName;
    /**
     * Start and end times stay raw strings, so any parsing or comparison has to happen in the
     * caller.
     */
    @SerializedName("start_date_time")
    @Expose
    private String startDateTime;
    @SerializedName("end_date_time")
    @Expose
    private String endDateTime;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("nod")
    @Expose
    private String nod;
    /**
     * Starts null, and Gson keeps it null when images is missing, so callers must handle null as
     * well as an empty list.
     */
    @SerializedName("images")
    @Expose
    private List<String> images = null;

    public String getRakhiId() {
        return rakhiId;
    }

    public void setRakhiId(String rakhiId) {
        this.rakhiId = rakhiId;
    }

    public String getRakhiName() {
        return rakhiName;
    }

    public void setRakhiName(String rakhiName) {
        this.rakhiName = rakhiName;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getNod() {
        return nod;
    }

    public void setNod(String nod) {
        this.nod = nod;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

}
