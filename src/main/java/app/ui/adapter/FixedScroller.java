package app.ui.adapter;

import android.content.Context;
import android.widget.Scroller;

/**
 * Every scroll uses the field duration, ignoring any duration the caller passes.
 */
public class FixedScroller extends Scroller {
    // 默认动画时长
    public int duration = 1500;

    public FixedScroller(Context context) {
        super(context);
    }

    //设置动画时长
    public void setDuration(int duration) {
        // Takes effect on the next startScroll; a scroll already running keeps its length.
        this.duration = duration;
    }

    // 将变化的duration赋值给Scroller的最后duration参数
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
        // The requested duration is dropped so paging speed stays under this class's control.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
