/*
 * Wraps a WebView and a TafangNativeBridge so screen code drives the game page through one object.
 * start loads the bridge's entry URL, while reload and back navigation pass straight to the
 * WebView. The lifecycle calls pause or resume the WebView and tell the bridge the foreground
 * state.
 */
package com.belvonix.tafang.ui

import android.webkit.WebView
import com.belvonix.tafang.webview.TafangNativeBridge

class GameWebViewController(
    val webView: WebView,
    private val bridge: TafangNativeBridge,
    internal val callbacks: Callbacks,
){
    
    class Callbacks{
        var onGameReady : ()->Unit = {}
        var onMainFrameError:(String)->Unit = {}
        var onPageFinished : ()->Unit = {}
    }
    
    fun setNativeProfile(
        name: String?,
        avatar: String?,
        openId: String? = null,
        unionId: String? = null,
    ){
        // Stores the profile in the bridge first, then injects it into the page.
        bridge.setNativeProfile(name, avatar, openId,unionId)
        bridge.injectNativeProfile()
    }
    
    fun start() {
        webView.loadUrl(TafangNativeBridge.ENTRY_URL)
    }
    
    fun reload(){
        webView.reload()
    }
    
    fun canGoBack(): Boolean = webView.canGoBack()
    
    fun goBack(){
        webView.goBack()
    }
    
    fun notifyAppBackground(){
        webView.onPause()
        bridge.notifyAppLifecycle(false)
    }
    
    fun notifyAppForeground(){
        webView.onResume()
        webView.resumeTimers()
        bridge.notifyAppLifecycle(true)
    }
    
    fun release(){
        bridge.releaseSfx()
    }
}
