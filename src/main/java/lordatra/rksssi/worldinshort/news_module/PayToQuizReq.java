/*
 * Request body that QuizActivity fills after a successful payment, carrying the user id, the
 * quiz's survey id and the paid amount as text under the keys "userId", "surveyId" and "amount";
 * it has setters only, since it is written and never read back.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for recording a quiz payment.
 */
public class PayToQuizReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("surveyId")
    @Expose
    private String surveyId;
    @SerializedName("amount")
    @Expose
    private String amount;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
