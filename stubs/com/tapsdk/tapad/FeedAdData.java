// Stand-in for the TapAD SDK's feed ad data, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.feed.VideoOption;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;

import java.util.List;

public class FeedAdData implements TapFeedAd {
    public final AdInfo adInfo;
    public boolean hasVideoOption;
    public VideoOption videoOption;
    public String iconUrl;
    public String description;
    public float score;
    public final ComplianceInfo complianceInfo = new ComplianceInfo();

    public FeedAdData(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public int getImageMode() {
        MaterialInfo material = adInfo != null ? adInfo.materialInfo : null;
        boolean video = material != null && material.materialType == 2
                && material.videoInfoList != null && !material.videoInfoList.isEmpty();
        return video ? 2 : 1;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        return adInfo.materialInfo.imageInfoList;
    }

    @Override
    public float getScore() {
        return score;
    }
}
