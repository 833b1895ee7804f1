/*
 * Base activity that puts each instance into ActivityStack on create, takes it out on destroy, and
 * logs its class name. On the first create it records the screen height in pixels in a static
 * field that all subclasses share. Page reports to PageTracker go out on resume and pause unless
 * the static suppressTracking switch is set. A subclass can set skipPauseTracking to skip one
 * pause report, and resume clears that flag again. setStatusBarColor makes the status bar
 * translucent, then tints it with a colour resource.
 */
package cyvato.caipuzuofa2.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import common.core.activity.ActivityStack;
import common.core.ui.PageTracker;
import common.core.ui.StatusBarTintHelper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Because this is static, one call to setSuppressTracking turns tracking off for every
     * activity until it is turned back on.
     */
    public static boolean suppressTracking = false;
    public boolean skipPauseTracking = false;

    /**
     * A value of 0 means not measured yet; the first onCreate fills it and later activities reuse
     * that value.
     */
    public static int screenHeight = 0;
    public static void setSuppressTracking(boolean suppress) {
        suppressTracking = suppress;
    }


    /**
     * The status bar is made translucent first, so the tint drawn from colorResId shows through in
     * place of the system colour.
     */
    public void setStatusBarColor(int colorResId) {
        setTranslucentStatus(true);
        StatusBarTintHelper tintHelper = new StatusBarTintHelper(this);
        tintHelper.setTintEnabled(true);
        tintHelper.setTintResource(colorResId);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            // Clears only the translucent-status bit and leaves the other window flags as they
            // were.
            winParams.flags &= ~bits;
        }
        // Changes made to the params take effect only once they are passed back to the window.
        win.setAttributes(winParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);


        Log.d("ActivityName: ",""+getLocalClassName());

        DisplayMetrics dm = new DisplayMetrics();
        if (screenHeight == 0) {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        }

    }

    @Override
    public void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // skipPauseTracking affects only pause reports, and onResume resets it, so it skips at
        // most one.
        if (!skipPauseTracking && !suppressTracking) {
            PageTracker.getInstance().onPagePause(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!suppressTracking) {
            PageTracker.getInstance().onPageResume(this);
        }
        skipPauseTracking = false;
        super.onResume();
    }


}
