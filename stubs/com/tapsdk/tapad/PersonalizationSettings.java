// Stand-in for the TapAD SDK's personalised-ads setting, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.constants.Constants;

public final class PersonalizationSettings {

    private PersonalizationSettings() {
    }

    // 1 (personalised) unless the media global settings limit personal ads ("personal_ads_type" = "0").
    public static int getAdMode(TapAdConfig config) {
        Object type = config == null ? null : config.getMediaGlobalSettingsMap().get(Constants.Personalization.PERSONAL_ADS_TYPE);
        return Constants.Personalization.PERSONAL_ADS_TYPE_LIMIT.equals(String.valueOf(type)) ? 0 : 1;
    }
}
