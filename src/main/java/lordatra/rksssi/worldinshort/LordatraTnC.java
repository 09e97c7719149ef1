package lordatra.rksssi.worldinshort;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows terms text in one of three ways, chosen by the "LordatraTnCFile" extra: a bundled asset file,
 * HTML passed in the intent, or the static text view.
 */
public class LordatraTnC extends Activity {
    private WebView webView;

    private String TAG = "PopupAdsScreen";
    private PopupAds popAd = null;

    private ProgressBar progressBar;
    private TextView text_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lordatra_tnc);

        text_view = (TextView) findViewById(R.id.text_view);
        webView = (WebView) findViewById(R.id.adImageView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);

        Bundle bundle = getIntent().getExtras();

        // With no extras nothing is loaded, and the web view stays blank.
        if (bundle != null) {
            String lordatraFileName =  bundle.getString("LordatraTnCFile");
            // "fromRefReg" swaps the web view for the built-in text view.
            if(lordatraFileName.equals("fromRefReg")){
                webView.setVisibility(View.GONE);
                text_view.setVisibility(View.VISIBLE);
            }else{
                // "2" means the HTML comes from the "LordatraQuizTC" extra. Any other value is
                // treated as a file name under the app's assets.
                if (!lordatraFileName.equals("2")){
                    webView.loadUrl("file:///android_asset/"+lordatraFileName);
                }else {
                    // If that extra is missing, the page shows the text "null".
                    webView.loadData(""+ bundle.getString("LordatraQuizTC"), "text/html; charset=utf-8", "UTF-8");
                }
            }
        }
        ImageView adCloseBtn = (ImageView) findViewById(R.id.adCloseBtn);
        adCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Runs after finish() to replace the default close transition with a fade.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

}
