package app.ui.theme

import androidx.compose.ui.text.font.FontWeight

/** The font weights the screens name, readable from Java as fields. */
object FontWeights {
    @JvmField val medium = FontWeight.Medium
    @JvmField val semiBold = FontWeight.SemiBold
    @JvmField val strong = FontWeight.SemiBold
    @JvmField val STRONG = strong
    @JvmField val emphasis = FontWeight.SemiBold
}
