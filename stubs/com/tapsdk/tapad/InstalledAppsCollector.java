// Stand-in for the TapAD SDK's installed-app list collector, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstalledAppsCollector {

    // The last list handed to an AppListCallback.
    public static final ArrayList<String> sharedList = new ArrayList<>();

    public static final class Holder {
        public static final InstalledAppsCollector INSTANCE = new InstalledAppsCollector();
    }

    // Non-system packages from the last collection; null when collection is off.
    public volatile List<String> packages;

    // Collects on a background thread, so a request may go out before the list is ready.
    public void collect(boolean enabled, final AppListCallback callback) {
        final Context context = AppContextHolder.context;
        if (!enabled || context == null) {
            packages = null;
            return;
        }
        new Thread(() -> {
            List<String> found = new ArrayList<>();
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    found.add(info.packageName);
                }
            }
            packages = Collections.unmodifiableList(found);
            if (callback != null) {
                callback.onCollected(packages);
            }
        }, "tapad-app-list").start();
    }
}
