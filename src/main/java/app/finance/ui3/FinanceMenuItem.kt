package app.finance.ui3

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * As a data class, equality and copy cover all seven fields, including icon. [permission] is the
 * key the menu's visibility check takes; [gate] names the access rule of a gated section.
 */
data class FinanceMenuItem(
    val id: String,
    val permission: String,
    val title: Int,
    val subtitle: Int,
    val icon: ImageVector,
    val gate: String? = null,
    val paidFeature: String? = null
)
