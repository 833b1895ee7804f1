/*
 * Reports a fixed offset for every RecyclerView item, in pixels as passed to the constructor, so
 * items are spaced apart. No item gets an offset on its left or top edge.
 */
package cyvato.caipuzuofa2.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves horizontalSpace to the right of and verticalSpace below every item.
 */
public class SSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpace;
    public int verticalSpace;

    public SSpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}
