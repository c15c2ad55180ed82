package com.belvonix.tafang

/**
 * TapTap 开发者配置。
 * CLIENT_ID 同时用于迪利克雷广告 SDK。
 */
object TapTapConfig {
    /**
     * Passed to TapTapSdkOptions with CLIENT_TOKEN, and to TapAdConfig via withTapClientId.
     */
    const val CLIENT_ID = "YOUR_TAPTAP_CLIENT_ID"
    const val CLIENT_TOKEN = "YOUR_TAPTAP_CLIENT_TOKEN"
}
