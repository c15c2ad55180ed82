// Stand-in for the TapAD SDK's remote-config keys, which no registry serves here.
package com.tapsdk.tapad;

public final class RemoteConfigKeys {

    public static final String DEVICE_PARAMS = "device_params";
    // A JSON object of experiment parameters (text values) sent with every ad request.
    public static final String EXPERIMENT_PARAMS = "experiment_params";
    // A JSON array of the device's experiment assignments, as ExperimentAssignments.fromJson reads it.
    public static final String EXPERIMENT_ASSIGNMENTS = "experiment_assignments";

    private RemoteConfigKeys() {
    }
}
