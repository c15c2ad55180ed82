/*
 * Draws a full-screen privacy consent prompt and a full-screen reader for one legal document, both
 * on the same dark backdrop and palette. The prompt holds no state of its own. Tapping a document
 * name passes a LegalDoc to onOpenDoc, and the two buttons call onAgree or onDisagree, so the
 * caller decides which screen shows and when to switch. The reader shows doc.title over a
 * scrollable doc.body and reports its back link through onClose.
 */
package com.belvonix.tafang.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvonix.tafang.R

/**
 * Palette shared by both screens; PanelBorder is the Gold colour at about 60% alpha (0x99 of
 * 0xFF).
 */
private val PrivacyBg = Color(0xFF071116)
private val PanelFill = Color(0xFF0B2430)
private val PanelBorder = Color(0x99D4AF37)
private val Gold = Color(0xFFD4AF37)
private val Cyan = Color(0xFF4FC3F7)
private val Cream = Color(0xFFFFF8EC)
private val Muted = Color(0xFFB9CCD4)

/**
 * 隐私协议确认弹框：全屏覆盖显示，提供同意与不同意两个选项。
 */
@Composable
fun PrivacyConsentDialog(
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
    onOpenDoc: (LegalDoc) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied before systemBarsPadding, so the dark fill reaches behind the
    // status and navigation bars while the panel is centred within the inset area.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(PrivacyBg)
            .systemBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        // Modifier order matters here. The outer 24dp padding acts as a margin, and clip comes
        // before background so the fill takes the 20dp rounded corners. The border reuses the same
        // shape, and the final padding insets the content inside the border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(PanelFill)
                .border(1.2.dp, PanelBorder, RoundedCornerShape(20.dp))
                .padding(horizontal = 22.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.privacy_title),
                color = Cream,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif,
                letterSpacing = 2.sp,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.privacy_intro),
                color = Muted,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )
            Spacer(Modifier.height(12.dp))
            // The row wraps its content, so the column's horizontal centring places it mid-panel.
            // Only the two document names are clickable; the connector text between them is not.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.privacy_user_agreement),
                    modifier = Modifier.clickable { onOpenDoc(LegalDoc.USER_AGREEMENT) },
                    color = Cyan,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = " 与 ",
                    color = Muted,
                    fontSize = 14.sp,
                )
                Text(
                    text = stringResource(R.string.privacy_policy),
                    modifier = Modifier.clickable { onOpenDoc(LegalDoc.PRIVACY_POLICY) },
                    color = Cyan,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.privacy_agree_hint),
                color = Muted.copy(alpha = 0.85f),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
            Spacer(Modifier.height(24.dp))
            // The agree button sits above the disagree button, and each passes its tap straight to
            // the caller's callback.
            ConsentButton(
                text = stringResource(R.string.privacy_agree),
                primary = true,
                onClick = onAgree,
            )
            Spacer(Modifier.height(12.dp))
            ConsentButton(
                text = stringResource(R.string.privacy_disagree),
                primary = false,
                onClick = onDisagree,
            )
        }
    }
}

/**
 * The primary style is a solid gold fill; the secondary style is transparent with a 55% gold
 * border. clickable comes after clip, so the ripple follows the rounded corners. The vertical
 * padding comes after clickable, so the 12dp above and below the label still counts as part of the
 * tap target.
 */
@Composable
private fun ConsentButton(
    text: String,
    primary: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (primary) Gold else Color.Transparent)
            .border(
                1.dp,
                if (primary) Gold else Gold.copy(alpha = 0.55f),
                RoundedCornerShape(12.dp),
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 0.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Primary text uses the same colour value as PrivacyBg, so the label reads dark on the
        // gold fill; secondary text is cream at 90% alpha.
        Text(
            text = text,
            color = if (primary) Color(0xFF071116) else Cream.copy(alpha = 0.9f),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 2.sp,
        )
    }
}

/**
 * Reader for one LegalDoc: a fixed header row with the title and a back link, above a body that
 * scrolls on its own.
 */
@Composable
fun LegalDocScreen(
    doc: LegalDoc,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(PrivacyBg)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the width the back link leaves. This pushes the
                // link to the right end, and a long title wraps instead of squeezing the link.
                Text(
                    text = doc.title,
                    modifier = Modifier.weight(1f),
                    color = Cream,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Serif,
                    letterSpacing = 2.sp,
                )
                Text(
                    text = stringResource(R.string.privacy_doc_back),
                    modifier = Modifier.clickable(onClick = onClose),
                    color = Cyan,
                    fontSize = 14.sp,
                )
            }
            // This column is measured after the header row, so fillMaxSize takes only the height
            // that remains. The padding comes after verticalScroll, so the 32dp is added after the
            // end of the scrolled text rather than shrinking the viewport.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = doc.body,
                    color = Muted,
                    fontSize = 14.sp,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}
