/*
 * Builds confirmation dialogs and returns the builder unshown, so the caller can add more settings
 * and then call show().
 */
package app.network;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 创建 AlertDialog.Builder 对象
 */
public class DialogHelper {
    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * 构建一个确认对话框实例
     */

    public static AlertDialog.Builder buildConfirmDialog(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.setMessage(msg);
        // Only a positive button is added, and onClickListener is called when it is pressed.
        builder.setPositiveButton("\u0237\ufffd\ufffd", onClickListener);
        return builder;
    }
}
