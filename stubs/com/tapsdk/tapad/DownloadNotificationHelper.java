// Stand-in for the TapAD SDK's download notification helper, which no registry serves here.
package com.tapsdk.tapad;

import java.util.concurrent.ConcurrentHashMap;

public final class DownloadNotificationHelper {
    public static final ConcurrentHashMap<String, Integer> notificationIds = new ConcurrentHashMap<>();

    private DownloadNotificationHelper() {
    }
}
