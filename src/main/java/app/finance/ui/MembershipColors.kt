package app.finance.ui

import androidx.compose.ui.graphics.Color

/** The membership card's own palette: a dark blue card with gold accents and white text. */
object MembershipColors {
    val cardGradientStart = Color(0xFF1E3A5F)
    val cardGradientEnd = Color(0xFF0F2238)
    val cardBorder = Color(0xFF5B7FA8)
    val accent = Color(0xFFE8C872)
    val avatarBorder = Color(0xFFE8C872)
}
