/*
 * Separates RecyclerView rows with a light grey rule: getItemOffsets reserves lineHeight pixels
 * below every item and onDraw paints that strip beneath each attached child.
 */
package cyvato.caipuzuofa2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a 2 px grey line under each row, in a gap of the same height.
 */
public class SMyDecoration extends RecyclerView.ItemDecoration {
    public Paint paint = new Paint();
    public int lineHeight = 2;

    public SMyDecoration() {
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, lineHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills the reserved gap from the child's bottom edge to bottom plus lineHeight across
            // the row's width, e.g. a row ending at y=300 gets a strip from 300 to 302.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + lineHeight, paint);
        }
    }
}
