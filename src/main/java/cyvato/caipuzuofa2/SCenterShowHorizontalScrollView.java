/*
 * Item views go into one inner horizontal LinearLayout, since a HorizontalScrollView takes a
 * single child.
 */
package cyvato.caipuzuofa2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of item views that scrolls a chosen item to its centre.
 */
public class SCenterShowHorizontalScrollView extends HorizontalScrollView {
    public LinearLayout linear;

    public SCenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        addView(linear);
    }

    public LinearLayout getLinear() {
        return linear;
    }

    public void addItemView(View view, int index) {
        linear.addView(view, index);
    }

    public void scrollToCenter(View view) {
        // Needs the view to be laid out. E.g. left 300, width 100, strip width 400: it scrolls to
        // 300 + 50 - 200 = 150; the scroll view clamps targets past its ends.
        smoothScrollTo(view.getLeft() + view.getWidth() / 2 - getWidth() / 2, 0);
    }
}
