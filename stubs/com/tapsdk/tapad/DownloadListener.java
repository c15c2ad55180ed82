// Stand-in for the TapAD SDK's download listener, which no registry serves here.
package com.tapsdk.tapad;

public interface DownloadListener {
    /** The controller's status or progress changed. */
    void onDownloadChanged(DownloadController controller);
}
