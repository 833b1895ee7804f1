/*
 * A white 16 sp tab title with 20 px side padding that switches between a selected look and a
 * plain one, and carries an index set by its owner.
 */
package cyvato.caipuzuofa2;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 头标
 */
public class STitleView extends AppCompatTextView {
    public int index;
    public Context context;

    public STitleView(Context context) {
        super(context);
        this.context = context;
        initStyle();
    }

    //设置头标样式
    public final void initStyle() {
        this.setTextColor(Color.WHITE);
        this.setTextSize(16);
        this.setPadding(20, 0, 20, 2);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    //设置头标的状态
    public void setSelectedState(int state)
    {
        // Only state 1 selects: black text with the tab_line drawable underneath; any other value
        // gives white text and removes the drawable.
        if (state == 1)
        {
            this.setTextColor(Color.BLACK);
            this.setCompoundDrawablesWithIntrinsicBounds(null,null,null,context.getResources().getDrawable(R.drawable.tab_line));
        }
        else
        {
            this.setTextColor(Color.WHITE);
            this.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

}
