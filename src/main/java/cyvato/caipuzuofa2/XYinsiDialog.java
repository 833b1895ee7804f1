package cyvato.caipuzuofa2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The privacy consent dialog of the first launch, built like QuitDialog: the given layout centred, its
 * agree (rlyt_quit) and disagree (rlyt_dismiss) buttons reporting to the listener.
 */
public class XYinsiDialog extends Dialog implements View.OnClickListener {

    public PrivacyDialogClickListener clickListener;

    public XYinsiDialog(Context context, int width, int height, View layout, int style, PrivacyDialogClickListener listener) {
        // style is the dialog's theme.
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is centred in the window.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null; it gets the clicked view and tells the two buttons apart
        // by its id.
        clickListener.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up here, after the layout set in the constructor is in place; both buttons report
        // to this dialog.
        findViewById(R.id.rlyt_quit).setOnClickListener(this);
        findViewById(R.id.rlyt_dismiss).setOnClickListener(this);
    }

    public interface PrivacyDialogClickListener {
        void onClick(View v);
    }
}
