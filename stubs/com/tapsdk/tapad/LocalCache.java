// Stand-in for the TapAD SDK's local cache, which no registry serves here; SettingsStore keeps the values.
package com.tapsdk.tapad;

public final class LocalCache {

    private static final LocalCache INSTANCE = new LocalCache();

    private LocalCache() {
    }

    public static LocalCache getInstance() {
        return INSTANCE;
    }

    public <T> T get(String key, Class<T> type, int store) {
        return SettingsStore.getInstance().get(key, type, store);
    }

    public void put(String key, String value, int store) {
        SettingsStore.getInstance().put(key, value, store);
    }

    public void remove(String key, int store) {
        SettingsStore.getInstance().remove(key, store);
    }
}
