/*
 * Two holder objects whose functions return Material icons: the Settings gear and the AccountTree
 * icon for approval workflows.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/** The settings gear. */
object SettingsIcons {
    fun settings(): ImageVector = Icons.Filled.Settings
}

/** The approval-workflows icon. */
object ApprovalIcons {
    fun approval(): ImageVector = Icons.Filled.AccountTree
}
