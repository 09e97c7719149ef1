/*
 * Robolectric tests of the quiz screen against the stub backend. open starts QuizActivity for a
 * survey id and waits until its progress bar is gone; the screen then shows one question at a time
 * in the quizQuestions layout, as a question TextView at child 0 and a RadioGroup at child 1. The
 * tests drive the main looper to run the per-question timer, and check the score, the answers
 * saved on the server, the terms page, paying before play, a closed quiz's winner and prize claim,
 * and the limit on attempts. survey(id) reads the same server state the screen writes to.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.AdForms;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPayUMoneyActivity;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        AdForms.login("1");
        LordatraConstantValues.lordatraUserID = "1";
    }

    // the quiz as a dashboard survey card or a quiz:// push opens it
    private QuizActivity open(String id) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("lordatraMovieID", id);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, in).setup().get();
        // A hidden progress bar marks that the quiz has loaded from the server.
        Backend.waitFor(() -> quiz.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return quiz;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String question(Activity a) {
        // Child 0 of quizQuestions is the current question's text; answer() reads child 1 as its
        // answer choices.
        return ((TextView) ((LinearLayout) a.findViewById(R.id.quizQuestions)).getChildAt(0)).getText().toString();
    }

    // chooses answer n (1..4) of the question shown
    private static void answer(Activity a, int n) {
        ((RadioGroup) ((LinearLayout) a.findViewById(R.id.quizQuestions)).getChildAt(1)).getChildAt(n - 1).performClick();
    }

    /**
     * Clicks Start Quiz, answers each question in turn with the given choices, then waits for the
     * result text.
     */
    private static void startAndAnswer(Activity a, int... chosen) throws Exception {
        a.findViewById(R.id.quizSubmit).performClick();
        for (int n : chosen) {
            answer(a, n);
        }
        Backend.waitFor(() -> text(a, R.id.quizResult).length() > 0);
    }

    private JsonObject survey(int id) {
        // Surveys are read by position, so survey id n is the (n-1)th entry of the server's
        // "surveys" array.
        return server.state().getAsJsonArray("surveys").get(id - 1).getAsJsonObject();
    }

    @Test
    public void questionsComeOneAtATimeWithTheAnswerTimeAndAreScored() throws Exception {
        QuizActivity quiz = open("2");
        assertEquals("Weekend cinema quiz", text(quiz, R.id.quizTitle));
        assertEquals("Start Quiz", text(quiz, R.id.quizSubmit));

        quiz.findViewById(R.id.quizSubmit).performClick();
        assertEquals("1. Which city is called the home of Hindi cinema?", question(quiz));
        // Running the main looper's pending tasks lets the timer draw its first value, 15 seconds
        // for this question.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15 s", text(quiz, R.id.quizTimer));
        answer(quiz, 1);
        assertEquals("2. How many frames a second does standard film run at?", question(quiz));
        answer(quiz, 2);
        // Question 2 is answered, so question 3 now has its own 15 seconds; after 14 of them it is
        // still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals("3. Which award is given at Cannes?", question(quiz));
        // One more second brings question 3 to 15 seconds, so the quiz ends without its answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its time runs out unanswered
        Backend.waitFor(() -> text(quiz, R.id.quizResult).length() > 0);

        assertEquals("You scored 2 of 3", text(quiz, R.id.quizResult));
        JsonObject attempt = survey(2).getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals("1", attempt.get("userId").getAsString());
        // Only the answered questions 1 and 2 are saved; the timed-out question 3 is missing from
        // the map and counted as wrong, giving 2 of 3.
        assertEquals("{\"1\":\"1\",\"2\":\"2\"}", attempt.getAsJsonObject("answers").toString());
    }

    @Test
    public void termsOpenInTheTermsPage() throws Exception {
        QuizActivity quiz = open("2");
        quiz.findViewById(R.id.quizTnC).performClick();
        Intent tnc = shadowOf(quiz).getNextStartedActivity();

        assertEquals(LordatraTnC.class.getName(), tnc.getComponent().getClassName());
        assertEquals("2", tnc.getStringExtra("LordatraTnCFile"));
        assertEquals("One attempt per user. Prizes go to the first three full scores.", tnc.getStringExtra("LordatraQuizTC"));
    }

    @Test
    public void aPaidQuizIsPlayedOnlyAfterItsPayment() throws Exception {
        QuizActivity quiz = open("4");
        assertEquals("Pay Rs. 20 to play this quiz", text(quiz, R.id.quizResult));
        assertEquals("Pay Rs. 20", text(quiz, R.id.quizSubmit));
        quiz.findViewById(R.id.quizSubmit).performClick();
        // The Pay button starts the payment gateway for a result, passing the quiz price 20.0 and
        // the user's full name.
        ShadowActivity.IntentForResult pay = shadowOf(quiz).getNextStartedActivityForResult();
        assertEquals(LordatraPayUMoneyActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(20.0, pay.intent.getDoubleExtra("lordatraPopUpsBasePrice", 0), 0.001);
        assertEquals("Asha Rao", pay.intent.getStringExtra("lordatraFullName"));

        // A gateway result with no payment gives "Payment Failed" and records nothing on the
        // server.
        AdForms.payUnpaid(quiz, pay);
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        JsonArray payments = survey(4).getAsJsonArray("payments");
        assertEquals(0, payments.size());

        // After a successful gateway result, the server records the 20 paid and the button changes
        // to Start Quiz.
        AdForms.paid(quiz, pay, "Q1");
        Backend.waitFor(() -> text(quiz, R.id.quizSubmit).equals("Start Quiz"));
        assertEquals("20", payments.get(0).getAsJsonObject().get("amount").getAsString());
        // This quiz has two questions, and answers 2 then 1 are both counted right.
        startAndAnswer(quiz, 2, 1);
        assertEquals("You scored 2 of 2", text(quiz, R.id.quizResult));
    }

    @Test
    public void aClosedQuizShowsItsEndPictureAndWinnerWhoAloneClaimsThePrize() throws Exception {
        QuizActivity other = open("3");
        // A closed quiz shows the closing text with its winner, no questions and no submit button,
        // and loads its end image.
        assertEquals("This quiz is closed\nWinner : Daniel Brooks", text(other, R.id.quizResult));
        assertEquals(View.GONE, other.findViewById(R.id.quizSubmit).getVisibility());
        assertEquals(0, ((LinearLayout) other.findViewById(R.id.quizQuestions)).getChildCount());
        Backend.waitFor(() -> ((ImageView) other.findViewById(R.id.quizImage)).getDrawable() != null);

        // Opening the same closed quiz as user "2", the named winner, shows Claim Prize instead of
        // no button.
        LordatraConstantValues.lordatraUserID = "2";
        QuizActivity winner = open("3");
        assertEquals("Claim Prize", text(winner, R.id.quizSubmit));
        winner.findViewById(R.id.quizSubmit).performClick();
        Backend.waitFor(() -> text(winner, R.id.quizResult).startsWith("Your prize claim"));
        assertEquals("2", survey(3).get("prizeClaimedBy").getAsString());
        // Once the claim is saved as prizeClaimedBy "2", reopening the quiz shows no button, so
        // the prize is claimed only once.
        assertEquals(View.GONE, open("3").findViewById(R.id.quizSubmit).getVisibility());
    }

    @Test
    public void aSpentAttemptIsRefused() throws Exception {
        // The first attempt uses up user "1"'s attempts at quiz 2; the second is played through
        // but refused with a message and not saved.
        startAndAnswer(open("2"), 1, 2, 3);
        QuizActivity second = open("2");
        startAndAnswer(second, 1, 2, 3);
        assertEquals("You have no attempts left for this quiz", text(second, R.id.quizResult));
        assertEquals(1, survey(2).getAsJsonArray("answers").size());
    }
}
