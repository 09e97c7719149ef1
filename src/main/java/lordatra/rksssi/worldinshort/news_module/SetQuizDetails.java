/*
 * Sends a quiz's answers together with the user and survey ids; Gson writes the map as a nested
 * JSON object under the key answers.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson request body for answering a quiz.
 */
public class SetQuizDetails {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("surveyId")
    @Expose
    private String surveyId;
    /**
     * Each entry becomes one member of that object, and a Map holds one value per key, so a second
     * put for the same key replaces the first.
     */
    @SerializedName("answers")
    @Expose
    private Map<String, String> answers;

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

    public Map<String, String> getAnswers() {
        return answers;
    }

    public void setAnswers(Map<String, String> answers) {
        this.answers = answers;
    }
}
