package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one poll. The four answers are fixed slots, and answerN pairs with ansNCount and
 * ansNPercentage by number, so answer3 goes with ans3Count and ans3Percentage. Fields whose key is
 * absent stay null.
 */
public class PollData {

    /**
     * As with the other models, Expose only has an effect when Gson is built to exclude fields
     * without it.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * isAdvertise is text, not a boolean, so callers compare strings. Gson turns a JSON true into
     * "true" and 1 into "1".
     */
    @SerializedName("isAdvertise")
    @Expose
    private String isAdvertise;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Counts and percentages arrive as text and are never recomputed here. Nothing checks
     * ans1Count against ans1Percentage or totalAns, so 50 of 200 may arrive with any percentage
     * string.
     */
    @SerializedName("ans1Count")
    @Expose
    private String ans1Count;
    @SerializedName("ans1Percentage")
    @Expose
    private String ans1Percentage;
    @SerializedName("ans2Count")
    @Expose
    private String ans2Count;
    @SerializedName("ans2Percentage")
    @Expose
    private String ans2Percentage;
    @SerializedName("ans3Count")
    @Expose
    private String ans3Count;
    @SerializedName("ans3Percentage")
    @Expose
    private String ans3Percentage;
    @SerializedName("ans4Count")
    @Expose
    private String ans4Count;
    @SerializedName("ans4Percentage")
    @Expose
    private String ans4Percentage;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer1")
    @Expose
    private String answer1;
    @SerializedName("answer2")
    @Expose
    private String answer2;
    @SerializedName("answer3")
    @Expose
    private String answer3;
    @SerializedName("answer4")
    @Expose
    private String answer4;
    @SerializedName("totalAns")
    @Expose
    private String totalAns;
    /**
     * Integer rather than int, so an absent key stays null instead of 0. Gson also accepts a
     * quoted number such as "1" here, but a non-numeric string makes parsing throw.
     */
    @SerializedName("isAttempted")
    @Expose
    private Integer isAttempted;
    @SerializedName("shareMsg")
    @Expose
    private String shareMsg;
    /**
     * shareMsg and shareLink are plain text, and no URL check is made.
     */
    @SerializedName("shareLink")
    @Expose
    private String shareLink;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The isAdvertise
     */
    public String getIsAdvertise() {
        return isAdvertise;
    }

    /**
     * @param isAdvertise The isAdvertise
     */
    public void setIsAdvertise(String isAdvertise) {
        this.isAdvertise = isAdvertise;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The ans1Count
     */
    public String getAns1Count() {
        return ans1Count;
    }

    /**
     * @param ans1Count The ans1Count
     */
    public void setAns1Count(String ans1Count) {
        this.ans1Count = ans1Count;
    }

    /**
     * @return The ans1Percentage
     */
    public String getAns1Percentage() {
        return ans1Percentage;
    }

    /**
     * @param ans1Percentage The ans1Percentage
     */
    public void setAns1Percentage(String ans1Percentage) {
        this.ans1Percentage = ans1Percentage;
    }

    /**
     * @return The ans2Count
     */
    public String getAns2Count() {
        return ans2Count;
    }

    /**
     * @param ans2Count The ans2Count
     */
    public void setAns2Count(String ans2Count) {
        this.ans2Count = ans2Count;
    }

    /**
     * @return The ans2Percentage
     */
    public String getAns2Percentage() {
        return ans2Percentage;
    }

    /**
     * @param ans2Percentage The ans2Percentage
     */
    public void setAns2Percentage(String ans2Percentage) {
        this.ans2Percentage = ans2Percentage;
    }

    /**
     * @return The ans3Count
     */
    public String getAns3Count() {
        return ans3Count;
    }

    /**
     * @param ans3Count The ans3Count
     */
    public void setAns3Count(String ans3Count) {
        this.ans3Count = ans3Count;
    }

    /**
     * @return The ans3Percentage
     */
    public String getAns3Percentage() {
        return ans3Percentage;
    }

    /**
     * @param ans3Percentage The ans3Percentage
     */
    public void setAns3Percentage(String ans3Percentage) {
        this.ans3Percentage = ans3Percentage;
    }

    /**
     * @return The ans4Count
     */
    public String getAns4Count() {
        return ans4Count;
    }

    /**
     * @param ans4Count The ans4Count
     */
    public void setAns4Count(String ans4Count) {
        this.ans4Count = ans4Count;
    }

    /**
     * @return The ans4Percentage
     */
    public String getAns4Percentage() {
        return ans4Percentage;
    }

    /**
     * @param ans4Percentage The ans4Percentage
     */
    public void setAns4Percentage(String ans4Percentage) {
        this.ans4Percentage = ans4Percentage;
    }

    /**
     * @return The question
     */
    public String getQuestion() {
        return question;
    }

    /**
     * @param question The question
     */
    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * @return The answer1
     */
    public String getAnswer1() {
        return answer1;
    }

    /**
     * @param answer1 The answer1
     */
    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    /**
     * @return The answer2
     */
    public String getAnswer2() {
        return answer2;
    }

    /**
     * @param answer2 The answer2
     */
    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    /**
     * @return The answer3
     */
    public String getAnswer3() {
        return answer3;
    }

    /**
     * @param answer3 The answer3
     */
    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    /**
     * @return The answer4
     */
    public String getAnswer4() {
        return answer4;
    }

    /**
     * @param answer4 The answer4
     */
    public void setAnswer4(String answer4) {
        this.answer4 = answer4;
    }

    /**
     * @return The totalAns
     */
    public String getTotalAns() {
        return totalAns;
    }

    /**
     * @param totalAns The totalAns
     */
    public void setTotalAns(String totalAns) {
        this.totalAns = totalAns;
    }

    /**
     * @return The shareMsg
     */
    public String getShareMsg() {
        return shareMsg;
    }

    /**
     * @param shareMsg The shareMsg
     */
    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    /**
     * @return The isAttempted
     */
    public Integer getIsAttempted() {
        // Unboxing this into an int throws NullPointerException when the key was absent.
        return isAttempted;
    }

    /**
     * @param isAttempted The isAttempted
     */
    public void setIsAttempted(Integer isAttempted) {
        this.isAttempted = isAttempted;
    }

    /**
     * @return The shareLink
     */
    public String getShareLink() {
        return shareLink;
    }

    /**
     * @param shareLink The shareLink
     */
    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

}
