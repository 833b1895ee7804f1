package common.core.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar: a view as tall as the status bar at the top of the window, behind a
 * translucent status bar, coloured from a resource.
 */
public class StatusBarTintHelper {
    private final View tintView;

    public StatusBarTintHelper(Activity activity) {
        Resources res = activity.getResources();
        // Looks up the platform's status_bar_height dimension by name. If it is not found, the
        // view gets height 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        tintView = new View(activity);
        // The decor view is a FrameLayout, so these params with top gravity pin the strip over the
        // top edge of the window.
        tintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                id > 0 ? res.getDimensionPixelSize(id) : 0, Gravity.TOP));
        // Stays hidden until setTintEnabled(true).
        tintView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * res is a drawable or colour resource id.
     */
    public void setTintResource(int res) {
        tintView.setBackgroundResource(res);
    }
}
