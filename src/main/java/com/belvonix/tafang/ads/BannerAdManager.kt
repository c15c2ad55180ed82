/*
 * Keeps at most one TapAd banner and lays it over the activity's content view at a rectangle given
 * in CSS pixels. loadBanner resolves the space id and asks the SDK for a banner. On success it
 * disposes any earlier banner and stores the new ad, its requestId and its layout in current.
 * showBanner, hideBanner, updateLayout and destroyBanner all act on that one slot, and showBanner
 * needs a finished load for the same requestId first. Results go back through Listener, keyed by
 * the requestId of the load.
 */
package com.belvonix.tafang.ads

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belvonix.tafang.DirichletAdConfig
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.TapAdManager
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapBannerAd
import kotlin.math.roundToInt

/**
 * 横幅广告：同一时刻只保留一条，按 JS 给出的 CSS 像素矩形盖在内容视图之上。
 */
class BannerAdManager(
    private val activity: Activity,
    private val listener: Listener,
) {
    /**
     * Callbacks back to the page; every one carries the requestId the load was started with, and
     * local failures use code -1.
     */
    interface Listener {
        fun onLoaded(requestId: String)
        fun onShown(requestId: String)
        fun onError(requestId: String, code: Int, message: String)
        fun onClosed(requestId: String)
    }

    /** A rectangle in CSS pixels, relative to the content view. */
    data class Layout(val left: Int, val top: Int, val width: Int, val height: Int)

    /**
     * layout is mutable so updateLayout can store a new rectangle that a later showBanner uses
     * when it attaches the view.
     */
    private class Banner(val requestId: String, val ad: TapBannerAd, var layout: Layout)

    /**
     * The only banner kept; a new successful load replaces it even when the requestIds differ.
     */
    private var current: Banner? = null

    fun loadBanner(requestId: String, spaceId: String, layout: Layout) {
        // An empty or non-numeric spaceId takes the default banner space.
        val space = spaceIdOrDefault(spaceId, DirichletAdConfig.DEFAULT_BANNER_SPACE_ID)
        // 0 means no banner space is configured.
        if (space == 0L) {
            listener.onError(requestId, -1, "banner_not_configured")
            return
        }
        TapAdManager.get().createAdNative(activity).loadBannerAd(
            AdRequest.Builder().withSpaceId(space).build(),
            object : TapAdNative.BannerAdListener {
                override fun onError(errorCode: Int, errorMsg: String?) =
                    listener.onError(requestId, errorCode, errorMsg.orEmpty())

                override fun onBannerAdLoad(ad: TapBannerAd) {
                    // Disposes the previous banner before the new one is stored, so at most one
                    // banner stays alive.
                    destroyBanner()
                    ad.setBannerInteractionListener(object : TapBannerAd.BannerInteractionListener {
                        override fun onAdShow() = listener.onShown(requestId)

                        // Clears and disposes the banner first, so a later showBanner with this
                        // requestId answers banner_not_loaded.
                        override fun onAdClose() {
                            destroyBanner()
                            listener.onClosed(requestId)
                        }
                    })
                    current = Banner(requestId, ad, layout)
                    listener.onLoaded(requestId)
                }
            },
        )
    }

    fun showBanner(requestId: String) {
        // A show for a requestId other than the stored banner's is treated as not loaded.
        val banner = current?.takeIf { it.requestId == requestId }
        if (banner == null) {
            listener.onError(requestId, -1, "banner_not_loaded")
            return
        }
        val view = banner.ad.bannerView
        // A view that is already attached is left in place; adding a child that has a parent would
        // throw in ViewGroup.addView.
        if (view.parent == null) {
            activity.findViewById<ViewGroup>(android.R.id.content)?.addView(view, layoutParams(banner.layout))
        }
    }

    fun hideBanner() {
        // Only detaches the view; the ad stays in current, so a later showBanner can attach it
        // again.
        val view = current?.ad?.bannerView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun updateLayout(requestId: String, layout: Layout) {
        val banner = current ?: return
        banner.layout = layout
        // Works on a detached view as well; the stored layout is what showBanner uses on its next
        // attach.
        banner.ad.bannerView.layoutParams = layoutParams(layout)
    }

    fun destroyBanner() {
        val banner = current ?: return
        // current is cleared before dispose, so an onAdClose that re-enters finds nothing left to
        // destroy.
        current = null
        banner.ad.dispose()
    }

    /**
     * Converts CSS pixels to device pixels by display density, then rounds. With density 2.75,
     * width 300 gives 825 and left 10 gives 27.5, which rounds to 28. TOP or START gravity makes
     * the margins offsets from the top-left corner.
     */
    private fun layoutParams(layout: Layout): FrameLayout.LayoutParams {
        val density = activity.resources.displayMetrics.density
        return FrameLayout.LayoutParams(
            (layout.width * density).roundToInt(),
            (layout.height * density).roundToInt(),
            Gravity.TOP or Gravity.START,
        ).apply {
            leftMargin = (layout.left * density).roundToInt()
            topMargin = (layout.top * density).roundToInt()
        }
    }
}
