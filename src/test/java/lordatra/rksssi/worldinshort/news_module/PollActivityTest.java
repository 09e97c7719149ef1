/*
 * Robolectric tests of the poll screen against the stub backend. Each test seeds votes straight
 * into the server's JSON state, opens the activity for poll "1" and waits for its question to
 * load, then checks the percentage text and the submit button. The helpers open, choose and vote
 * all work on the same server state, so a vote added before open is one the screen counts in its
 * percentages. Each submit is followed by a wait on the screen's text or toast, because the
 * server's answer reaches the screen only after the click.
 */
package lordatra.rksssi.worldinshort.news_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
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
import lordatra.rksssi.worldinshort.R;

@RunWith(RobolectricTestRunner.class)
public class PollActivityTest {

    private StubBackend server;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        // The screen reads the user from this static field, so every activity opened in a test
        // votes as user "1", including the second "device".
        LordatraConstantValues.lordatraUserID = "1";
    }

    // the poll as a dashboard survey card or a poll:// push opens it
    private PollActivity open() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PollActivity.class).putExtra("lordatraMovieID", "1");
        PollActivity poll = Robolectric.buildActivity(PollActivity.class, in).setup().get();
        // The question arrives from the server after setup, so open returns only once the question
        // text is non-empty.
        Backend.waitFor(() -> text(poll, R.id.pollQuestion).length() > 0);
        return poll;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void choose(Activity a, int answer) {
        ((RadioGroup) a.findViewById(R.id.pollAnswers)).getChildAt(answer - 1).performClick();
    }

    private JsonArray votes() {
        return server.state().getAsJsonArray("surveys").get(0).getAsJsonObject().getAsJsonArray("votes");
    }

    /**
     * Adds the vote to the first survey's array in the server state, as if another user had
     * already voted.
     */
    private void vote(String user, String answer) {
        JsonObject v = new JsonObject();
        v.addProperty("userId", user);
        v.addProperty("answer", answer);
        votes().add(v);
    }

    @Test
    public void voteIsPostedAndThePercentagesShown() throws Exception {
        vote("2", "3");
        PollActivity poll = open();
        assertEquals("Which genre do you watch most?", text(poll, R.id.pollQuestion));
        assertEquals("Comedy", ((TextView) ((RadioGroup) poll.findViewById(R.id.pollAnswers)).getChildAt(1)).getText().toString());
        assertEquals("", text(poll, R.id.pollResult));
        PollActivity other = open(); // the same user on another device

        choose(poll, 2);
        poll.findViewById(R.id.pollSubmit).performClick();
        Backend.waitFor(() -> text(poll, R.id.pollResult).length() > 0);

        // Two votes are counted, the seeded one for answer 3 and user 1's for answer 2, so each
        // gets 1 of 2 = 50% and the other two answers 0%.
        assertEquals("Drama : 0%\nComedy : 50%\nThriller : 50%\nAction : 0%\n", text(poll, R.id.pollResult));
        assertFalse(poll.findViewById(R.id.pollSubmit).isEnabled());
        assertEquals(2, votes().size());
        assertEquals("1", votes().get(1).getAsJsonObject().get("userId").getAsString());
        assertEquals("2", votes().get(1).getAsJsonObject().get("answer").getAsString());

        choose(other, 4);
        other.findViewById(R.id.pollSubmit).performClick();
        // The second screen still offered the form, but the server refuses a second vote from user
        // "1", so the vote count stays at 2.
        Backend.waitFor(() -> "You have already voted in this poll".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, votes().size());
    }

    @Test
    public void aClosedPollShowsItsPercentagesAndTakesNoVote() throws Exception {
        vote("2", "1");
        server.state().getAsJsonArray("surveys").get(0).getAsJsonObject().addProperty("endDate", "2026-01-31 23:59:59");
        PollActivity poll = open();
        // With the closing date set, the seeded vote for answer 1 is the only vote, giving Drama 1
        // of 1 = 100%; no submit is possible.
        assertEquals("Drama : 100%\nComedy : 0%\nThriller : 0%\nAction : 0%\n", text(poll, R.id.pollResult));
        assertFalse(poll.findViewById(R.id.pollSubmit).isEnabled());
    }
}
