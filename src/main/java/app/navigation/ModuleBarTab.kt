/*
 * Carries one module bar tab's id, label, icon and optional badge text.
 */
package app.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class ModuleBarTab(
    val id: String,
    val label: String,
    val icon: ImageVector,
    val badge: String?,
)
