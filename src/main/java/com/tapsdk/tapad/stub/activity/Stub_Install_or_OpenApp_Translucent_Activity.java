/*
 * Turns an ad task into one of two actions from a short-lived translucent activity: opening an app
 * that is already installed, or starting the system installer for a downloaded APK.
 * buildInstallIntent packs the file URI, the task context serialized as JSON, the monitor header
 * lists and the file details into an Intent aimed at this activity. onCreate restores those extras
 * and tries the open path first, using a deeplink and then the package's launch intent. Otherwise
 * it builds an install intent from the data URI. The install path may first visit the
 * unknown-sources settings screen and resume in onActivityResult. launchIntent then records that
 * the install started, sends monitor reports and posts result polling on the main looper.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.ExperimentManager;
import com.tapsdk.tapad.ParamsBuilder;
import com.tapsdk.tapad.AdType;
import com.tapsdk.tapad.MonitorReporter;
import com.tapsdk.tapad.AppLaunchUtils;
import com.tapsdk.tapad.DeeplinkArrivalTracker;
import com.tapsdk.tapad.InstallErrorReporter;
import com.tapsdk.tapad.InstallPermissionChecker;
import com.tapsdk.tapad.model.entities.DynamicHeader;
import com.tapsdk.tapad.InstallTracker;
import com.tapsdk.tapad.AdTaskFactory;
import com.tapsdk.tapad.ActivityHelper;
import com.tapsdk.tapad.InstallCache;
import com.tapsdk.tapad.RemoteConfig;
import com.tapsdk.tapad.InstallFileUtils;
import com.tapsdk.tapad.ErrorLogger;
import com.tapsdk.tapad.ErrorType;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * 安装与打开
 */
public class Stub_Install_or_OpenApp_Translucent_Activity extends Activity {

    /**
     * Rebuilt from the "extra_tracking_context" JSON in restoreFromExtras. It stays null when that
     * extra is absent or fails to parse, so every reporting path null-checks it.
     */
    public AdTaskFactory adTaskFactory = null;
    /**
     * Copied from the task context only when the task's package name is non-empty. While it is
     * empty, resolveLaunchPlan returns null and the install path is taken.
     */
    public String packageName = "";
    public String deeplinkUrl = "";
    // 安装错误上报上下文；来源于外部 Intent extras，写入失败则保持默认
    public AdType adType = AdType.InterstitialAd;
    /**
     * Written by buildInstallIntent. The size is File.length() taken when the intent is built,
     * which is 0 for a file that does not exist.
     */
    public String installFilePath = "";
    public long installFileSize = 0L;
    // 打开已安装应用路径标志：解析到可启动的 Intent 时置 true，传递给 InstallTracker.onInstallStarted
    public boolean isDeeplinkOpen = false;
    /**
     * Bound to the main looper, so the install VerifyTask posted in launchIntent runs on the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 安装路径在请求安装权限时暂存；权限返回或已具备权限后继续启动。
    public Intent pendingIntentForInstallPermission = null;

    /**
     * Matched in onActivityResult to resume the install that was held back while the settings
     * screen was open.
     */
    private static final int REQUEST_CODE_UNKNOWN_APP = 1001;

    /**
     * Any failure while filling the extras is swallowed, so the returned intent may lack some or
     * all of them. If URI resolution throws, the error is logged and the data stays null, which
     * later makes buildFromUri report "uri_invalid".
     */
    public static Intent buildInstallIntent(Context context, File file, AdTaskFactory adTaskFactory, AdType adType) {

        Intent intent = new Intent(context, Stub_Install_or_OpenApp_Translucent_Activity.class);

        Uri uri = null;
        try {
            uri = InstallFileUtils.getFileUri(context, file);
        } catch (Throwable t) {
            ErrorLogger.report(ErrorType.FAIL_TO_GET_INSTALL_FILE_URI, t, Collections.emptyMap());
        }

        // 将任务上下文写入 extras。
        try
        {
            intent.setData(uri);

            Bundle extras = new Bundle();
            if (adTaskFactory != null) {
                // The task goes as JSON while the header lists travel as parcelable ArrayLists.
                // restoreFromExtras passes all three back into AdTaskFactory.fromJson.
                extras.putString("extra_tracking_context", adTaskFactory.toJson().toString());
                if (adTaskFactory.installStartMonitorHeaders != null && !adTaskFactory.installStartMonitorHeaders.isEmpty()) {
                    extras.putParcelableArrayList("extra_install_start_monitor_headers", 
                        new ArrayList<>(adTaskFactory.installStartMonitorHeaders));
                }
                if (adTaskFactory.installedMonitorHeaders != null && !adTaskFactory.installedMonitorHeaders.isEmpty()) {
                    extras.putParcelableArrayList("extra_installed_monitor_headers", 
                        new ArrayList<>(adTaskFactory.installedMonitorHeaders));
                }
            }
            if (adType != null) {
                extras.putString("extra_ad_type", adType.name());
            }
            if (file != null) {
                extras.putString("extra_install_file_path", file.getAbsolutePath());
                // File.length() is 0 for a missing file, so installFileSize can be 0 even when a
                // path is set.
                extras.putLong("extra_install_file_size", file.length());
            }
            intent.putExtras(extras);
        } catch (Throwable ignored) {
        }

        return intent;
    }

    // ============================ onCreate ============================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Everything after super and setContentView sits in one try, so any unexpected exception
        // just finishes the activity.
        super.onCreate(savedInstanceState);
        ActivityHelper.INSTANCE.onActivityCreated(this);
        setContentView(R.layout.tapad_install_foward);

        try {
            // Must run before resolveLaunchPlan, which reads the packageName and deeplinkUrl
            // restored here.
            restoreFromExtras(getIntent().getExtras());
            // Reset here because resolveLaunchPlan sets it true only when it finds a launchable
            // intent. The value is later passed to the install tracking calls.
            isDeeplinkOpen = false;

            // The open path wins when the target package is installed. In that case the data URI
            // and the install file are ignored.
            LaunchPlan launchPlan = resolveLaunchPlan();
            if (launchPlan == null) {
                launchPlan = buildFromUri();
            }

            // A null here means buildFromUri has already reported the error and called finish().
            if (launchPlan == null) {
                return;
            }

            // Open intents need NEW_TASK to start outside this task. The install intent instead
            // needs the read grant so the installer can read the content URI.
            if (launchPlan.isViewAction) {
                launchPlan.primaryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (launchPlan.fallbackIntent != null) {
                    launchPlan.fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else {
                launchPlan.primaryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // OpenApp 路径直接启动；安装路径先检查安装权限
            int installPermissionLevel = launchPlan.isViewAction
                    ? 1
                    : InstallPermissionChecker.check(this);
            // Level 4 ends the flow without starting anything: error code 2 is reported and the
            // activity finishes.
            if (installPermissionLevel == 4) {
                reportInstallError(2, "install_permission_not_declared",
                        "REQUEST_INSTALL_PACKAGES is not declared by the host application");
                finish();
                return;
            }
            // If the settings screen cannot be started, the pending intent is cleared and the flow
            // falls through to launch the installer directly.
            if (!launchPlan.isViewAction && needsInstallPermission(installPermissionLevel)) {
                pendingIntentForInstallPermission = launchPlan.primaryIntent;
                try {
                    Intent settingsIntent = new Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(settingsIntent, REQUEST_CODE_UNKNOWN_APP);
                    // 等待用户操作结果回调
                    return;
                } catch (Throwable t) {
                    pendingIntentForInstallPermission = null;
                }
            }

            // Only launchIntent does install tracking, so the open path must not go through it.
            if (launchPlan.isViewAction) {
                launchPlan(launchPlan);
            } else {
                launchIntent(launchPlan.primaryIntent);
            }
        } catch (Throwable t) {
            finish();
        }
    }

    // ============================ 核心方法 ============================

    // 从外部 Intent extras 恢复上下文字段。
    public final void restoreFromExtras(Bundle extras) {
        // With null extras every field keeps its default. packageName stays empty and no task is
        // set, so onCreate takes the install path.
        if (extras == null) {
            return;
        }
        // 安装错误上报上下文：来源于 buildInstallIntent 写入的 extras
        String adTypeName = extras.getString("extra_ad_type");
        if (!TextUtils.isEmpty(adTypeName)) {
            try {
                // An unknown enum name falls back to InterstitialAd. A missing or empty name
                // leaves the field's current value.
                adType = AdType.valueOf(adTypeName);
            } catch (IllegalArgumentException ignored) {
                adType = AdType.InterstitialAd;
            }
        }
        installFilePath = extras.getString("extra_install_file_path", "");
        installFileSize = extras.getLong("extra_install_file_size", 0L);
        AdTaskFactory restoredContext = null;
        try {
            // Set before reading the parcelable lists so the DynamicHeader entries can be
            // unmarshalled.
            extras.setClassLoader(DynamicHeader.class.getClassLoader());
            String trackingContextRaw = extras.getString("extra_tracking_context", null);
            if (trackingContextRaw != null) {
                ArrayList<DynamicHeader> startHeaders =
                        extras.getParcelableArrayList("extra_install_start_monitor_headers");
                ArrayList<DynamicHeader> installedHeaders =
                        extras.getParcelableArrayList("extra_installed_monitor_headers");
                restoredContext = AdTaskFactory.fromJson(new JSONObject(trackingContextRaw), startHeaders, installedHeaders);
            }
        } catch (Throwable ignored) {
        }
        // Assigned even when null, so a failed parse clears any earlier task.
        adTaskFactory = restoredContext;
        // A null deeplink is stored as "", so resolveLaunchPlan's isEmpty check skips the deeplink
        // step.
        if (adTaskFactory != null && !TextUtils.isEmpty(adTaskFactory.packageName)) {
            packageName = adTaskFactory.packageName;
            deeplinkUrl = adTaskFactory.deeplinkUrl != null ? adTaskFactory.deeplinkUrl : "";
        }
    }

    /**
     * Returns null when packageName is empty, when the package is not installed, or when nothing
     * can launch it. In the last two cases a stale pending-install cache entry is removed first.
     * Otherwise the plan's primary intent is the deeplink or the launch intent, and the launch
     * intent is also the fallback.
     */
    public final LaunchPlan resolveLaunchPlan() {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        if (!AppLaunchUtils.isInstalled(this, packageName)) {
            if (AppLaunchUtils.isPendingInstall(packageName)) {
                InstallCache.Holder.INSTANCE.remove(packageName);
            }
            return null;
        }

        // This is the package's launch intent despite its local name, and it may be null.
        Intent installIntent = AppLaunchUtils.getLaunchIntent(this, packageName);
        Intent openIntent = null;

        if (!TextUtils.isEmpty(deeplinkUrl)) {
            String url = deeplinkUrl;
            String targetPackageName = packageName;
            try {
                openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Limits resolution of the deeplink to the target package, so the resolve check
                // below only counts that app's activities.
                if (targetPackageName != null && targetPackageName.length() > 0) {
                    openIntent.setPackage(targetPackageName);
                }
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Throwable t) {
                openIntent = null;
            }
            if (openIntent != null) {
                try {
                    // A deeplink that no activity resolves is dropped, which leads to the
                    // launch-intent fallback below.
                    if (openIntent.resolveActivity(getPackageManager()) == null) {
                        openIntent = null;
                    }
                } catch (Throwable t) {
                    openIntent = null;
                }
            }
        }

        // 无可用 deeplink 时回落到启动 Intent
        if (openIntent == null) {
            openIntent = installIntent;
        }

        if (openIntent == null) {
            // 无可启动的 Intent，删除对应缓存
            if (AppLaunchUtils.isPendingInstall(packageName)) {
                InstallCache.Holder.INSTANCE.remove(packageName);
            }
            return null;
        }

        // Example: an installed package whose deeplink resolves gives LaunchPlan(true, ACTION_VIEW
        // intent, launch intent). Without a deeplink, both intents are the launch intent.
        isDeeplinkOpen = true;
        return new LaunchPlan(true, openIntent, installIntent);
    }

    /**
     * A primary intent with ACTION_VIEW goes through deeplink tracking with an arrival token. Any
     * other primary intent (the launch intent) is started directly, and the open event is reported
     * only if it starts.
     */
    public final void launchPlan(LaunchPlan launchPlan) {
        if (launchPlan.isViewAction && Intent.ACTION_VIEW.equals(launchPlan.primaryIntent.getAction())) {
            Intent openIntent = launchPlan.primaryIntent;
            try {
                ExperimentManager.getInstance().trackDeeplinkStart(
                        adTaskFactory != null ? adTaskFactory.requestId : null,
                        adTaskFactory != null ? adTaskFactory.trackId : null,
                        deeplinkUrl
                );
            } catch (Throwable ignored) {
            }
            // 在 startActivity 之前登记到达令牌，成功则确认，失败则取消。
            DeeplinkArrivalTracker arrivalHeuristic = DeeplinkArrivalTracker.getInstance();
            // Expired tokens are pruned before a new one is registered.
            arrivalHeuristic.tokens.pruneExpired();
            // The token is registered before startActivity so that an arrival observed while the
            // start is in progress can be matched to it.
            long expectedArrivalToken = arrivalHeuristic.register(
                    adTaskFactory != null ? adTaskFactory.requestId : null,
                    adTaskFactory != null ? adTaskFactory.trackId : null,
                    deeplinkUrl
            );
            try {
                startActivity(openIntent);
                // Confirmed only after startActivity returns without throwing. A throw cancels the
                // token instead.
                arrivalHeuristic.confirm(expectedArrivalToken);
            } catch (Throwable throwable) {
                arrivalHeuristic.cancel(expectedArrivalToken);
                // deeplink 启动失败时上报失败原因
                try {
                    String requestId = adTaskFactory != null ? adTaskFactory.requestId : null;
                    String trackId = adTaskFactory != null ? adTaskFactory.trackId : null;
                    String reason = throwable.getMessage() != null ? throwable.getMessage() : "unknown";
                    ExperimentManager manager = ExperimentManager.getInstance();
                    // The failure event is sent only when the manager is enabled. A null exception
                    // message is sent as "unknown".
                    if (manager.enabled) {
                        manager.track("e3e9b8bb", new ParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .put("deeplink_url", deeplinkUrl)
                                .put("error_reason", reason)
                                .putAll(null)
                                .build());
                    }
                } catch (Throwable ignored) {
                }
                // After a failed deeplink the launch intent is tried. The open event is reported
                // only if that start succeeds.
                Intent fallbackIntent = launchPlan.fallbackIntent;
                if (fallbackIntent != null) {
                    try {
                        startActivity(fallbackIntent);
                        reportOpenAppEvent();
                    } catch (Throwable ignored) {
                    }
                }
                finish();
                return;
            }

            // The deeplink result is tracked only after a successful start.
            try {
                ExperimentManager.getInstance().trackDeeplinkResult(
                        adTaskFactory != null ? adTaskFactory.requestId : null,
                        adTaskFactory != null ? adTaskFactory.trackId : null,
                        deeplinkUrl
                );
            } catch (Throwable ignored) {
            }
            finish();
            return;
        }

        Intent launchIntent = launchPlan.primaryIntent;
        try {
            startActivity(launchIntent);
            reportOpenAppEvent();
        } catch (Throwable ignored) {
        }

        finish();
    }

    /**
     * 应用打开后上报打开事件。
     */
    public final void reportOpenAppEvent() {
        // The open event is sent only while tracking is enabled. Its ids are null when no task was
        // restored, and every exception is swallowed.
        try {
            String requestId = adTaskFactory != null ? adTaskFactory.requestId : null;
            String trackId = adTaskFactory != null ? adTaskFactory.trackId : null;
            ExperimentManager manager = ExperimentManager.getInstance();
            if (manager.enabled) {
                manager.track("0d212124", new ParamsBuilder()
                        .put("request_id", requestId)
                        .put("track_id", trackId)
                        .put("package_name", packageName)
                        .putAll(null)
                        .build());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The data URI comes from buildInstallIntent. It is null when URI resolution failed there, in
     * which case error code 1 is reported and the activity finishes.
     */
    public final LaunchPlan buildFromUri() {
        Uri fileUri = getIntent().getData();
        if (fileUri == null) {
            reportInstallError(1, "uri_invalid", "uri is not valid");
            finish();
            return null;
        }

        // The URI grant and file preparation happen before the plan is returned. onCreate then
        // adds FLAG_GRANT_READ_URI_PERMISSION to this intent.
        Intent intent = InstallFileUtils.createInstallIntent(fileUri);
        InstallFileUtils.grantUriPermission(this, fileUri);

        // Only runs when a path was passed. An empty path skips file preparation.
        if (installFilePath != null && installFilePath.length() != 0) {
            File installFile = new File(installFilePath);
            InstallFileUtils.prepareFile(installFile);
        }

        // An install plan has no fallback intent.
        return new LaunchPlan(false, intent, null);
    }

    // ============================ 生命周期 ============================

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Results are acted on only while a pending install intent exists. It is cleared before use,
     * so a repeated result cannot start the installer twice. The permission level is re-checked
     * whatever resultCode says.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            // 统一处理用户授权结果（允许或拒绝）；先检查是否异常声明导致状态为 4
            Intent pending = pendingIntentForInstallPermission;
            if (pending != null) {
                pendingIntentForInstallPermission = null;
                int permLevel = InstallPermissionChecker.check(this);
                if (permLevel == 4) {
                    // 声明本身存在问题，主动返回
                    reportInstallError(2,
                            "install_permission_not_declared",
                            "REQUEST_INSTALL_PACKAGES is not declared by the host application");
                    finish();
                    return;
                }
                // ZTE：标记用户已处理过授权，后续启动跳过弹窗
                if (permLevel == 2 || permLevel == 1) {
                    // This flag is read by needsInstallPermission for the two manufacturer names
                    // it checks, so later installs on those devices skip the settings screen.
                    try {
                        SharedPreferences sp = getSharedPreferences("tapad_install_perm", Context.MODE_PRIVATE);
                        sp.edit().putBoolean("install_perm_pre_authed", true).apply();
                    } catch (Throwable ignored) {
                    }
                }
                // The held install intent is launched whether the user allowed or denied the
                // permission.
                launchIntent(pending);
            }
        }
    }

    /**
     * 判断是否需要先跳转系统设置页请求安装未知应用权限。
     */
    public final boolean needsInstallPermission(int permLevel) {
        // Levels 1, 4 and 5 need no request. Level 2 asks the app-op service and returns true only
        // for MODE_DEFAULT. If that lookup fails, it falls back to the manufacturer check combined
        // with the saved pre-auth flag. Any other level returns true only for the two checked
        // manufacturer names. For example, level 3 on any other maker returns false.
        if (permLevel == 1) {
            return false;
        }
        if (permLevel == 4) {
            return false;
        }
        if (permLevel == 5) {
            return false;
        }
        if (permLevel == 2) {
            try {
                AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                if (appOps != null) {
                    // Looked up by reflection. If the method is missing, the exception is caught
                    // and the manufacturer check runs instead.
                    Method checkOp = AppOpsManager.class.getMethod(
                            "checkOpRawNoThrow", int.class, int.class, String.class);
                    // OP_REQUEST_INSTALL_PACKAGES = 66
                    Object result = checkOp.invoke(appOps, 66,
                            android.os.Process.myUid(), getPackageName());
                    // 模式为 MODE_DEFAULT 时需要请求
                    return (Integer) result == AppOpsManager.MODE_DEFAULT;
                }
            } catch (Throwable ignored) {
            }
            // 已用户预授权过，跳过
            String manufacturer = Build.MANUFACTURER;
            // Reached only when the app-op query is unavailable. For the checked makers, the
            // request is skipped once onActivityResult has stored the pre-auth flag.
            if (manufacturer != null) {
                String lower = manufacturer.toLowerCase();
                if (lower.contains("zte") || lower.contains("nubia")) {
                    boolean preAuthed = false;
                    try {
                        SharedPreferences sp = getSharedPreferences("tapad_install_perm", Context.MODE_PRIVATE);
                        preAuthed = sp.getBoolean("install_perm_pre_authed", false);
                    } catch (Throwable ignored) {
                    }
                    return !preAuthed;
                }
            }
            // 其他情况不弹窗
            return false;
        }
        // ZTE / nubia 机型始终请求
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            String lower = manufacturer.toLowerCase();
            if (lower.contains("zte") || lower.contains("nubia")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the installer. If that fails, error code 2 "installer_start_exception" is reported
     * and the activity finishes with no tracking. On success the order is: tracker start, started
     * report, monitor URLs, then the poll.
     */
    public final void launchIntent(Intent intent) {
        // 启动安装 Activity 触发系统安装界面
        try {
            startActivity(intent);
        } catch (Throwable throwable) {
            reportInstallError(2, "installer_start_exception", throwable.getMessage());
            finish();
            return;
        }

        // 记录安装开始
        InstallTracker.getInstance().onInstallStarted(installFileSize, adType, adTaskFactory, packageName, isDeeplinkOpen);
        if (adTaskFactory != null) {
            // A null path is sent as "" to the started report.
            String filePath = installFilePath == null ? "" : installFilePath;
            InstallErrorReporter.reportInstallStarted(adTaskFactory, adType, filePath, installFileSize, isDeeplinkOpen);
        }
        // 安装开始监控上报
        if (adTaskFactory != null && adTaskFactory.installStartMonitorUrls != null && !adTaskFactory.installStartMonitorUrls.isEmpty()) {
            // The start monitor URLs are reported together with the headers that were restored
            // from the parcelable extras.
            MonitorReporter.Holder.INSTANCE.report(adTaskFactory.installStartMonitorUrls, null,
                adTaskFactory.installStartMonitorHeaders);
        }
        // 启动安装结果轮询校验
        {
            InstallTracker tracker = InstallTracker.getInstance();
            String trackedPackageName = packageName;
            Handler handler = mainHandler;
            // Polling is scheduled only when the tracker holds a pending entry for packageName.
            InstallTracker.PendingInstall pendingInfo = tracker.pendingInstalls.get(trackedPackageName);
            if (pendingInfo != null) {
                // 校验次数：默认 60，限制在 [1, 120]
                int verifyCount = 60;
                {
                    int val = 0;
                    try { RemoteConfig cfg = RemoteConfig.Holder.INSTANCE; val = cfg.get("install_verify_count", Integer.class, 0); } catch (Exception ignored) {}
                    // Example: a config value of 200 gives 120. A value of 0, a missing key or a
                    // negative value keeps 60.
                    if (val > 0) verifyCount = Math.max(1, Math.min(120, val));
                }
                // 校验间隔：默认 5s，限制在 [1s, 60s]
                long verifyInterval = 5000L;
                {
                    int val = 0;
                    try { RemoteConfig cfg = RemoteConfig.Holder.INSTANCE; val = cfg.get("install_verify_interval_ms", Integer.class, 0); } catch (Exception ignored) {}
                    // Example: 500 gives 1000, 90000 gives 60000, and 0 keeps 5000.
                    if (val > 0) verifyInterval = Math.max(1000L, Math.min(60000L, (long) val));
                }
                // 独立计算 first-poll delay：min(3s, interval)；
                long initialDelay = Math.min(3000L, verifyInterval);
                // VerifyTask is an inner class of the tracker. It receives the handler, the count
                // and the interval, which lets it post its own follow-up polls.
                handler.postDelayed(tracker.new VerifyTask(handler, trackedPackageName, pendingInfo, verifyCount, verifyInterval), initialDelay);
            }
        }

        // 释放当前 Stub 容器。
        finish();
    }

    /**
     * 统一错误上报：message 优先取描述，缺失时使用 reason。
     */
    public final void reportInstallError(int errorCode, String reason, String msg) {
        String message = msg != null ? msg : reason;
        AdTaskFactory task = adTaskFactory;
        // Nothing is sent without a task or without its requestId. A null adType is sent as
        // InterstitialAd, and the source is tagged "install_activity".
        if (task != null) {
            AdType type = adType;
            if (task.requestId != null) {
                InstallErrorReporter.reportInstallError(task, type == null ? AdType.InterstitialAd : type,
                        errorCode, message, reason, "install_activity");
            }
        }
    }

    /**
     * Holds the plan onCreate executes. isViewAction is true for the open path, where the fallback
     * is the launch intent, and false for the install path, where the fallback is null.
     */
    public static final class LaunchPlan {
        public final boolean isViewAction;
        public final Intent primaryIntent;
        public final Intent fallbackIntent;

        public LaunchPlan(boolean isViewAction, Intent primaryIntent, Intent fallbackIntent) {
            this.isViewAction = isViewAction;
            this.primaryIntent = primaryIntent;
            this.fallbackIntent = fallbackIntent;
        }
    }

}
