// Stand-in for the TapAD SDK's ad-close event-parameter builder, which no registry serves here.
package com.tapsdk.tapad;

public class CloseParamsBuilder extends EventParamsBuilder {

    public CloseParamsBuilder withRequestId(String requestId) {
        requestId(requestId);
        return this;
    }

    public CloseParamsBuilder withTrackId(String trackId) {
        trackId(trackId);
        return this;
    }

    public CloseParamsBuilder withAdType(AdType adType) {
        put("ad_type", adType == null ? null : adType.name());
        return this;
    }
}
