/*
 * Gson model for one quiz or survey record. Every scalar field is kept as a String, and each is
 * bound to a JSON key through @SerializedName. The two question lists start null and stay null
 * when the JSON has no such key. Callers read and write the fields through plain getters and
 * setters, with no parsing or checks in between.
 */
package lordatra.rksssi.worldinshort.news_module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizData {

    /**
     * The identifier is kept as a String, so it is stored exactly as the server wrote it, with no
     * numeric conversion.
     */
    @SerializedName("surveyId")
    @Expose
    private String surveyId;
    @SerializedName("paymentType")
    @Expose
    private String paymentType;
    /**
     * The price, attempt and count fields below are Strings, so any arithmetic on them needs
     * parsing by the caller. Gson accepts a JSON number for a String field and stores its text.
     */
    @SerializedName("quizPrice")
    @Expose
    private String quizPrice;
    @SerializedName("attempt")
    @Expose
    private String attempt;
    @SerializedName("isAdvertise")
    @Expose
    private String isAdvertise;
    @SerializedName("surveyTitle")
    @Expose
    private String surveyTitle;
    /**
     * Timing values are kept as raw strings, and nothing here states their units.
     */
    @SerializedName("timeToAnsQuestion")
    @Expose
    private String timeToAnsQuestion;
    @SerializedName("intervalQuestion")
    @Expose
    private String intervalQuestion;
    @SerializedName("noOfQuestion")
    @Expose
    private String noOfQuestion;
    @SerializedName("noOfAnswer")
    @Expose
    private String noOfAnswer;
    @SerializedName("shareLimit")
    @Expose
    private String shareLimit;
    @SerializedName("shareLink")
    @Expose
    private String shareLink;
    @SerializedName("shareMsg")
    @Expose
    private String shareMsg;
    @SerializedName("terms")
    @Expose
    private String terms;
    /**
     * Start and end dates are kept unparsed, so their format is whatever the server sends.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("bannerThumb")
    @Expose
    private String bannerThumb;
    @SerializedName("endThumb")
    @Expose
    private String endThumb;
    /**
     * Stays null, not empty, when the JSON has no "questions" key, so callers need a null check
     * before iterating.
     */
    @SerializedName("questions")
    @Expose
    private List<Question> questions = null;
    /**
     * Same null default as questions, with elements of type AlternateQuestion.
     */
    @SerializedName("alternateQuestions")
    @Expose
    private List<AlternateQuestion> alternateQuestions = null;

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getQuizPrice() {
        return quizPrice;
    }

    public void setQuizPrice(String quizPrice) {
        this.quizPrice = quizPrice;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    public String getIsAdvertise() {
        return isAdvertise;
    }

    public void setIsAdvertise(String isAdvertise) {
        this.isAdvertise = isAdvertise;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public void setSurveyTitle(String surveyTitle) {
        this.surveyTitle = surveyTitle;
    }

    public String getTimeToAnsQuestion() {
        return timeToAnsQuestion;
    }

    public void setTimeToAnsQuestion(String timeToAnsQuestion) {
        this.timeToAnsQuestion = timeToAnsQuestion;
    }

    public String getIntervalQuestion() {
        return intervalQuestion;
    }

    public void setIntervalQuestion(String intervalQuestion) {
        this.intervalQuestion = intervalQuestion;
    }

    public String getNoOfQuestion() {
        return noOfQuestion;
    }

    public void setNoOfQuestion(String noOfQuestion) {
        this.noOfQuestion = noOfQuestion;
    }

    public String getNoOfAnswer() {
        return noOfAnswer;
    }

    public void setNoOfAnswer(String noOfAnswer) {
        this.noOfAnswer = noOfAnswer;
    }

    public String getShareLimit() {
        return shareLimit;
    }

    public void setShareLimit(String shareLimit) {
        this.shareLimit = shareLimit;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBannerThumb() {
        return bannerThumb;
    }

    public void setBannerThumb(String bannerThumb) {
        this.bannerThumb = bannerThumb;
    }

    public String getEndThumb() {
        return endThumb;
    }

    public void setEndThumb(String endThumb) {
        this.endThumb = endThumb;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Keeps the passed reference, and a null argument clears the list back to its default.
     */
    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public List<AlternateQuestion> getAlternateQuestions() {
        return alternateQuestions;
    }

    public void setAlternateQuestions(List<AlternateQuestion> alternateQuestions) {
        this.alternateQuestions = alternateQuestions;
    }

}
