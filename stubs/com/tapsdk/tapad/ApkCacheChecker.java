// Stand-in for the TapAD SDK's check for an already downloaded APK, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

public final class ApkCacheChecker {

    private ApkCacheChecker() {
    }

    public static Boolean hasCachedApk(Context context, AdInfo info) {
        File apk = ApkFileHelper.getApkFile(context, info);
        return apk.isFile() && apk.length() > 0L;
    }
}
