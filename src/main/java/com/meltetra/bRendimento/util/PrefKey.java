/*
 * Each constant names one key in the preferences store that PrefsStore returns for the app
 * context, and its methods read or write only that key. Objects are stored as Gson JSON strings.
 */
package com.meltetra.bRendimento.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import br.com.solvezo.sdkandroid.prefs.PrefsStore;

public enum PrefKey {

    FINGERPRINT_PROXY_LIST("fingerprint_list");

    private String key;

    PrefKey(String key) {
        this.key = key;
    }

    private static SharedPreferences prefs() {
        return PrefsStore.getPreferences(AppContextHolder.getAppContext());
    }

    /**
     * Clears the whole store, not only the keys listed in this enum.
     */
    public static void clearAll() {
        prefs().edit().clear().apply();
    }

    /**
     * Uses commit, which writes synchronously and reports success. The setters below use apply,
     * which writes asynchronously and returns nothing.
     */
    public boolean saveString(String val) {
        return prefs().edit().putString(key, val).commit();
    }

    public boolean exists() {
        return prefs().contains(key);
    }

    /**
     * An absent key reads as true.
     */
    public Boolean getBooleanValue() {
        return prefs().getBoolean(key, true);
    }

    public <T> T getObject(Type typeOfT) {
        // A missing key yields an empty string, and Gson returns null for empty input.
        String jsonString = prefs().getString(key, "");
        return new Gson().fromJson(jsonString, typeOfT);
    }

	public String getString() {
        return prefs().getString(key, "");
    }

    public void setBoolean(boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void setObject(Object object) {
        prefs().edit().putString(key, new Gson().toJson(object)).apply();
    }

    public void setString(String value) {
        prefs().edit().putString(key, value).apply();
    }

	public void remove() {
        prefs().edit().remove(key).apply();
    }
}
