// Stand-in for the TapAD SDK's internal initializer, which no registry serves here: it wires the
// event pipeline and experiment state once the SDK knows its Context.
package com.tapsdk.tapad;

import android.content.Context;

public final class SdkInitializer {

    public static final class Holder {
        public static final SdkInitializer INSTANCE = new SdkInitializer();
    }

    private boolean initialized;

    // Runs once; force runs it again (TapAdSdk.init with a new config). Throws before TapAdSdk.init.
    public synchronized void initialize(TapAdConfig config, boolean force) {
        if (initialized && !force) {
            return;
        }
        Context context = AppContextHolder.context;
        if (context == null) {
            throw new IllegalStateException("TapAdSdk.init has not run");
        }
        ExperimentManager manager = ExperimentManager.getInstance();
        manager.context = context;
        if (config != null) {
            manager.mediaId = config.mMediaId;
            manager.debugLogging = config.mEnableDebug;
        }
        manager.deviceParams = new DeviceParamsProvider(context);
        if (manager.dispatcher == null) {
            new EventDispatcher().attach(manager);
        }
        EventTracker.getInstance().experiments.assignments = ExperimentAssignments.fromJson(
                RemoteConfig.getInstance().getString(RemoteConfigKeys.EXPERIMENT_ASSIGNMENTS));
        initialized = true;
    }
}
