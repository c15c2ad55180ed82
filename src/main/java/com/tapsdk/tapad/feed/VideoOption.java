/*
 * Holds the autoplay policy for video: ALWAYS or WIFI. The constructor is private, so instances
 * come only from Builder.build, which copies the builder's policy (ALWAYS unless set) into a new
 * object; the public field stays mutable after that.
 */
package com.tapsdk.tapad.feed;

/**
 * 视频策略
 */
public class VideoOption {
    /**
     * 默认自动播放策略
     */
    public AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.ALWAYS;

    private VideoOption() {
    }

    /**
     * 可设置的视频在自动播放时的播放策略。
     * 可取值：ALWAYS（在任何网络条件下都自动播放）、WIFI（仅在WIFI网络时自动播放）
     */
    public enum AutoPlayPolicy {
        /**
         * 在任何网络条件下都自动播放
         */
        ALWAYS,

        /**
         * 仅在WiFi网络情况下自动播放
         */
        WIFI
    }

    public static class Builder {
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.ALWAYS;

        /**
         * A null policy is stored as given; nothing here puts the ALWAYS default back.
         */
        public Builder autoPlayPolicy(AutoPlayPolicy policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            VideoOption videoOption = new VideoOption();
            videoOption.autoPlayPolicy = autoPlayPolicy;
            return videoOption;
        }
    }
}
