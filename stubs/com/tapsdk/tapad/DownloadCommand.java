// Stand-in for the TapAD SDK's download command, which no registry serves here.
package com.tapsdk.tapad;

public class DownloadCommand {
    public static final int PAUSE = 9;
    public final int code;
    public final String taskTag;

    public DownloadCommand(Builder builder) {
        this.code = builder.code;
        this.taskTag = builder.taskTag;
    }

    public static class Builder {
        final int code;
        final String taskTag;

        public Builder(int code, String taskTag) {
            this.code = code;
            this.taskTag = taskTag;
        }
    }
}
