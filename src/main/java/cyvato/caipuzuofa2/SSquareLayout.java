/*
 * A RelativeLayout that is always as tall as it is wide.
 */
package cyvato.caipuzuofa2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SSquareLayout extends RelativeLayout {

    public SSquareLayout(Context context) {
        super(context);
    }


    public SSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    //重新计算控件的宽高，为正方形
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width granted by the parent, then measures again with an exact spec of that
        // width in both directions, e.g. 300 px wide gives 300 by 300 whatever height was offered.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
