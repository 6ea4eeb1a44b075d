/*
 * A second set of color names over the same theme palette. Each member reads
 * ThemePalettes.localColors at its call site and returns one palette field, so it follows
 * whichever palette the nearest provider supplies. Every member is @ReadOnlyComposable, so it can
 * be read only from composable code and adds no group of its own. Some field choices differ from
 * same-named members of ColorTokens, so moving a screen between the two objects can change its
 * colors.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The names some screens give the colors of the current palette (see ColorTokens). */
object AppColors {
    val accent: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.accent
    @Composable @ReadOnlyComposable fun accent(): Color = ThemePalettes.localColors.current.accent
    /**
     * Both accent and Accent would get the JVM getter name getAccent, so the capitalized form is
     * renamed; Background and Surface carry the same rename for the same reason.
     */
    @get:JvmName("AccentAlias") val Accent: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.accent
    /**
     * attention and warning read the same palette field; so do danger and error (critical), and
     * muted, mutedText, subtleText, TextMuted and disabledContent (inkFaint).
     */
    val attention: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.warning
    @get:JvmName("BackgroundAlias") val Background: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.paper
    val background: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.paper
    @Composable @ReadOnlyComposable fun background(): Color = ThemePalettes.localColors.current.paper
    val brand: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.accent
    val danger: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.critical
    val disabledContainer: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.surface2
    val disabledContent: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.inkFaint
    val divider: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.line
    val error: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.critical
    @Composable @ReadOnlyComposable fun error(): Color = ThemePalettes.localColors.current.critical
    val info: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.accent
    val muted: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.inkFaint
    val mutedText: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.inkFaint
    /**
     * onDanger is the only member here that reads statusOn, rather than accentOn or ink.
     */
    val onDanger: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.statusOn
    val onPrimary: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.accentOn
    val onSecondary: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.ink
    val onSurface: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.ink
    val outline: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.line
    val primary: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.accent
    /**
     * secondary is a surface color (surface2) here, while ColorTokens.secondary() returns the text
     * color inkSoft.
     */
    val secondary: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.surface2
    val subtleText: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.inkFaint
    val success: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.success
    val surface: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.surface
    @get:JvmName("SurfaceAlias") val Surface: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.surface
    val surfaceAlt: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.surface2
    val text: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.ink
    val TextMuted: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.inkFaint
    val textPrimary: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.ink
    val warning: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.warning
    // Names one screen each uses.
    val heading: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.ink
    /**
     * neutralBackground shares surface2 with secondary, disabledContainer and surfaceAlt.
     */
    val neutralBackground: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.surface2
    /**
     * successBackground is the only member here that reads successSoft.
     */
    val successBackground: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.successSoft
    val successText: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.success
    @Composable @ReadOnlyComposable fun DividerColor(): Color = ThemePalettes.localColors.current.line
    /**
     * The JvmName gives the JVM method a name other than getInk, so Java callers find it as
     * getInkComposable while Kotlin callers still write getInk().
     */
    @JvmName("getInkComposable") @Composable @ReadOnlyComposable fun getInk(): Color = ThemePalettes.localColors.current.ink
    @JvmName("getInkSoftComposable") @Composable @ReadOnlyComposable fun getInkSoft(): Color = ThemePalettes.localColors.current.inkSoft
    /**
     * OnSurfaceSecondary(), secondaryText and textSecondary() all return inkSoft, whereas
     * onSurface returns ink.
     */
    @Composable @ReadOnlyComposable fun OnSurfaceSecondary(): Color = ThemePalettes.localColors.current.inkSoft
    /**
     * screenBackground(), background and Background all return paper.
     */
    @Composable @ReadOnlyComposable fun screenBackground(): Color = ThemePalettes.localColors.current.paper
    val secondaryText: Color @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current.inkSoft
    @Composable @ReadOnlyComposable fun secondaryText(): Color = ThemePalettes.localColors.current.inkSoft
    @Composable @ReadOnlyComposable fun textSecondary(): Color = ThemePalettes.localColors.current.inkSoft
}
