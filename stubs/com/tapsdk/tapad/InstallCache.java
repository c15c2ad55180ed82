// Stand-in for the TapAD SDK's cache of packages whose install it started, which no registry serves here.
package com.tapsdk.tapad;

import java.util.concurrent.ConcurrentHashMap;

public class InstallCache {
    public static class Holder {
        public static final InstallCache INSTANCE = new InstallCache();
    }

    private final ConcurrentHashMap<String, Long> startedAt = new ConcurrentHashMap<>();

    void add(String packageName) {
        if (packageName != null) startedAt.put(packageName, System.currentTimeMillis());
    }

    boolean contains(String packageName) {
        return packageName != null && startedAt.containsKey(packageName);
    }

    public void remove(String packageName) {
        if (packageName != null) startedAt.remove(packageName);
    }
}
