package com.belvonix.tafang

import android.app.Application

/**
 * 全局 SDK 初始化入口：
 * - 已同意隐私时：冷启动即 [SdkInitializer.init]。
 * - 未同意时：待用户同意协议后再初始化（状态见 [PrivacyConsentManager]）。
 */
class TafangApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Without stored consent, init waits for MainActivity's onConsentGranted callback.
        if (PrivacyConsentManager.hasConsented(this)) {
            SdkInitializer.init(this)
        }
    }
}
