/*
 * Declares fixed color constants: a purple palette, secondary and tertiary tones, status and money
 * colors, then light and dark theme roles. Several roles alias palette values directly, so editing
 * a palette entry changes the matching theme role too.
 */
package cn.obvonex.fabric.pad.ui.theme

import androidx.compose.ui.graphics.Color

// 紫色色板
val Purple40 = Color(0xFF9C7CB0)
val Purple80 = Color(0xFFD4BDE2)
val PurpleLight = Color(0xFFF3EDF7)
val PurpleDark = Color(0xFF6B4F7D)
val PurpleDeep = Color(0xFF4A2D5E)

val SecondaryLight = Color(0xFF8B7D90)
val SecondaryDark = Color(0xFFCBC2CF)

val TertiaryLight = Color(0xFFB07B8B)
val TertiaryDark = Color(0xFFEFB8C8)

// 功能性颜色
val SuccessGreen = Color(0xFF4CAF50)
val WarningOrange = Color(0xFFFF9800)
val ErrorRed = Color(0xFFE53935)
val InfoBlue = Color(0xFF42A5F5)
/**
 * Shares ErrorRed's literal but is a separate constant, so changing one leaves the other as it is.
 */
val MoneyRed = Color(0xFFE53935)
val MoneyGreen = Color(0xFF43A047)

// Light Theme Colors
val LightPrimary = Purple40
val LightOnPrimary = Color(0xFFFFFFFF)
/**
 * This literal reappears as DarkOnPrimaryContainer, and the secondary and tertiary containers pair
 * the same way with their dark on-container colors.
 */
val LightPrimaryContainer = Color(0xFFEDE0F5)
val LightOnPrimaryContainer = Color(0xFF2D1540)
/**
 * Light secondary and tertiary roles alias the light palette tones, just as the dark roles alias
 * the dark tones.
 */
val LightSecondary = SecondaryLight
val LightOnSecondary = Color(0xFFFFFFFF)
val LightSecondaryContainer = Color(0xFFE8DEF8)
val LightOnSecondaryContainer = Color(0xFF1D192B)
val LightTertiary = TertiaryLight
val LightOnTertiary = Color(0xFFFFFFFF)
val LightTertiaryContainer = Color(0xFFFFD8E4)
val LightOnTertiaryContainer = Color(0xFF31111D)
val LightBackground = Color(0xFFFAF8FC)
val LightOnBackground = Color(0xFF1C1B1F)
val LightSurface = Color(0xFFFFFFFF)
val LightOnSurface = Color(0xFF1C1B1F)
val LightSurfaceVariant = Color(0xFFF5EFF7)
val LightOnSurfaceVariant = Color(0xFF49454F)
val LightOutline = Color(0xFFCBC4CF)
val LightOutlineVariant = Color(0xFFE8E0EC)

// Dark Theme Colors
val DarkPrimary = Purple80
val DarkOnPrimary = Color(0xFF442758)
val DarkPrimaryContainer = Color(0xFF5C3E70)
val DarkOnPrimaryContainer = Color(0xFFEDE0F5)
val DarkSecondary = SecondaryDark
val DarkOnSecondary = Color(0xFF332D41)
val DarkSecondaryContainer = Color(0xFF4A4458)
val DarkOnSecondaryContainer = Color(0xFFE8DEF8)
val DarkTertiary = TertiaryDark
val DarkOnTertiary = Color(0xFF492532)
val DarkTertiaryContainer = Color(0xFF633B48)
val DarkOnTertiaryContainer = Color(0xFFFFD8E4)
/**
 * DarkBackground and DarkSurface share one literal, the same one used for the light theme's
 * on-background and on-surface colors.
 */
val DarkBackground = Color(0xFF1C1B1F)
val DarkOnBackground = Color(0xFFE6E1E5)
val DarkSurface = Color(0xFF1C1B1F)
val DarkOnSurface = Color(0xFFE6E1E5)
val DarkSurfaceVariant = Color(0xFF49454F)
val DarkOnSurfaceVariant = Color(0xFFCAC4D0)
val DarkOutline = Color(0xFF938F99)
