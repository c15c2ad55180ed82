/*
 * Holds a row-scoped composable lambda that shows the localized retry text, for use as button
 * content.
 */
package com.belvonix.tafang.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvonix.tafang.R

object ComposableSingletonsGameScreenKt {
    internal val retryLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.error_retry))
    }
}
