/*
 * Bridges a WebView game page and native Android features. The page sends JSON commands through
 * postMessage or calls the sound methods directly. Results flow back through injected scripts that
 * call per-request callbacks stored in window.__tafangAdCallbacks. Commands are parsed on the
 * JavaScript bridge thread, and most are then posted to the WebView's UI thread before they reach
 * the rewarded ad manager, the banner manager, the review SDK or a text input dialog. The ad
 * managers report back through the two Listener interfaces, and each callback becomes a typed
 * event keyed by the same requestId. Profile data and app lifecycle events are also pushed into
 * the page by injected scripts.
 */
package com.belvonix.tafang.webview

import android.app.Activity
import android.app.AlertDialog
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import com.belvonix.tafang.ads.BannerAdManager
import com.belvonix.tafang.ads.RewardedAdManager
import com.belvonix.tafang.audio.NativeSfxPlayer
import com.taptap.sdk.review.TapTapReview
import org.json.JSONObject

/**
 * 应用内 WebView 与 Android 原生之间的协议层：
 *  - JS 侧通过 window.TafangNative.postMessage(JSON) 下发广告指令 / 开启信号
 *  - Android 侧通过 evaluateJavascript 调用 window.__tafangAdCallbacks[requestId] 回传结果
 *  - injectAppAdsFlag() 注入 INJECT_ADS_FLAG 中的标记位
 */
class TafangNativeBridge(
    private val webView: WebView,
    private val adManager: RewardedAdManager,
    private val bannerManager: BannerAdManager,
    private val sfxPlayer: NativeSfxPlayer,
    private val onGameReady: () -> Unit,
) : RewardedAdManager.Listener, BannerAdManager.Listener {

    /**
     * JS_NAME matches the window.TafangNative object the page posts to. INJECT_ADS_FLAG sets
     * feature flags and creates the callback table, but keeps any existing table so that injecting
     * it again does not drop pending callbacks.
     */
    companion object {
        const val JS_NAME = "TafangNative"
        const val ENTRY_URL = "https://appassets.androidplatform.net/assets/index.html"
        private const val TAG = "TafangNativeBridge"

        // 告诉 H5：运行在原生安卓容器里、广告桥已就绪
        // __tafangAdCallbacks 是回调索引表，JS 侧按 requestId 挂载临时回调函数
        const val INJECT_ADS_FLAG =
            "window.__TAFANG_H5_FIT_REAL_SCREEN__=true;" +
                "window.__TAFANG_APP_ADS__=true;" +
                "window.__TAFANG_APP_TAPTAP_REVIEW__=true;" +
                "window.__TAFANG_NATIVE_SFX__=true;" +
                "window.__tafangAdCallbacks=window.__tafangAdCallbacks||{};"
    }

    // 文本输入弹窗约束：同一时刻只允许一个；新请求到达时自动关闭旧的
    @Volatile
    private var textInputDialog: AlertDialog? = null

    @Volatile
    private var nativeProfileName: String = ""

    @Volatile
    private var nativeProfileAvatar: String = ""

    @Volatile
    private var nativeProfileOpenId: String = ""

    @Volatile
    private var nativeProfileUnionId: String = ""

    /**
     * Holds the request id of the open text dialog, or empty when there is none. The cancel
     * listener compares against it, so a dialog that was already resolved or replaced does not
     * report twice.
     */
    @Volatile
    private var textInputRequestId: String = ""

    /**
     * This is a direct bridge entry for sounds. It runs on the bridge thread and calls the player
     * without posting to the UI thread, unlike most postMessage actions.
     */
    @JavascriptInterface
    fun playSfx(id: String, volume: Float, rate: Float) {
        sfxPlayer.play(id, volume, rate)
    }

    @JavascriptInterface
    fun stopSfx(id: String) {
        // An empty id becomes null, so stopSfx("") passes null to the player rather than an empty
        // id.
        sfxPlayer.stop(id.takeIf { it.isNotEmpty() })
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        // Malformed JSON is dropped silently, because no requestId can be read to send a reply.
        val payload = try {
            JSONObject(message)
        } catch (_: Exception) {
            return
        }
        // A missing action reads as an empty string and falls through to the else branch.
        when (payload.optString("action")) {
            "gameReady" -> webView.post { onGameReady() }
            "sfxPlay" -> {
                val id = payload.optString("id")
                // sfxPlay requires an id. Volume and rate default to 1.0 and are narrowed from
                // double to float.
                if (id.isEmpty()) return
                val volume = payload.optDouble("volume", 1.0).toFloat()
                val rate = payload.optDouble("rate", 1.0).toFloat()
                sfxPlayer.play(id, volume, rate)
            }
            "sfxStop" -> sfxPlayer.stop(payload.optString("id").takeIf { it.isNotEmpty() })
            "load" -> {
                val requestId = payload.optString("requestId")
                // Ad requests without a requestId are ignored, because their results could not be
                // routed back to a callback.
                if (requestId.isEmpty()) return
                val space = readSpaceId(payload)
                webView.post { adManager.loadRewarded(requestId, space) }
            }
            "show" -> {
                val requestId = payload.optString("requestId")
                if (requestId.isEmpty()) return
                webView.post {
                    // showRewarded decides whether the showing event is sent. When it returns
                    // false, this branch dispatches nothing.
                    val shouldDispatch = adManager.showRewarded(requestId)
                    if (shouldDispatch) {
                        dispatchJs(requestId, JSONObject().put("type", "showing"))
                    }
                }
            }
            "showTextInput" -> {
                val requestId = payload.optString("requestId")
                if (requestId.isEmpty()) return
                val title = payload.optString("title").ifBlank { "请输入兑换码" }
                val defaultValue = payload.optString("defaultValue")
                // maxLength defaults to 32 and is clamped to 1..128; for example, 0 becomes 1 and
                // 500 becomes 128.
                val maxLength = payload.optInt("maxLength", 32).coerceIn(1, 128)
                // The dialog is built and shown on the UI thread, which is why this call is
                // posted.
                webView.post {
                    showTextInputDialog(requestId, title, defaultValue, maxLength)
                }
            }
            "hideTextInput" -> webView.post { dismissTextInputDialog(emitCancel = true) }
            "bannerLoad" -> {
                val requestId = payload.optString("requestId")
                if (requestId.isEmpty()) return
                val placeId = readSpaceId(payload)
                val layout = readBannerLayout(payload)
                webView.post { bannerManager.loadBanner(requestId, placeId, layout) }
            }
            "bannerShow" -> {
                val requestId = payload.optString("requestId")
                if (requestId.isEmpty()) return
                webView.post { bannerManager.showBanner(requestId) }
            }
            "bannerHide" -> webView.post { bannerManager.hideBanner() }
            "bannerUpdate" -> {
                // Unlike bannerLoad and bannerShow, bannerUpdate forwards the requestId even when
                // it is empty.
                val requestId = payload.optString("requestId")
                val layout = readBannerLayout(payload)
                webView.post { bannerManager.updateLayout(requestId, layout) }
            }
            "bannerDestroy" -> webView.post { bannerManager.destroyBanner() }
            "openTapReview" -> {
                val requestId = payload.optString("requestId")
                if (requestId.isEmpty()) return
                webView.post {
                    // Success and failure both answer the same requestId, so the page callback
                    // receives either opened or error.
                    try {
                        TapTapReview.openReview()
                        dispatchJs(requestId, JSONObject().put("type", "opened"))
                    } catch (e: Exception) {
                        Log.w(TAG, "openTapReview failed", e)
                        dispatchJs(
                            requestId,
                            JSONObject()
                                .put("type", "error")
                                .put("errCode", -1)
                                .put("errMsg", e.message ?: "open_review_failed"),
                        )
                    }
                }
            }
            "debugLog" -> {
                // JS 侧的调试信息写到 logcat，以 TafangDebug 为 tag
                val tag = payload.optString("tag", "debug")
                // opt returns the raw value, so data can be an object, an array or a primitive; a
                // missing key logs {}.
                val data = payload.opt("data")
                Log.i("TafangDebug", "$tag ${data ?: "{}"}")
            }
            else -> {
                // Unknown actions are answered with unknown_action only when a requestId is
                // present; otherwise they are ignored.
                val requestId = payload.optString("requestId")
                if (requestId.isNotEmpty()) {
                    webView.post {
                        dispatchJs(
                            requestId,
                            JSONObject()
                                .put("type", "error")
                                .put("errCode", -1)
                                .put("errMsg", "unknown_action"),
                        )
                    }
                }
            }
        }
    }

    /**
     * The listener callbacks map one-to-one onto the event types the page callback receives:
     * loaded, error, rewardVerify, close, shown and bannerClose.
     */
    override fun onLoaded(requestId: String) {
        dispatchJs(requestId, JSONObject().put("type", "loaded"))
    }

    override fun onError(requestId: String, code: Int, message: String) {
        dispatchJs(
            requestId,
            JSONObject().put("type", "error").put("errCode", code).put("errMsg", message),
        )
    }

    override fun onRewardVerify(
        requestId: String,
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String,
    ) {
        dispatchJs(
            requestId,
            JSONObject()
                .put("type", "rewardVerify")
                .put("rewardVerify", rewardVerify)
                .put("rewardAmount", rewardAmount)
                .put("rewardName", rewardName),
        )
    }

    override fun onAdClose(requestId: String, isEnded: Boolean) {
        dispatchJs(
            requestId,
            JSONObject().put("type", "close").put("isEnded", isEnded),
        )
    }

    /**
     * Video errors reuse onError, so the page receives the same error type for both.
     */
    override fun onVideoError(requestId: String, code: Int, message: String) {
        onError(requestId, code, message)
    }

    override fun onShown(requestId: String) {
        dispatchJs(requestId, JSONObject().put("type", "shown"))
    }

    override fun onClosed(requestId: String) {
        dispatchJs(requestId, JSONObject().put("type", "bannerClose"))
    }

    fun setNativeProfile(
        name: String?,
        avatar: String?,
        openId: String? = null,
        unionId: String? = null,
    ) {
        // Null values and surrounding whitespace both become empty strings. Nothing reaches the
        // page until injectNativeProfile runs.
        nativeProfileName = name?.trim().orEmpty()
        nativeProfileAvatar = avatar?.trim().orEmpty()
        nativeProfileOpenId = openId?.trim().orEmpty()
        nativeProfileUnionId = unionId?.trim().orEmpty()
        Log.i(
            TAG,
            "setNativeProfile openId=$nativeProfileOpenId unionId=$nativeProfileUnionId name=$nativeProfileName",
        )
    }

    fun injectAppAdsFlag() {
        // The flags are evaluated right away on the calling thread, while the profile script is
        // posted, so the profile is evaluated after the flags.
        webView.evaluateJavascript(INJECT_ADS_FLAG, null)
        injectNativeProfile()
    }

    fun injectNativeProfile() {
        val name = nativeProfileName
        val avatar = nativeProfileAvatar
        val openId = nativeProfileOpenId
        val unionId = nativeProfileUnionId
        // When all four fields are empty nothing is injected, which leaves any earlier profile in
        // the page untouched.
        if (name.isEmpty() && avatar.isEmpty() && openId.isEmpty() && unionId.isEmpty()) return
        val payload = JSONObject()
            .put("name", name)
            .put("avatar", avatar)
            .put("openId", openId)
            .put("unionId", unionId)
        // The JSONObject text is inlined as an object literal, and then the page hook is called
        // only if the page defined it. The try/catch keeps a page error inside the script.
        val script =
            "(function(){try{window.__TAFANG_NATIVE_PROFILE__=$payload;" +
                "var fn=window.__tafangApplyNativeProfile;" +
                "if(typeof fn===\"function\")fn();}catch(e){}})();"
        webView.post {
            try {
                webView.evaluateJavascript(script, null)
            } catch (e: Exception) {
                Log.w(TAG, "injectNativeProfile failed", e)
            }
        }
    }

    fun notifyAppLifecycle(resumed: Boolean) {
        if (resumed) {
            // Sound is paused or resumed immediately on the caller's thread; only the page
            // notification is posted.
            sfxPlayer.autoResume()
        } else {
            sfxPlayer.autoPause()
        }
        val eventName = if (resumed) "resume" else "pause"
        // For example, resumed=false calls window.__tafangOnAppLifecycle("pause") if the page
        // defined it.
        val script =
            "(function(){try{var fn=window.__tafangOnAppLifecycle;" +
                "if(typeof fn===\"function\")fn(\"$eventName\");}catch(e){}})();"
        webView.post {
            try {
                webView.evaluateJavascript(script, null)
            } catch (e: Exception) {
                Log.w(TAG, "notifyAppLifecycle failed", e)
            }
        }
    }

    fun releaseSfx() {
        sfxPlayer.release()
    }

    private fun readSpaceId(payload: JSONObject): String {
        // spaceId wins over adUnitId when both keys exist. When neither exists, the managers
        // receive an empty id.
        return when {
            payload.has("spaceId") -> payload.optString("spaceId")
            payload.has("adUnitId") -> payload.optString("adUnitId")
            else -> ""
        }
    }

    private fun readBannerLayout(payload: JSONObject): BannerAdManager.Layout {
        // A missing style or missing fields default to 0,0 and 300x100. Width and height are
        // floored at 1, so a width of 0 becomes 1, while left and top are passed through unclamped
        // and may be negative.
        val style = payload.optJSONObject("style") ?: JSONObject()
        return BannerAdManager.Layout(
            left = style.optInt("left", 0),
            top = style.optInt("top", 0),
            width = style.optInt("width", 300).coerceAtLeast(1),
            height = style.optInt("height", 100).coerceAtLeast(1),
        )
    }

    // ── 文本输入弹窗 ─────────────────────────────────────────────────────────
    // 复用 WebView 所在 Activity 的窗口；对话框 show() 前要确认 Activity 未在结束中
    // 确定 / 取消 / 返回取消都通过 dispatchJs 回传结果
    private fun showTextInputDialog(
        requestId: String,
        title: String,
        defaultValue: String,
        maxLength: Int,
    ) {
        val ctx = webView.context
        val activity = ctx as? Activity
        // Without a live Activity, the request gets activity_unavailable instead of a dialog.
        if (activity == null || activity.isFinishing) {
            dispatchJs(requestId, JSONObject().put("type", "error")
                .put("errCode", -1).put("errMsg", "activity_unavailable"))
            return
        }
        // Replacing a dialog cancels the previous request first, so the older callback receives
        // cancel with an empty value.
        dismissTextInputDialog(emitCancel = true)
        val density = activity.resources.displayMetrics.density
        // Converts 20dp to pixels; for example, a density of 2.75 gives 55 px side margins and a
        // 22 px top margin.
        val paddingPx = (20f * density).toInt()
        val input = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            imeOptions = EditorInfo.IME_ACTION_DONE
            // LengthFilter also applies when setText runs, so a defaultValue longer than maxLength
            // is cut to maxLength characters.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            setText(defaultValue)
            // 光标放到末尾
            setSelection(text?.length ?: 0)
            hint = "兑换码"
            isSingleLine = true
        }
        val container = FrameLayout(activity).apply {
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                leftMargin = paddingPx
                rightMargin = paddingPx
                topMargin = (8f * density).toInt()
            }
            addView(input, lp)
        }
        // The id is stored before the dialog exists so that the cancel listener below can compare
        // against it.
        textInputRequestId = requestId
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(container)
            .setCancelable(true)
            .setPositiveButton("确定") { _, _ ->
                val value = input.text?.toString().orEmpty()
                // Clearing state before dispatching means a later cancel or replacement finds no
                // pending id and sends no second event.
                clearTextInputState()
                dispatchJs(requestId, JSONObject().put("type", "confirm").put("value", value))
            }
            .setNegativeButton("取消") { _, _ ->
                val value = input.text?.toString().orEmpty()
                clearTextInputState()
                dispatchJs(requestId, JSONObject().put("type", "cancel").put("value", value))
            }
            .setOnCancelListener {
                val value = input.text?.toString().orEmpty()
                // A back press or an outside touch reaches here. The id check skips dialogs whose
                // request was already resolved or replaced.
                if (textInputRequestId == requestId) {
                    clearTextInputState()
                    dispatchJs(requestId, JSONObject().put("type", "cancel").put("value", value))
                }
            }
            .create()
        textInputDialog = dialog
        dialog.setOnDismissListener {
            // The old dialog's dismiss listener can run after a newer dialog has been stored, and
            // the identity check keeps the newer reference.
            if (textInputDialog === dialog) textInputDialog = null
        }
        dialog.show()
        input.requestFocus()
    }

    /**
     * 销毁当前弹窗；emitCancel=true 且有待回传的 requestId 时走取消回调（新请求到达 / JS 主动隐藏）。
     */
    private fun dismissTextInputDialog(emitCancel: Boolean) {
        val dialog = textInputDialog ?: return
        val pendingId = textInputRequestId
        // The id is captured before clearing, because clearTextInputState wipes it.
        val shouldEmit = emitCancel && pendingId.isNotEmpty()
        clearTextInputState()
        try {
            // dismiss() does not fire the cancel listener, so the cancel event comes only from the
            // dispatch below.
            if (dialog.isShowing) dialog.dismiss()
        } catch (e: Exception) {
            Log.w(TAG, "dismissTextInputDialog failed", e)
        }
        if (shouldEmit) {
            // 状态已清理后再回传取消事件
            dispatchJs(pendingId, JSONObject().put("type", "cancel").put("value", ""))
        }
    }

    private fun clearTextInputState() {
        textInputRequestId = ""
        textInputDialog = null
    }

    private fun dispatchJs(requestId: String, payload: JSONObject) {
        // quote turns the id into a JavaScript string literal, so r1 becomes "r1" and ids that
        // contain quotes do not break the script.
        val id = JSONObject.quote(requestId)
        // event 对象以 JSON 字面量直接拼入脚本；JSONObject.toString() 产出的 JSON 也是合法的 JS 字面量
        val eventJson = payload.toString()
        val script =
            "(function(){try{var cb=window.__tafangAdCallbacks&&window.__tafangAdCallbacks[$id];" +
                "if(typeof cb===\"function\")cb($eventJson);}catch(e){}})();"
        // Posting lets listener callbacks and dialog handlers call this method from any thread. A
        // missing callback or a page error is swallowed inside the script, and an evaluation
        // failure is only logged.
        webView.post {
            try {
                webView.evaluateJavascript(script, null)
            } catch (e: Exception) {
                Log.w(TAG, "dispatchJs failed", e)
            }
        }
    }
}
