/*
 * Runs a quiz from one screen whose single submit button changes role. onCreate loads the quiz,
 * and lordatraQuizCallback sorts it into closed (clock past the end date, winner shown), unpaid
 * (no questions, payment offered) or ready (Start Quiz offered). Starting walks the questions
 * through lordatraShowQuestion, each on its own CountDownTimer, collecting answers in
 * lordatraAnswers until the step past the last one calls lordatraPostAnswers. Payment goes out
 * through startActivityForResult, and a success status is recorded with lordatraPayToQuiz, which
 * reloads the quiz. Each request is bracketed by lordatraCanCall and then either the callback or
 * lordatraFailed.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraPayUMoneyActivity;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.R;

/**
 * Quiz of extra "lordatraMovieID" (survey id). Open: the questions one at a time, each with the quiz's answer time,
 * then the answers are posted and the server's score shown; a paid quiz the user has not paid for (the server then
 * sends no questions) is paid through LordatraPayUMoneyActivity first. Closed: its end picture, message and winner,
 * who can claim the prize. Its terms open in LordatraTnC.
 */
public class QuizActivity extends Activity {

    /**
     * Request code that ties the payment screen's result back in onActivityResult; any value works
     * as long as both places use this constant.
     */
    private static final int BAPPA_CODE = 777;
    LordatraAPIsInterface restInt;
    LordatraConnectionDetector lordatraConnDetector;
    String lordatraSurveyID;
    /**
     * Null until the first load returns data; each load replaces it, and the terms link, the
     * button and the question walk all read it.
     */
    QuizData lordatraQuiz;
    /**
     * Set only for the current user's unclaimed win on a closed quiz and cleared otherwise, so a
     * non-null value is what makes the button claim the prize.
     */
    WinnerData lordatraWinner;
    TextView quizTitle, quizResult, quizTimer;
    ImageView quizImage;
    LinearLayout quizQuestions;
    Button quizSubmit;
    ProgressBar progressBar;
    // questionId -> chosen answer "1".."4"; a question whose time ran out has none
    Map<String, String> lordatraAnswers = new HashMap<>();
    /**
     * At most one timer runs, because each new question and onDestroy cancel the previous one.
     */
    CountDownTimer lordatraTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        restInt = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build().create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(this);
        lordatraSurveyID = getIntent().getStringExtra("lordatraMovieID");
        quizTitle = (TextView) findViewById(R.id.quizTitle);
        quizResult = (TextView) findViewById(R.id.quizResult);
        quizTimer = (TextView) findViewById(R.id.quizTimer);
        quizImage = (ImageView) findViewById(R.id.quizImage);
        quizQuestions = (LinearLayout) findViewById(R.id.quizQuestions);
        quizSubmit = (Button) findViewById(R.id.quizSubmit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        findViewById(R.id.quizTnC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Terms come from the loaded quiz, so the link does nothing until a load succeeds.
                if (lordatraQuiz != null) {
                    Intent i = new Intent(QuizActivity.this, LordatraTnC.class);
                    i.putExtra("LordatraTnCFile", "2");
                    i.putExtra("LordatraQuizTC", lordatraQuiz.getTerms());
                    startActivity(i);
                }
            }
        });

        // One button: claim the prize (the winner of a closed quiz), pay (a paid quiz without its questions) or start
        quizSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: a claimable win first, then a quiz sent without
                // questions (the unpaid case), then starting.
                if (lordatraWinner != null) {
                    lordatraClaimPrize();
                } else if (lordatraQuiz.getQuestions() == null) {
                    SharedPreferences pref = getSharedPreferences("LordatraPrefs", MODE_PRIVATE);
                    Intent intent = new Intent(QuizActivity.this, LordatraPayUMoneyActivity.class);
                    intent.putExtra("lordatraFullName", "" + pref.getString("lordatraFullName", ""));
                    intent.putExtra("lordatraMobNo", "" + pref.getString("lordatraMobNo", ""));
                    intent.putExtra("lordatraEmailID", "" + pref.getString("lordatraEmailID", ""));
                    // The price text is parsed to a double for the payment screen, so "49" becomes
                    // 49.0.
                    intent.putExtra("lordatraPopUpsBasePrice", Double.parseDouble(lordatraQuiz.getQuizPrice()));
                    startActivityForResult(intent, BAPPA_CODE);
                } else {
                    // Clearing first means a restarted run posts only the answers from this run.
                    lordatraAnswers.clear();
                    quizSubmit.setVisibility(View.GONE);
                    lordatraShowQuestion(0);
                }
            }
        });
        lordatraLoadQuiz();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored; only the status "003" leads on to recording the
        // payment, and anything else toasts a failure.
        if (requestCode == BAPPA_CODE && data != null) {
            if ("003".equals(data.getStringExtra("LordatraStatus"))) {
                lordatraPayToQuiz();
            } else {
                Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from moving to the next question on a finished
        // activity.
        if (lordatraTimer != null) {
            lordatraTimer.cancel();
        }
    }

    /**
     * The load and the prize claim share this body: the poll request type, holding the user id and
     * survey id.
     */
    private GetPollDetailsReq lordatraReq() {
        GetPollDetailsReq req = new GetPollDetailsReq();
        req.setUserId("" + LordatraConstantValues.lordatraUserID);
        req.setSurveyId(lordatraSurveyID);
        return req;
    }

    private void lordatraLoadQuiz() {
        if (lordatraCanCall()) {
            try {
                restInt.lordatraGetQuizDetailsAPI(lordatraReq(), lordatraQuizCallback(false));
            } catch (Exception e) {
                lordatraFailed("Something went wrong");
            }
        }
    }

    private boolean lordatraCanCall() {
        if (!lordatraConnDetector.isConnectingToInternet()) {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return false;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Disabling the button keeps a second tap from sending the same request again while one is
        // out.
        quizSubmit.setEnabled(false);
        return true;
    }

    private void lordatraFailed(String msg) {
        progressBar.setVisibility(View.GONE);
        // Unlike PollActivity's version, this re-enables the button in every case, so the user can
        // retry.
        quizSubmit.setEnabled(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // Question n with the quiz's answer time; an answer or the time running out moves on, and after the last
    // question the answers are posted.
    private void lordatraShowQuestion(final int n) {
        // Clearing the views and cancelling the earlier timer first matters: after a tap, the
        // previous question's timer would otherwise still fire onFinish and skip the next
        // question.
        quizQuestions.removeAllViews();
        if (lordatraTimer != null) {
            lordatraTimer.cancel();
        }
        // Running past the last index, by answer or by timeout, ends the walk and posts the
        // answers.
        if (n >= lordatraQuiz.getQuestions().size()) {
            quizTimer.setText("");
            lordatraPostAnswers();
            return;
        }
        final Question q = lordatraQuiz.getQuestions().get(n);
        TextView question = new TextView(this);
        question.setText((n + 1) + ". " + q.getQuestion());
        question.setTextColor(getResources().getColor(R.color.compTextColor));
        question.setPadding(0, 24, 0, 0);
        quizQuestions.addView(question);
        RadioGroup rg = new RadioGroup(this);
        String[] answers = {q.getAnswer1(), q.getAnswer2(), q.getAnswer3(), q.getAnswer4()};
        for (int i = 0; i < answers.length; i++) {
            // Each button captures its own 1-based position, so tapping the second answer stores
            // "2" for this question's id and moves on at once.
            final String chosen = "" + (i + 1);
            RadioButton rb = new RadioButton(this);
            rb.setText(answers[i]);
            rb.setTextColor(getResources().getColor(R.color.compTextColor));
            rb.setVisibility(answers[i] == null || answers[i].length() == 0 ? View.GONE : View.VISIBLE);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lordatraAnswers.put(q.getQuestionId(), chosen);
                    lordatraShowQuestion(n + 1);
                }
            });
            rg.addView(rb);
        }
        quizQuestions.addView(rg);
        // The answer time is given in seconds, so "10" gives a 10000 ms timer ticking each second;
        // when it ends, the walk moves on with no answer stored for this question.
        lordatraTimer = new CountDownTimer(1000L * Integer.parseInt(lordatraQuiz.getTimeToAnsQuestion()), 1000) {
            @Override
            public void onTick(long left) {
                // Remaining milliseconds are rounded up to whole seconds, so 4300 ms left shows "5
                // s" rather than "4 s".
                quizTimer.setText((left + 999) / 1000 + " s");
            }

            @Override
            public void onFinish() {
                lordatraShowQuestion(n + 1);
            }
        }.start();
    }

    private void lordatraPostAnswers() {
        SetQuizDetails req = new SetQuizDetails();
        req.setUserId("" + LordatraConstantValues.lordatraUserID);
        req.setSurveyId(lordatraSurveyID);
        // Only answered questions are in the map; a timed-out one is simply absent.
        req.setAnswers(lordatraAnswers);
        if (lordatraCanCall()) {
            try {
                restInt.lordatraUpdateQuizDetailsAPI(req, lordatraQuizCallback(true));
            } catch (Exception e) {
                lordatraFailed("Something went wrong");
            }
        }
    }

    private void lordatraPayToQuiz() {
        PayToQuizReq req = new PayToQuizReq();
        req.setUserId("" + LordatraConstantValues.lordatraUserID);
        req.setSurveyId(lordatraSurveyID);
        // The amount sent is the quiz's price text as the server gave it.
        req.setAmount(lordatraQuiz.getQuizPrice());
        if (lordatraCanCall()) {
            try {
                restInt.lordatraPayToQuiz(req, new Callback<UpdatePayStatusRes>() {
                    @Override
                    public void success(UpdatePayStatusRes res, Response response) {
                        // On a recorded payment the quiz is loaded again, and the reload's
                        // callback chooses again between pay and start, depending on whether
                        // questions now come back.
                        if (res.getStatus() != null && res.getStatus() == 1) {
                            lordatraLoadQuiz();
                        } else {
                            lordatraFailed("Payment not recorded");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        lordatraFailed("Error : " + error.getMessage());
                    }
                });
            } catch (Exception e) {
                lordatraFailed("Something went wrong");
            }
        }
    }

    private void lordatraClaimPrize() {
        if (lordatraCanCall()) {
            try {
                restInt.lordatraClaimPrizeAPI(lordatraReq(), new Callback<JsonElement>() {
                    @Override
                    public void success(JsonElement res, Response response) {
                        progressBar.setVisibility(View.GONE);
                        // The reply's "message" text is shown and the button hidden, so the prize
                        // can be claimed once per visit.
                        quizResult.setText(res.getAsJsonObject().get("message").getAsString());
                        quizSubmit.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        lordatraFailed("Error : " + error.getMessage());
                    }
                });
            } catch (Exception e) {
                lordatraFailed("Something went wrong");
            }
        }
    }

    private Callback<GetQuizRes> lordatraQuizCallback(final boolean posted) {
        return new Callback<GetQuizRes>() {
            @Override
            public void success(GetQuizRes res, Response response) {
                // Every reply, whatever its content, hides the progress bar and frees the button.
                progressBar.setVisibility(View.GONE);
                quizSubmit.setEnabled(true);
                // A reply to posted answers only shows its message, such as a score; the loaded
                // quiz and the screen's state stay as they were.
                if (posted) {
                    quizResult.setText("" + res.getMessage());
                    return;
                }
                lordatraQuiz = res.getData();
                if (lordatraQuiz == null) {
                    quizResult.setText("" + res.getMessage());
                    return;
                }
                quizTitle.setText(lordatraQuiz.getSurveyTitle());
                // Both times are compared as text; with zero-padded fields in "yyyy-MM-dd
                // HH:mm:ss", text order matches time order, so this holds only if the end date
                // uses the same pattern, and the quiz counts as closed only when now is strictly
                // later.
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                if (now.compareTo("" + lordatraQuiz.getEndDate()) > 0) {
                    Glide.with(QuizActivity.this).load(lordatraQuiz.getEndThumb()).into(quizImage);
                    lordatraWinner = res.getWinnerData();
                    quizResult.setText(res.getMessage() + (lordatraWinner == null ? "" : "\nWinner : " + lordatraWinner.getName()));
                    // The claim button appears only when the winner's id matches the current user
                    // and the prize flag is not "1".
                    if (lordatraWinner != null && lordatraWinner.getUserId().equals("" + LordatraConstantValues.lordatraUserID)
                            && !"1".equals(lordatraWinner.getPrizeClaimed())) {
                        quizSubmit.setText("Claim Prize");
                        quizSubmit.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the winner here makes a later tap fall through to the payment
                        // or start branch instead of claiming.
                        lordatraWinner = null;
                    }
                } else if (lordatraQuiz.getQuestions() == null) {
                    // An open quiz sent without its questions is the unpaid case: the server's
                    // message is shown with a pay button carrying the price.
                    quizResult.setText("" + res.getMessage());
                    quizSubmit.setText("Pay Rs. " + lordatraQuiz.getQuizPrice());
                    quizSubmit.setVisibility(View.VISIBLE);
                } else {
                    // An open quiz with questions offers a fresh start, with the result area
                    // cleared.
                    quizResult.setText("");
                    quizSubmit.setText("Start Quiz");
                    quizSubmit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                lordatraFailed("Error : " + error.getMessage());
            }
        };
    }
}
