/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The SDK's preferences. */
public class i {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.startapp.sdk", Context.MODE_PRIVATE);
    }

    public static void a(Context context, String key, Map<String, String> values) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(key + "." + entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static Boolean a(Context context, String key, Boolean fallback) {
        return prefs(context).getBoolean(key, fallback);
    }

    public static Integer a(Context context, String key, Integer fallback) {
        return prefs(context).getInt(key, fallback);
    }

    public static void b(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }
}
