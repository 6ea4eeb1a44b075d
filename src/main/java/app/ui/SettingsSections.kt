package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** The title at the top of the settings page. */
@Composable
fun SettingsHeader(modifier: Modifier) {
    Text(translate("Settings"), modifier, color = ColorTokens.textPrimary, style = TextStyles.title.copy(fontWeight = FontWeight.SemiBold))
}

/**
 * Where the app opens after sign-in, stored as "rr_default_launch_context" (read by
 * SessionViewModel.restoreLaunchContext): "last" (the space used last), "personal" or "church".
 */
@Composable
fun LaunchContextSection(session: SessionViewModel, modifier: Modifier?) {
    val prefs = session.storage.preferences()
    val selected = remember { mutableStateOf(prefs.getString("rr_default_launch_context", "last") ?: "last") }
    Column(modifier ?: Modifier) {
        listOf("last" to "Where I left off", "personal" to "Your own Bible, Growth and Finance", "church" to "Church workspace")
            .forEachIndexed { index, (alias, label) ->
                if (index > 0) HorizontalDivider(color = ColorTokens.divider)
                selectableRow(localizedString(label), selected.value == alias) {
                    selected.value = alias
                    prefs.edit().putString("rr_default_launch_context", alias).apply()
                }
            }
    }
}
