// Stand-in for the TapAD SDK's remote config, which no registry serves here: with no config server,
// values stay whatever was stored in its SettingsStore store, and callers' defaults apply otherwise.
package com.tapsdk.tapad;

public final class RemoteConfig {

    public static final int STORE = 3;

    public static final class Holder {
        public static final RemoteConfig INSTANCE = new RemoteConfig();
    }

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return Holder.INSTANCE;
    }

    public String getString(String key) {
        return SettingsStore.getInstance().get(key, String.class, STORE);
    }

    public <T> T get(String key, Class<T> type, T defaultValue) {
        T value = SettingsStore.getInstance().get(key, type, STORE);
        return value == null ? defaultValue : value;
    }
}
