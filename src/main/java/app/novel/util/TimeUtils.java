/*
 * Wall-clock time in milliseconds since the Unix epoch, read through System.currentTimeMillis.
 */
package app.novel.util;

public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }
}
