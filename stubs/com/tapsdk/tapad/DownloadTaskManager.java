// Stand-in for the TapAD SDK's download task registry, which no registry serves here: tasks by tag.
package com.tapsdk.tapad;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {
    public static class Holder {
        public static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }

    private final ConcurrentHashMap<String, DownloadController> tasks = new ConcurrentHashMap<>();

    void register(String taskTag, DownloadController controller) {
        tasks.put(taskTag, controller);
    }

    /** Pausing an unknown tag, or a task that is not downloading, changes nothing. */
    public void pause(String taskTag) {
        if (TextUtils.isEmpty(taskTag)) return;
        DownloadController controller = tasks.get(taskTag);
        if (controller != null) controller.pause();
    }
}
