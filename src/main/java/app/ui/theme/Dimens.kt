package app.ui.theme

import androidx.compose.ui.unit.dp

/** Sizes under the names some screens use; the spacings are those of ThemeSpacing. */
object Dimens {
    val buttonHeight = 48.dp
    val spacingSmall = ThemeSpacing.sm
    val spacing = ThemeSpacing.md
    val spacingMedium = ThemeSpacing.md
    val itemSpacing = ThemeSpacing.itemSpacing
    val spacingLarge = ThemeSpacing.lg
    val cardPadding = ThemeSpacing.cardPadding
    val screenPadding = ThemeSpacing.screenPadding
}
