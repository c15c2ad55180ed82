/*
 * Wraps Compose content in Material 3 with a fixed dark colour scheme and the shared typography,
 * so screens always get the game palette whatever the system setting.
 */
package com.belvonix.tafang.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Text on gold and cyan surfaces uses the background colour.
 */
private val GameColorScheme = darkColorScheme(
    primary = Gold,
    onPrimary = GameBackground,
    secondary = CyanAccent,
    onSecondary = GameBackground,
    tertiary = WarmWhite,
    background = GameBackground,
    onBackground = Color(0xFFFFF8EC),
    surface = Color(0xFF0B2430),
    onSurface = Color(0xFFFFF8EC)
)

@Composable
fun TafangTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = GameColorScheme,
        typography = Typography,
        content = content
    )
}
