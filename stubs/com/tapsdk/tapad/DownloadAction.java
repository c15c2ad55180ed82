// Stand-in for the TapAD SDK's download action, which no registry serves here.
package com.tapsdk.tapad;

public interface DownloadAction {
    void execute(DownloadController controller);
}
