/*
 * Robolectric UI tests that drive MainActivity through consent, TapTap login, the splash screen,
 * the game WebView and lifecycle changes. Each test clicks Compose nodes by their text or calls
 * the WebView client and the JS bridge directly, then asserts on the screen, on shadow state or on
 * the last script run in the page. SdkReset clears the SDKs' static state before the Compose rule
 * launches the activity. enterGame from TestSupport brings a test to the point where the game page
 * is loading.
 */
package com.belvonix.tafang

import android.Manifest
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebSettings
import android.webkit.WebResourceRequest
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.belvonix.tafang.ui.GameWebView
import com.belvonix.tafang.ui.GameWebViewController
import com.belvonix.tafang.ui.LegalDoc
import com.belvonix.tafang.ui.rememberGameWebViewController
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.login.TapTapLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Order 0 makes the SDK reset run before the order-1 rule starts MainActivity.
     */
    @get:Rule(order = 0)
    val reset = SdkReset()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The URL the WebView is expected to load, also used as the URL of the fake requests built
     * below.
     */
    private val gameUrl = "https://appassets.androidplatform.net/assets/index.html"

    @Test
    fun startShowsSplashInPortraitWithDecodedBitmap() {
        val activity = compose.activity
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertNotNull(SplashBitmap.get())
        compose.onNodeWithText("御剑守关 · 万法归一").assertIsDisplayed()
    }

    @Test
    fun agreeStoresConsentInitialisesSdksAndAsksForAdPermissions() {
        val activity = compose.activity
        compose.onNodeWithText("用户协议与隐私政策").assertIsDisplayed()
        compose.onNodeWithText("同意").performClick()
        compose.onNodeWithText("用户协议与隐私政策").assertDoesNotExist()
        assertTrue(PrivacyConsentManager.hasConsented(activity))
        assertTrue(SdkInitializer.isInitialized)
        assertTrue(Manifest.permission.READ_PHONE_STATE in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun disagreeFinishesTheApp() {
        val activity = compose.activity
        compose.onNodeWithText("不同意").performClick()
        assertTrue(activity.isFinishing)
        // Disagreeing must leave the SDKs uninitialised.
        assertFalse(SdkInitializer.isInitialized)
    }

    @Test
    fun storedConsentInitialisesSdksAtStartAndShowsNoDialog() {
        val app = ApplicationProvider.getApplicationContext<TafangApplication>()
        PrivacyConsentManager.setConsented(app)
        // onCreate runs again by hand to mimic a fresh start with consent already stored; recreate
        // then makes the activity read that state.
        app.onCreate()
        assertTrue(SdkInitializer.isInitialized)
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("用户协议与隐私政策").assertDoesNotExist()
        compose.onNodeWithText("TapTap 登录").assertIsDisplayed()
    }

    @Test
    fun legalLinksOpenTheDocumentAndBackClosesIt() {
        compose.onNodeWithText("《隐私政策》").performClick()
        compose.onNodeWithText(LegalDoc.PRIVACY_POLICY.title).assertIsDisplayed()
        compose.onNodeWithText(LegalDoc.PRIVACY_POLICY.body).assertExists()
        compose.onNodeWithText("返回").performClick()
        compose.onNodeWithText(LegalDoc.PRIVACY_POLICY.body).assertDoesNotExist()
        compose.onNodeWithText("《用户协议》").performClick()
        compose.onNodeWithText(LegalDoc.USER_AGREEMENT.body).assertExists()
    }

    @Test
    fun loginWelcomesThePlayerAndStartsTheGame() {
        val activity = compose.enterGame()
        // The welcome text is built from the signed-in TapTap account's name.
        val name = TapTapLogin.getCurrentTapAccount()!!.name
        compose.onNodeWithText("欢迎回来，$name").assertIsDisplayed()
        compose.onNodeWithText("正在进入游戏…").assertIsDisplayed()
        val webView = activity.webView()
        assertEquals(gameUrl, shadowOf(webView).lastLoadedUrl)
        // Mixed content must be blocked in the game WebView.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        // A main-frame request for the game page is answered by the client's interceptor, and the
        // page it serves carries the fit-screen flag.
        val page = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request(mainFrame = true))!!
        assertTrue(page.data.bufferedReader().readText().contains("window.__TAFANG_H5_FIT_REAL_SCREEN__ = true;"))
    }

    @Test
    fun storedAccountSkipsTheLoginOnTheNextStart() {
        compose.enterGame()
        // After a sign-in, a recreated activity goes straight to the game without the login
        // button.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("TapTap 登录").assertDoesNotExist()
        compose.onNodeWithText("正在进入游戏…").assertIsDisplayed()
    }

    @Test
    fun loginCancelClearsTheErrorAndFailureShowsItsMessage() {
        compose.onNodeWithText("同意").performClick()
        compose.waitForIdle()
        // TapTap init left undone: the login fails with the SDK's message.
        TapTapSdk::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, null)
        compose.onNodeWithText("TapTap 登录").performClick()
        compose.onNodeWithText("TapTap SDK is not initialized").assertIsDisplayed()
        // With the initialised flag reset, the next login click is expected to open the sign-in
        // dialog. Its negative button cancels the sign-in and clears the earlier error.
        SdkInitializer::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(null, false)
        compose.onNodeWithText("TapTap 登录").performClick()
        idle()
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("TapTap SDK is not initialized").assertDoesNotExist()
        compose.onNodeWithText("TapTap 登录").assertIsDisplayed()
    }

    @Test
    fun loginWithoutAnswerTimesOutAfterThirtySeconds() {
        compose.onNodeWithText("同意").performClick()
        compose.onNodeWithText("TapTap 登录").performClick()
        compose.mainClock.advanceTimeBy(29_000)
        compose.onNodeWithText("登录中…").assertIsDisplayed()
        compose.mainClock.advanceTimeBy(1_500)
        compose.onNodeWithText("登录失败，请重试").assertIsDisplayed()
        compose.onNodeWithText("TapTap 登录").assertIsDisplayed()
    }

    @Test
    fun gameReadyFadesTheSplashAfterTheMinimumTime() {
        val activity = compose.enterGame()
        // The page has received one of the app's injected scripts by the time the game is entered.
        assertTrue(activity.lastJs().contains("window.__TAFANG_APP_ADS__=true") ||
            activity.lastJs().contains("__TAFANG_NATIVE_PROFILE__"))
        // With autoAdvance off, the Compose clock moves only through advanceTimeBy, so the splash
        // timings can be checked step by step.
        compose.mainClock.autoAdvance = false
        activity.bridge().postMessage("""{"action":"gameReady"}""")
        idle()
        // One second after gameReady the splash is still there, and by two seconds it has gone.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("塔防").assertExists()
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("塔防").assertDoesNotExist()
    }

    @Test
    fun pageFinishedWithoutGameReadyHidesTheSplashAfterThreeSeconds() {
        val activity = compose.enterGame()
        compose.mainClock.autoAdvance = false
        val webView = activity.webView()
        shadowOf(webView).webViewClient.onPageFinished(webView, gameUrl)
        // Finishing the page runs a script in it.
        assertTrue(webView.let { shadowOf(it).lastEvaluatedJavascript }.isNotEmpty())
        // Without gameReady the splash stays at 2.9 s and is gone by 4.9 s.
        compose.mainClock.advanceTimeBy(2_900)
        compose.onNodeWithText("塔防").assertExists()
        compose.mainClock.advanceTimeBy(2_000)
        compose.onNodeWithText("塔防").assertDoesNotExist()
    }

    @Test
    fun mainFrameErrorShowsOverlayAndRetryReloadsUnderTheSplash() {
        val activity = compose.enterGame()
        val webView = activity.webView()
        // Sub-frame errors must not show the error overlay.
        shadowOf(webView).webViewClient.onReceivedError(webView, request(mainFrame = false), error("sub"))
        compose.onNodeWithText("加载失败").assertDoesNotExist()
        shadowOf(webView).webViewClient.onReceivedError(webView, request(mainFrame = true), error("net::ERR_FAILED"))
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("加载失败").assertIsDisplayed()
        compose.onNodeWithText("net::ERR_FAILED").assertIsDisplayed()
        // Retry must reload exactly once and bring back the splash with its entering-game text.
        compose.onNodeWithText("重试").performClick()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        compose.onNodeWithText("加载失败").assertDoesNotExist()
        compose.onNodeWithText("正在进入游戏…").assertIsDisplayed()
    }

    @Test
    fun pauseAndResumeReachTheWebViewAndThePage() {
        val activity = compose.enterGame()
        val scenario = compose.activityRule.scenario
        // Going down to STARTED pauses the activity, which must pause both the WebView and the
        // page script.
        scenario.moveToState(Lifecycle.State.STARTED)
        assertTrue(shadowOf(activity.webView()).wasOnPauseCalled())
        assertTrue(activity.lastJs().contains("fn(\"pause\")"))
        scenario.moveToState(Lifecycle.State.RESUMED)
        assertTrue(shadowOf(activity.webView()).wasOnResumeCalled())
        assertTrue(activity.lastJs().contains("fn(\"resume\")"))
    }

    @Test
    fun backDoesNothingUnderTheSplashThenGoesBackInTheWebView() {
        val activity = compose.enterGame()
        val webView = shadowOf(activity.webView())
        webView.setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, webView.goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.bridge().postMessage("""{"action":"gameReady"}""")
        idle()
        compose.mainClock.advanceTimeBy(2_000)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, webView.goBackInvocations)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theGameViewLeavingAndComingBackKeepsItsWebViewUntilTheControllerLeaves() {
        var shown by mutableStateOf(true)
        lateinit var controller: GameWebViewController
        compose.activity.setContent {
            // The three callbacks are empty, since this test checks only the WebView's lifetime.
            controller = rememberGameWebViewController({}, {}, {})
            if (shown) GameWebView(controller)
        }
        compose.waitForIdle()
        shown = false
        compose.waitForIdle()
        shown = true
        compose.waitForIdle()
        assertFalse(shadowOf(controller.webView).wasDestroyCalled())
        assertNotNull(controller.webView.parent)
        compose.activity.setContent {}
        compose.waitForIdle()
        assertTrue(shadowOf(controller.webView).wasDestroyCalled())
    }

    /**
     * A minimal GET request for the game URL; only the main-frame flag changes between calls.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(gameUrl)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A connection error whose description is the text the overlay is expected to show.
     */
    private fun error(description: String) = object : WebResourceError() {
        override fun getErrorCode() = android.webkit.WebViewClient.ERROR_CONNECT
        override fun getDescription(): CharSequence = description
    }
}
