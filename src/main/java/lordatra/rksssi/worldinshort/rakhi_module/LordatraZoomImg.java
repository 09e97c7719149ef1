/*
 * Full-screen activity that loads the image URL passed in the "LordatraImgUrl" extra into a single
 * ImageView.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lordatra.rksssi.worldinshort.R;

/**
 * Shows the image of extra "LordatraImgUrl" full screen.
 */
public class LordatraZoomImg extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lordatra_zoom_img);
        // Glide.with(this) ties the request to this activity's lifecycle, so the load is cancelled
        // when the activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("LordatraImgUrl")).into((ImageView) findViewById(R.id.zoomImg));
    }
}
