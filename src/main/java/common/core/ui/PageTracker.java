package common.core.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

/**
 * Records which page is showing: the page resumed, and on pause how long it was shown.
 */
public class PageTracker {
    private static final PageTracker instance = new PageTracker();
    /**
     * One shared timestamp, so a pause duration is only right when it follows the resume of the
     * same page.
     */
    private long resumedAt;

    public static PageTracker getInstance() {
        return instance;
    }

    public void onPageResume(Activity activity) {
        // Uses elapsed time since boot, so changes to the wall clock do not skew the duration.
        resumedAt = SystemClock.elapsedRealtime();
        Log.d("PageTracker", "resume " + activity.getClass().getSimpleName());
    }

    public void onPagePause(Activity activity) {
        Log.d("PageTracker", "pause " + activity.getClass().getSimpleName() + " after "
                + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
