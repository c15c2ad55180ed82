// Stand-in for the TapAD SDK's ad request, which no registry serves here.
package com.tapsdk.tapad;

import java.util.UUID;

public class AdRequest {

    public String requestId;
    public long spaceId;
    public String rewardName = "";
    public int rewardAmount;
    public String query;
    public long minaId;
    public String extra1;
    public String userId;

    public static class Builder {
        private long spaceId;

        public Builder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.requestId = UUID.randomUUID().toString();
            request.spaceId = spaceId;
            return request;
        }
    }
}
