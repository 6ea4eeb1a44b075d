package app.ui.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * The font families of the text styles. The app ships no font files of its own, so each is the
 * system's default family.
 */
object FontFamilies {
    @JvmField val display: FontFamily = FontFamily.Default
    @JvmField val heading: FontFamily = FontFamily.Default
    @JvmField val body: FontFamily = FontFamily.Default
}
