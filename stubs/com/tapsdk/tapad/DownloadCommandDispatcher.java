// Stand-in for the TapAD SDK's download command dispatcher, which no registry serves here.
package com.tapsdk.tapad;

import android.util.Log;

public class DownloadCommandDispatcher {
    private static final DownloadCommandDispatcher INSTANCE = new DownloadCommandDispatcher();

    public static DownloadCommandDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(DownloadCommand command) {
        if (command.code == DownloadCommand.PAUSE) {
            DownloadTaskManager.Holder.INSTANCE.pause(command.taskTag);
        } else {
            Log.w("TapAdDownload", "unknown command " + command.code + " for " + command.taskTag);
        }
    }
}
