/*
 * Builds a single game WebView for Compose, connects rewarded and banner ad managers and a sound
 * player to page JavaScript through one native bridge, and serves /assets/ requests from a custom
 * path handler. rememberGameWebViewController creates all of these once inside remember and tears
 * them down in a DisposableEffect. GameWebView only attaches the already-built view to the layout.
 * The clients and the bridge are created only once, so they call through a mutable Callbacks
 * holder. Each recomposition points that holder at the caller's newest lambdas.
 */
package com.belvonix.tafang.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewAssetLoader
import com.belvonix.tafang.ads.BannerAdManager
import com.belvonix.tafang.ads.RewardedAdManager
import com.belvonix.tafang.audio.NativeSfxPlayer
import com.belvonix.tafang.webview.GameAssetsPathHandler
import com.belvonix.tafang.webview.TafangNativeBridge

/**
 * 创建游戏 WebView 控制器并记住它，重新组合时复用同一个 WebView。
 */
@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility", "JavascriptInterface")
@Composable
fun rememberGameWebViewController(
    onGameReady: () -> Unit,
    onPageFinished: () -> Unit,
    onMainFrameError: (String) -> Unit,
): GameWebViewController {
    val context = LocalContext.current
    // The ad managers are given an Activity, so this cast throws a ClassCastException when the
    // composition's context is not an Activity.
    val activity = context as Activity
    val latestOnGameReady = rememberUpdatedState(onGameReady)
    val latestOnPageFinished = rememberUpdatedState(onPageFinished)
    val latestOnMainFrameError = rememberUpdatedState(onMainFrameError)
    // The WebView, ad managers and bridge are built once and kept for as long as this call stays
    // in composition, and released when it leaves.
    val controller = remember {
        // The holder is created before the bridge and the clients so they can capture it now. Its
        // fields are reassigned after remember, on every composition.
        val callbacks = GameWebViewController.Callbacks()
        val newWebView = WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            setBackgroundColor(Color.parseColor("#071116"))
            isFocusable = true
            isFocusableInTouchMode = true
            // 游戏页和 JS 桥接都依赖 JavaScript。
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Asking for focus on the first touch lets key input reach the page. Returning false
            // leaves the touch unconsumed, so the WebView still handles it normally.
            setOnTouchListener { view, _ ->
                if (!view.hasFocus()) {
                    view.requestFocus()
                }
                false
            }
        }
        // The listeners below capture bridge before it is assigned. They must not fire before the
        // assignment further down, or reading the lateinit throws.
        lateinit var bridge: TafangNativeBridge
        val rewardedAdManager = RewardedAdManager(
            activity = activity,
            listener = object : RewardedAdManager.Listener {
                override fun onLoaded(requestId: String) = bridge.onLoaded(requestId)
                override fun onError(requestId: String, code: Int, message: String) =
                    bridge.onError(requestId, code, message)

                override fun onRewardVerify(
                    requestId: String,
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String,
                ) = bridge.onRewardVerify(requestId, rewardVerify, rewardAmount, rewardName)

                override fun onAdClose(requestId: String, isEnded: Boolean) =
                    bridge.onAdClose(requestId, isEnded)

                override fun onVideoError(requestId: String, code: Int, message: String) =
                    bridge.onVideoError(requestId, code, message)
            },
        )
        val bannerAdManager = BannerAdManager(
            activity = activity,
            listener = object : BannerAdManager.Listener {
                // Banner and rewarded events share the same onLoaded and onError bridge methods,
                // so the page has to tell the ads apart by requestId.
                override fun onLoaded(requestId: String) = bridge.onLoaded(requestId)
                override fun onShown(requestId: String) = bridge.onShown(requestId)
                override fun onError(requestId: String, code: Int, message: String) =
                    bridge.onError(requestId, code, message)

                override fun onClosed(requestId: String) = bridge.onClosed(requestId)
            },
        )
        val nativeSfxPlayer = NativeSfxPlayer(context)
        bridge = TafangNativeBridge(
            webView = newWebView,
            adManager = rewardedAdManager,
            bannerManager = bannerAdManager,
            sfxPlayer = nativeSfxPlayer,
            onGameReady = { callbacks.onGameReady() },
        )
        // The interface is added before any URL is loaded, so the first page can already see it.
        newWebView.addJavascriptInterface(bridge, TafangNativeBridge.JS_NAME)
        // URLs whose path starts with /assets/ on the loader's domain go to GameAssetsPathHandler.
        // Everything else falls through.
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", GameAssetsPathHandler(context))
            .build()
        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? =
                request?.url?.let { assetLoader.shouldInterceptRequest(it) }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The same two injections run again in onPageFinished, so each navigation receives
                // them at both start and finish.
                bridge.injectAppAdsFlag()
                bridge.injectNativeProfile()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                bridge.injectAppAdsFlag()
                bridge.injectNativeProfile()
                callbacks.onPageFinished()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                // Errors from subresources are ignored. A main-frame error with no description is
                // reported as "load_error".
                if (request?.isForMainFrame == true) {
                    callbacks.onMainFrameError(error?.description?.toString() ?: "load_error")
                }
            }
        }
        newWebView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Only messages containing one of the three markers are logged under the
                // TafangDebug tag. Returning the super result keeps the default console handling.
                consoleMessage?.message()?.let { message ->
                    if (message.contains("debug-455a3d") ||
                        message.contains("profile_merge") ||
                        message.contains("启动阶段远程")
                    ) {
                        Log.i("TafangDebug", message)
                    }
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }
        GameWebViewController(newWebView, bridge, callbacks)
    }
    // Teardown order matters: release the controller, stop any load, detach from the parent, and
    // only then destroy, so a destroyed view is never left in a layout.
    DisposableEffect(controller) {
        onDispose {
            controller.release()
            controller.webView.stopLoading()
            (controller.webView.parent as? ViewGroup)?.removeView(controller.webView)
            controller.webView.destroy()
        }
    }
    // 回调始终转发到最新一次组合传入的函数。
    controller.callbacks.onGameReady = remember(latestOnGameReady) {
        { latestOnGameReady.value() }
    }
    controller.callbacks.onPageFinished = remember(latestOnPageFinished) {
        { latestOnPageFinished.value() }
    }
    // The key is the State object, whose identity does not change, so the same forwarding lambda
    // is reused and reads the newest callback on each call.
    controller.callbacks.onMainFrameError = remember(latestOnMainFrameError) {
        { message: String -> latestOnMainFrameError.value(message) }
    }
    return controller
}

/** 只负责把已创建的 `WebView` 挂入 Compose 树，并在移除时把它摘下；释放随控制器离开组合。 */
@SuppressLint("JavascriptInterface")
@Composable
fun GameWebView(
    controller: GameWebViewController,
    modifier: Modifier = Modifier,
) {
    // A View can have only one parent. Detaching it here prevents an IllegalStateException when
    // AndroidView adds the reused WebView to its own container.
    AndroidView(
        factory = { _ ->
            controller.webView.also { webView ->
                (webView.parent as? ViewGroup)?.removeView(webView)
            }
        },
        modifier = modifier,
        onRelease = { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
        },
    )
}
