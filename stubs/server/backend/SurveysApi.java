/*
 * Stand-in for the app's backend, which can't be had: polls and quizzes (see StubBackend). A survey in "surveys" keeps
 * a poll's votes in "votes" [{userId, answer "1".."4", date}], a quiz's attempts in "answers" [{userId, answers
 * {questionId: answer}, score, date}], a paid quiz's payments in "payments" [{userId, amount, date}] and who claimed
 * its prize in "prizeClaimedBy"; a quiz's questions hold their "correctAnswer", which no answer sends.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.StubBackend.str;

final class SurveysApi {

    static void register(StubBackend b) {
        b.route("/moviesadmin/interface/survey/getUserPoll.php", (req, ex) -> poll(b, req));
        b.route("/moviesadmin/interface/survey/postUserPoll.php", (req, ex) -> vote(b, req));
        b.route("/moviesadmin/interface/survey/getUserQuiz.php", (req, ex) -> quiz(b, req));
        b.route("/moviesadmin/interface/survey/postUserQuiz.php", (req, ex) -> answer(b, req));
        b.route("/moviesadmin/interface/survey/insertPayment.php", (req, ex) -> pay(b, req));
        b.route("/moviesadmin/interface/survey/claimPrize.php", (req, ex) -> claim(b, req));
    }

    // GetPollDetailsReq {userId, surveyId} -> GetPollDetailsRes {status, message, data PollData}: the question and
    // answers, each answer's count and percentage of all votes, whether this user has voted (isAttempted 1) and
    // whether it has closed (status, by endDate).
    static JsonObject poll(StubBackend b, JsonObject req) {
        JsonObject s = survey(b, req, "poll");
        if (s == null) {
            return StubBackend.status(0, "No such poll");
        }
        JsonArray votes = s.getAsJsonArray("votes");
        int[] counts = new int[5];
        for (JsonElement e : votes) {
            counts[Integer.parseInt(str(e.getAsJsonObject(), "answer"))]++;
        }
        JsonObject d = StubBackend.pick(s, "id", "isAdvertise", "question", "answer1", "answer2", "answer3", "answer4",
                "shareMsg", "shareLink");
        for (int i = 1; i <= 4; i++) {
            d.addProperty("ans" + i + "Count", "" + counts[i]);
            d.addProperty("ans" + i + "Percentage", "" + (votes.size() == 0 ? 0 : Math.round(counts[i] * 100.0 / votes.size())));
        }
        d.addProperty("totalAns", "" + votes.size());
        d.addProperty("status", closed(s) ? "closed" : "open");
        d.addProperty("isAttempted", mine(s, "votes", str(req, "userId")).size() > 0 ? 1 : 0);
        JsonObject res = StubBackend.status(1, "success");
        res.add("data", d);
        return res;
    }

    // SetPollDetailsReq {userId, surveyId, answer "1".."4"} -> GetPollDetailsRes: stores the user's one vote and answers
    // the poll as it now stands; a second vote of the same user, or a vote once it has closed, is refused.
    static JsonObject vote(StubBackend b, JsonObject req) {
        String user = str(req, "userId");
        JsonObject s = survey(b, req, "poll");
        if (s == null || user.isEmpty() || !str(req, "answer").matches("[1-4]")) {
            return StubBackend.status(0, "No such poll, user or answer");
        }
        if (mine(s, "votes", user).size() > 0) {
            return StubBackend.status(0, "You have already voted in this poll");
        }
        if (closed(s)) {
            return StubBackend.status(0, "This poll is closed");
        }
        JsonObject v = new JsonObject();
        v.addProperty("userId", user);
        v.addProperty("answer", str(req, "answer"));
        v.addProperty("date", StubBackend.now());
        s.getAsJsonArray("votes").add(v);
        return poll(b, req);
    }

    // GetPollDetailsReq {userId, surveyId} -> GetQuizRes {data QuizData, winnerData, message}: the quiz with its
    // questions, without their correct answers; a paid quiz the user has not paid for comes without questions. Once
    // closed (endDate passed) the message says so and winnerData names the best score, the earliest first.
    static JsonObject quiz(StubBackend b, JsonObject req) {
        JsonObject s = survey(b, req, "quiz");
        JsonObject res = new JsonObject();
        if (s == null) {
            res.addProperty("message", "No such quiz");
            return res;
        }
        JsonObject d = StubBackend.pick(s, "paymentType", "quizPrice", "attempt", "isAdvertise", "surveyTitle",
                "timeToAnsQuestion", "intervalQuestion", "noOfQuestion", "noOfAnswer", "shareLimit", "shareLink", "shareMsg",
                "terms", "startDate", "endDate", "bannerThumb", "endThumb", "questions", "alternateQuestions");
        d.addProperty("surveyId", str(s, "id"));
        for (JsonElement q : d.getAsJsonArray("questions")) {
            q.getAsJsonObject().remove("correctAnswer");
        }
        res.add("data", d);
        res.addProperty("message", closed(s) ? "This quiz is closed" : "success");
        if (!closed(s) && !paid(s, str(req, "userId"))) {
            d.remove("questions");
            d.remove("alternateQuestions");
            res.addProperty("message", "Pay Rs. " + str(s, "quizPrice") + " to play this quiz");
        }
        JsonObject w = winner(b, s);
        if (w != null) {
            res.add("winnerData", w);
        }
        return res;
    }

    // A closed quiz's winnerData {userId, name, prizeClaimed "0"/"1"}: the best score, the earliest first; null while
    // open or without answers.
    private static JsonObject winner(StubBackend b, JsonObject s) {
        JsonObject best = null;
        for (JsonElement e : s.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (best == null || a.get("score").getAsInt() > best.get("score").getAsInt()) {
                best = a;
            }
        }
        if (!closed(s) || best == null) {
            return null;
        }
        JsonObject w = new JsonObject();
        w.addProperty("userId", str(best, "userId"));
        JsonObject user = b.find("users", "user_id", str(best, "userId"));
        w.addProperty("name", user == null ? "" : str(user, "name"));
        w.addProperty("prizeClaimed", str(s, "prizeClaimedBy").isEmpty() ? "0" : "1");
        return w;
    }

    // PayToQuizReq {userId, surveyId, amount} -> UpdatePayStatusRes {status}: stores a known user's payment of the
    // quiz's price for an open paid quiz, once.
    static JsonObject pay(StubBackend b, JsonObject req) {
        String user = str(req, "userId");
        JsonObject s = survey(b, req, "quiz");
        if (s == null || b.find("users", "user_id", user) == null || closed(s) || paid(s, user)
                || !str(req, "amount").equals(str(s, "quizPrice"))) {
            return StubBackend.status(0, "No such quiz or user, closed, paid already or a wrong amount");
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", user);
        p.addProperty("amount", str(req, "amount"));
        p.addProperty("date", StubBackend.now());
        s.getAsJsonArray("payments").add(p);
        return StubBackend.status(1, "Payment added");
    }

    // GetPollDetailsReq {userId, surveyId} -> {status, message}: the winner of a closed quiz claims its prize, once.
    static JsonObject claim(StubBackend b, JsonObject req) {
        JsonObject s = survey(b, req, "quiz");
        JsonObject w = s == null ? null : winner(b, s);
        if (w == null) {
            return StubBackend.status(0, "This quiz has no winner yet");
        }
        if (!str(w, "userId").equals(str(req, "userId"))) {
            return StubBackend.status(0, "Only the winner can claim the prize");
        }
        if (str(w, "prizeClaimed").equals("1")) {
            return StubBackend.status(0, "The prize has already been claimed");
        }
        s.addProperty("prizeClaimedBy", str(req, "userId"));
        return StubBackend.status(1, "Your prize claim is recorded. We will contact you shortly.");
    }

    // SetQuizDetails {userId, surveyId, answers {questionId: "1".."4"}} -> GetQuizRes {message}: scores the answers
    // against the stored correct ones and keeps the attempt; refused once the quiz has closed or the user has used
    // the quiz's "attempt" attempts.
    static JsonObject answer(StubBackend b, JsonObject req) {
        String user = str(req, "userId");
        JsonObject s = survey(b, req, "quiz");
        JsonObject res = new JsonObject();
        if (s == null || user.isEmpty() || !req.has("answers")) {
            res.addProperty("message", "No such quiz, user or answers");
        } else if (closed(s)) {
            res.addProperty("message", "This quiz is closed");
        } else if (!paid(s, user)) {
            res.addProperty("message", "Pay Rs. " + str(s, "quizPrice") + " to play this quiz");
        } else if (mine(s, "answers", user).size() >= Integer.parseInt(str(s, "attempt"))) {
            res.addProperty("message", "You have no attempts left for this quiz");
        } else {
            JsonObject given = req.getAsJsonObject("answers");
            JsonArray questions = s.getAsJsonArray("questions");
            int score = 0;
            for (JsonElement e : questions) {
                JsonObject q = e.getAsJsonObject();
                if (given.has(str(q, "questionId")) && str(given, str(q, "questionId")).equals(str(q, "correctAnswer"))) {
                    score++;
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", user);
            a.add("answers", given.deepCopy());
            a.addProperty("score", score);
            a.addProperty("date", StubBackend.now());
            s.getAsJsonArray("answers").add(a);
            res.addProperty("message", "You scored " + score + " of " + questions.size());
        }
        return res;
    }

    private static JsonObject survey(StubBackend b, JsonObject req, String type) {
        JsonObject s = b.find("surveys", "id", str(req, "surveyId"));
        return s != null && str(s, "surveyType").equals(type) ? s : null;
    }

    // A free quiz, or one the user has paid for.
    private static boolean paid(JsonObject s, String user) {
        return !str(s, "paymentType").equals("paid") || mine(s, "payments", user).size() > 0;
    }

    private static boolean closed(JsonObject s) {
        return str(s, "endDate").compareTo(StubBackend.now()) < 0;
    }

    // This user's entries in the survey's list ("votes" or "answers").
    private static JsonArray mine(JsonObject s, String list, String user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.getAsJsonArray(list)) {
            if (!user.isEmpty() && str(e.getAsJsonObject(), "userId").equals(user)) {
                out.add(e);
            }
        }
        return out;
    }
}
