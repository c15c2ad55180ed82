/*
 * Gates a game web view behind privacy consent and a TapTap login, and keeps a splash cover over
 * it until the player is logged in and the game is ready. Consent comes from a dialog and is
 * reported through onConsentGranted. Login runs through startTapLogin, then finishLogin, which
 * sets tapLoggedIn. An effect keyed on consent and login then starts the web view and pushes the
 * player profile into it. Web view callbacks set gameReady and call tryEnterGame, which hands off
 * to hideCover. hideCover drives the cover alpha to zero, and the animation's finish listener
 * removes the cover. All of this state lives in remembered Compose state, and each job is
 * cancelled before it is replaced.
 */
package com.belvonix.tafang.ui

import android.app.Activity
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.belvonix.tafang.PrivacyConsentManager
import com.belvonix.tafang.R
import com.belvonix.tafang.SdkInitializer
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun GameScreen(onConsentGranted: () -> Unit = {}) {
    val context = LocalContext.current
    val activity = context as Activity
    // Taken once at first composition; hideCover measures against it to keep the cover up for at
    // least MinCoverDurationMs.
    val startedAt = remember { System.currentTimeMillis() }
    var consentGranted by remember {
        mutableStateOf(PrivacyConsentManager.hasConsented(activity))
    }
    var legalDocument by remember { mutableStateOf<LegalDoc?>(null) }

    // Read once. If an account is already cached, the screen starts logged in and shows that name
    // without running a new login.
    val cachedAccount = remember { TapTapLogin.getCurrentTapAccount() }
    var tapLoggedIn by remember { mutableStateOf(cachedAccount != null) }
    var webViewStarted by remember { mutableStateOf(false) }
    var playerDisplayName by remember {
        mutableStateOf(cachedAccount?.name)
    }

    var loginInProgress by remember { mutableStateOf(false) }
    var tapLoginError by remember { mutableStateOf<String?>(null) }
    var dismissingCover by remember { mutableStateOf(false) }
    var coverVisible by remember { mutableStateOf(true) }
    var coverAlpha by remember { mutableFloatStateOf(1f) }
    var gameReady by remember { mutableStateOf(false) }
    var errorDetail by remember { mutableStateOf<String?>(null) }

    var loginTimeoutJob by remember { mutableStateOf<Job?>(null) }
    var enterGameJob by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    // Reaching alpha 0 removes the cover from composition. Retry puts coverVisible back to true
    // and the target back to 1f, so the fade can run again later.
    val coverAlphaAnimated by animateFloatAsState(
        targetValue = coverAlpha,
        animationSpec = tween(durationMillis = CoverFadeOutMs.toInt()),
        label = "coverFade",
        finishedListener = { finalAlpha ->
            if (finalAlpha == 0f) {
                coverVisible = false
            }
        }
    )

    fun hideCover(immediately: Boolean = false) {
        // dismissingCover stops a second dismissal when the ready and login signals both arrive.
        // The tapLoggedIn check keeps the cover up until login succeeds.
        if (dismissingCover || !coverVisible || !tapLoggedIn) {
            return
        }

        dismissingCover = true
        // Stops a pending fallback timer once dismissal has started, so it cannot fire afterwards.
        enterGameJob?.cancel()
        scope.launch {
            if (!immediately) {
                // Worked example: a ready signal 400 ms after startedAt waits 1300 − 400 = 900 ms
                // more, while one at 2000 ms fades at once. The immediately flag skips the wait
                // entirely.
                val elapsed = System.currentTimeMillis() - startedAt
                if (elapsed < MinCoverDurationMs) {
                    delay(MinCoverDurationMs - elapsed)
                }
            }
            coverAlpha = 0f
        }
    }

    fun tryEnterGame(immediately: Boolean = false) {
        // Both conditions must hold, so whichever of login or readiness arrives second triggers
        // the fade.
        if (!tapLoggedIn || !gameReady) {
            return
        }
        hideCover(immediately)
    }

    fun scheduleEnterGameFallback() {
        // Each page finish restarts the 3000 ms timer, so only the last finish before the ready
        // signal counts.
        enterGameJob?.cancel()
        // Treat the game as ready if no ready signal arrives within the delay.
        enterGameJob = scope.launch {
            delay(LoadingTransitionDelayMs)
            gameReady = true
            tryEnterGame()
        }
    }

    // A main-frame error also marks the game ready and hides the cover without the minimum wait.
    // This uncovers the ErrorOverlay, as long as the player is logged in.
    val webViewController = rememberGameWebViewController(
        onGameReady = {
            gameReady = true
            tryEnterGame()
        },
        onPageFinished = {
            scheduleEnterGameFallback()
        },
        onMainFrameError = { description ->
            errorDetail = description
            gameReady = true
            tryEnterGame(immediately = true)
        },
    )

    fun applyTapProfile(account: TapTapAccount?) {
        // A null account leaves the current name and profile unchanged.
        if (account == null) return
        playerDisplayName = account.name
        Log.i(
            "TapTapIdentity",
            "applyTapProfile openId=${account.openId} unionId=${account.unionId} name=${account.name}",
        )
        webViewController.setNativeProfile(
            name = account.name,
            avatar = account.avatar,
            openId = account.openId,
            unionId = account.unionId,
        )
    }

    fun finishLogin(
        success: Boolean = false,
        error: String? = null,
        account: TapTapAccount? = null,
    ) {
        // The timeout job is cancelled on every outcome, so it cannot report a failure after a
        // success.
        loginTimeoutJob?.cancel()
        loginTimeoutJob = null
        loginInProgress = false
        // Success without an account falls through to the error path. On cancel the error is null,
        // so the login button comes back with no message.
        if (success && account != null) {
            tapLoggedIn = true
            tapLoginError = null
            applyTapProfile(account)
            tryEnterGame()
            return
        }
        // A failed or cancelled login leaves tapLoggedIn false, so the player can tap login again.
        tapLoginError = error
    }

    fun startTapLogin() {
        // Repeated taps during a request, or after login, do nothing.
        if (loginInProgress || tapLoggedIn) return
        if (!SdkInitializer.isInitialized) {
            Log.i("TapTapIdentity", "startTapLogin: SDK not initialized, init now")
            SdkInitializer.init(activity)
        }
        loginInProgress = true
        tapLoginError = null
        loginTimeoutJob?.cancel()
        // If no callback arrives within 30000 ms, a failure is reported. The loginInProgress check
        // skips this if a callback has already finished.
        loginTimeoutJob = scope.launch {
            delay(LoginTimeoutMs)
            if (loginInProgress) {
                Log.w("TapTapIdentity", "startTapLogin: timed out after ${LoginTimeoutMs}ms")
                finishLogin(error = activity.getString(R.string.splash_login_failed))
            }
        }
        Log.i("TapTapIdentity", "startTapLogin: invoking loginWithScopes")
        TapTapLogin.loginWithScopes(
            activity,
            arrayOf("public_profile"),
            object : TapTapCallback<TapTapAccount> {
                override fun onSuccess(account: TapTapAccount) {
                    // The callbacks may run off the main thread, so every state change is posted
                    // to the UI thread.
                    activity.runOnUiThread {
                        finishLogin(success = true, account = account)
                    }
                }

                override fun onCancel() {
                    activity.runOnUiThread {
                        finishLogin()
                    }
                }

                override fun onFail(exception: TapTapException) {
                    activity.runOnUiThread {
                        // A null or blank SDK message is replaced by the localized failure string.
                        val message = exception.message?.takeIf(String::isNotBlank)
                            ?: activity.getString(R.string.splash_login_failed)
                        finishLogin(error = message)
                    }
                }
            },
        )
    }

    // Runs on first composition when consent was already stored. It runs again when the dialog's
    // agree button flips the flag.
    LaunchedEffect(consentGranted) {
        if (consentGranted) {
            Log.i("TapTapIdentity", "privacyConsentGranted, initializing SDK")
            onConsentGranted()
        }
    }

    // Keyed on both flags, so it runs when the later of the two becomes true. webViewStarted keeps
    // start from running twice. It prefers the SDK's current account and falls back to the one
    // cached at first composition.
    LaunchedEffect(consentGranted, tapLoggedIn) {
        if (consentGranted && tapLoggedIn && !webViewStarted) {
            val account = TapTapLogin.getCurrentTapAccount() ?: cachedAccount
            applyTapProfile(account)
            Log.i("TapTapIdentity", "startWebViewAfterLogin openId=${account?.openId}")
            webViewController.start()
            webViewStarted = true
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Forwards resume and pause to the web view controller. The observer is registered again
    // whenever the owner or the controller changes.
    DisposableEffect(lifecycleOwner, webViewController) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> webViewController.notifyAppForeground()
                Lifecycle.Event.ON_PAUSE -> webViewController.notifyAppBackground()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    BackHandler {
        // Back is consumed while the cover is shown. Afterwards it steps back through web history,
        // and does nothing once no history is left.
        if (coverVisible) return@BackHandler
        if (webViewController.canGoBack()) {
            webViewController.goBack()
        }
    }

    // Later children draw on top: the web view and error panel first, then the cover, then the
    // consent dialog, then a legal document.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(GameBg),
    ) {
        Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
            GameWebView(
                controller = webViewController,
                modifier = Modifier.fillMaxSize(),
            )
            // Retry resets to the pre-ready state, so the cover returns fully opaque and waits for
            // a new ready signal. Login and webViewStarted stay as they are, so the player does
            // not log in again.
            errorDetail?.let { detail ->
                ErrorOverlay(
                    message = detail,
                    onRetry = {
                        errorDetail = null
                        coverVisible = true
                        coverAlpha = 1f
                        dismissingCover = false
                        gameReady = false
                        webViewController.reload()
                    },
                )
            }
        }

        if (coverVisible) {
            SplashOverlay(
                tapLoggedIn,
                loginInProgress,
                tapLoginError,
                playerDisplayName,
                { startTapLogin() },
                Modifier
                    .fillMaxSize()
                    .alpha(coverAlphaAnimated),
            )
        }

        // Disagreeing closes every activity in the task.
        if (!consentGranted) {
            PrivacyConsentDialog(
                modifier = Modifier.fillMaxSize(),
                onAgree = {
                    PrivacyConsentManager.setConsented(activity)
                    consentGranted = true
                },
                onDisagree = {
                    activity.finishAffinity()
                },
                onOpenDoc = { document -> legalDocument = document },
            )
        }

        // Drawn last, so a document opened from the consent dialog appears above it.
        legalDocument?.let { document ->
            LegalDocScreen(
                document,
                onClose = { legalDocument = null },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun ErrorOverlay(message: String, onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(GameBg),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "※",
                color = Gold,
                fontSize = 36.sp,
            )
            Spacer(Modifier.height(18.dp))
            Text(
                text = stringResource(R.string.error_title),
                color = Color.White,
                fontSize = 20.sp,
                letterSpacing = 3.sp,
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = message,
                color = Color.White.copy(alpha = 0.54f),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(24.dp))
            OutlinedButton(onClick = onRetry, content = ComposableSingletonsGameScreenKt.retryLabel)
        }
    }
}

private val GameBg = Color(0xFF071116)
private val Gold = Color(0xFFD7AC62)

/**
 * All values are in milliseconds. CoverFadeOutMs is an Int because tween takes an Int duration.
 */
private const val MinCoverDurationMs = 1300L
private const val LoadingTransitionDelayMs = 3000L
private const val CoverFadeOutMs = 500
private const val LoginTimeoutMs = 30000L
