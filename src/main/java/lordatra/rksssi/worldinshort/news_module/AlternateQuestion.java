/*
 * Gson data model for one alternate quiz question: an id, the question text, four answer strings
 * and the correct answer, each mapped to a JSON key of the same name and reached through plain
 * getters and setters. Every field is a String and starts null, so any key missing from the JSON
 * reads back as null.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlternateQuestion {

    @SerializedName("questionId")
    @Expose
    private String questionId;
    @SerializedName("alternateQuestion")
    @Expose
    private String alternateQuestion;
    @SerializedName("alternateAnswer1")
    @Expose
    private String alternateAnswer1;
    @SerializedName("alternateAnswer2")
    @Expose
    private String alternateAnswer2;
    @SerializedName("alternateAnswer3")
    @Expose
    private String alternateAnswer3;
    @SerializedName("alternateAnswer4")
    @Expose
    private String alternateAnswer4;
    /**
     * No link to the four answer fields is enforced here; it is just another String.
     */
    @SerializedName("correctAlternateAnswer")
    @Expose
    private String correctAlternateAnswer;

    /**
     * Gson uses this no-argument constructor when it creates instances while parsing.
     */
    public AlternateQuestion() {
    }


    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAlternateQuestion() {
        return alternateQuestion;
    }

    public void setAlternateQuestion(String alternateQuestion) {
        this.alternateQuestion = alternateQuestion;
    }

    public String getAlternateAnswer1() {
        return alternateAnswer1;
    }

    public void setAlternateAnswer1(String alternateAnswer1) {
        this.alternateAnswer1 = alternateAnswer1;
    }

    public String getAlternateAnswer2() {
        return alternateAnswer2;
    }

    public void setAlternateAnswer2(String alternateAnswer2) {
        this.alternateAnswer2 = alternateAnswer2;
    }

    public String getAlternateAnswer3() {
        return alternateAnswer3;
    }

    public void setAlternateAnswer3(String alternateAnswer3) {
        this.alternateAnswer3 = alternateAnswer3;
    }

    public String getAlternateAnswer4() {
        return alternateAnswer4;
    }

    public void setAlternateAnswer4(String alternateAnswer4) {
        this.alternateAnswer4 = alternateAnswer4;
    }

    public String getCorrectAlternateAnswer() {
        return correctAlternateAnswer;
    }

    public void setCorrectAlternateAnswer(String correctAlternateAnswer) {
        this.correctAlternateAnswer = correctAlternateAnswer;
    }

}
