package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for ClassicsFooter of SmartRefreshLayout: a bar with a spinner shown at the bottom of a
 * SmartRefreshLayout while it loads more; setDrawableSize(size) sets the spinner's size in dp.
 */
public class ClassicsFooter extends LinearLayout {
    private final ProgressBar progress;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        addView(progress);
    }

    /**
     * Returns nothing here, unlike ClassicsFooter, which returns itself.
     */
    public void setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        progress.setLayoutParams(new LayoutParams(px, px));
    }
}
