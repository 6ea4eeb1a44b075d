/*
 * Top-level vals copy references to TextStyles and ThemeSpacing values once, when this file's
 * class is first used. The colour functions and getters read the palette on every call instead.
 * They follow whichever RRColors the nearest localColors provider supplies, and can only run in
 * composition.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

// The theme's text styles, spacings and colours under the plain names some screens of this
// package use.

val CaptionStyle = TextStyles.footnoteStyle
/**
 * BodyStyle and SubtitleStyle are both the 16 sp labelStyle. SubtitleStyle is not
 * TextStyles.subtitleStyle.
 */
val BodyStyle = TextStyles.labelStyle
val SubtitleStyle = TextStyles.labelStyle
val LabelStyle = TextStyles.smallLabelStyle
val AmountStyle = TextStyles.numberStyle
val TitleStyle = TextStyles.captionStyle
val HeadlineStyle = TextStyles.titleStyle
val BodyTextStyle = TextStyles.body

/**
 * Java sees this getter as bodyStyleValue(). The value is labelStyle through TextStyles.body, not
 * the 20 sp TextStyles.bodyStyle.
 */
@get:JvmName("bodyStyleValue") val bodyStyle = TextStyles.body
/**
 * TextStyles.bodyStrong is the 10 sp bodyStrongStyle, while TextStyles.bodyMedium is labelStyle.
 */
val bodyMediumStyle = TextStyles.bodyStrong
@get:JvmName("captionStyleValue") val captionStyle = TextStyles.caption

val CardPadding = ThemeSpacing.cardPadding
val SpacingSmall = ThemeSpacing.sm
val SpacingMedium = ThemeSpacing.md
val SpacingLarge = ThemeSpacing.lg

private val palette: RRColors
    /**
     * Outside any provider, this reads lightColors, the default given to staticCompositionLocalOf.
     */
    @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current

@Composable @ReadOnlyComposable fun textPrimaryColor(): Color = palette.ink
@Composable @ReadOnlyComposable fun textStrongColor(): Color = palette.ink
@Composable @ReadOnlyComposable fun textSecondaryColor(): Color = palette.inkSoft
@Composable @ReadOnlyComposable fun neutralColor(): Color = palette.inkSoft
@Composable @ReadOnlyComposable fun textMutedColor(): Color = palette.inkFaint
@Composable @ReadOnlyComposable fun mutedTextColor(): Color = palette.inkFaint
@Composable @ReadOnlyComposable fun neutralSoftColor(): Color = palette.surface2
@Composable @ReadOnlyComposable fun dividerColor(): Color = palette.line
@Composable @ReadOnlyComposable fun accentColor(): Color = palette.accent
@Composable @ReadOnlyComposable fun infoColor(): Color = palette.accent
@Composable @ReadOnlyComposable fun accentSoftColor(): Color = palette.accentSoft
@Composable @ReadOnlyComposable fun successColor(): Color = palette.success
@Composable @ReadOnlyComposable fun successSoftColor(): Color = palette.successSoft
@Composable @ReadOnlyComposable fun warningColor(): Color = palette.warning
@Composable @ReadOnlyComposable fun cautionColor(): Color = palette.warning
@Composable @ReadOnlyComposable fun dangerColor(): Color = palette.critical

/**
 * The successColor property and the successColor() function share a name. Kotlin keeps them apart
 * because one is a property and the other a function.
 */
val backgroundColor: Color @Composable @ReadOnlyComposable get() = palette.paper
val primaryColor: Color @Composable @ReadOnlyComposable get() = palette.accent
val primaryTextColor: Color @Composable @ReadOnlyComposable get() = palette.ink
val secondaryTextColor: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
val tertiaryTextColor: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
val successColor: Color @Composable @ReadOnlyComposable get() = palette.success
