// Stand-in for the TapAD SDK's APK download controller, an ad service not rebuilt here: fetches fail (no network).
package com.tapsdk.tapad;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadController {
    /** 1 not started, 2 downloading, 3 downloaded, 5 paused or failed. */
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_DOWNLOADED = 3;
    public static final int STATUS_STOPPED = 5;

    final Context context;
    final AdType adType;
    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private String taskTag;
    private volatile int status = STATUS_IDLE;
    private volatile int progress;

    /** A null task tag is made from the ad when the first download starts. */
    public DownloadController(Context context, DownloadListener listener, String taskTag, AdType adType) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.taskTag = taskTag;
        this.adType = adType;
        if (listener != null) listeners.add(listener);
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void dispatch(DownloadAction action) {
        action.execute(this);
    }

    private void update(int newStatus, int newProgress) {
        status = newStatus;
        progress = newProgress;
        for (DownloadListener listener : listeners) listener.onDownloadChanged(this);
    }

    void start(AdInfo adInfo) {
        File apk = ApkFileHelper.getApkFile(context, adInfo);
        if (apk.exists()) {
            update(STATUS_DOWNLOADED, 100);
            return;
        }
        if (taskTag == null) taskTag = adInfo.trackId + "_" + apk.getName();
        DownloadTaskManager.Holder.INSTANCE.register(taskTag, this);
        Log.w("TapAdDownload", "fetching " + apk.getName() + " needs the network; task " + taskTag + " failed");
        update(STATUS_STOPPED, 0);
    }

    void pause() {
        if (status == STATUS_DOWNLOADING) update(STATUS_STOPPED, progress);
    }

    void install(AdInfo adInfo) {
        File apk = ApkFileHelper.getApkFile(context, adInfo);
        if (!apk.exists()) {
            update(STATUS_STOPPED, 0);
            return;
        }
        Intent intent = Stub_Install_or_OpenApp_Translucent_Activity.buildInstallIntent(
                context, apk, AdContext.create(adInfo, null), adType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class StartDownloadAction implements DownloadAction {
        private final AdInfo adInfo;

        public StartDownloadAction(AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void execute(DownloadController controller) {
            controller.start(adInfo);
        }
    }

    public static class RetryDownloadAction extends StartDownloadAction {
        public RetryDownloadAction(AdInfo adInfo) {
            super(adInfo);
        }
    }

    public static class PauseDownloadAction implements DownloadAction {
        @Override
        public void execute(DownloadController controller) {
            controller.pause();
        }
    }

    public static class InstallAction implements DownloadAction {
        private final AdInfo adInfo;

        public InstallAction(AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void execute(DownloadController controller) {
            controller.install(adInfo);
        }
    }
}
