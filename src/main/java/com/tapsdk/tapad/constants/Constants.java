/*
 * Holds shared constants: int codes for why a bid was lost, string keys for bidding result fields
 * and request identifiers, and the key and two string values for the personalized-ads setting. The
 * nested classes hold only static final values.
 */
package com.tapsdk.tapad.constants;

public class Constants {

    public static class BiddingLossReason {
        // 竞败原因：价格低
        public static final int LOW_PRICE = 1;
        // 竞败原因：无广告
        public static final int NO_AD = 2;
        // 竞败原因：竞争不激烈，无对手
        public static final int NOT_COMPETITION = 101;
        // 竞败原因：其他
        public static final int OTHER = 10001;
    }

    /**
     * String keys for bidding result fields. The reason key is spelled "lose_reason", so its text
     * differs from the constant name.
     */
    public static class Bidding {
        public static final String EXPECT_COST_PRICE = "expect_cost_price";
        public static final String HIGHEST_LOSS_PRICE = "highest_loss_price";
        public static final String LOSS_REASON = "lose_reason";
        public static final String WIN_PRICE = "win_price";
        public static final String ADN_ID = "adn_id";

        /**
         * Keys that identify the request, the ad space and the request UUID that a bidding result
         * refers to.
         */
        public static final String REQUEST_ID = "request_id";
        public static final String SPACE_ID = "space_id";
        public static final String REQ_UUID = "req_uuid";
    }

    /**
     * The key names the setting, and the two values below are the only strings defined for it.
     */
    public static class Personalization {
        public static final String PERSONAL_ADS_TYPE = "personal_ads_type";
        public static final String PERSONAL_ADS_TYPE_ALLOW = "1"; // 允许个性化
        public static final String PERSONAL_ADS_TYPE_LIMIT = "0"; // 不允许个性化
    }
}
