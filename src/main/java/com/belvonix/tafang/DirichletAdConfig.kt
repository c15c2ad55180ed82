/*
 * Holds the app's media identity for the ad SDK, which SdkInitializer passes to TapAdConfig, plus
 * default reward and banner ad space IDs.
 */
package com.belvonix.tafang

/**
 * 迪利克雷（Dirichlet / TapAD）聚合广告媒体配置
 */
object DirichletAdConfig {

    const val MEDIA_ID: Long = 0L
    const val MEDIA_NAME: String = "仙侠塔防"
    const val MEDIA_KEY: String = "YOUR_MEDIA_KEY"

    /** 默认激励视频广告空间 ID */
    const val DEFAULT_REWARD_SPACE_ID: Long = 1062346L
    /** 默认横幅广告空间 ID（0 表示未配置） */
    const val DEFAULT_BANNER_SPACE_ID: Long = 0L
}
