/*
 * Draws a module's bottom navigation from a list of tabs. It reports taps as tab ids and leaves
 * the choice of active tab to the caller.
 */
package app.ui

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.navigation.ModuleBarTab
import app.ui.theme.ColorTokens

/** The bottom tab bar of a module: one item per tab, the active one marked; [trailing] follows the tabs. */
@Composable
fun ModuleBar(tabs: List<ModuleBarTab>, activeId: String, onSelect: (String) -> Unit, trailing: (@Composable () -> Unit)? = null) {
    NavigationBar(containerColor = ColorTokens.surface) {
        for (tab in tabs) {
            // A tab is marked by id equality. If activeId matches no tab, none is highlighted, and
            // tabs that share an id are highlighted together.
            NavigationBarItem(
                selected = tab.id == activeId,
                onClick = { onSelect(tab.id) },
                icon = {
                    val badge = tab.badge
                    if (badge == null) Icon(tab.icon, contentDescription = null)
                    else BadgedBox(badge = { Badge { Text(badge) } }) { Icon(tab.icon, contentDescription = null) }
                },
                label = { Text(tab.label, maxLines = 1) },
            )
        }
        // Runs inside the bar's row after the last tab, so whatever it emits sits at the end of
        // the bar.
        trailing?.invoke()
    }
}
