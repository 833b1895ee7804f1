package common.core.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, in the order they were created; BaseActivity adds each in onCreate and
 * removes it in onDestroy.
 */
public class ActivityStack {
    /**
     * Holds strong references, so an activity that is never removed stays in memory. The list is
     * not synchronized, so use it from the main thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        // Removing an activity that is not in the list does nothing.
        activities.remove(activity);
    }
}
