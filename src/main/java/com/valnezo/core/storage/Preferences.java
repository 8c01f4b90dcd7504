/*
 * Wraps one private SharedPreferences file so that values are read and written through Key
 * objects, whose getName gives the stored key.
 */
package com.valnezo.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file addressed by Key.
 */
public final class Preferences {

    public interface Key {
        String getName();
    }

    private final SharedPreferences mPrefs;

    public Preferences(String name, Context context) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(Key key, String defValue) {
        return mPrefs.getString(key.getName(), defValue);
    }

    public void putString(Key key, String value) {
        // Each put opens its own editor and applies in the background. Reads see the new value at
        // once, but several puts are not grouped into one write.
        mPrefs.edit().putString(key.getName(), value).apply();
    }

    public long getLong(Key key, long defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return mPrefs.getLong(key.getName(), defValue);
    }

    public void putLong(Key key, long value) {
        mPrefs.edit().putLong(key.getName(), value).apply();
    }

    public int getInt(Key key, int defValue) {
        return mPrefs.getInt(key.getName(), defValue);
    }

    public void putInt(Key key, int value) {
        mPrefs.edit().putInt(key.getName(), value).apply();
    }
}
