/*
 * Turns a duration in milliseconds into clock-style text, adding an hours field only when the
 * duration reaches one hour.
 */
package app.network;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {
    public static CharSequence formatDuration(int milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.add(Calendar.MILLISECOND, milliseconds);
        Date date = calendar.getTime();

        // For example, 65000 ms gives 65 seconds, 1 minute and 0 hours, so the "mm:ss" pattern
        // prints "01:05".
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        CharSequence pattern;
        if (hours > 0) {
            pattern = "kk:mm:ss";
        } else {
            pattern = "mm:ss";
        }
        return DateFormat.format(pattern, date);
    }
}
