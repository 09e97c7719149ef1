package lordatra.rksssi.worldinshort.news_module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.LordatraTnC;
import lordatra.rksssi.worldinshort.R;

/**
 * Quiz of extra "lordatraMovieID" (survey id): shows the title and questions, posts the chosen
 * answers and shows the server's message; its terms open in LordatraTnC.
 */
public class QuizActivity extends Activity {

    LordatraAPIsInterface restInt;
    LordatraConnectionDetector lordatraConnDetector;
    String lordatraSurveyID;
    QuizData lordatraQuiz;
    TextView quizTitle, quizResult;
    LinearLayout quizQuestions;
    Button quizSubmit;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        restInt = new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build().create(LordatraAPIsInterface.class);
        lordatraConnDetector = new LordatraConnectionDetector(this);
        lordatraSurveyID = getIntent().getStringExtra("lordatraMovieID");
        quizTitle = (TextView) findViewById(R.id.quizTitle);
        quizResult = (TextView) findViewById(R.id.quizResult);
        quizQuestions = (LinearLayout) findViewById(R.id.quizQuestions);
        quizSubmit = (Button) findViewById(R.id.quizSubmit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        findViewById(R.id.quizTnC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lordatraQuiz != null) {
                    Intent i = new Intent(QuizActivity.this, LordatraTnC.class);
                    i.putExtra("LordatraTnCFile", "2");
                    i.putExtra("LordatraQuizTC", lordatraQuiz.getTerms());
                    startActivity(i);
                }
            }
        });

        quizSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // questionId -> chosen answer "1".."4"
                Map<String, String> answers = new HashMap<>();
                for (int i = 0; i < quizQuestions.getChildCount(); i++) {
                    if (quizQuestions.getChildAt(i) instanceof RadioGroup) {
                        RadioGroup rg = (RadioGroup) quizQuestions.getChildAt(i);
                        int checked = rg.indexOfChild(rg.findViewById(rg.getCheckedRadioButtonId()));
                        if (checked < 0) {
                            Toast.makeText(QuizActivity.this, "Answer all questions", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        answers.put((String) rg.getTag(), "" + (checked + 1));
                    }
                }
                SetQuizDetails req = new SetQuizDetails();
                req.setUserId("" + LordatraConstantValues.lordatraUserID);
                req.setSurveyId(lordatraSurveyID);
                req.setAnswers(answers);
                if (lordatraCanCall()) {
                    try {
                        restInt.lordatraUpdateQuizDetailsAPI(req, lordatraQuizCallback(true));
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
                restInt.lordatraGetQuizDetailsAPI(req, lordatraQuizCallback(false));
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
        quizSubmit.setEnabled(false);
        return true;
    }

    private void lordatraFailed(String msg) {
        progressBar.setVisibility(View.GONE);
        quizSubmit.setEnabled(lordatraQuiz != null);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void lordatraShowQuestions() {
        quizTitle.setText(lordatraQuiz.getSurveyTitle());
        if (lordatraQuiz.getQuestions() == null) {
            return;
        }
        for (Question q : lordatraQuiz.getQuestions()) {
            TextView question = new TextView(this);
            question.setText(q.getQuestion());
            question.setTextColor(getResources().getColor(R.color.compTextColor));
            question.setPadding(0, 24, 0, 0);
            quizQuestions.addView(question);
            RadioGroup rg = new RadioGroup(this);
            rg.setTag(q.getQuestionId());
            for (String answer : new String[]{q.getAnswer1(), q.getAnswer2(), q.getAnswer3(), q.getAnswer4()}) {
                RadioButton rb = new RadioButton(this);
                rb.setText(answer);
                rb.setTextColor(getResources().getColor(R.color.compTextColor));
                rb.setVisibility(answer == null || answer.length() == 0 ? View.GONE : View.VISIBLE);
                rg.addView(rb);
            }
            quizQuestions.addView(rg);
        }
    }

    private Callback<GetQuizRes> lordatraQuizCallback(final boolean posted) {
        return new Callback<GetQuizRes>() {
            @Override
            public void success(GetQuizRes res, Response response) {
                progressBar.setVisibility(View.GONE);
                if (!posted) {
                    lordatraQuiz = res.getData();
                    if (lordatraQuiz == null) {
                        quizResult.setText("" + res.getMessage());
                        return;
                    }
                    lordatraShowQuestions();
                    quizSubmit.setEnabled(quizQuestions.getChildCount() > 0);
                } else {
                    quizResult.setText("" + res.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                lordatraFailed("Error : " + error.getMessage());
            }
        };
    }
}
