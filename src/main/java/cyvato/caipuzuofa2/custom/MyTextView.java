package cyvato.caipuzuofa2.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The reader's text view for a chapter's title and text.
 */
public class MyTextView extends AppCompatTextView {

    /**
     * Only the XML constructor, so it can be built from layouts.
     */
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
