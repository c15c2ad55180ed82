// Stand-in for the TapAD SDK's ad-click event-parameter builder, which no registry serves here.
package com.tapsdk.tapad;

public class ClickParamsBuilder extends EventParamsBuilder {

    public ClickParamsBuilder withRequestId(String requestId) {
        requestId(requestId);
        return this;
    }

    public ClickParamsBuilder withTrackId(String trackId) {
        trackId(trackId);
        return this;
    }

    public ClickParamsBuilder withAdType(AdType adType) {
        put("ad_type", adType == null ? null : adType.name());
        return this;
    }
}
