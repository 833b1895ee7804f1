/*
 * Window-level brightness helper; it changes only this activity's window, not the system setting.
 */
package app.novel.util;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Sets the window's brightness from a progress of 0..100.
     */
    public static void setBrightness(Activity activity, int progress) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped to 1..100 first: 0 gives 0.01, so the window is never fully dark, and 150 gives
        // 1.0.
        lp.screenBrightness = Math.max(1, Math.min(progress, 100)) / 100f;
        activity.getWindow().setAttributes(lp);
    }
}
