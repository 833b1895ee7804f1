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

    /** The screen the splash opens. */
    protected Class<?> nextScreen() {
        return SFirstImplementionsActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Waits 1500 ms on the main thread before opening nextScreen().
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ShenHeRSplashActivity.this, nextScreen()));
                // Finished, so Back from the next screen does not return to the splash.
                finish();
            }
        }, 1500);
    }
}
