package app.novel.util;

import android.widget.Toast;

import cyvato.caipuzuofa2.SApplicationController;

/**
 * Shows a short toast on the main thread, from any thread.
 */
public class ToastUtils {

    public static void show(String msg) {
        SApplicationController.postToMainThread(() ->
                Toast.makeText(SApplicationController.getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Same as show. Both post to the main thread, so either can be called from any thread.
     */
    public static void showMessage(String msg) {
        show(msg);
    }
}
