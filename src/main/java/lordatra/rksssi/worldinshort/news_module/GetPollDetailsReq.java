/*
 * Request body naming a user and a survey: Gson writes userId and surveyId under the camel-case
 * keys "userId" and "surveyId". Either one left unset stays null and is omitted under Gson's
 * default settings.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for a poll or quiz.
 */
public class GetPollDetailsReq {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("surveyId")
    @Expose
    private String surveyId;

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
}
