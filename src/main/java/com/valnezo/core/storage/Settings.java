/*
 * Holds the SDK's persistent values, such as the device identity, the open id and the event log
 * positions, in one preferences file. init creates the single instance; getInstance then returns
 * it, and returns null before init has run.
 */
package com.valnezo.core.storage;

import android.content.Context;

/**
 * The SDK's own settings ("valnezo_settings"). init(Context) must run before getInstance().
 */
public final class Settings {

    public enum Key implements Preferences.Key {
        /**
         * These strings are the stored keys; renaming one loses the value saved under the old
         * name.
         */
        DEVICE_IDENTITY("device_identity"),
        OPEN_ID("open_id"),
        EVENT_UPLOAD_TIME("event_upload_time"),
        DT_LOG_READ_HEAD("dt_log_read_head"),
        DT_LOG_READ_POINTER("dt_log_read_pointer"),
        DT_LOG_WRITE_HEAD("dt_log_write_head"),
        DT_LOG_WRITE_POINTER("dt_log_write_pointer");

        private final String mName;

        Key(String name) {
            mName = name;
        }

        @Override
        public String getName() {
            return mName;
        }
    }

    private static Settings sInstance;

    private final Preferences mPrefs;

    private Settings(Context context) {
        mPrefs = new Preferences("valnezo_settings", context);
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            // Only the first call takes effect, and it keeps the application context rather than
            // the caller's.
            sInstance = new Settings(context.getApplicationContext());
        }
    }

    public static Settings getInstance() {
        return sInstance;
    }

    public String get(Key key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    /**
     * The default's type picks the overload: get(key, 0L) reads a long and get(key, 0) an int, so
     * pass the type the value was stored with.
     */
    public long get(Key key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public int get(Key key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void put(Key key, String value) {
        mPrefs.putString(key, value);
    }

    public void put(Key key, long value) {
        mPrefs.putLong(key, value);
    }

    public void put(Key key, int value) {
        mPrefs.putInt(key, value);
    }
}
