// Stand-in for the TapAD SDK's floating download dialog, which no registry serves here.
package com.tapsdk.tapad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.tapsdk.tapad.model.entities.AdInfo;

public class FloatingDialogFragment extends DialogFragment {
    public DownloadController downloadController;
    public FloatingDialogDownloadListener downloadListener;

    private AdInfo adInfo() {
        Bundle args = getArguments();
        return args != null ? (AdInfo) args.getParcelable("extra_ad_info") : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AdInfo adInfo = adInfo();
        return new AlertDialog.Builder(getActivity())
                .setTitle(adInfo != null && adInfo.appInfo != null ? adInfo.appInfo.packageName : null)
                .setMessage(label())
                .setPositiveButton(label(), (dialog, which) ->
                        AdNavigator.handleInteraction(getActivity(), false, adInfo(), downloadController))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** The same wording as the feed view's button. */
    private String label() {
        AdInfo adInfo = adInfo();
        int status = downloadController != null ? downloadController.getStatus() : DownloadController.STATUS_IDLE;
        if (status != 2 && adInfo != null && adInfo.appInfo != null
                && PackageHelper.isInstalled(getActivity(), adInfo.appInfo.packageName)) {
            return getString(R.string.tapad_banner_open);
        }
        if (status == 1 || status == 5) return getString(R.string.tapad_banner_download);
        if (status == 2) return downloadController.getProgress() + "%";
        return getString(R.string.tapad_banner_install);
    }

    void refresh() {
        AlertDialog dialog = (AlertDialog) getDialog();
        if (!isAdded() || dialog == null) return;
        String label = label();
        dialog.setMessage(label);
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(label);
        }
    }

    @Override
    public void onDestroy() {
        if (downloadController != null && downloadListener != null) {
            downloadController.listeners.remove(downloadListener);
        }
        super.onDestroy();
    }
}
