/*
 * Keeps the user's agreement as a boolean in private shared preferences. It reads false until
 * setConsented stores true, and nothing here clears it again.
 */
package com.belvonix.tafang

import android.content.Context

/**
 * 协议同意状态持久化。
 *
 * 同意前不初始化 TapTap / 迪利克雷 SDK。
 */
object PrivacyConsentManager {
    private const val PREFS = "tafang_consent"
    private const val KEY_AGREED = "agreed"

    fun hasConsented(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)

    /**
     * apply writes to disk in the background but updates memory at once, so hasConsented sees true
     * right away.
     */
    fun setConsented(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_AGREED, true)
            .apply()
    }
}
