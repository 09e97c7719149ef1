/*
 * Gson model of the reply for one gift item, holding a status, a message, the user's saved data
 * and the item's details. Its "rakhi_array" key holds a single RakhiArray1 object, unlike the list
 * that GetRakhiListRes reads under the same key.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lordatra.rksssi.worldinshort.authentication_module.UserData;

public class GetRakhiDetailsRes {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String messege;
    /**
     * Reuses the UserData model from the authentication module, so any field added there is parsed
     * here as well.
     */
    @SerializedName("user_data")
    @Expose
    private UserData userData;
    /**
     * Declared as one object; if the server sent a JSON array under this key, Gson would fail to
     * parse the whole reply.
     */
    @SerializedName("rakhi_array")
    @Expose
    private RakhiArray1 rakhiArray;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessege() {
        return messege;
    }

    public void setMessege(String messege) {
        this.messege = messege;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public RakhiArray1 getRakhiArray() {
        return rakhiArray;
    }

    public void setRakhiArray(RakhiArray1 rakhiArray) {
        this.rakhiArray = rakhiArray;
    }

}
