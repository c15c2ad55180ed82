// Stand-in for the TapAD SDK's download listener of the floating dialog, which no registry serves here.
package com.tapsdk.tapad;

import android.os.Handler;
import android.os.Looper;

public class FloatingDialogDownloadListener implements DownloadListener {
    private final FloatingDialogFragment dialog;

    public FloatingDialogDownloadListener(FloatingDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDownloadChanged(DownloadController controller) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dialog.refresh();
        } else {
            new Handler(Looper.getMainLooper()).post(dialog::refresh);
        }
    }
}
