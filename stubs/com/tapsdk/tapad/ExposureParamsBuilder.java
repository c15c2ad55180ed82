// Stand-in for the TapAD SDK's valid-exposure event-parameter builder, which no registry serves here.
package com.tapsdk.tapad;

public class ExposureParamsBuilder extends EventParamsBuilder {

    public ExposureParamsBuilder withRequestId(String requestId) {
        requestId(requestId);
        return this;
    }

    public ExposureParamsBuilder withTrackId(String trackId) {
        trackId(trackId);
        return this;
    }
}
