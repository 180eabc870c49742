/*
 * Reads, writes and removes string values in one private preferences file that is looked up
 * through the application instance on each call.
 */
package jz.jingshi.global;

import android.content.Context;
import android.content.SharedPreferences;

import jz.jingshi.system.JingZhengApp;

/** Stored strings, kept in the app's SharedPreferences. */
public final class S {
    private static final String NAME = "jingshi";

    private static SharedPreferences sp() {
        return JingZhengApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when unset. */
    public static String getS(String key) {
        return sp().getString(key, "");
    }

    public static void setS(String key, String value) {
        // apply saves in the background, yet a getS right after already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
