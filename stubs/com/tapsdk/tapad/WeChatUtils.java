// Stand-in for the TapAD SDK's WeChat helper, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.pm.PackageManager;

public final class WeChatUtils {

    private WeChatUtils() {
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
