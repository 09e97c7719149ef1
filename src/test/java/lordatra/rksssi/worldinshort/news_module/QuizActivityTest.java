package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import lordatra.rksssi.worldinshort.Backend;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        LordatraConstantValues.lordatraUserID = "1";
    }

    // the quiz as a dashboard survey card or a quiz:// push opens it
    private QuizActivity open(String id) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("lordatraMovieID", id);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, in).setup().get();
        Backend.waitFor(() -> text(quiz, R.id.quizTitle).length() > 0);
        return quiz;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // chooses answer n (1..4) of each question in turn, then submits
    private static void answerAndSubmit(Activity a, int... chosen) {
        LinearLayout questions = (LinearLayout) a.findViewById(R.id.quizQuestions);
        for (int i = 0; i < chosen.length; i++) {
            ((RadioGroup) questions.getChildAt(2 * i + 1)).getChildAt(chosen[i] - 1).performClick();
        }
        a.findViewById(R.id.quizSubmit).performClick();
    }

    private JsonArray attempts(int survey) {
        return server.state().getAsJsonArray("surveys").get(survey - 1).getAsJsonObject().getAsJsonArray("answers");
    }

    @Test
    public void answersArePostedAndScored() throws Exception {
        QuizActivity quiz = open("2");
        assertEquals("Weekend cinema quiz", text(quiz, R.id.quizTitle));
        LinearLayout questions = (LinearLayout) quiz.findViewById(R.id.quizQuestions);
        assertEquals(6, questions.getChildCount());
        assertEquals("How many frames a second does standard film run at?", ((TextView) questions.getChildAt(2)).getText().toString());

        answerAndSubmit(quiz, 1, 2, 4);
        Backend.waitFor(() -> text(quiz, R.id.quizResult).length() > 0);

        assertEquals("You scored 2 of 3", text(quiz, R.id.quizResult));
        JsonObject attempt = attempts(2).get(0).getAsJsonObject();
        assertEquals("1", attempt.get("userId").getAsString());
        assertEquals(2, attempt.get("score").getAsInt());
        assertEquals("4", attempt.getAsJsonObject("answers").get("3").getAsString());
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
    public void closedQuizAndSpentAttemptsAreRefused() throws Exception {
        QuizActivity closed = open("3");
        closed.findViewById(R.id.quizSubmit).performClick();
        assertEquals("Answer all questions", ShadowToast.getTextOfLatestToast());
        answerAndSubmit(closed, 1);
        Backend.waitFor(() -> text(closed, R.id.quizResult).length() > 0);
        assertEquals("This quiz is closed", text(closed, R.id.quizResult));
        assertEquals(0, attempts(3).size());

        QuizActivity first = open("2");
        answerAndSubmit(first, 1, 2, 3);
        Backend.waitFor(() -> text(first, R.id.quizResult).length() > 0);
        QuizActivity second = open("2");
        answerAndSubmit(second, 1, 2, 3);
        Backend.waitFor(() -> text(second, R.id.quizResult).length() > 0);
        assertEquals("You have no attempts left for this quiz", text(second, R.id.quizResult));
        assertEquals(1, attempts(2).size());
    }
}
