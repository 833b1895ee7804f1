/*
 * Static string settings read and written through the shared preferences object returned by
 * SApplicationController.getSharedPrefs(), each under its own fixed key. Getters never return null
 * for a key that was never written: the status-style keys fall back to "0" and the URL-style keys
 * fall back to one fixed URL. Setters write with commit(), which saves to disk synchronously on
 * the calling thread, so a later getter sees the new value at once.
 */
package app.network;

import cyvato.caipuzuofa2.SApplicationController;

public class AppPrefs {

    public static String getFirststatus() {
        return SApplicationController.getSharedPrefs().getString("firststatus", "0");
    }

    public static void setFirststatus(String firststatus) {
        SApplicationController.getSharedPrefs().edit().putString("firststatus", firststatus).commit();
    }
    public static String getThreestatus() {
        return SApplicationController.getSharedPrefs().getString("threestatus", "0");
    }

    public static void setThreestatus(String threestatus) {
        SApplicationController.getSharedPrefs().edit().putString("threestatus", threestatus).commit();
    }
    public static String getTenurl() {
        // An unset key and a key explicitly saved with this default URL read back the same, so
        // callers cannot tell the two apart.
        return SApplicationController.getSharedPrefs().getString("tenurl", "https://m.meishichina.com/");
    }

    public static void setTenurl(String tenurl) {
        SApplicationController.getSharedPrefs().edit().putString("tenurl", tenurl).commit();
    }
    public static String getEighturl() {
        return SApplicationController.getSharedPrefs().getString("eighturl", "https://m.meishichina.com/");
    }

    public static void setEighturl(String eighturl) {
        SApplicationController.getSharedPrefs().edit().putString("eighturl", eighturl).commit();
    }
    public static String getCsjorgdtstatus() {
        return SApplicationController.getSharedPrefs().getString("csjorgdtstatus", "0");
    }

    public static void setCsjorgdtstatus(String csjorgdtstatus) {
        SApplicationController.getSharedPrefs().edit().putString("csjorgdtstatus", csjorgdtstatus).commit();
    }
    public static String getNiceurl() {
        return SApplicationController.getSharedPrefs().getString("niceurl", "https://m.meishichina.com/");
    }

    public static void setNiceurl(String niceurl) {
        SApplicationController.getSharedPrefs().edit().putString("niceurl", niceurl).commit();
    }

}
