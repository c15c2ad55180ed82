// Stand-in for the TapAD SDK's key/value settings store, which no registry serves here: each store
// number is its own SharedPreferences file, kept in memory until the SDK knows its Context.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsStore {

    private static final SettingsStore INSTANCE = new SettingsStore();
    private final Map<String, String> memory = new ConcurrentHashMap<>();

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    // A null value removes the key.
    public void put(String key, String value, int store) {
        if (key == null) {
            return;
        }
        SharedPreferences prefs = prefs(store);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        } else if (value == null) {
            memory.remove(store + ":" + key);
        } else {
            memory.put(store + ":" + key, value);
        }
    }

    // Stored text as String, Integer, Long or Boolean; null when missing or not of that type.
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type, int store) {
        SharedPreferences prefs = prefs(store);
        String raw = key == null ? null : prefs != null ? prefs.getString(key, null) : memory.get(store + ":" + key);
        if (raw == null || type == null) {
            return (T) raw;
        }
        try {
            if (type == Integer.class) {
                return (T) Integer.valueOf(raw.trim());
            }
            if (type == Long.class) {
                return (T) Long.valueOf(raw.trim());
            }
            if (type == Boolean.class) {
                return (T) Boolean.valueOf(raw.trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return type.isInstance(raw) ? (T) raw : null;
    }

    public void remove(String key, int store) {
        SharedPreferences prefs = prefs(store);
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        } else {
            memory.remove(store + ":" + key);
        }
    }

    private static SharedPreferences prefs(int store) {
        Context context = AppContextHolder.context;
        return context == null ? null : context.getSharedPreferences("tapad_store_" + store, Context.MODE_PRIVATE);
    }
}
