/*
 * Sends info-level messages to the Android log.
 */
package app.network;

import android.util.Log;

public class LogUtil {
    //输出日志
    public static void  info(String tag,String msg){
        Log.i(tag,msg);
    }
}
