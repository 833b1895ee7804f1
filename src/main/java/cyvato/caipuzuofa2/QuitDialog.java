/*
 * A dialog that shows a given layout centred and hands clicks on its rlyt_quit and rlyt_dismiss
 * views to a caller's DialogClickListener. onCreate finds both buttons and the dialog_label text,
 * sets the label from a span builder, and registers the dialog itself as the click listener for
 * both buttons.
 */
package cyvato.caipuzuofa2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class QuitDialog extends Dialog implements View.OnClickListener {


    public DialogClickListener clickListener;

    /**
     * The layout must contain rlyt_quit, rlyt_dismiss and dialog_label, because onCreate calls
     * methods on each found view and a missing one throws NullPointerException. Gravity CENTER
     * places the window in the middle of the screen.
     */
    public QuitDialog(Context context, int width, int height, View layout, int style, DialogClickListener listener) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        clickListener = listener;
    }

    /**
     * Forwards every click unchanged, so the listener tells the buttons apart by view id; the
     * listener must not be null.
     */
    @Override
    public void onClick(View v) {
        clickListener.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView bt_ok = (TextView) findViewById(R.id.rlyt_quit);
        TextView bt_cancel = (TextView) findViewById(R.id.rlyt_dismiss);
        TextView dialog_label = (TextView) findViewById(R.id.dialog_label);

        SpannableStringBuilder span = new SpannableStringBuilder("");
        // Each link span draws its text in opaque blue (0xff0000ff) without underline, and its
        // onClick does nothing.
        URLSpan urlSpan = new URLSpan(""){
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff0000ff);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
            }
        };

        URLSpan urlSpan1 = new URLSpan(""){
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff0000ff);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
            }
        };

        URLSpan urlSpan2 = new URLSpan(""){
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff0000ff);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
            }
        };
        span.setSpan(urlSpan, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(urlSpan1, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(urlSpan2, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both colour spans use the same opaque gray.
        ForegroundColorSpan silver = new ForegroundColorSpan(0xFF888888);
        ForegroundColorSpan gray = new ForegroundColorSpan(0xFF888888);
        span.setSpan(silver, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(gray, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the label pass taps on to its URLSpans.
        dialog_label.setMovementMethod(LinkMovementMethod.getInstance());
        // The size is in scaled pixels, the unit setTextSize(float) assumes.
        dialog_label.setTextSize(14);
        dialog_label.setText(span);

        bt_ok.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
    }

    /**
     * Receives the clicked view; callers switch on its id.
     */
    public interface DialogClickListener {
        void onClick(View v);
    }
}
