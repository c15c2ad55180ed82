/*
 * Handles the SDK's download-notification broadcasts: pause, delete, and resume, which can end in
 * opening an installed app or the install screen. Every action string is the package name plus a
 * suffix, built and cached by buildActionName, and onReceive compares the incoming action against
 * those names in turn. A broadcast is acted on only when its notification_process_id extra equals
 * the processId given to this receiver. The pause and delete paths use the notificationIds map in
 * DownloadNotificationHelper to find and cancel the notification.
 */
package com.tapsdk.tapad.internal;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tapsdk.tapad.AdContext;
import com.tapsdk.tapad.AdErrorReporter;
import com.tapsdk.tapad.AdType;
import com.tapsdk.tapad.ApkUtils;
import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.ClickThrottle;
import com.tapsdk.tapad.DownloadCommand;
import com.tapsdk.tapad.DownloadCommandDispatcher;
import com.tapsdk.tapad.DownloadNotificationHelper;
import com.tapsdk.tapad.DownloadTaskManager;
import com.tapsdk.tapad.NavigationHooks;
import com.tapsdk.tapad.SdkError;
import com.tapsdk.tapad.SdkErrorReporter;
import com.tapsdk.tapad.TrackEvent;
import com.tapsdk.tapad.TrackEventDispatcher;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ApkNotificationReceiver extends BroadcastReceiver {
    /**
     * onReceive ignores any broadcast whose notification_process_id extra is missing or differs
     * from this value.
     */
    public final int processId;
    /**
     * Shared by all instances and filled on the first buildActionName call; volatile so other
     * threads see the name once it is written.
     */
    public static volatile String cachedPackageName;

    public ApkNotificationReceiver(int processId) {
        this.processId = processId;
    }

    /**
     * Returns cachedPackageName plus underscore plus suffix; package com.foo and suffix
     * tapad_download_pause give com.foo_tapad_download_pause. Once the cache is set, the context
     * argument is no longer read.
     */
    public static String buildActionName(Context context, String suffix) {
        if (cachedPackageName != null) {
            return cachedPackageName + "_" + suffix;
        }
        String packageName;
        try {
            packageName = context.getPackageName();
        } catch (Throwable e) {
            // On failure the error is reported and a fixed fallback is cached, so every later
            // action name is built from the fallback too.
            SdkErrorReporter.report(SdkError.FAIL_TO_GET_PACKAGE_NAME, e, Collections.emptyMap());
            packageName = "com.tapsdk.tapad";
        }
        cachedPackageName = packageName;
        return cachedPackageName + "_" + suffix;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        int pid = intent.getIntExtra("notification_process_id", -1);

        // A missing extra reads as -1 and is rejected together with a mismatched id.
        if (-1 == pid || pid != processId) {
            return;
        }

        // A null action matches none of the built names, so no branch runs.
        if (buildActionName(context, "tapad_download_pause").equals(action)) {
            String taskTag = intent.getStringExtra("download_task_tag");

            // Pause runs even for a null or empty tag; the PAUSE command is dispatched only for a
            // non-empty one.
            DownloadTaskManager.Holder.INSTANCE.pause(taskTag);
            if (!TextUtils.isEmpty(taskTag)) {
                DownloadCommandDispatcher.getInstance().dispatch(
                        new DownloadCommand(new DownloadCommand.Builder(DownloadCommand.PAUSE, taskTag)));
            }

            // Clear the notification
            String notificationKey = null;
            if (!TextUtils.isEmpty(taskTag)) {
                // The key is the text before the first underscore: tag 42_abc gives key 42, while
                // a tag with no underscore or one starting with an underscore gives no key, and
                // the notification is left alone.
                int separatorIndex = taskTag.indexOf('_');
                if (separatorIndex > 0) {
                    notificationKey = taskTag.substring(0, separatorIndex);
                }
            }
            if (notificationKey == null) return;
            if (context == null) return;
            ConcurrentHashMap<String, Integer> notificationIdMap = DownloadNotificationHelper.notificationIds;
            Integer notificationId = notificationIdMap.get(notificationKey);
            if (null == notificationId) return;
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (null == notificationManager) return;
                // The map entry is removed only after cancel returns; any exception is swallowed
                // and leaves the entry in place.
                notificationManager.cancel(notificationId);
                notificationIdMap.remove(notificationKey);
            } catch (Exception ignored) {
            }

        } else if (buildActionName(context, "notificaton_delete").equals(action)) {
            String taskTag = intent.getStringExtra("download_task_tag");

            if (TextUtils.isEmpty(taskTag)) return;
            DownloadTaskManager.Holder.INSTANCE.pause(taskTag);
            DownloadCommandDispatcher.getInstance().dispatch(
                    new DownloadCommand(new DownloadCommand.Builder(DownloadCommand.PAUSE, taskTag)));

            // Clear the notification
            String notificationKey = null;
            if (!TextUtils.isEmpty(taskTag)) {
                int separatorIndex = taskTag.indexOf('_');
                if (separatorIndex > 0) {
                    notificationKey = taskTag.substring(0, separatorIndex);
                }
            }
            if (notificationKey == null) return;
            if (context == null) return;
            ConcurrentHashMap<String, Integer> notificationIdMap = DownloadNotificationHelper.notificationIds;
            Integer notificationId = notificationIdMap.get(notificationKey);
            if (null == notificationId) return;
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (null == notificationManager) return;
                notificationManager.cancel(notificationId);
                notificationIdMap.remove(notificationKey);
            } catch (Exception ignored) {
            }

        } else if (buildActionName(context, "tapad_download_resume").equals(action)) {
            AdInfo adInfo = intent.getParcelableExtra("ad");
            String apkFile = intent.getStringExtra("filePath");
            int notifyId = intent.getIntExtra("notifyId", -1);

            // A missing or non-positive notifyId ends handling before the notification is
            // cancelled, the event is sent or any install starts.
            if (notifyId <= 0) {
                return;
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(notifyId);
            }

            int success = intent.getIntExtra("success", 0);

            // A non-zero success extra or an empty path sends a tracking event instead of
            // installing; it is dispatched only when the ad has a non-empty trackId, with the
            // AdInfo under ad_info.
            if (success != 0 || TextUtils.isEmpty(apkFile)) {
                // Otherwise dispatch the ad info event
                if (adInfo != null) {
                    String trackId = adInfo.trackId;
                    if (trackId != null && trackId.length() > 0) {
                        TrackEventDispatcher eventSender = TrackEventDispatcher.instance;
                        TrackEvent adInfoItem = new TrackEvent();
                        adInfoItem.params.put("ad_info", adInfo);
                        eventSender.dispatch(adInfoItem);
                    }
                }
                return;
            }

            if (!TextUtils.isEmpty(apkFile)) {
                File fileToInstall;
                try {
                    Uri uri = Uri.parse(apkFile);
                    String path = uri.getPath();
                    if (path != null) {
                        fileToInstall = new File(path);
                    } else {
                        fileToInstall = new File(apkFile);
                    }
                } catch (Exception e) {
                    fileToInstall = new File(apkFile);
                }

                // A file that no longer exists ends handling without any event.
                if (fileToInstall.exists()) {
                    // Try to launch the app directly if already installed
                    String packageName = ApkUtils.getApkPackageName(context, fileToInstall);
                    // If the APK's package already has a launch intent, that app is opened instead
                    // of installing; NEW_TASK is needed because a receiver context is not an
                    // Activity.
                    if (!TextUtils.isEmpty(packageName)) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launchIntent != null) {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                            return;
                        }
                    }

                    // Every install started here is tagged InterstitialAd, and adTask stays null
                    // when the broadcast carried no AdInfo.
                    AdType adType = AdType.InterstitialAd;
                    AdContext adTask = adInfo != null ? AdContext.create(adInfo, null) : null;

                    long now = SystemClock.elapsedRealtime();
                    // Shared throttle: with lastClickTime 1000, a broadcast at 1400 is dropped
                    // silently, while one at 1600 proceeds and stores 1600 before launching, even
                    // if the launch later fails.
                    if (now - ClickThrottle.lastClickTime > 500) {
                        ClickThrottle.lastClickTime = now;
                        Context appContext;
                        // Prefers the application context from AppContextHolder and only falls
                        // back to this receiver's context.
                        if (AppContextHolder.context != null) {
                            appContext = AppContextHolder.context.getApplicationContext();
                        } else {
                            appContext = context.getApplicationContext();
                        }
                        if (appContext == null) return;

                        try {
                            // The navigation hook runs before the install screen is started, with
                            // intermediate_page_required set to 1 and src set to install.
                            if (NavigationHooks.navigationHandler != null) {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("intermediate_page_required", 1);
                                params.put("src", "install");
                                NavigationHooks.navigationHandler.handleNavigationIfEligible(appContext, params);
                            }

                            Intent installIntent = Stub_Install_or_OpenApp_Translucent_Activity.buildInstallIntent(
                                    appContext, fileToInstall, adTask, adType);
                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(installIntent);
                        } catch (Throwable e) {
                            // A failure is reported only when an ad context exists, using the
                            // exception message or unknown as the reason; otherwise it is dropped.
                            if (adTask != null) {
                                String reason = e.getMessage() != null ? e.getMessage() : "unknown";
                                AdErrorReporter.reportError(adTask, adType, 0, reason, "open_container_fail", "install_controller");
                            }
                        }
                    }
                }
            }
        }
    }
}
