/*
 * Shows one poll and records a vote against it. onCreate wires the views and Retrofit, then asks
 * the server for the poll; the submit button posts the chosen answer's 1-based position. Both
 * requests answer with the same GetPollDetailsRes and go through lordatraPollCallback, which
 * rebuilds the four answer buttons and decides whether to reveal percentages and lock voting.
 * lordatraCanCall and lordatraFailed bracket each request, turning the progress bar and the submit
 * button on and off.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

/**
 * Poll of extra "lordatraMovieID" (survey id): shows the question and answers, posts the chosen
 * answer and shows the percentages the server returns.
 */
public class PollActivity extends Activity {

    LordatraAPIsInterface restInt;
    LordatraConnectionDetector lordatraConnDetector;
    String lordatraSurveyID;
    TextView pollQuestion, pollResult;
    RadioGroup pollAnswers;
    Button pollSubmit;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll);
        restInt = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build().create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(this);
        // The survey id arrives under the extra key "lordatraMovieID", the same key the movie
        // pages use for a movie id.
        lordatraSurveyID = getIntent().getStringExtra("lordatraMovieID");
        pollQuestion = (TextView) findViewById(R.id.pollQuestion);
        pollResult = (TextView) findViewById(R.id.pollResult);
        pollAnswers = (RadioGroup) findViewById(R.id.pollAnswers);
        pollSubmit = (Button) findViewById(R.id.pollSubmit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        pollSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId gives -1 when nothing is picked, findViewById then
                // returns null and indexOfChild(null) gives -1, so the position doubles as the
                // "nothing chosen" test; a checked third child gives 2.
                int checked = pollAnswers.indexOfChild(pollAnswers.findViewById(pollAnswers.getCheckedRadioButtonId()));
                if (checked < 0) {
                    Toast.makeText(PollActivity.this, "Select an answer", Toast.LENGTH_SHORT).show();
                    return;
                }
                SetPollDetailsReq req = new SetPollDetailsReq();
                req.setUserId("" + LordatraConstantValues.lordatraUserID);
                req.setSurveyId(lordatraSurveyID);
                // The server gets the answer 1-based, so child position 2 is sent as "3".
                req.setAnswer("" + (checked + 1));
                if (lordatraCanCall()) {
                    try {
                        // The post's reply goes through the same callback with posted set to true,
                        // so the percentages appear even if the server does not flag the attempt.
                        restInt.lordatraSetPollDetailsAPI(req, lordatraPollCallback(true));
                    } catch (Exception e) {
                        lordatraFailed("Something went wrong");
                    }
                }
            }
        });

        GetPollDetailsReq req = new GetPollDetailsReq();
        req.setUserId("" + LordatraConstantValues.lordatraUserID);
        req.setSurveyId(lordatraSurveyID);
        if (lordatraCanCall()) {
            try {
                restInt.lordatraGetPollDetailsAPI(req, lordatraPollCallback(false));
            } catch (Exception e) {
                lordatraFailed("Something went wrong");
            }
        }
    }

    /**
     * Returns false, with a toast, when offline; otherwise it shows the progress bar and disables
     * submit so a vote can't be sent twice while a request is out, leaving the callback or
     * lordatraFailed to undo both.
     */
    private boolean lordatraCanCall() {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return false;
        }
        progressBar.setVisibility(View.VISIBLE);
        pollSubmit.setEnabled(false);
        return true;
    }

    private void lordatraFailed(String msg) {
        progressBar.setVisibility(View.GONE);
        // The button comes back only once a question has been shown, so a failed first load leaves
        // it disabled rather than allowing a post against a poll never seen.
        pollSubmit.setEnabled(pollQuestion.getText().length() > 0);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // Both calls answer the poll as it now stands; once answered (posted now or before) or closed it shows the percentages.
    private Callback<GetPollDetailsRes> lordatraPollCallback(final boolean posted) {
        return new Callback<GetPollDetailsRes>() {
            @Override
            public void success(GetPollDetailsRes res, Response response) {
                PollData poll = res.getData();
                // Without poll data the server's message is shown and the screen is left as it
                // was.
                if (poll == null) {
                    lordatraFailed("" + res.getMessage());
                    return;
                }
                progressBar.setVisibility(View.GONE);
                pollQuestion.setText(poll.getQuestion());
                String[] answers = {poll.getAnswer1(), poll.getAnswer2(), poll.getAnswer3(), poll.getAnswer4()};
                String[] percents = {poll.getAns1Percentage(), poll.getAns2Percentage(), poll.getAns3Percentage(), poll.getAns4Percentage()};
                String result = "";
                for (int i = 0; i < 4; i++) {
                    // Children 0 to 3 of the group are read as the four answer buttons, in order;
                    // an answer that is null or empty hides its button and is left out of the
                    // result text.
                    RadioButton rb = (RadioButton) pollAnswers.getChildAt(i);
                    rb.setText(answers[i]);
                    rb.setVisibility(answers[i] == null || answers[i].length() == 0 ? View.GONE : View.VISIBLE);
                    if (rb.getVisibility() == View.VISIBLE) {
                        // Each shown answer adds a line built from its text and percentage, such
                        // as "Yes : 40%".
                        result += answers[i] + " : " + percents[i] + "%\n";
                    }
                }
                // Percentages show when this is the reply to a post, when the server reports
                // isAttempted 1, or when the status text contains "close" (so "closed" matches);
                // otherwise the result is blank and voting stays open.
                boolean attempted = posted || (poll.getIsAttempted() != null && poll.getIsAttempted() == 1)
                        || ("" + poll.getStatus()).contains("close");
                pollResult.setText(attempted ? result : "");
                pollSubmit.setEnabled(!attempted);
                for (int i = 0; i < 4; i++) {
                    // Once attempted, every answer is disabled, hidden ones included.
                    pollAnswers.getChildAt(i).setEnabled(!attempted);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                lordatraFailed("Error : " + error.getMessage());
            }
        };
    }
}
