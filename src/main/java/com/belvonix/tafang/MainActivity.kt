/*
 * Hosts the game UI in a portrait, edge-to-edge window. Once GameScreen reports consent, it starts
 * the SDKs and then asks for ad permissions. SdkInitializer.init returns at once if it has already
 * run, so a repeat callback, or an earlier init from the Application, only triggers the permission
 * request.
 */
package com.belvonix.tafang

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import com.belvonix.tafang.ui.GameScreen
import com.belvonix.tafang.ui.theme.TafangTheme
import com.tapsdk.tapad.TapAdManager

class MainActivity : ComponentActivity() {

    companion object {
        private const val TAG = "MainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Decodes and caches the splash bitmap before any UI is composed.
        SplashBitmap.warmUp(this)

        enableEdgeToEdge()
        // false gives light bar icons, suited to a dark background drawn under the bars.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        setContent {
            TafangTheme {
                GameScreen(
                    onConsentGranted = {
                        SdkInitializer.init(this)
                        requestAdPermissions()
                    },
                )
            }
        }
    }

    /**
     * Runs only after SdkInitializer.init in the consent callback. Any exception is logged and
     * dropped, so the activity keeps running.
     */
    private fun requestAdPermissions() {
        try {
            TapAdManager.get().requestPermissionIfNecessary(this, true)
        } catch (e: Exception) {
            Log.w(TAG, "requestPermissionIfNecessary failed", e)
        }
    }
}
