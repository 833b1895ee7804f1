package cyvato.caipuzuofa2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The ad splash. Ads are not part of this build, so it shows the splash with no ad, then opens the
 * web recipe screen and finishes.
 */
public class CsjSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_csj);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(CsjSplashActivity.this, STabActivity.class));
                finish();
            }
        }, 1500);
    }
}
