/*
 * Drives one settings form whose state lives here as separate remembered values. A loader fills
 * those values when the screen opens, and the save and reissue actions read them back on button
 * taps. All three helpers get the same state objects, so what the loader writes is what the fields
 * show and what the save job receives. The fields keep raw strings, and nothing in this file
 * parses the numbers. The private SettingsField and SettingsSwitch each bind one state to one
 * input.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui2.LoadSettingsCoroutine
import app.finance.ui2.ReissueMemberIdsAction
import app.finance.ui2.SaveSettingsJob
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import kotlinx.coroutines.launch

/**
 * The church's membership settings: church code, probation months, which member fields
 * the directory shows, the Sunday GPS venue, and reissuing every member ID. Saving goes through
 * SaveSettingsJob, reissuing through ReissueMemberIdsAction.
 */
@Composable
fun AppleMembershipSettingsScreen(authViewModel: SessionViewModel, onBack: () -> Unit) {
    // The scope is tied to this composable, so a save or reissue still running is cancelled when
    // the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Starts true so the first frame shows the spinner instead of blank fields. Only the loader is
    // handed this state, so the form appears once the loader clears it.
    val loading = remember { mutableStateOf(true) }
    val loadError = remember { mutableStateOf<String?>(null) }
    // Every value uses remember rather than rememberSaveable, so edits live only while the screen
    // stays in composition, and coming back runs the load again.
    val churchCode = remember { mutableStateOf("") }
    val probationMonths = remember { mutableStateOf("") }
    val phoneVisible = remember { mutableStateOf(false) }
    val emailVisible = remember { mutableStateOf(false) }
    val addressVisible = remember { mutableStateOf(false) }
    val latitude = remember { mutableStateOf("") }
    val longitude = remember { mutableStateOf("") }
    val radius = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    // Saving and reissuing share message and failed. Whichever finishes last decides the text and
    // whether it is drawn in the critical or the success colour.
    val message = remember { mutableStateOf<String?>(null) }
    val failed = remember { mutableStateOf(false) }
    // Kept apart from saving, so a save and a reissue can run at the same time. Each button is
    // disabled only by its own flag.
    val reissuing = remember { mutableStateOf(false) }

    // Keyed on the view model, so the load runs once on entry and again only if a different view
    // model is passed in.
    LaunchedEffect(authViewModel) {
        LoadSettingsCoroutine(
            authViewModel, loading, loadError, churchCode, probationMonths,
            phoneVisible, emailVisible, addressVisible, latitude, longitude, radius
        ).load()
    }

    Scaffold(topBar = { SettingsTopBar(onBack) }, containerColor = ColorTokens.background) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(ThemeSpacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            sectionTitle(translate("Membership Settings"))
            when {
                loading.value -> CircularProgressIndicator(color = ColorTokens.accent)
                else -> {
                    // A failed load leaves its fields blank and says which part failed.
                    loadError.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.body) }
                    SettingsField("Church code", churchCode)
                    SettingsField("Probation Period (Months)", probationMonths)
                    sectionTitle(translate("Directory Privacy"))
                    SettingsSwitch("Phone", phoneVisible)
                    SettingsSwitch("Email", emailVisible)
                    SettingsSwitch("Address", addressVisible)
                    sectionTitle(translate("Church code, privacy, and venue GPS"))
                    SettingsField("Latitude", latitude)
                    SettingsField("Longitude", longitude)
                    SettingsField("Radius (Meters)", radius)
                    message.value?.let {
                        Text(it, color = if (failed.value) ColorTokens.critical else ColorTokens.success, style = TextStyles.bodySmall)
                    }
                    Button(
                        onClick = {
                            scope.launch {
                                // Built on each tap from the current state objects, so it sends
                                // whatever the fields hold at that moment rather than the values
                                // first loaded.
                                SaveSettingsJob(
                                    authViewModel, saving, message, failed, churchCode, probationMonths,
                                    phoneVisible, emailVisible, addressVisible, latitude, longitude, radius
                                ).run()
                            }
                        },
                        enabled = !saving.value,
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(translate(if (saving.value) "Saving\u2026" else "Save Settings")) }
                    OutlinedButton(
                        onClick = { scope.launch { ReissueMemberIdsAction(authViewModel, reissuing, message, failed)() } },
                        enabled = !reissuing.value,
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(translate(if (reissuing.value) "Reissuing\u2026" else "Reissue All Member IDs")) }
                }
            }
        }
    }
}

@Composable
private fun SettingsField(label: String, state: MutableState<String>) {
    // Writes every keystroke straight into the caller's state. singleLine keeps Enter from adding
    // a line break, so codes and coordinates stay on one line.
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = { Text(translate(label)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun SettingsSwitch(label: String, state: MutableState<Boolean>) {
    // The label takes the leftover width through weight(1f), which pushes the switch to the right
    // edge whatever the label's length.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(translate(label), Modifier.weight(1f), color = ColorTokens.textPrimary, style = TextStyles.body)
        Switch(checked = state.value, onCheckedChange = { state.value = it })
    }
}
