/*
 * Reads colors of the current theme palette for the screens. There are two ways in: @JvmStatic
 * getters that take a Composer and return a color's packed bits as a Long, and many
 * @ReadOnlyComposable properties and functions that return a Color through the private palette
 * getter. Both read ThemePalettes.localColors where they are called, so they follow the nearest
 * provider, while the four fixed colors never change with the palette. Many names lead to the same
 * palette field, and that field, not the name, decides the color a screen gets. The file-level
 * opt-in allows the Long getters' direct Composer calls.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Composable getters for the current {@link RRColors}, read from
 * {@link ThemePalettes#localColors}, plus a few fixed colors.
 */
object ColorTokens {
    /**
     * These fixed colors ignore the provided palette and hold the same values under the light
     * theme.
     */
    // goldInkDark, accentDark and accentInkDark repeat the dark palette's goldInk, accent and
        // accentInk literals, so change both places together. nearBlack has no palette
        // counterpart.
    val goldInkDark = Color(4294096645L)
    /**
     * shadow() returns nearBlack, so changing this constant changes every shadow color drawn
     * through that function.
     */
    val nearBlack = Color(4279703319L)
    /**
     * Color(Long) reads the low 32 bits of the number as an ARGB value in sRGB, so these constants
     * hold whatever those bits encode, no matter which palette is active.
     */
    val accentDark = Color(4293177411L)
    val accentInkDark = Color(4294365818L)

    /** The color of surface shadows. */
    fun shadow(): Color = nearBlack

    /**
     * Each getter returns one field of the palette provided through localColors. The
     * startReplaceGroup call with its own key is matched by endReplaceGroup before returning. A new getter needs a key no other
     * getter uses and the same pairing, or the calls after it are misaligned.
     */
    @JvmStatic
    fun getAccent(composer: Composer): Long {
        // The caller's Composer is passed in explicitly, and each call opens exactly one group,
        // does a single consume inside it, and closes it again.
        composer.startReplaceGroup(1498830972)
        // If no palette was provided above this point, the default from DefaultValueProvider(0)
        // applies, which is the light palette.
        val colors = composer.consume(ThemePalettes.localColors)
        // Color.value is a ULong, and toLong keeps all 64 bits unchanged. For an opaque sRGB color
        // the alpha byte sits in the top bits, so the Long comes back negative;
        // Color(result.toULong()) rebuilds the same Color.
        val color = colors.accent.value.toLong()
        // Closing here, after the read and before the return, keeps each call's start and end
        // inside this getter; an early return placed above this line would leave the group open.
        composer.endReplaceGroup()
        return color
    }

    /**
     * accentInk as a Long. The composable accentInk, getAccentInk(), onAvatar, onBadge,
     * badgeContent(), chipSelectedLabel(), selectedChipContent() and secondaryOn() return the same
     * field as a Color.
     */
    @JvmStatic
    fun getAccentInk(composer: Composer): Long {
        composer.startReplaceGroup(-452304848)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.accentInk.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * Same field as the composable accentOn, onAccentColor, onPrimary, AccentOn, onAccent(),
     * getOnAccent() and AppColors.onPrimary, returned here as packed bits.
     */
    @JvmStatic
    fun getAccentOn(composer: Composer): Long {
        composer.startReplaceGroup(1204808732)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.accentOn.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * accentSoft backs the container names in the composable section, among them accentContainer,
     * highlight, primaryContainer(), avatarBackground, badge, eventBackground, infoContainer,
     * badgeBackground(), chipSelectedContainer(), selectedChipBackground() and advanceContainer().
     */
    @JvmStatic
    fun getAccentSoft(composer: Composer): Long {
        composer.startReplaceGroup(636680124)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.accentSoft.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * critical backs the error and negative names: error, danger, expense, negative, deficit(),
     * errorText(), errorColor(), faultReportKind, like and absentContent(), and AppColors.danger
     * and AppColors.error read it too.
     */
    @JvmStatic
    fun getCritical(composer: Composer): Long {
        composer.startReplaceGroup(-1050278052)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.critical.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * In ColorTokens only absentContainer() and errorBackground() return criticalSoft, the soft
     * backgrounds that sit beside critical text.
     */
    @JvmStatic
    fun getCriticalSoft(composer: Composer): Long {
        composer.startReplaceGroup(637090204)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.criticalSoft.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * ink also backs bodyText, onSurface, OnSurface2, primaryInk, ink700, amountText(), balance(),
     * emphasis(), getColor(), getSampleInk() and the title and heading names, so changing the
     * palette's ink changes all of them together.
     */
    @JvmStatic
    fun getInk(composer: Composer): Long {
        composer.startReplaceGroup(-50742436)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.ink.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * inkFaint backs the muted names, hint, placeholder(), disabled(), inactive, iconMuted() and
     * trailingIconTint; iconTint uses inkSoft instead.
     */
    @JvmStatic
    fun getInkFaint(composer: Composer): Long {
        composer.startReplaceGroup(1149796476)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.inkFaint.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * inkSoft backs the secondary-text names and also labelColor, sectionHeaderColor, chipContent,
     * iconTint, statusText(), noteText() and excusedContent().
     */
    @JvmStatic
    fun getInkSoft(composer: Composer): Long {
        composer.startReplaceGroup(653084488)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.inkSoft.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * line backs divider, outline, border(), getHairline() and outlineVariant(), plus
     * AppColors.divider and AppColors.outline.
     */
    @JvmStatic
    fun getLine(composer: Composer): Long {
        composer.startReplaceGroup(1857668540)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.line.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * No composable name in ColorTokens returns lineStrong, so this Long getter is the only way
     * this object exposes it.
     */
    @JvmStatic
    fun getLineStrong(composer: Composer): Long {
        composer.startReplaceGroup(1225574940)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.lineStrong.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * paper backs the background names, screenBackground, topBarBackground, getBg() and
     * getCanvas(); tileBackground and inputBackground() use surface instead.
     */
    @JvmStatic
    fun getPaper(composer: Composer): Long {
        composer.startReplaceGroup(1417997456)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.paper.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * No composable name in ColorTokens returns statusOn; AppColors.onDanger is the composable
     * that does.
     */
    @JvmStatic
    fun getStatusOn(composer: Composer): Long {
        composer.startReplaceGroup(1726623516)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.statusOn.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * success backs positive, income, giving(), surplus(), confirmed(), active, activeContent(),
     * statusClosed and onSuccessContainer.
     */
    @JvmStatic
    fun getSuccess(composer: Composer): Long {
        composer.startReplaceGroup(844598754)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.success.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * successSoft backs successContainer, successTint and activeContainer(), the backgrounds
     * paired with success text.
     */
    @JvmStatic
    fun getSuccessSoft(composer: Composer): Long {
        composer.startReplaceGroup(1682809422)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.successSoft.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * surface backs tileBackground and inputBackground(); the chip, icon and track backgrounds use
     * surface2 instead.
     */
    @JvmStatic
    fun getSurface(composer: Composer): Long {
        composer.startReplaceGroup(-158271474)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.surface.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * surface2 backs chipBackground, iconBackground, iconContainer, track, trackColor(),
     * disabledContainer, groupRowBackground, statusBackground(), neutralContainer() and
     * excusedContainer().
     */
    @JvmStatic
    fun getSurface2(composer: Composer): Long {
        composer.startReplaceGroup(-1649275748)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.surface2.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * warning backs notice, statusOpen, onPendingContainer, attention(), getCaution(),
     * lateContent() and warningColor().
     */
    @JvmStatic
    fun getWarning(composer: Composer): Long {
        composer.startReplaceGroup(-1984173200)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.warning.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * warningSoft backs bannerBackground, noticeSoft, pendingContainer, warningTint and
     * lateContainer().
     */
    @JvmStatic
    fun getWarningSoft(composer: Composer): Long {
        composer.startReplaceGroup(1964035420)
        val colors = composer.consume(ThemePalettes.localColors)
        val color = colors.warningSoft.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    private val palette: RRColors
        @Composable @ReadOnlyComposable get() = ThemePalettes.localColors.current

    // The composable forms the screens read, grouped by the palette field they return.
    // ink
    @get:JvmName("inkAlias") val Ink: Color @Composable @ReadOnlyComposable get() = palette.ink
    val ink: Color @Composable @ReadOnlyComposable get() = palette.ink
    val primaryText: Color @Composable @ReadOnlyComposable get() = palette.ink
    val textPrimary: Color @Composable @ReadOnlyComposable get() = palette.ink
    val titleText: Color @Composable @ReadOnlyComposable get() = palette.ink
    /**
     * The property ink already takes the JVM getter name getInk, so this function is given another
     * JVM name while Kotlin callers still write getInk(). The other get…Composable names follow
     * the same pattern, each beside a property of the same base name.
     */
    @JvmName("getInkComposable") @Composable @ReadOnlyComposable fun getInk(): Color = palette.ink
    @Composable @ReadOnlyComposable fun heading(): Color = palette.ink
    @Composable @ReadOnlyComposable fun ink(): Color = palette.ink
    @Composable @ReadOnlyComposable fun primaryText(): Color = palette.ink
    @Composable @ReadOnlyComposable fun textPrimary(): Color = palette.ink
    @Composable @ReadOnlyComposable fun titleText(): Color = palette.ink
    // inkSoft
    val chipContent: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    /**
     * iconTint reads inkSoft while trailingIconTint reads inkFaint, so a leading and a trailing
     * icon can differ in color.
     */
    val iconTint: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    val inkSecondary: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    @get:JvmName("inkSoftAlias") val InkSoft: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    val inkSoft: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    val onSurfaceVariant: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    val secondaryText: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    val textSecondary: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    @Composable @ReadOnlyComposable fun chipContent(): Color = palette.inkSoft
    @JvmName("getInkSoftComposable") @Composable @ReadOnlyComposable fun getInkSoft(): Color = palette.inkSoft
    @JvmName("getSecondaryTextComposable") @Composable @ReadOnlyComposable fun getSecondaryText(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun iconTint(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun inkSecondary(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun inkSoft(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun onSurfaceVariant(): Color = palette.inkSoft
    /**
     * secondary() returns the text color inkSoft, whereas AppColors.secondary returns the surface
     * color surface2, so code moved between the two objects changes color.
     */
    @Composable @ReadOnlyComposable fun secondary(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun secondaryText(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun statusText(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun textSecondary(): Color = palette.inkSoft
    // inkFaint
    val inkFaint: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val inkMuted: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val muted: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val mutedText: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val neutral: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val textMuted: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val textTertiary: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    @JvmName("getInkFaintComposable") @Composable @ReadOnlyComposable fun getInkFaint(): Color = palette.inkFaint
    @JvmName("getInkMutedComposable") @Composable @ReadOnlyComposable fun getInkMuted(): Color = palette.inkFaint
    @JvmName("getMutedComposable") @Composable @ReadOnlyComposable fun getMuted(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun inkFaint(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun inkMuted(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun muted(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun mutedText(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun neutral(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun textMuted(): Color = palette.inkFaint
    // paper
    @get:JvmName("backgroundAlias") val Background: Color @Composable @ReadOnlyComposable get() = palette.paper
    val background: Color @Composable @ReadOnlyComposable get() = palette.paper
    val paper: Color @Composable @ReadOnlyComposable get() = palette.paper
    @Composable @ReadOnlyComposable fun background(): Color = palette.paper
    @JvmName("getBackgroundComposable") @Composable @ReadOnlyComposable fun getBackground(): Color = palette.paper
    @JvmName("getPaperComposable") @Composable @ReadOnlyComposable fun getPaper(): Color = palette.paper
    @Composable @ReadOnlyComposable fun paper(): Color = palette.paper
    // surface
    val surface: Color @Composable @ReadOnlyComposable get() = palette.surface
    @JvmName("getSurfaceComposable") @Composable @ReadOnlyComposable fun getSurface(): Color = palette.surface
    // surface2
    val chipBackground: Color @Composable @ReadOnlyComposable get() = palette.surface2
    val iconBackground: Color @Composable @ReadOnlyComposable get() = palette.surface2
    val surface2: Color @Composable @ReadOnlyComposable get() = palette.surface2
    val surfaceMuted: Color @Composable @ReadOnlyComposable get() = palette.surface2
    val track: Color @Composable @ReadOnlyComposable get() = palette.surface2
    @Composable @ReadOnlyComposable fun chipBackground(): Color = palette.surface2
    @JvmName("getSurface2Composable") @Composable @ReadOnlyComposable fun getSurface2(): Color = palette.surface2
    @Composable @ReadOnlyComposable fun iconBackground(): Color = palette.surface2
    @Composable @ReadOnlyComposable fun surfaceMuted(): Color = palette.surface2
    @Composable @ReadOnlyComposable fun surfaceVariant(): Color = palette.surface2
    // line
    val divider: Color @Composable @ReadOnlyComposable get() = palette.line
    @get:JvmName("lineAlias") val Line: Color @Composable @ReadOnlyComposable get() = palette.line
    val line: Color @Composable @ReadOnlyComposable get() = palette.line
    val outline: Color @Composable @ReadOnlyComposable get() = palette.line
    @Composable @ReadOnlyComposable fun border(): Color = palette.line
    @Composable @ReadOnlyComposable fun divider(): Color = palette.line
    @JvmName("getDividerComposable") @Composable @ReadOnlyComposable fun getDivider(): Color = palette.line
    @JvmName("getLineComposable") @Composable @ReadOnlyComposable fun getLine(): Color = palette.line
    @Composable @ReadOnlyComposable fun line(): Color = palette.line
    @Composable @ReadOnlyComposable fun outline(): Color = palette.line
    // accent
    @get:JvmName("accentAlias") val Accent: Color @Composable @ReadOnlyComposable get() = palette.accent
    val accent: Color @Composable @ReadOnlyComposable get() = palette.accent
    val accentColor: Color @Composable @ReadOnlyComposable get() = palette.accent
    /**
     * info reads accent rather than a field of its own; AppColors.info does the same.
     */
    val info: Color @Composable @ReadOnlyComposable get() = palette.accent
    @get:JvmName("primaryAlias") val Primary: Color @Composable @ReadOnlyComposable get() = palette.accent
    val primary: Color @Composable @ReadOnlyComposable get() = palette.accent
    @Composable @ReadOnlyComposable fun accent(): Color = palette.accent
    @Composable @ReadOnlyComposable fun accentColor(): Color = palette.accent
    @JvmName("getAccentComposable") @Composable @ReadOnlyComposable fun getAccent(): Color = palette.accent
    @JvmName("getPrimaryComposable") @Composable @ReadOnlyComposable fun getPrimary(): Color = palette.accent
    @Composable @ReadOnlyComposable fun info(): Color = palette.accent
    @Composable @ReadOnlyComposable fun primary(): Color = palette.accent
    // accentInk
    val accentInk: Color @Composable @ReadOnlyComposable get() = palette.accentInk
    @JvmName("getAccentInkComposable") @Composable @ReadOnlyComposable fun getAccentInk(): Color = palette.accentInk
    // accentSoft
    val accentContainer: Color @Composable @ReadOnlyComposable get() = palette.accentSoft
    val accentSoft: Color @Composable @ReadOnlyComposable get() = palette.accentSoft
    val highlight: Color @Composable @ReadOnlyComposable get() = palette.accentSoft
    @Composable @ReadOnlyComposable fun accentContainer(): Color = palette.accentSoft
    @JvmName("getAccentSoftComposable") @Composable @ReadOnlyComposable fun getAccentSoft(): Color = palette.accentSoft
    @Composable @ReadOnlyComposable fun highlight(): Color = palette.accentSoft
    @Composable @ReadOnlyComposable fun primaryContainer(): Color = palette.accentSoft
    // accentOn
    val accentOn: Color @Composable @ReadOnlyComposable get() = palette.accentOn
    val onAccentColor: Color @Composable @ReadOnlyComposable get() = palette.accentOn
    val onPrimary: Color @Composable @ReadOnlyComposable get() = palette.accentOn
    @JvmName("getAccentOnComposable") @Composable @ReadOnlyComposable fun getAccentOn(): Color = palette.accentOn
    @Composable @ReadOnlyComposable fun onAccent(): Color = palette.accentOn
    @Composable @ReadOnlyComposable fun onPrimary(): Color = palette.accentOn
    // success
    val income: Color @Composable @ReadOnlyComposable get() = palette.success
    val positive: Color @Composable @ReadOnlyComposable get() = palette.success
    val success: Color @Composable @ReadOnlyComposable get() = palette.success
    @JvmName("getSuccessComposable") @Composable @ReadOnlyComposable fun getSuccess(): Color = palette.success
    @Composable @ReadOnlyComposable fun income(): Color = palette.success
    @Composable @ReadOnlyComposable fun positive(): Color = palette.success
    @Composable @ReadOnlyComposable fun success(): Color = palette.success
    // successSoft
    val successSoft: Color @Composable @ReadOnlyComposable get() = palette.successSoft
    // warning
    val warning: Color @Composable @ReadOnlyComposable get() = palette.warning
    @JvmName("getWarningComposable") @Composable @ReadOnlyComposable fun getWarning(): Color = palette.warning
    @Composable @ReadOnlyComposable fun warning(): Color = palette.warning
    // warningSoft
    @Composable @ReadOnlyComposable fun getWarningSoft(): Color = palette.warningSoft
    // critical
    @get:JvmName("criticalAlias") val Critical: Color @Composable @ReadOnlyComposable get() = palette.critical
    val critical: Color @Composable @ReadOnlyComposable get() = palette.critical
    val danger: Color @Composable @ReadOnlyComposable get() = palette.critical
    val error: Color @Composable @ReadOnlyComposable get() = palette.critical
    val expense: Color @Composable @ReadOnlyComposable get() = palette.critical
    val negative: Color @Composable @ReadOnlyComposable get() = palette.critical
    @Composable @ReadOnlyComposable fun danger(): Color = palette.critical
    @Composable @ReadOnlyComposable fun error(): Color = palette.critical
    @Composable @ReadOnlyComposable fun expense(): Color = palette.critical
    @JvmName("getCriticalComposable") @Composable @ReadOnlyComposable fun getCritical(): Color = palette.critical
    @JvmName("getDangerComposable") @Composable @ReadOnlyComposable fun getDanger(): Color = palette.critical
    @Composable @ReadOnlyComposable fun negative(): Color = palette.critical

    // Names that one screen each uses.
    val accent500: Color @Composable @ReadOnlyComposable get() = palette.accent
    @get:JvmName("accentOnAlias") val AccentOn: Color @Composable @ReadOnlyComposable get() = palette.accentOn
    @get:JvmName("actionAlias") val Action: Color @Composable @ReadOnlyComposable get() = palette.accent
    val action: Color @Composable @ReadOnlyComposable get() = palette.accent
    val active: Color @Composable @ReadOnlyComposable get() = palette.success
    val avatarBackground: Color @Composable @ReadOnlyComposable get() = palette.accentSoft
    val badge: Color @Composable @ReadOnlyComposable get() = palette.accentSoft
    val bannerBackground: Color @Composable @ReadOnlyComposable get() = palette.warningSoft
    val bodyText: Color @Composable @ReadOnlyComposable get() = palette.ink
    val buttonContainer: Color @Composable @ReadOnlyComposable get() = palette.accent
    @get:JvmName("dangerAlias") val Danger: Color @Composable @ReadOnlyComposable get() = palette.critical
    val disabledContainer: Color @Composable @ReadOnlyComposable get() = palette.surface2
    @get:JvmName("errorAlias") val Error: Color @Composable @ReadOnlyComposable get() = palette.critical
    val eventBackground: Color @Composable @ReadOnlyComposable get() = palette.accentSoft
    val eventIcon: Color @Composable @ReadOnlyComposable get() = palette.accent
    val faultReportKind: Color @Composable @ReadOnlyComposable get() = palette.critical
    val groupRowBackground: Color @Composable @ReadOnlyComposable get() = palette.surface2
    val hint: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val iconContainer: Color @Composable @ReadOnlyComposable get() = palette.surface2
    val inactive: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val inkSubtle: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val infoContainer: Color @Composable @ReadOnlyComposable get() = palette.accentSoft
    val ink700: Color @Composable @ReadOnlyComposable get() = palette.ink
    @get:JvmName("inkFaintAlias") val InkFaint: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val labelColor: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    /**
     * like reads critical, the same field as error and danger.
     */
    val like: Color @Composable @ReadOnlyComposable get() = palette.critical
    val link: Color @Composable @ReadOnlyComposable get() = palette.accent
    val mutedInk: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    @get:JvmName("mutedTextAlias") val MutedText: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val notice: Color @Composable @ReadOnlyComposable get() = palette.warning
    val noticeSoft: Color @Composable @ReadOnlyComposable get() = palette.warningSoft
    val onAvatar: Color @Composable @ReadOnlyComposable get() = palette.accentInk
    val onBadge: Color @Composable @ReadOnlyComposable get() = palette.accentInk
    val onPendingContainer: Color @Composable @ReadOnlyComposable get() = palette.warning
    val onSuccessContainer: Color @Composable @ReadOnlyComposable get() = palette.success
    val onSurface: Color @Composable @ReadOnlyComposable get() = palette.ink
    /**
     * OnSurface2 needs no JVM rename because there is no lower-case onSurface2; it returns ink,
     * like onSurface.
     */
    val OnSurface2: Color @Composable @ReadOnlyComposable get() = palette.ink
    val onSurfaceSecondary: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    @get:JvmName("paperAlias") val Paper: Color @Composable @ReadOnlyComposable get() = palette.paper
    val pendingContainer: Color @Composable @ReadOnlyComposable get() = palette.warningSoft
    val primaryColor: Color @Composable @ReadOnlyComposable get() = palette.accent
    val primaryInk: Color @Composable @ReadOnlyComposable get() = palette.ink
    /**
     * Progress carries a JVM rename although no lower-case progress exists here; it returns
     * accent.
     */
    @get:JvmName("progressAlias") val Progress: Color @Composable @ReadOnlyComposable get() = palette.accent
    val screenBackground: Color @Composable @ReadOnlyComposable get() = palette.paper
    val secondaryInk: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    val sectionHeaderColor: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    val serviceKind: Color @Composable @ReadOnlyComposable get() = palette.accent
    val statusClosed: Color @Composable @ReadOnlyComposable get() = palette.success
    val statusOpen: Color @Composable @ReadOnlyComposable get() = palette.warning
    val subtle: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    @get:JvmName("successAlias") val Success: Color @Composable @ReadOnlyComposable get() = palette.success
    val successContainer: Color @Composable @ReadOnlyComposable get() = palette.successSoft
    val successTint: Color @Composable @ReadOnlyComposable get() = palette.successSoft
    @get:JvmName("surface2Alias") val Surface2: Color @Composable @ReadOnlyComposable get() = palette.surface2
    val surfaceSoft: Color @Composable @ReadOnlyComposable get() = palette.surface2
    val SurfaceVariant: Color @Composable @ReadOnlyComposable get() = palette.surface2
    val text2: Color @Composable @ReadOnlyComposable get() = palette.inkSoft
    val tileBackground: Color @Composable @ReadOnlyComposable get() = palette.surface
    val trailingIconTint: Color @Composable @ReadOnlyComposable get() = palette.inkFaint
    val topBarBackground: Color @Composable @ReadOnlyComposable get() = palette.paper
    @get:JvmName("warningAlias") val Warning: Color @Composable @ReadOnlyComposable get() = palette.warning
    val warning700: Color @Composable @ReadOnlyComposable get() = palette.warning
    val warningSoft: Color @Composable @ReadOnlyComposable get() = palette.warningSoft
    val warningTint: Color @Composable @ReadOnlyComposable get() = palette.warningSoft
    /**
     * Container and content pairs: absent reads criticalSoft and critical, active successSoft and
     * success, advance accentSoft and accent, excused surface2 and inkSoft, late warningSoft and
     * warning.
     */
    @Composable @ReadOnlyComposable fun absentContainer(): Color = palette.criticalSoft
    @Composable @ReadOnlyComposable fun absentContent(): Color = palette.critical
    @Composable @ReadOnlyComposable fun activeContainer(): Color = palette.successSoft
    @Composable @ReadOnlyComposable fun activeContent(): Color = palette.success
    @Composable @ReadOnlyComposable fun advanceContainer(): Color = palette.accentSoft
    @Composable @ReadOnlyComposable fun advanceContent(): Color = palette.accent
    /**
     * amountText() and balance() read ink, while surplus() and deficit() read success and
     * critical.
     */
    @Composable @ReadOnlyComposable fun amountText(): Color = palette.ink
    @Composable @ReadOnlyComposable fun attention(): Color = palette.warning
    @Composable @ReadOnlyComposable fun backgroundColor(): Color = palette.paper
    @Composable @ReadOnlyComposable fun badgeBackground(): Color = palette.accentSoft
    @Composable @ReadOnlyComposable fun badgeContent(): Color = palette.accentInk
    @Composable @ReadOnlyComposable fun balance(): Color = palette.ink
    @Composable @ReadOnlyComposable fun chipSelectedContainer(): Color = palette.accentSoft
    @Composable @ReadOnlyComposable fun chipSelectedLabel(): Color = palette.accentInk
    @Composable @ReadOnlyComposable fun confirmed(): Color = palette.success
    @Composable @ReadOnlyComposable fun deficit(): Color = palette.critical
    @Composable @ReadOnlyComposable fun disabled(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun emphasis(): Color = palette.ink
    @Composable @ReadOnlyComposable fun errorBackground(): Color = palette.criticalSoft
    @Composable @ReadOnlyComposable fun errorColor(): Color = palette.critical
    @Composable @ReadOnlyComposable fun errorText(): Color = palette.critical
    @Composable @ReadOnlyComposable fun excusedContainer(): Color = palette.surface2
    @Composable @ReadOnlyComposable fun excusedContent(): Color = palette.inkSoft
    /**
     * getAccentAction() and getActionColor() need no JVM rename, since there is no accentAction or
     * actionColor property; both return accent.
     */
    @Composable @ReadOnlyComposable fun getAccentAction(): Color = palette.accent
    @JvmName("getAccentContainerComposable") @Composable @ReadOnlyComposable fun getAccentContainer(): Color = palette.accentSoft
    @Composable @ReadOnlyComposable fun getActionColor(): Color = palette.accent
    @Composable @ReadOnlyComposable fun getBg(): Color = palette.paper
    @Composable @ReadOnlyComposable fun getCanvas(): Color = palette.paper
    @Composable @ReadOnlyComposable fun getCaution(): Color = palette.warning
    @JvmName("getChipBackgroundComposable") @Composable @ReadOnlyComposable fun getChipBackground(): Color = palette.surface2
    /**
     * getColor() takes no argument and always returns ink.
     */
    @Composable @ReadOnlyComposable fun getColor(): Color = palette.ink
    @JvmName("getErrorComposable") @Composable @ReadOnlyComposable fun getError(): Color = palette.critical
    @Composable @ReadOnlyComposable fun getHairline(): Color = palette.line
    @Composable @ReadOnlyComposable fun getHeading(): Color = palette.ink
    @JvmName("getHighlightComposable") @Composable @ReadOnlyComposable fun getHighlight(): Color = palette.accentSoft
    @Composable @ReadOnlyComposable fun getInkStrong(): Color = palette.ink
    @JvmName("getMutedTextComposable") @Composable @ReadOnlyComposable fun getMutedText(): Color = palette.inkFaint
    @JvmName("getNegativeComposable") @Composable @ReadOnlyComposable fun getNegative(): Color = palette.critical
    @Composable @ReadOnlyComposable fun getOnAccent(): Color = palette.accentOn
    @JvmName("getPositiveComposable") @Composable @ReadOnlyComposable fun getPositive(): Color = palette.success
    @JvmName("getPrimaryTextComposable") @Composable @ReadOnlyComposable fun getPrimaryText(): Color = palette.ink
    /**
     * getSampleBackground() and getSampleInk() pair surface2 with ink.
     */
    @Composable @ReadOnlyComposable fun getSampleBackground(): Color = palette.surface2
    @Composable @ReadOnlyComposable fun getSampleInk(): Color = palette.ink
    @JvmName("getSecondaryInkComposable") @Composable @ReadOnlyComposable fun getSecondaryInk(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun getSelectedContainer(): Color = palette.accentSoft
    @Composable @ReadOnlyComposable fun getSurfaceVariant(): Color = palette.surface2
    @Composable @ReadOnlyComposable fun giving(): Color = palette.success
    @Composable @ReadOnlyComposable fun headerColor(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun iconMuted(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun inputBackground(): Color = palette.surface
    @Composable @ReadOnlyComposable fun label(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun lateContainer(): Color = palette.warningSoft
    @Composable @ReadOnlyComposable fun lateContent(): Color = palette.warning
    @Composable @ReadOnlyComposable fun mutedColor(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun neutralContainer(): Color = palette.surface2
    @Composable @ReadOnlyComposable fun noteText(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun outlineVariant(): Color = palette.line
    @Composable @ReadOnlyComposable fun placeholder(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun primaryTextColor(): Color = palette.ink
    @Composable @ReadOnlyComposable fun secondaryTextColor(): Color = palette.inkSoft
    /**
     * secondaryOn() returns accentInk, unlike secondary() and secondaryText, which return inkSoft.
     */
    @Composable @ReadOnlyComposable fun secondaryOn(): Color = palette.accentInk
    @Composable @ReadOnlyComposable fun sectionLabel(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun sectionLabelColor(): Color = palette.inkSoft
    @Composable @ReadOnlyComposable fun selectedChipBackground(): Color = palette.accentSoft
    @Composable @ReadOnlyComposable fun selectedChipContent(): Color = palette.accentInk
    @Composable @ReadOnlyComposable fun statusBackground(): Color = palette.surface2
    @Composable @ReadOnlyComposable fun surplus(): Color = palette.success
    @Composable @ReadOnlyComposable fun tertiaryText(): Color = palette.inkFaint
    @Composable @ReadOnlyComposable fun textHeading(): Color = palette.ink
    @Composable @ReadOnlyComposable fun titleColor(): Color = palette.ink
    @Composable @ReadOnlyComposable fun trackColor(): Color = palette.surface2
    /**
     * warningColor() reads warning, the same field that the Long getter getWarning(composer)
     * returns as packed bits.
     */
    @Composable @ReadOnlyComposable fun warningColor(): Color = palette.warning
}
