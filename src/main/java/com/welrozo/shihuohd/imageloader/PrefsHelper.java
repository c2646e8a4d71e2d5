/*
 * Each call opens the named private preferences file. putString uses commit, which writes
 * synchronously and so blocks until the value is stored.
 */
package com.welrozo.shihuohd.imageloader;

import android.content.Context;

/**
 * Reads and writes single string preferences; usable from worker threads.
 */
public final class PrefsHelper {

    /** Returns "" when the key is absent. */
    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
