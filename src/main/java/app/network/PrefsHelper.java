/*
 * Reads and writes any string key in the shared app preferences; a missing key reads as "0", and
 * writes are committed synchronously.
 */
package app.network;

import cyvato.caipuzuofa2.SApplicationController;

public class PrefsHelper {
    public static String getStatus() {
        return SApplicationController.getSharedPrefs().getString("status", "0");
    }
    public static String getString(String key) {
        return SApplicationController.getSharedPrefs().getString(key, "0");
    }
    public static void setString(String key,String value) {
        SApplicationController.getSharedPrefs().edit().putString(key, value).commit();
    }
}
