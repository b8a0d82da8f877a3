/*
 * Wraps the default SharedPreferences for the Context and reads or writes boolean and long values
 * by key.
 */
package com.belnora.xsds.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用默认 SharedPreferences 的读写。
 */
public class SPUtils {

    private SharedPreferences sp;

    public SPUtils(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a get
        // right after a put sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
