/*
 * Gson request body for the get-all ad configuration call, carrying one device_id value that the
 * splash screen fills in before sending.
 */
package lordatra.rksssi.worldinshort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LordatraGetAllReq {

    @SerializedName("device_id")
    @Expose
    private String deviceID;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

}
