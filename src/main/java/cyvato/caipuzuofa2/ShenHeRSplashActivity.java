package cyvato.caipuzuofa2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The plain splash: shows briefly, then opens the native main screen and finishes.
 */
public class ShenHeRSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_shenhe);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ShenHeRSplashActivity.this, SFirstImplementionsActivity.class));
                finish();
            }
        }, 1500);
    }
}
