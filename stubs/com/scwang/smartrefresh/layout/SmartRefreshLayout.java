package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). It holds its content child; a pull
 * down with the content at its top calls the refresh listener until finishRefresh(), a pull up with
 * the content at its end calls the load-more listener until finishLoadMore(). Auto load more starts
 * a load when a scroll reaches the end, over-scroll drag lets the content follow the finger, and
 * over-scroll bounce springs it back animated.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public interface HeaderCreator {
        View createRefreshHeader(Context context, RefreshLayout layout);
    }

    public interface FooterCreator {
        View createRefreshFooter(Context context, RefreshLayout layout);
    }

    private static HeaderCreator headerCreator;
    private static FooterCreator footerCreator;
    private View header;
    private View footer;
    private int[] colorIds;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean overScrollDrag = true;
    private boolean overScrollBounce = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;
    private final float pullDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
        // With no default creator set this layout gets no header or footer at all, unlike the
        // library, which falls back to a built-in header and footer.
        if (headerCreator != null) header = headerCreator.createRefreshHeader(context, this);
        if (footerCreator != null) footer = footerCreator.createRefreshFooter(context, this);
    }

    public static void setDefaultRefreshHeaderCreator(HeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(FooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorIds) {
        // The ids are only stored here and take effect when onFinishInflate adds the indicators,
        // so a call after inflation changes nothing, unlike the library, which recolours its
        // header and footer at once.
        colorIds = primaryColorIds;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    public void setEnableOverScrollDrag(boolean enabled) {
        overScrollDrag = enabled;
    }

    public void setEnableOverScrollBounce(boolean enabled) {
        overScrollBounce = enabled;
    }

    /** Ends the refresh started by a pull down. */
    public void finishRefresh() {
        // The refresh ends at once and the header is simply hidden, without the closing animation
        // and delay the library plays.
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    /** Ends the load started by a pull up. */
    public void finishLoadMore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicator(header, Gravity.TOP);
        addIndicator(footer, Gravity.BOTTOM);
    }

    private void addIndicator(View indicator, int gravity) {
        if (indicator == null) return;
        if (colorIds != null && colorIds.length > 0) {
            indicator.setBackgroundColor(ContextCompat.getColor(getContext(), colorIds[0]));
            if (colorIds.length > 1 && indicator instanceof ProgressBar) {
                ((ProgressBar) indicator).setIndeterminateTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorIds[1])));
            }
        }
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScroll(((ViewGroup) view).getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    /** 1 when a pull of dy may start a refresh, -1 when it may start a load, else 0. */
    private int pullDirection(float dy) {
        if (refreshing || loading) return 0;
        if (dy > 0 && refreshListener != null && !canScroll(content(), -1)) return 1;
        if (dy < 0 && loadMoreListener != null && !canScroll(content(), 1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        float dy = event.getY() - downY;
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop
                && pullDirection(dy) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        int direction = pullDirection(dy);
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (overScrollDrag && content != null) content.setTranslationY(direction == 0 ? 0 : dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null && overScrollBounce) content.animate().translationY(0);
                else if (content != null) content.setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= pullDistance) {
                    if (direction == 1) startRefresh();
                    if (direction == -1) startLoad();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return autoLoadMore && (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed > 0 && pullDirection(-1) == -1) startLoad();
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
    }

    private void startLoad() {
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }
}
