/*
 * Wraps the "GaneshAarti" preferences with one editor made at construction. Reads go straight to
 * the stored values, but saved strings stay pending and unseen by getStringFromPreference until
 * commitPreference writes them synchronously.
 */
package com.bradenia.ganeshAarti.Database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Saved values are queued until commitPreference is called.
 */
public class MyPreference {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public MyPreference(Context context) {
        preferences = context.getSharedPreferences("GaneshAarti", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getStringFromPreference(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveStringInPreference(String key, String value) {
        editor.putString(key, value);
    }

    public void commitPreference() {
        editor.commit();
    }
}
