/*
 * Sends one poll answer under the JSON keys userId, surveyId and answer; all three are Strings
 * that stay null until their setter is called.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for answering a poll.
 */
public class SetPollDetailsReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("surveyId")
    @Expose
    private String surveyId;
    /**
     * A poll takes a single answer String, unlike SetQuizDetails, which carries a map of answers.
     */
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
