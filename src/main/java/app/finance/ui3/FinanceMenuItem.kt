package app.finance.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * As a data class, equality and copy cover all six fields, including icon.
 */
data class FinanceMenuItem(
    val id: String,
    val gate: String,
    val title: Int,
    val subtitle: Int,
    val icon: ImageVector,
    val paidFeature: String?
)
