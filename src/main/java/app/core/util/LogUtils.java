/*
 * Logs a debug line tagged LogUtils; a null message logs as null.
 */
package app.core.util;

import android.util.Log;

public class LogUtils {
    public static void log(String msg) {
        Log.d("LogUtils", String.valueOf(msg));
    }
}
