/*
 * Two list rows for settings screens that share the same padding and tap behavior: one marks a
 * choice with a check, the other leads on with a chevron. Both translate the label themselves, so
 * callers pass the untranslated text.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.translate

/** A settings choice: the label, and a check mark when it is the selected one. */
@Composable
fun SettingsOptionRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // Padding follows clickable, so the whole padded row takes the tap and shows its ripple.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the label the free width and pushes the icon to the end.
        Text(translate(label), Modifier.weight(1f), color = ColorTokens.ink)
        if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = ColorTokens.accent)
    }
}

/** A settings row that opens something: the label and a chevron. */
@Composable
fun SettingsLinkRow(label: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(translate(label), Modifier.weight(1f), color = ColorTokens.ink)
        // The auto-mirrored chevron flips in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = ColorTokens.inkFaint)
    }
}
