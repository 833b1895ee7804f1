package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for WaveSwipeHeader of SmartRefreshHeader: a plain spinner shown at the top of a
 * SmartRefreshLayout while it refreshes (the wave drawing is not rebuilt).
 */
public class WaveSwipeHeader extends ProgressBar {
    public WaveSwipeHeader(Context context) {
        super(context);
    }
}
