// Stand-in for the TapAD SDK's tracking context built from an ad, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.ArrayList;

public class AdContext extends AdTaskFactory {
    public static AdContext create(AdInfo adInfo, String deeplinkUrl) {
        AdContext context = new AdContext();
        context.packageName = adInfo.appInfo != null ? adInfo.appInfo.packageName : null;
        context.deeplinkUrl = deeplinkUrl;
        context.requestId = adInfo.trackBackData != null ? adInfo.trackBackData.requestId : null;
        context.trackId = adInfo.trackId;
        if (adInfo.installStartMonitorUrls != null) context.installStartMonitorUrls = new ArrayList<>(adInfo.installStartMonitorUrls);
        if (adInfo.installedMonitorUrls != null) context.installedMonitorUrls = new ArrayList<>(adInfo.installedMonitorUrls);
        context.installStartMonitorHeaders = adInfo.getInstallStartMonitorHeaderListWrapper();
        context.installedMonitorHeaders = adInfo.getInstalledMonitorHeaderListWrapper();
        return context;
    }
}
