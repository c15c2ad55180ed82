// Stand-in for the TapAD SDK's media config, which no registry serves here.
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

public class TapAdConfig {

    public long mMediaId;
    public String mMediaName;
    public String mMediaKey;
    public String mTapClientId;
    public boolean mEnableDebug;
    public TapAdCustomController mCustomController = new TapAdCustomController();
    public String gameChannel;
    public String aggregationChannel;
    private final Map<String, Object> mediaGlobalSettings = new HashMap<>();

    // Never null; hosts put their media-wide settings (e.g. "personal_ads_type") into it.
    public Map<String, Object> getMediaGlobalSettingsMap() {
        return mediaGlobalSettings;
    }

    public static class Builder {
        private final TapAdConfig config = new TapAdConfig();

        public Builder withMediaId(long mediaId) {
            config.mMediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            config.mMediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            config.mMediaKey = mediaKey;
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            config.mTapClientId = tapClientId;
            return this;
        }

        public Builder enableDebug(boolean enableDebug) {
            config.mEnableDebug = enableDebug;
            return this;
        }

        public TapAdConfig build() {
            return config;
        }
    }
}
