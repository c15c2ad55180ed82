// Stand-in for the TapAD SDK's install file helper (URIs from TapADFileProvider), which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class InstallFileUtils {
    private InstallFileUtils() {
    }

    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".tapad.fileprovider", file);
    }

    public static Intent createInstallIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Lets every installer that can take the APK read it. */
    public static void grantUriPermission(Context context, Uri uri) {
        for (ResolveInfo info : context.getPackageManager()
                .queryIntentActivities(createInstallIntent(uri), PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    public static void prepareFile(File file) {
        if (file.exists()) file.setReadable(true, false);
    }
}
