/*
 * Gson response with a status, a message and a list of MoviesArray entries that may arrive under
 * either result_array or data.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMoviesRes {




    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * The key is matched exactly as messege, so a response that uses any other spelling leaves
     * this field null.
     */
    @SerializedName("messege")
    @Expose
    private String messege;


    @SerializedName("result_array")
    @Expose
    private List<MoviesArray> resultArray = null;
    /**
     * Both lists hold the same type and are filled independently; whichever key is missing stays
     * null, so the caller must read the getter that matches the key present.
     */
    @SerializedName("data")
    @Expose
    private List<MoviesArray> resultArray1 = null;

    public String getMessege() {
        return messege;
    }

    public void setMessege(String messege) {
        this.messege = messege;
    }

    public List<MoviesArray> getResultArray() {
        return resultArray;
    }

    public void setResultArray(List<MoviesArray> resultArray) {
        this.resultArray = resultArray;
    }

    public List<MoviesArray> getResultArray1() {
        return resultArray1;
    }

    public void setResultArray1(List<MoviesArray> resultArray) {
        this.resultArray1 = resultArray;
    }

}
