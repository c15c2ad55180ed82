package com.tapsdk.tapad.feed;

/**
 * 信息流广告选项
 */
public class FeedOption {

    /**
     * The defaults -1 and -2 have the same values as ViewGroup.LayoutParams MATCH_PARENT and
     * WRAP_CONTENT.
     */
    public int expressWidth = -1;
    public int expressHeight = -2;
    public VideoOption videoOption = new VideoOption.Builder().build();

    /**
     * Instances are created only through Builder.
     */
    private FeedOption() {

    }

    public static class Builder {

        private int expressWidth = -1;
        private int expressHeight = -2;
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
         * Null is stored as given. build does not restore the default.
         */
        public Builder videoOption(VideoOption videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        public FeedOption build() {
            FeedOption feedOption = new FeedOption();
            feedOption.expressWidth = this.expressWidth;
            feedOption.expressHeight = this.expressHeight;
            feedOption.videoOption = this.videoOption;
            return feedOption;
        }
    }
}
