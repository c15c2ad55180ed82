/*
 * Loads TapAd rewarded videos, keeps them by the page's requestId and plays one on demand.
 * loadRewarded stores the loaded ad under its requestId, and showRewarded takes it out again
 * before showing. showRewarded then attaches an interaction listener that passes reward, close and
 * video-error events to Listener under the same id. A show must follow a successful load with the
 * same requestId, or it reports ad_not_loaded.
 */
package com.belvonix.tafang.ads

import android.app.Activity
import com.belvonix.tafang.DirichletAdConfig
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.TapAdManager
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapRewardVideoAd

/**
 * 激励视频广告：按 JS 的 requestId 加载、保存并展示，结果经 [Listener] 回传。
 */
class RewardedAdManager(
    private val activity: Activity,
    private val listener: Listener,
) {
    /**
     * Every callback is tagged with the page's requestId; local failures use code -1.
     */
    interface Listener {
        fun onLoaded(requestId: String)
        fun onError(requestId: String, code: Int, message: String)
        fun onRewardVerify(requestId: String, rewardVerify: Boolean, rewardAmount: Int, rewardName: String)
        fun onAdClose(requestId: String, isEnded: Boolean)
        fun onVideoError(requestId: String, code: Int, message: String)
    }

    /** Loaded ads by JS requestId; showing one takes it out, so each ad shows once. */
    private val loadedAds = HashMap<String, TapRewardVideoAd>()

    fun loadRewarded(requestId: String, spaceId: String) {
        val request = AdRequest.Builder()
            .withSpaceId(spaceIdOrDefault(spaceId, DirichletAdConfig.DEFAULT_REWARD_SPACE_ID))
            .build()
        TapAdManager.get().createAdNative(activity).loadRewardVideoAd(
            request,
            object : TapAdNative.RewardVideoAdListener {
                override fun onError(errorCode: Int, errorMsg: String?) =
                    listener.onError(requestId, errorCode, errorMsg.orEmpty())

                override fun onRewardVideoAdLoad(ad: TapRewardVideoAd) {
                    // A second load under the same requestId replaces the ad stored earlier.
                    loadedAds[requestId] = ad
                    listener.onLoaded(requestId)
                }
            },
        )
    }

    /**
     * Returns false, after reporting ad_not_loaded, when nothing is stored for the id, and true
     * once the SDK has been asked to show.
     */
    fun showRewarded(requestId: String): Boolean {
        // The ad is removed before it is shown, so the same requestId cannot show it twice even if
        // playback fails.
        val ad = loadedAds.remove(requestId)
        if (ad == null) {
            listener.onError(requestId, -1, "ad_not_loaded")
            return false
        }
        // Each show gets its own flag. It becomes true only when the video completes, so a close
        // before the end reports isEnded false.
        var ended = false
        ad.setRewardAdInteractionListener(object : TapRewardVideoAd.RewardAdInteractionListener {
            override fun onVideoComplete() {
                ended = true
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                code: Int,
                msg: String?,
            ) = listener.onRewardVerify(requestId, rewardVerify, rewardAmount, rewardName.orEmpty())

            override fun onAdClose() = listener.onAdClose(requestId, ended)

            override fun onVideoError(code: Int, message: String?) =
                listener.onVideoError(requestId, code, message.orEmpty())
        })
        ad.showRewardVideoAd(activity)
        return true
    }
}

/** An empty or non-numeric space id from JS falls back to [default]. */
internal fun spaceIdOrDefault(spaceId: String, default: Long): Long = spaceId.trim().toLongOrNull() ?: default
