/*
 * Carries the express width and height plus the video options for a feed ad. Its constructor is
 * private, so instances come from Builder, which defaults to MATCH_PARENT width, WRAP_CONTENT
 * height and a default VideoOption.
 */
package com.tapsdk.tapad.feed;

import android.view.ViewGroup;

/**
 * 信息流广告选项
 */
public class FeedOption {

    public int expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public VideoOption videoOption = new VideoOption.Builder().build();

    private FeedOption() {

    }

    public static class Builder {

        private int expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        private int expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private VideoOption videoOption = new VideoOption.Builder().build();

        public Builder expressWidth(int width) {
            this.expressWidth = width;
            return this;
        }

        public Builder expressHeight(int height) {
            this.expressHeight = height;
            return this;
        }

        /**
         * Stores the argument as given, including null.
         */
        public Builder videoOption(VideoOption videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        /**
         * Copies the builder's current values into a new instance, so the builder can be changed
         * and built again without affecting earlier results.
         */
        public FeedOption build() {
            FeedOption feedOption = new FeedOption();
            feedOption.expressWidth = this.expressWidth;
            feedOption.expressHeight = this.expressHeight;
            feedOption.videoOption = this.videoOption;
            return feedOption;
        }
    }
}
