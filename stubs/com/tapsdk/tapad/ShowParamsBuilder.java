// Stand-in for the TapAD SDK's ad-shown event-parameter builder, which no registry serves here.
package com.tapsdk.tapad;

public class ShowParamsBuilder extends EventParamsBuilder {

    public ShowParamsBuilder withRequestId(String requestId) {
        requestId(requestId);
        return this;
    }

    public ShowParamsBuilder withTrackId(String trackId) {
        trackId(trackId);
        return this;
    }

    public ShowParamsBuilder withAdType(AdType adType) {
        put("ad_type", adType == null ? null : adType.name());
        return this;
    }

    public ShowParamsBuilder withSpaceId(long spaceId) {
        put("space_id", spaceId);
        return this;
    }
}
