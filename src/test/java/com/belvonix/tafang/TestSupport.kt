/*
 * Shared helpers for the Robolectric tests: a rule and function that reset SDK statics, view-tree
 * search, access to the game WebView and its JS bridge, looper draining, and the consent-and-login
 * walk that enters the game. lastJs and post-style checks drain the main looper first, because the
 * app posts its script calls there. ShadowAssetSoundPool lets SoundPool load asset file
 * descriptors under Robolectric and records the newest pool for assertions.
 */
package com.belvonix.tafang

import android.app.Activity
import android.app.AlertDialog
import android.content.res.AssetFileDescriptor
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.belvonix.tafang.webview.TafangNativeBridge
import com.taptap.sdk.core.TapTapSdk
import com.tapsdk.tapad.TapAdSdk
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSoundPool

/** Robolectric keeps static state between tests: the SDKs start uninitialised in every test. */
class SdkReset : ExternalResource() {
    /**
     * Runs before each test, and so before any later-ordered rule launches an activity.
     */
    override fun before() = resetSdks()
}

/**
 * Reflection writes false into primitive boolean fields and null into the others, since setting a
 * primitive field to null would throw.
 */
fun resetSdks() {
    listOf(
        SdkInitializer::class.java to "initialized",
        TapTapSdk::class.java to "context",
        TapTapSdk::class.java to "options",
        TapAdSdk::class.java to "appContext",
        TapAdSdk::class.java to "config",
    ).forEach { (type, name) ->
        val field = type.getDeclaredField(name)
        field.isAccessible = true
        field.set(null, if (field.type == Boolean::class.javaPrimitiveType) false else null)
    }
}

/**
 * Depth-first search that includes the view itself, so a match on the root comes first.
 */
fun <T : View> View.descendants(type: Class<T>): List<T> =
    listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants(type) } }
            ?: emptyList())

/**
 * single throws unless exactly one WebView is in the window.
 */
fun Activity.webView(): WebView = window.decorView.descendants(WebView::class.java).single()

/**
 * The bridge is the object the WebView registered under JS_NAME.
 */
fun Activity.bridge(): TafangNativeBridge =
    shadowOf(webView()).getJavascriptInterface(TafangNativeBridge.JS_NAME) as TafangNativeBridge

/**
 * Runs every task queued on the main looper, including posted script calls and dialog work.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The last script the app ran in the page, after the posted work has run. */
fun Activity.lastJs(): String {
    idle()
    return shadowOf(webView()).lastEvaluatedJavascript
}

/**
 * The newest AlertDialog Robolectric has seen; it may already be dismissed.
 */
fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Agrees to the terms and signs in on the launched MainActivity, as a new player does. */
fun MainRule.enterGame(): MainActivity {
    onNodeWithText("同意").performClick()
    onNodeWithText("TapTap 登录").performClick()
    // The looper is drained first so the sign-in dialog exists before its positive button is
    // clicked.
    idle()
    latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    // Lets Compose settle after the sign-in so the activity is in its game state when returned.
    waitForIdle()
    return activity
}

/** The device's SoundPool loads a file descriptor and reports it loaded; keyed by its offset. */
@Implements(SoundPool::class)
class ShadowAssetSoundPool : ShadowSoundPool() {
    /**
     * Replaces load(AssetFileDescriptor) with a path load keyed "afd:" plus the start offset. Two
     * files at the same offset would share a key.
     */
    @Implementation
    protected fun load(afd: AssetFileDescriptor, priority: Int): Int {
        latest = this
        val id = load("afd:${afd.startOffset}", priority)
        // The loaded notice is posted to the main looper, so it arrives only after idle(), as it
        // does asynchronously on a device.
        Handler(Looper.getMainLooper()).post { notifyPathLoaded("afd:${afd.startOffset}", true) }
        return id
    }

    companion object {
        /**
         * Set on each load, so it holds the last pool that loaded a file in the current process.
         */
        var latest: ShadowAssetSoundPool? = null
    }
}
