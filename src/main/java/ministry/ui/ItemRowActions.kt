package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.localized

/**
 * A manager's actions on one template row: move up, move down (each only where the row can go),
 * and hide or show it again. A collapsed row offers only the hide/show toggle.
 */
@Composable
fun ItemRowActions(
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    inactive: Boolean,
    collapsed: Boolean,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onToggle: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        if (!collapsed) {
            TextButton(onClick = onMoveUp, enabled = canMoveUp) { Text("↑") }
            TextButton(onClick = onMoveDown, enabled = canMoveDown) { Text("↓") }
        }
        TextButton(onClick = onToggle) { Text(localized(if (inactive) "Show" else "Hide")) }
    }
}
