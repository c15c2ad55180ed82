/*
 * Fixed ARGB colours that the dark game theme and its colour scheme build on.
 */
package com.belvonix.tafang.ui.theme

import androidx.compose.ui.graphics.Color

// 游戏配色 — 深色游戏风格
val Gold = Color(0xFFD4AF37)
val CyanAccent = Color(0xFF4FC3F7)
val WarmWhite = Color(0xFFFFE8B4)
val GameBackground = Color(0xFF071116)
