/*
 * Draws the startup screen as layers stacked in one Box: a background image (a bitmap from
 * SplashBitmap if it yields one, else a drawable resource), a darkening gradient, animated light
 * dots, then a column with the title, ornament, tagline and a bottom panel. One infinite
 * transition drives two clocks: drift moves the dots and pulse makes the title glow breathe.
 * isLoggedIn picks which panel is composed; loginInProgress and loginError only reach LoginPanel,
 * and displayName only reaches LoadingPanel. The overlay keeps no login state of its own and
 * reports taps only through onLoginClick.
 */
package com.belvonix.tafang.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvonix.tafang.R
import com.belvonix.tafang.SplashBitmap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Shows wherever the background image leaves the Box uncovered, such as the strip at the bottom
 * left by the image's upward shift.
 */
private val SplashFallback = Color(0xFF8EB8C8)
private val Gold = Color(0xFFD4AF37)
private val WarmWhite = Color(0xFFFFE8B4)
private val Cyan = Color(0xFF4FC3F7)
private val TitleCream = Color(0xFFFFF8EC)
private val Tagline = Color(0xFFE8F4F8)
private val LoadingText = Color(0xFF2A3F48)
/**
 * Both panels use the same translucent fill and gold border, so they share one frame look.
 */
private val PanelFill = Color(0x66F0F5F9)
private val PanelBorder = Color(0x99D4AF37)
private val ButtonFill = Color(0xE6F0F5F9)

/**
 * 开屏：背景图、标题区与底部面板。
 * - 未登录：底部为登录按钮
 * - 已登录：底部为「加载中」文案 + 进度条
 */
@Composable
fun SplashOverlay(
    isLoggedIn: Boolean,
    loginInProgress: Boolean,
    loginError: String?,
    displayName: String?,
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both animations hang off one transition, so they run for as long as the overlay stays in
    // composition.
    val transition = rememberInfiniteTransition(label = "splash")
    // drift ramps from 0 to 1 over 10 s and then jumps back to 0; the Canvas turns each ramp into
    // one full turn of phase.
    val drift by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(10_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "drift"
    )
    // pulse goes 0→1→0, taking 1.6 s each way, and only sets the title shadow blur, from 10 px at
    // 0 up to 24 px at 1.
    val pulse by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1600, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )

    Box(modifier = modifier.fillMaxSize().background(SplashFallback)) {
        // remember has no keys, so SplashBitmap.get() runs once each time the overlay enters
        // composition; a null result is remembered as well, and then the elvis falls back to the
        // drawable resource on every recomposition.
        val background = remember {
            val bitmap = SplashBitmap.get()
            if (bitmap != null) {
                BitmapPainter(bitmap.asImageBitmap())
            } else {
                null
            }
        } ?: painterResource(id = R.drawable.splash_bg)

        // Crop with TopCenter fills the screen and trims the bottom and sides first; translationY
        // then draws the image 24 px higher, so a 24 px strip at the bottom shows SplashFallback
        // under the gradient's darkest stop.
        Image(
            painter = background,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alignment = Alignment.TopCenter,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { translationY = -24f }
        )

        // The gradient tints the top lightly and fades out by 28%, stays clear from 28% to 52% so
        // the middle of the image is untouched, then darkens toward alpha 0xE0 at the bottom
        // behind the panel.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color(0x330A2A36),
                        0.28f to Color.Transparent,
                        0.52f to Color.Transparent,
                        0.78f to Color(0xAA0B2430),
                        1f to Color(0xE0081C26)
                    )
                )
        )

        // 漂浮光点：每个点带一圈半透明光晕
        Canvas(modifier = Modifier.fillMaxSize()) {
            // phase spans 0 to 2π over one drift cycle; each dot adds i*0.9 rad so that no two
            // dots move in step.
            val phase = drift * PI.toFloat() * 2f
            repeat(8) { i ->
                val offset = phase + i * 0.9f
                // Columns fall at 12%, 36%, 60% and 84% of the width by i%4, and rows at 22%, 34%,
                // 46% and 58% of the height by i/2, with a sway of up to ±18 px across and ±14 px
                // down. Example: i=5 centres near (0.36w, 0.46h) with radius 5 and is warm white.
                val x = size.width * (0.12f + (i % 4) * 0.24f) + sin(offset) * 18f
                val y = size.height * (0.22f + (i / 2) * 0.12f) + cos(offset * 0.8f) * 14f
                // Radius cycles 3, 4, 5 px by i%3; the halo is 6 px wider with alpha 0.18, 0.22 or
                // 0.26 on the same cycle; even indices are cyan and odd ones warm white.
                val radius = 3f + (i % 3).toFloat()
                val color = if (i % 2 == 0) Cyan else WarmWhite
                drawCircle(
                    color = color.copy(alpha = 0.18f + (i % 3) * 0.04f),
                    radius = radius + 6f,
                    center = Offset(x, y)
                )
                // The solid core is drawn after the halo, so it sits on top of it.
                drawCircle(
                    color = color.copy(alpha = 0.55f),
                    radius = radius,
                    center = Offset(x, y)
                )
            }
        }

        // statusBarsPadding keeps the title clear of the status bar, and the 28dp bottom padding
        // lifts the panel off the screen edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(bottom = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The two weighted spacers split the leftover height 3:5, so the title block sits 3/8
            // of the way down the free space and the panel is pushed to the bottom.
            Spacer(modifier = Modifier.weight(3f))
            Text(
                text = stringResource(R.string.splash_title),
                fontSize = 40.sp,
                fontFamily = FontFamily.Serif,
                fontWeight = FontWeight.Bold,
                color = TitleCream,
                letterSpacing = 6.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    shadow = Shadow(
                        color = Gold.copy(alpha = 0.8f),
                        offset = Offset.Zero,
                        blurRadius = 10f + pulse * 14f
                    )
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            TitleOrnament()
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = stringResource(R.string.splash_tagline),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Serif,
                    color = Tagline,
                    letterSpacing = 5.sp
                )
            )

            Spacer(modifier = Modifier.weight(5f))

            // Only one panel is composed at a time, so switching isLoggedIn swaps the login button
            // for the loading bar.
            if (isLoggedIn) {
                LoadingPanel(displayName = displayName)
            } else {
                LoginPanel(
                    loginInProgress = loginInProgress,
                    loginError = loginError,
                    onLoginClick = onLoginClick
                )
            }
        }
    }
}

/**
 * Puts a small diamond between two 56dp hairlines, and each line fades toward its outer end so the
 * gold meets at the diamond. Padding comes before size, which leaves a 12dp gap on each side of
 * the 8dp square. graphicsLayer comes before background and border, so the fill and its border
 * both turn 45°.
 */
@Composable
private fun TitleOrnament() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Hairline(reverse = false)
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(8.dp)
                .graphicsLayer { rotationZ = 45f }
                .background(Color(0xFFE8F7FF))
                .border(1.2.dp, Gold)
        )
        Hairline(reverse = true)
    }
}

/**
 * With reverse=false the line runs from transparent to gold from left to right and sits left of
 * the diamond; with reverse=true it runs from gold to transparent on the right side.
 */
@Composable
private fun Hairline(reverse: Boolean = false) {
    Box(
        modifier = Modifier
            .width(56.dp)
            .height(1.5.dp)
            .background(
                if (reverse) {
                    Brush.horizontalGradient(listOf(Gold, WarmWhite.copy(alpha = 0f)))
                } else {
                    Brush.horizontalGradient(listOf(WarmWhite.copy(alpha = 0f), Gold))
                }
            )
    )
}

/**
 * Shows the signed-in state: an optional welcome line, a progress bar and a loading caption. No
 * progress value is passed to the bar, so it animates without end. The welcome line appears only
 * when displayName is non-null and not blank, and that check smart-casts it for the string format
 * argument.
 */
@Composable
private fun LoadingPanel(displayName: String?) {
    val panelShape = RoundedCornerShape(18.dp)
    // clip comes before background so the fill is rounded, the border follows the same shape, and
    // padding comes last so it insets only the content; LoginPanel repeats this chain, so a change
    // to one frame should be made in both.
    Column(
        modifier = Modifier
            .width(248.dp)
            .clip(panelShape)
            .background(PanelFill)
            .border(1.1.dp, PanelBorder, panelShape)
            .padding(horizontal = 18.dp, vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!displayName.isNullOrBlank()) {
            Text(
                text = stringResource(R.string.splash_welcome, displayName),
                fontSize = 11.sp,
                color = LoadingText.copy(alpha = 0.85f),
                letterSpacing = 1.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.5.dp)
                .clip(RoundedCornerShape(4.dp)),
            color = Gold,
            trackColor = Color.White.copy(alpha = 0.33f)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.splash_loading),
            fontSize = 12.sp,
            color = LoadingText,
            letterSpacing = 3.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * While loginInProgress is true the clickable modifier is swapped for a plain Modifier, so taps
 * never reach onLoginClick. The button fill drops to 55% of ButtonFill's alpha and the label
 * switches to the logging-in string. When the flag turns false, the same Box becomes tappable
 * again.
 */
@Composable
private fun LoginPanel(
    loginInProgress: Boolean,
    loginError: String?,
    onLoginClick: () -> Unit
) {
    val panelShape = RoundedCornerShape(18.dp)
    Column(
        modifier = Modifier
            .width(248.dp)
            .clip(panelShape)
            .background(PanelFill)
            .border(1.1.dp, PanelBorder, panelShape)
            .padding(horizontal = 18.dp, vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.splash_login_hint),
            fontSize = 12.sp,
            color = LoadingText,
            letterSpacing = 2.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(if (loginInProgress) ButtonFill.copy(alpha = 0.55f) else ButtonFill)
                .border(1.dp, Gold.copy(alpha = 0.85f), RoundedCornerShape(12.dp))
                .then(
                    if (loginInProgress) {
                        Modifier
                    } else {
                        Modifier.clickable(onClick = onLoginClick)
                    }
                )
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = if (loginInProgress) {
                    stringResource(R.string.splash_logging_in)
                } else {
                    stringResource(R.string.splash_login_button)
                },
                fontSize = 14.sp,
                color = LoadingText,
                letterSpacing = 2.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // A null or blank error draws nothing, not even the spacer, so the panel only grows when
        // there is a message.
        if (!loginError.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = loginError,
                fontSize = 11.sp,
                color = Color(0xFFB33A3A),
                textAlign = TextAlign.Center
            )
        }
    }
}
