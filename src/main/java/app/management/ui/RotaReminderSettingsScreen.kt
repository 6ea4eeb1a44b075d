/*
 * Screen for editing the rota reminder setting, with an on/off switch, a days-before picker, an
 * hour picker and a Save button. The loaded copy and the edited copy are kept as separate states.
 * Every edit goes through change into the edited copy. Save launches a task with that copy and
 * hands it the state holders for settings, saved, error and saving.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.launch

/**
 * The church's rota reminders (H17, leaders): whether people are reminded of their serving duties,
 * how many days before and at which hour. It loads through FetchRotaSettings and saves through
 * SaveRotaSettingsTask; a change after a save hides the saved note again.
 */
@Composable
internal fun RotaReminderSettingsScreen(client: APIClient, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // This is read during composition because stringResource cannot be called inside the
    // coroutines that use the text as their fallback message.
    val fallback = stringResource(R.string.error_generic)
    // Stays null until a setting is put here. While it is null, Save is disabled and, unless there
    // is an error, the page shows busy.
    val loaded = remember { mutableStateOf<RotaReminderSettings?>(null) }
    // The edited copy starts at the class defaults until the loaded value is copied in.
    val settings = remember { mutableStateOf(RotaReminderSettings()) }
    val saved = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    // The open picker: 0 the days before, 1 the hour.
    var picker by remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(Unit) { FetchRotaSettings(client, fallback, loaded, error) }
    // Keyed on the loaded value, so each new loaded setting overwrites the edited copy, and any
    // edits made before it arrives are lost.
    LaunchedEffect(loaded.value) { loaded.value?.let { settings.value = it } }
    fun change(next: RotaReminderSettings) {
        settings.value = next
        saved.value = false
    }
    SectionPage("Rota Reminders", "ORGANIZATION", onBack, saving.value || (loaded.value == null && error.value == null), error.value) {
        item {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                val current = settings.value
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text("Remind people of their duties", style = TextStyles.labelStyle, color = ColorTokens.ink)
                    // Turning reminders off disables both pickers below but keeps their days and
                    // hour values.
                    Switch(checked = current.enabled, onCheckedChange = { change(current.copy(enabled = it)) })
                }
                Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                    // Kind 0 is the days before and kind 1 the hour. The shared picker state lets
                    // only one menu be open at a time.
                    for (kind in 0..1) {
                        Box {
                            OutlinedButton(onClick = { picker = kind }, enabled = current.enabled) { OutlinedButtonContent(kind, current)(this) }
                            // Days offer 0 to 7 and hours offer 0 to 23, so hour 9 is labelled
                            // "09:00". Choosing an item closes the menu.
                            DropdownMenu(expanded = picker == kind, onDismissRequest = { picker = null }) {
                                (if (kind == 0) 0..7 else 0..23).forEach { n ->
                                    DropdownMenuItem(
                                        text = { Text(if (kind == 0) countLabel(n) else String.format("%02d:00", n)) },
                                        onClick = {
                                            change(if (kind == 0) current.copy(daysBefore = n) else current.copy(hour = n))
                                            picker = null
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
                // saving is set and the old error cleared before the launch, so the button is
                // already disabled and a second tap cannot start another save while this one runs.
                Button(
                    enabled = !saving.value && loaded.value != null,
                    onClick = {
                        saving.value = true
                        error.value = null
                        scope.launch { SaveRotaSettingsTask(client, settings.value, fallback, settings, saved, error, saving) }
                    },
                ) { Text("Save") }
                if (saved.value) Text("Saved.", style = TextStyles.tinyStyle, color = ColorTokens.inkSoft)
            }
        }
    }
}
