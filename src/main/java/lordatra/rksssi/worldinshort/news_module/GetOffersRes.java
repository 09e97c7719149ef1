/*
 * Gson model of a reply with a numeric "status" and a "result_array" list that Gson fills with
 * ResultArray objects. The list starts null, so when the key is missing getResultArray returns
 * null, not an empty list.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOffersRes {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("result_array")
    @Expose
    private List<ResultArray> resultArray = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<ResultArray> getResultArray() {
        return resultArray;
    }

    public void setResultArray(List<ResultArray> resultArray) {
        this.resultArray = resultArray;
    }

}
