/*
 * Stores the reader's ReadSettings as one Gson JSON string in a private preferences file and reads
 * it back; load and getSettings return the same result.
 */
package app.novel.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.novel.settings.ReadSettings;
import cyvato.caipuzuofa2.SApplicationController;

/**
 * Keeps the reader's settings in SharedPreferences, as one JSON value.
 */
public class SettingsManager {
    private static final String KEY = "read_settings";

    private static SharedPreferences prefs() {
        return SApplicationController.getContext().getSharedPreferences("read_settings", Context.MODE_PRIVATE);
    }

    public static ReadSettings load() {
        ReadSettings settings = new Gson().fromJson(prefs().getString(KEY, null), ReadSettings.class);
        // With nothing saved, the stored string is null and Gson returns null, so a fresh
        // ReadSettings with its defaults is returned.
        return settings == null ? new ReadSettings() : settings;
    }

    public static ReadSettings getSettings() {
        return load();
    }

    public static void save(ReadSettings settings) {
        prefs().edit().putString(KEY, new Gson().toJson(settings)).apply();
    }
}
