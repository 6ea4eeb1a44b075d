/*
 * Three settings pieces: the page title, a picker for where the app opens after sign-in, and a
 * list that switches the session's active space. The launch picker keeps its choice twice, in
 * remembered state for the tick and in the session's preferences for later reads. The space list
 * collects the session's flows and launches SwitchSpaceJob on a tap.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.finance.ui.SwitchSpaceJob
import app.notifications.NavigationHost
import app.notifications.SessionViewModel
import kotlinx.coroutines.launch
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
    // Read once when the section enters composition; when nothing is stored, or the stored value
    // is null, the choice falls back to "last", so the first row is ticked.
    val selected = remember { mutableStateOf(prefs.getString("rr_default_launch_context", "last") ?: "last") }
    Column(modifier ?: Modifier) {
        listOf("last" to "Where I left off", "personal" to "Your own Bible, Growth and Finance", "church" to "Church workspace")
            .forEachIndexed { index, (alias, label) ->
                if (index > 0) HorizontalDivider(color = ColorTokens.divider)
                // Rows are matched by alias, not by label, so translating a label never changes
                // which row is ticked.
                selectableRow(localizedString(label), selected.value == alias) {
                    // Updating the remembered state moves the tick at once, without reading the
                    // preferences again.
                    selected.value = alias
                    prefs.edit().putString("rr_default_launch_context", alias).apply()
                }
            }
    }
}

/**
 * The spaces the session offers (the Personal space and each church of /api/auth/me's
 * availableContexts), the current one ticked; a tap on another switches to it through
 * SwitchSpaceJob.
 */
@Composable
fun SpacePicker(session: SessionViewModel) {
    val contexts = session.availableContexts.collectAsState().value
    val active = session.activeContext.collectAsState().value
    val churchId = session.churchId.collectAsState().value
    val scope = rememberCoroutineScope()
    // With fewer than two spaces there is nothing to switch to, so the title and card are skipped;
    // the flows above are still collected, so a later change to the list recomposes this and can
    // show it.
    if (contexts.size < 2) return
    sectionTitle(translate("SWITCH SPACE"))
    ArrowUpSurface.vSettingsCard(Modifier.fillMaxWidth()) {
        Column {
            contexts.forEachIndexed { index, space ->
                if (index > 0) HorizontalDivider(color = ColorTokens.divider)
                val personal = space.type != "church"
                // A personal row is current when PERSONAL is active. A church row needs both
                // CHURCH active and a matching churchId, so with two churches listed only the one
                // whose id equals churchId is ticked.
                val current = if (personal) active == NavigationHost.PERSONAL else active == NavigationHost.CHURCH && space.churchId == churchId
                selectableRow(if (personal) "Personal" else space.name ?: "Church", current) {
                    // A tap on the current row does nothing. The job runs in the composition's
                    // scope, which is cancelled if the picker leaves composition.
                    if (!current) scope.launch(block = SwitchSpaceJob(session, personal, space))
                }
            }
        }
    }
}
