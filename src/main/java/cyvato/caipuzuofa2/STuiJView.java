/*
 * A LinearLayout with no layout behavior of its own; the one- and two-argument constructors chain
 * to the three-argument one, passing null attributes and a zero default style attribute.
 */
package cyvato.caipuzuofa2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class STuiJView extends LinearLayout {
    public STuiJView(Context context) {
        this(context, null);
    }
    public STuiJView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public STuiJView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setoneditsearchlister(EditSearchListener listener)
    {

    }
    public interface EditSearchListener{
    }
}
