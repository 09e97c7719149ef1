/*
 * Gson response holding a message plus two nested objects: QuizData under data and WinnerData
 * under winnerData.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetQuizRes {





    public QuizData getData() {
        return data;
    }

    public void setData(QuizData data) {
        this.data = data;
    }

    @SerializedName("data")
    @Expose
    private QuizData data;

    /**
     * Stays null when winnerData is absent from the JSON, regardless of whether data is present.
     */
    @SerializedName("winnerData")
    @Expose
    private WinnerData winnerData;

    public WinnerData getWinnerData() {
        return winnerData;
    }

    public void setWinnerData(WinnerData winnerData) {
        this.winnerData = winnerData;
    }

    /**
     * No status field is mapped here; message is the only plain value read.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
