// Stand-in for the TapAD SDK's install tracker, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallTracker {
    private static final InstallTracker INSTANCE = new InstallTracker();
    public final Map<String, PendingInstall> pendingInstalls = new ConcurrentHashMap<>();

    public static InstallTracker getInstance() {
        return INSTANCE;
    }

    /** Opening an installed app is no install, so only real installs are kept. */
    public void onInstallStarted(long fileSize, AdType adType, AdTaskFactory task, String packageName, boolean isDeeplinkOpen) {
        if (isDeeplinkOpen || TextUtils.isEmpty(packageName)) return;
        pendingInstalls.put(packageName, new PendingInstall(packageName, adType, task, fileSize));
        InstallCache.Holder.INSTANCE.add(packageName);
    }

    public static class PendingInstall {
        public final String packageName;
        public final AdType adType;
        public final AdTaskFactory task;
        public final long fileSize;
        public final long startedAt = System.currentTimeMillis();

        public PendingInstall(String packageName, AdType adType, AdTaskFactory task, long fileSize) {
            this.packageName = packageName;
            this.adType = adType;
            this.task = task;
            this.fileSize = fileSize;
        }
    }

    public class VerifyTask implements Runnable {
        private final Handler handler;
        private final String packageName;
        private final PendingInstall pending;
        private int remaining;
        private final long intervalMs;

        public VerifyTask(Handler handler, String packageName, PendingInstall pending, int verifyCount, long verifyIntervalMs) {
            this.handler = handler;
            this.packageName = packageName;
            this.pending = pending;
            this.remaining = verifyCount;
            this.intervalMs = verifyIntervalMs;
        }

        @Override
        public void run() {
            // A newer install of the same package has its own task.
            if (pendingInstalls.get(packageName) != pending) return;
            Context context = ActivityHelper.INSTANCE.appContext != null ? ActivityHelper.INSTANCE.appContext : AppContextHolder.context;
            if (PackageHelper.isInstalled(context, packageName)) {
                pendingInstalls.remove(packageName);
                InstallCache.Holder.INSTANCE.remove(packageName);
                Log.i("TapAdInstall", packageName + " installed after " + (System.currentTimeMillis() - pending.startedAt) + " ms");
                if (pending.task != null) {
                    MonitorReporter.Holder.INSTANCE.report(pending.task.installedMonitorUrls, null, pending.task.installedMonitorHeaders);
                }
            } else if (--remaining > 0) {
                handler.postDelayed(this, intervalMs);
            } else {
                pendingInstalls.remove(packageName);
                Log.i("TapAdInstall", packageName + " not installed after the last check");
            }
        }
    }
}
