// Stand-in for the TapAD SDK's experiment assignment as ads carry it, which no registry serves here.
package com.tapsdk.tapad;

public class ExperimentAssignment extends Assignment {

    public final String assignmentUnit;

    public ExperimentAssignment(String experimentId, String vid, String assignmentUnit, String product, String featureKey) {
        super(experimentId, vid, assignmentUnit, product, featureKey);
        this.assignmentUnit = unit;
    }
}
