// Stand-in for the TapAD SDK's compliance texts of a feed ad (app, developer, privacy links), which no registry serves here.
package com.tapsdk.tapad;

public class ComplianceInfo {
    public String appName = "";
    public String appVersion = "";
    public String developerName = "";
    public String adLogIconUrl = "";
    public String functionDescUrl = "";
    public String privacyUrl = "";
    public String permissionUrl = "";

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getAdLogIconUrl() {
        return adLogIconUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }
}
