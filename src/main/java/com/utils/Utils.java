package com.utils;

import android.content.Context;

public class Utils {

    /**
     * Stores value under key in the SharedPreferences named Constant.SHARED_PREFS.
     */
    public static void saveColor(Context context, String key, String value) {
        context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
