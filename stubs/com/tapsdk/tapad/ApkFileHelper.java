// Stand-in for the TapAD SDK's APK location helper (files/tapad_apk/), which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

public final class ApkFileHelper {
    private ApkFileHelper() {
    }

    public static File getApkFile(Context context, AdInfo adInfo) {
        String packageName = adInfo != null && adInfo.appInfo != null ? adInfo.appInfo.packageName : null;
        String name = !TextUtils.isEmpty(packageName) ? packageName : (adInfo != null ? adInfo.trackId : "unknown");
        File dir = new File(context.getFilesDir(), "tapad_apk");
        dir.mkdirs();
        return new File(dir, name + ".apk");
    }
}
