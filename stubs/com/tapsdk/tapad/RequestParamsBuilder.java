// Stand-in for the TapAD SDK's ad-request event-parameter builder, which no registry serves here.
package com.tapsdk.tapad;

public class RequestParamsBuilder extends EventParamsBuilder {

    public RequestParamsBuilder withRequestId(String requestId) {
        requestId(requestId);
        return this;
    }

    public RequestParamsBuilder withSpaceId(long spaceId) {
        put("space_id", spaceId);
        return this;
    }

    public RequestParamsBuilder withAdType(AdType adType) {
        put("ad_type", adType == null ? null : adType.name());
        return this;
    }
}
