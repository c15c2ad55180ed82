/*
 * Starts the TapTap SDK and then the ad SDK once per process, called from the Application when
 * consent is stored, or from MainActivity's consent callback. A volatile flag checked before and
 * inside the lock makes later calls return without locking. The app's debuggable flag turns SDK
 * logging and debug mode on. Each SDK init catches its own exceptions, so a failed TapTap init
 * does not stop the ad SDK. The flag is still set afterwards, so a failed init is never retried.
 */
package com.belvonix.tafang

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.tapsdk.tapad.TapAdConfig
import com.tapsdk.tapad.TapAdSdk
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions

/**
 * 统一 SDK 初始化：TapTap、迪利克雷（广告）。
 * 须在用户同意《用户协议》《隐私政策》后调用。
 */
object SdkInitializer {

    private const val TAG = "SdkInitializer"

    @Volatile
    private var initialized = false

    val isInitialized: Boolean get() = initialized

    fun init(context: Context) {
        if (initialized) return
        synchronized(this) {
            // Checked again under the lock, since another thread may have finished init while this
            // one waited.
            if (initialized) return
            // The application context keeps the SDKs from holding on to the Activity passed by
            // MainActivity.
            val app = context.applicationContext
            val debug = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            initTapTapSdk(app, debug)
            initDirichletAdSdk(app, debug)
            initialized = true
        }
    }

    private fun initTapTapSdk(context: Context, debug: Boolean) {
        try {
            val sdkOptions = TapTapSdkOptions(
                TapTapConfig.CLIENT_ID,
                TapTapConfig.CLIENT_TOKEN,
                0,
            )
            sdkOptions.screenOrientation = 0
            sdkOptions.enableLog = debug
            TapTapSdk.init(context, sdkOptions)
            Log.i(TAG, "TapTap SDK initialized")
        } catch (e: Exception) {
            Log.e(TAG, "TapTap SDK init failed", e)
        }
    }

    private fun initDirichletAdSdk(context: Context, debug: Boolean) {
        try {
            val config = TapAdConfig.Builder()
                .withMediaId(DirichletAdConfig.MEDIA_ID)
                .withMediaName(DirichletAdConfig.MEDIA_NAME)
                .withMediaKey(DirichletAdConfig.MEDIA_KEY)
                .withTapClientId(TapTapConfig.CLIENT_ID)
                .enableDebug(debug)
                .build()
            TapAdSdk.init(context, config)
            Log.i(TAG, "Dirichlet Ad SDK initialized")
        } catch (e: Exception) {
            Log.e(TAG, "Dirichlet Ad SDK init failed", e)
        }
    }
}
