/*
 * Robolectric tests of the JS bridge that the game page talks to. Each test enters the game, posts
 * JSON messages through the bridge and reads the answer from the last script run in the page. Some
 * tests also drive the TapAd stub activities, the banner view, the text-input dialogs or a
 * shadowed SoundPool. Answers reach the page through window.__tafangAdCallbacks[requestId], so the
 * tests match on the requestId and the JSON passed to cb.
 */
package com.belvonix.tafang

import android.app.AlertDialog
import android.content.Intent
import android.text.InputFilter
import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.tapsdk.tapad.TapRewardVideoAd
import com.tapsdk.tapad.stub.activity.Stub_Landscape_Activity
import com.tapsdk.tapad.stub.activity.Stub_Portrait_Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NativeBridgeTest {
    /**
     * Order 0 resets SDK static state before the activity is launched.
     */
    @get:Rule(order = 0)
    val reset = SdkReset()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Posts a message and returns the page script run after the main looper has drained.
     */
    private fun MainActivity.post(json: String): String {
        bridge().postMessage(json)
        return lastJs()
    }

    @Test
    fun rewardedAdLoadsShowsAndRewardsWhenThePlayerCloses() {
        val activity = compose.enterGame()
        assertTrue(activity.post("""{"action":"show","requestId":"r0"}""").contains("\"errMsg\":\"ad_not_loaded\""))
        assertTrue(activity.post("""{"action":"load","requestId":"r1","spaceId":"abc"}""").contains("""["r1"];if(typeof cb==="function")cb({"type":"loaded"})"""))
        assertTrue(activity.post("""{"action":"show","requestId":"r1"}""").contains("""{"type":"showing"}"""))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Stub_Portrait_Activity::class.java.name, intent.component!!.className)
        // The host is built from the SDK's own intent, so it runs the real ad screen under
        // Robolectric.
        val host = Robolectric.buildActivity(Stub_Portrait_Activity::class.java, intent).setup()
        host.get().window.decorView.descendants(TextView::class.java).single { it.text == "关闭" }.performClick()
        assertTrue(host.get().isFinishing)
        assertTrue(activity.lastJs().contains(""""type":"rewardVerify","rewardVerify":true"""))
        host.destroy()
        assertTrue(activity.lastJs().contains("""{"type":"close","isEnded":true}"""))
    }

    @Test
    fun rewardedAdLeftWithoutCloseEndsUnfinishedAndAShowFailureIsAnError() {
        val activity = compose.enterGame()
        activity.post("""{"action":"load","requestId":"r1"}""")
        activity.post("""{"action":"show","requestId":"r1"}""")
        // The intent is sent to the landscape stub, and destroying it before the video completes
        // reports isEnded false.
        val intent = shadowOf(activity).nextStartedActivity.setClass(activity, Stub_Landscape_Activity::class.java)
        Robolectric.buildActivity(Stub_Landscape_Activity::class.java, intent).setup().destroy()
        assertTrue(activity.lastJs().contains("""{"type":"close","isEnded":false}"""))
        // With activity checks on and the portrait stub unregistered, the SDK can no longer start
        // its host, so the show reports ERROR_SHOW_FAILED.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity.packageManager).removeActivity(android.content.ComponentName(activity, Stub_Portrait_Activity::class.java))
        activity.post("""{"action":"load","requestId":"r2"}""")
        activity.post("""{"action":"show","requestId":"r2"}""")
        assertTrue(activity.lastJs().contains(""""errCode":${TapRewardVideoAd.ERROR_SHOW_FAILED}"""))
    }

    @Test
    fun bannerSitsAtTheStyleRectangleAndReportsItsEvents() {
        val activity = compose.enterGame()
        val style = """"style":{"left":10,"top":20,"width":300,"height":50}"""
        assertTrue(activity.post("""{"action":"bannerLoad","requestId":"b0",$style}""").contains("banner_not_configured"))
        assertTrue(activity.post("""{"action":"bannerLoad","requestId":"b0","adUnitId":"x7",$style}""").contains("banner_not_configured"))
        assertTrue(activity.post("""{"action":"bannerLoad","requestId":"b1","spaceId":"77",$style}""").contains("""cb({"type":"loaded"})"""))
        assertTrue(activity.post("""{"action":"bannerShow","requestId":"b1"}""").contains("""cb({"type":"shown"})"""))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The banner is the last child of the content view, because showBanner appends it.
        val banner = content.getChildAt(content.childCount - 1)
        val density = activity.resources.displayMetrics.density
        (banner.layoutParams as FrameLayout.LayoutParams).run {
            assertEquals((300 * density).toInt(), width)
            assertEquals((20 * density).toInt(), topMargin)
            assertEquals((10 * density).toInt(), leftMargin)
        }
        // bannerUpdate has no requestId and still moves the current banner. The test expects a
        // zero width to come out as one CSS pixel, that is density device pixels.
        activity.post("""{"action":"bannerUpdate","style":{"left":0,"top":0,"width":0,"height":60}}""")
        assertEquals((60 * density).toInt(), banner.layoutParams.height)
        assertEquals(density.toInt(), banner.layoutParams.width)
        activity.post("""{"action":"bannerHide"}""")
        assertNull(banner.parent)
        activity.post("""{"action":"bannerShow","requestId":"b1"}""")
        // The SDK's close label inside the banner view destroys the banner and sends bannerClose.
        banner.descendants(TextView::class.java).single { it.text == "关闭" }.performClick()
        assertTrue(activity.lastJs().contains("""cb({"type":"bannerClose"})"""))
        assertNull(banner.parent)
        assertTrue(activity.post("""{"action":"bannerShow","requestId":"b1"}""").contains("banner_not_loaded"))
    }

    @Test
    fun textInputClampsItsLengthAndAnswersConfirmOrCancel() {
        val activity = compose.enterGame()
        activity.post("""{"action":"showTextInput","requestId":"t1","title":" ","defaultValue":"AB","maxLength":500}""")
        val first = latestDialog()
        val input = first.window!!.decorView.descendants(EditText::class.java).single()
        assertEquals("AB", input.text.toString())
        assertEquals(128, (input.filters.single() as InputFilter.LengthFilter).max)
        assertEquals("请输入兑换码", shadowOf(first).title)
        activity.post("""{"action":"showTextInput","requestId":"t2","title":"礼包码","maxLength":0}""")
        assertFalse(first.isShowing)
        val second = latestDialog()
        val secondInput = second.window!!.decorView.descendants(EditText::class.java).single()
        assertEquals(1, (secondInput.filters.single() as InputFilter.LengthFilter).max)
        secondInput.setText("Z")
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(activity.lastJs().contains("""window.__tafangAdCallbacks["t2"];if(typeof cb==="function")cb({"type":"confirm","value":"Z"})"""))
        activity.post("""{"action":"showTextInput","requestId":"t3"}""")
        assertTrue(activity.post("""{"action":"hideTextInput"}""").contains("""["t3"];if(typeof cb==="function")cb({"type":"cancel","value":""})"""))
    }

    @Test
    @Config(shadows = [ShadowAssetSoundPool::class])
    fun soundEffectsArePreloadedPlayedAndReleasedWithTheWebView() {
        val activity = compose.enterGame()
        idle()
        val pool = ShadowAssetSoundPool.latest!!
        // Matches the "afd:" plus start offset key that ShadowAssetSoundPool records for each
        // loaded file.
        val click = "afd:" + activity.assets.openFd("game/audio/dianji.wav").startOffset
        assertTrue(pool.wasPathPlayed(click))
        pool.clearPlayed()
        activity.post("""{"action":"sfxPlay","id":"click","volume":1.5,"rate":3}""")
        pool.getPathPlaybacks(click).single().run {
            assertEquals(1f, leftVolume)
            assertEquals(2f, rate)
        }
        activity.bridge().playSfx("nope", 1f, 1f)
        activity.bridge().playSfx("click", 0f, 1f)
        assertEquals(1, pool.getPathPlaybacks(click).size)
        // The bridge is fetched before destruction, because the WebView lookup is no longer
        // possible after it.
        val bridge = activity.bridge()
        compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.DESTROYED)
        bridge.playSfx("click", 1f, 1f)
        assertEquals(1, pool.getPathPlaybacks(click).size)
    }

    @Test
    fun tapReviewOpensOrAnswersAnError() {
        val activity = compose.enterGame()
        assertTrue(activity.post("""{"action":"openTapReview","requestId":"v1"}""").contains("""cb({"type":"opened"})"""))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity.application).nextStartedActivity.action)
        shadowOf(activity.application).checkActivities(true)
        assertTrue(activity.post("""{"action":"openTapReview","requestId":"v2"}""").contains(""""type":"error","errCode":-1"""))
    }

    @Test
    fun debugLogIsLoggedAndUnknownActionsWithARequestIdAreRefused() {
        val activity = compose.enterGame()
        val before = activity.lastJs()
        activity.bridge().postMessage("""{"action":"debugLog","tag":"wave","data":{"n":3}}""")
        assertTrue(ShadowLog.getLogsForTag("TafangDebug").any { it.type == Log.INFO && it.msg == """wave {"n":3}""" })
        activity.bridge().postMessage("""{"action":"fly"}""")
        activity.bridge().postMessage("not json")
        assertEquals(before, activity.lastJs())
        assertTrue(activity.post("""{"action":"fly","requestId":"u1"}""").contains(""""errMsg":"unknown_action""""))
    }
}
