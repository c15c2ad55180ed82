/*
 * Drives the feed ad views under Robolectric: TapFeedAdView filling in its texts and closing,
 * click binding when built in a themed context, express and feed video playback through
 * ShadowMediaPlayer, and AdProportionImageView's aspect sizing. The listeners append a word per
 * callback to events, so tests assert on which callbacks came and in what order. feedAdView gives
 * each child its id, stacks them in a vertical LinearLayout inside a TapFeedAdView, and tests
 * attach the result to the activity's content view.
 */
package com.tapsdk.tapad.feed

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tapsdk.tapad.FeedAdData
import com.tapsdk.tapad.R
import com.tapsdk.tapad.TapFeedAd
import com.tapsdk.tapad.adInfo
import com.tapsdk.tapad.internal.feed.views.FeedAdVideoView
import com.tapsdk.tapad.pb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class FeedAdViewsTest {
    /**
     * A created, started and resumed activity gives the views a window to attach to.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val videoUrl = "https://video.invalid/sword.mp4"
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)!!

    private val renderListener = object : TapFeedAd.ExpressRenderListener {
        override fun onAdShow(adView: View) { events += "show" }
        override fun onAdValidShow(adView: View) { events += "validShow" }
        override fun onAdClicked(adView: View) { events += "click" }
        override fun onAdClosed(adView: View) { events += "closed" }
    }

    private val videoListener = object : TapFeedAd.VideoAdListener {
        override fun onVideoPrepared(ad: TapFeedAd) { events += "prepared" }
        override fun onVideoStart(ad: TapFeedAd) { events += "start" }
        override fun onVideoPause(ad: TapFeedAd) { events += "pause" }
        override fun onVideoVolumeOpen(ad: TapFeedAd) { events += "volumeOpen" }
        override fun onVideoVolumeClose(ad: TapFeedAd) { events += "volumeClose" }
    }

    /**
     * The context parameter changes only the ad view's own context; the column and children are
     * still built on the activity.
     */
    private fun feedAdView(vararg children: Pair<Int, View>, context: Context = activity) = TapFeedAdView(context).apply {
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        children.forEach { (id, view) -> column.addView(view.apply { this.id = id }) }
        addView(column)
    }

    /**
     * Inside ad field 6, 2 holds the cover image URL and 3 the video URL, as the coverless test
     * below shows by leaving 2 out.
     */
    private fun videoAd() = FeedAdData(adInfo(6 to pb(1 to 2, 2 to pb(1 to "https://img.invalid/cover.png"), 3 to pb(1 to videoUrl)))).also {
        // Registers the video URL with ShadowMediaPlayer, 15,000 ms long with no preparation
        // delay, so the shadow player can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), ShadowMediaPlayer.MediaInfo(15_000, 0))
    }

    @Test
    fun feedAdRendersItsTextsAndClosesItself() {
        // Description, score and compliance data are set on the data object directly rather than
        // decoded from fields.
        val ad = FeedAdData(adInfo(20 to "立即体验", 18 to pb(1 to 2))).apply {
            description = "御剑飞行，守护仙山"
            score = 9.1f
            complianceInfo.appName = "剑仙传"
            complianceInfo.appVersion = "1.2.0"
        }
        val view = feedAdView(
            R.id.tapad_app_name to TextView(activity), R.id.tapad_description to TextView(activity),
            R.id.tapad_interaction_btn to Button(activity), R.id.tapad_progress_bar to ProgressBar(activity),
            R.id.tapad_close_icon to ImageView(activity), R.id.privacyVersionTextView to TextView(activity),
            R.id.tapad_score_text to TextView(activity), R.id.tapad_score_container to FrameLayout(activity),
        )
        view.render(ad, FeedOption.Builder().build(), renderListener, null)
        // Render runs before attaching; "show" is asserted only after the view is on screen.
        content.addView(view)
        assertEquals("剑仙传", view.findViewById<TextView>(R.id.tapad_app_name)!!.text)
        assertEquals("御剑飞行，守护仙山", view.findViewById<TextView>(R.id.tapad_description)!!.text)
        assertEquals("立即体验", view.findViewById<Button>(R.id.tapad_interaction_btn)!!.text)
        // The version appears after a fixed prefix and a space, and the score 9.1f as "9.1".
        assertEquals("版本 1.2.0", view.findViewById<TextView>(R.id.privacyVersionTextView)!!.text)
        assertEquals("9.1", view.findViewById<TextView>(R.id.tapad_score_text)!!.text)
        assertTrue("show" in events)
        // Clicking the close icon detaches the view and reports "closed" as the last callback.
        view.findViewById<ImageView>(R.id.tapad_close_icon)!!.performClick()
        assertNull(view.parent)
        assertEquals("closed", events.last())
    }

    @Test
    fun feedAdInAThemedContextAttachesWithoutButtonInfoAndTakesButtonClicks() {
        // The ContextThemeWrapper is not itself an Activity, so this checks the ad view still
        // renders and attaches when its context only wraps one.
        val themed = ContextThemeWrapper(activity, 0)
        fun view() = feedAdView(R.id.tapad_interaction_btn to Button(activity), R.id.tapad_progress_bar to ProgressBar(activity), context = themed)
        val noButtonInfo = view()
        // This ad has no field 18, the "button info" of the test name; it must still attach
        // without error.
        noButtonInfo.render(FeedAdData(adInfo(20 to "立即体验")), FeedOption.Builder().build(), renderListener, null)
        content.addView(noButtonInfo)
        val webAd = view()
        webAd.render(FeedAdData(adInfo(20 to "立即体验", 18 to pb(1 to 2), 19 to pb(1 to 2))), FeedOption.Builder().build(), renderListener, null)
        content.addView(webAd)
        val button = webAd.findViewById<Button>(R.id.tapad_interaction_btn)!!
        // After binding, clicking the button and clicking the whole view each report one click,
        // two in all.
        webAd.bindClickListeners(arrayListOf(button))
        button.performClick()
        webAd.performClick()
        assertEquals(listOf("click", "click"), events.filter { it == "click" })
    }

    @Test
    fun expressVideoPlaysOnceShownAndKeepsItsAspectRatio() {
        val video = ExpressAdVideoView(activity)
        val view = feedAdView(R.id.tapad_video_view to video)
        content.addView(view)
        // Rendered after attaching; idling the main looper runs the queued work, after which
        // "prepared" and "start" have both been reported.
        view.render(videoAd(), FeedOption.Builder().build(), renderListener, videoListener)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, video.visibility)
        assertTrue(events.containsAll(listOf("prepared", "start")))
        // With width fixed at 1600 and height free, the video keeps 16:9: 1600 × 9 / 16 = 900.
        video.measure(MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(900, video.measuredHeight)
    }

    @Test
    fun feedVideoLoadsOnceItsSurfaceIsReady() {
        val video = FeedAdVideoView(activity, null)
        video.videoAdListener = videoListener
        content.addView(video)
        video.bindAd(videoAd())
        // bindAd alone does not prepare the video; nothing happens before the surface is reported
        // ready.
        assertTrue("prepared" !in events)
        // The test reports the surface ready itself, with a 320×180 texture.
        video.videoTextureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 180)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // After 100 ms of main-looper time the player is prepared, with the volume reported closed
        // first; playback starts only on resumeVideo.
        assertEquals(listOf("volumeClose", "prepared"), events)
        video.resumeVideo()
        assertEquals("start", events.last())
    }

    @Test
    fun feedVideoPlaysAgainAfterADetachAndBindsAnAdWithoutCover() {
        val video = FeedAdVideoView(activity, null)
        video.videoAdListener = videoListener
        content.addView(video)
        val ad = videoAd()
        video.bindAd(ad)
        val surface = video.videoTextureView.surfaceTextureListener!!
        surface.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 180)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Detaching and reattaching, reporting the surface again and binding the same ad must let
        // playback start again: the second half of the expected list is volumeClose, start,
        // prepared.
        content.removeView(video)
        content.addView(video)
        surface.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 180)
        video.bindAd(ad)
        video.resumeVideo()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("volumeClose", "prepared", "volumeClose", "start", "prepared"), events)
        val coverless = FeedAdVideoView(activity, null)
        content.addView(coverless)
        // Field 6 without a cover (no field 2); the test only requires binding and idling to
        // finish without throwing.
        coverless.bindAd(FeedAdData(adInfo(6 to pb(1 to 2, 3 to pb(1 to videoUrl)))))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun proportionImageKeepsSixteenToNineByDefault() {
        val image = AdProportionImageView(activity)
        image.measure(MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // The default ratio is 16:9, so a fixed width of 1600 gives a height of 900.
        assertEquals(900, image.measuredHeight)
        image.aspectRatioWidth = 1
        image.aspectRatioHeight = 1
        image.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        // With a 1:1 ratio and only the height fixed at 300, the width follows the height, so the
        // free side is derived from the fixed one in either direction.
        assertEquals(300, image.measuredWidth)
    }
}
