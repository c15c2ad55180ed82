// Stand-in for the TapAD SDK's installed-app list callback, which no registry serves here.
package com.tapsdk.tapad;

import java.util.List;

public class AppListCallback {

    public void onCollected(List<String> packages) {
        synchronized (InstalledAppsCollector.sharedList) {
            InstalledAppsCollector.sharedList.clear();
            InstalledAppsCollector.sharedList.addAll(packages);
        }
    }
}
