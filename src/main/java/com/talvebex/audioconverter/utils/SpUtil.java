package com.talvebex.audioconverter.utils;

import android.content.Context;

/**
 * String values kept in the app's shared preferences.
 */
public class SpUtil {
    private static final String NAME = "config";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * "" when the key is unset, or when there is no context yet (a paged fragment is told its
     * visibility before it is attached).
     */
    public static String getString(Context context, String key) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
