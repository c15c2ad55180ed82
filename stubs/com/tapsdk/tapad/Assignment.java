// Stand-in for the TapAD SDK's experiment assignment, which no registry serves here.
package com.tapsdk.tapad;

public class Assignment {

    public final String experimentId;
    public final String vid;
    public final String unit;
    public final String product;
    public final String featureKey;

    public Assignment(String experimentId, String vid, String unit, String product, String featureKey) {
        this.experimentId = ExperimentManager.trimToEmpty(experimentId);
        this.vid = ExperimentManager.trimToEmpty(vid);
        this.unit = ExperimentManager.trimToEmpty(unit);
        this.product = ExperimentManager.trimToEmpty(product);
        this.featureKey = ExperimentManager.trimToEmpty(featureKey);
    }

    // Same experiment, variant, unit and product; feature keys may differ.
    public boolean isSameAssignment(Assignment other) {
        return other != null && experimentId.equals(other.experimentId) && vid.equals(other.vid)
                && unit.equals(other.unit) && product.equals(other.product);
    }
}
