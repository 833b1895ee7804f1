package cyvato.caipuzuofa2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import app.core.ui.adapter.bookcase.BookAdapter;

/**
 * A grid whose items can be dragged onto another item while the drag model is 1 (-1 ends it);
 * the dragged book then takes the place of the one it is dropped on.
 */
public class DragSortGridView extends GridView {
    /**
     * 1 enables dragging; any other value leaves the grid's normal touch handling.
     */
    private int dragModel = -1;
    private int dragPosition = INVALID_POSITION;
    private float downX, downY;
    private ViewPager clashParent;

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragModel(int dragModel) {
        this.dragModel = dragModel;
        if (dragModel == 1) {
            holdTouches();
        }
    }

    /**
     * Keeps the pager and the refresh layout above from taking the rest of the gesture.
     */
    private void holdTouches() {
        if (clashParent != null) {
            clashParent.requestDisallowInterceptTouchEvent(true);
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * The pager that must not take the touches of a drag.
     */
    public void setTouchClashparent(ViewPager parent) {
        this.clashParent = parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded on every down, even outside drag mode, so a drag starts from the item first
            // touched.
            dragPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            downX = ev.getX();
            downY = ev.getY();
        }
        // Outside drag mode, or when the touch starts on empty space, the grid behaves normally.
        if (dragModel != 1 || dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        // ViewGroup clears the disallow flag at each new down, so it is set again on every event.
        holdTouches();
        // The child index is relative to the first visible item; it is null once the dragged item
        // scrolls off.
        View item = getChildAt(dragPosition - getFirstVisiblePosition());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (item != null) {
                    // Moves the item by the finger's offset from the down point.
                    item.setTranslationX(ev.getX() - downX);
                    item.setTranslationY(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (item != null) {
                    item.setTranslationX(0);
                    item.setTranslationY(0);
                }
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Only a real release over another item reorders. A cancel, or a drop on itself or
                // on empty space, just snaps back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && target != INVALID_POSITION
                        && target != dragPosition) {
                    ((BookAdapter) getAdapter()).move(dragPosition, target);
                }
                dragPosition = INVALID_POSITION;
                // A cancel copy lets GridView clear its own press and click state, so the drop is
                // not also taken as a click. The copy is recycled once handled.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        // In drag mode every event is consumed here.
        return true;
    }
}
