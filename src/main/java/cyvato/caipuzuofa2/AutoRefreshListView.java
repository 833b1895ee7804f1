/*
 * The list is its own scroll listener: when scrolling comes to rest with the last row shown, it
 * calls the callback once, then stays quiet until onRefreshComplete clears the flag.
 */
package cyvato.caipuzuofa2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks its callback for more rows when it is scrolled to its end, until
 * onRefreshComplete says they have come.
 */
public class AutoRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private OnRefreshListener callBack;
    /**
     * If the callback never leads to onRefreshComplete, no further request is ever made.
     */
    private boolean refreshing;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setCallBack(OnRefreshListener callBack) {
        this.callBack = callBack;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An empty list, or one with no callback, never triggers; checking only at rest avoids
        // firing on every scroll frame.
        if (scrollState == SCROLL_STATE_IDLE && !refreshing && callBack != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            refreshing = true;
            callBack.onRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
