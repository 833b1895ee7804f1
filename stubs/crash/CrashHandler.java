package crash;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's crash handler: its handler logs an uncaught exception and hands it on
 * to the default handler that was set before it.
 */
public class CrashHandler {
    public static Thread.UncaughtExceptionHandler getAppExceptionHandler(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        String tag = context.getPackageName();
        return (thread, throwable) -> {
            Log.e(tag, "Uncaught exception in thread " + thread.getName(), throwable);
            if (previous != null) previous.uncaughtException(thread, throwable);
        };
    }
}
