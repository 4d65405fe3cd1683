/*
 * Reads and writes boolean flags in one private preferences file.
 */
package cn.pellabex.app.utils;

import android.content.Context;

/**
 * Flags the app keeps in its own preferences.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "pellabex_config";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // A key that was never written returns defValue.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
