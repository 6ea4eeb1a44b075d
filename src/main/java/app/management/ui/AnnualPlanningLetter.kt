/*
 * Shows an annual planning cycle's letter and lets permitted users edit, publish and share it,
 * either embedded as a screen or read-only in a dialog. The screen keeps its state in Compose
 * MutableState holders and passes them to loadLetter and saveLetter, which write results back into
 * them so the composable recomposes. Loading runs once per cycle id in a LaunchedEffect. Saving or
 * publishing sends one request and then calls loadLetter again, so letter, permissions and
 * updatedAt match the server's stored copy. The dialog issues its own GET and decodes the same
 * response type, but keeps only the letter, and sharing goes through a system chooser with the
 * letter's plain text.
 */
package app.management.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.SectionCard as ChurchOpsCard
import app.ui.primaryButtonColors as churchOpsPrimaryButtonColors
import app.ui.secondaryButtonColors as churchOpsSecondaryButtonColors
import app.ui.components.churchOpsTextButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.melvaza.churchos.R

/**
 * Resolved once when the file's class is initialised; ZoneId.of throws if the runtime's time-zone
 * data lacks this region id.
 */
val MalaysiaZone: ZoneId = ZoneId.of("Asia/Kuala_Lumpur")

/**
 * Renders one of four states in priority order: a spinner while loading, a forbidden message, an
 * error when no letter is held, and otherwise the letter with its actions. Edit appears only with
 * can.edit and when not already editing. Publish appears with can.publish, including during
 * editing, and in that case the draft text is what gets published. The row's buttons and the Save
 * and Cancel buttons are disabled while isSaving is true.
 */
@Composable
fun AnnualPlanningLetterScreen(
    api: APIClient,
    cycleId: String?,
    onUpdated: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Keyed on cycleId, so these holders are recreated when a different id is passed: a new cycle
    // starts with no letter, default Permissions, loading true and forbidden false.
    val cycleIdState = remember(cycleId) { mutableStateOf(cycleId) }
    val letter = remember(cycleId) { mutableStateOf<PlanningLetter?>(null) }
    val can = remember(cycleId) { mutableStateOf(Permissions()) }
    val loading = remember(cycleId) { mutableStateOf(true) }
    val forbidden = remember(cycleId) { mutableStateOf(false) }
    val error = remember(cycleId) { mutableStateOf<String?>(null) }
    val notice = remember(cycleId) { mutableStateOf<String?>(null) }
    val isEditing = remember(cycleId) { mutableStateOf(false) }
    val draft = remember(cycleId) { mutableStateOf("") }
    val isSaving = remember { mutableStateOf(false) }
    val showPublishConfirm = remember { mutableStateOf(false) }

    // Resolved during composition so the non-composable load and save helpers can receive them as
    // plain strings.
    val loadFailedMessage = stringResource(R.string.txt_load_failed_message)
    val noCycleMessage = stringResource(R.string.txt_no_cycle_message)
    val savedMessage = stringResource(R.string.txt_saved_message_2)

    // Runs again whenever cycleId changes, and loading is cleared only after loadLetter returns,
    // because that call suspends for the whole GET and decode. A null id skips the request and
    // leaves letter null, so the error branch below shows the no-cycle message.
    LaunchedEffect(cycleId) {
        loading.value = true
        val id = cycleIdState.value
        if (id == null) {
            error.value = noCycleMessage
        } else {
            loadLetter(api, loadFailedMessage, letter, can, forbidden, error, id)
        }
        loading.value = false
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap),
    ) {
        val current = letter.value
        if (loading.value) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ColorTokens.accent)
            }
        } else if (forbidden.value) {
            Text(stringResource(R.string.txt_annual_planning_letter_screen), color = ColorTokens.inkSoft, style = TextStyles.bodyStyle)
        } else if (current == null) {
            // Falls back to loadFailedMessage when no error was recorded, so this branch never
            // renders an empty message.
            Text(error.value ?: loadFailedMessage, color = ColorTokens.critical, style = TextStyles.bodyStyle)
        } else {
            Text(
                stringResource(R.string.txt_annual_planning_letter_screen_1, current.planningYear),
                color = ColorTokens.ink,
                style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold),
            )
            ChurchOpsCard(modifier = Modifier.fillMaxWidth()) {
                Text(current.updatedAt.orEmpty(), style = TextStyles.captionStyle, color = ColorTokens.inkSoft)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                // Shares the stored text, not an unsaved draft.
                OutlinedButton(
                    onClick = { letter.value?.let { shareText(context, it.text) } },
                    enabled = !isSaving.value,
                    colors = churchOpsSecondaryButtonColors(),
                ) { Text("Share") }
                OutlinedButton(
                    onClick = { scope.launch { cycleIdState.value?.let { sharePdfLetter(api, it, loadFailedMessage, context, current.planningYear, current.shareMessage, error) } } },
                    enabled = !isSaving.value,
                    colors = churchOpsSecondaryButtonColors(),
                ) { Text("Share PDF") }
                if (can.value.edit && !isEditing.value) {
                    // Copies the stored text into draft each time editing starts, replacing any
                    // earlier draft, and clears the saved notice.
                    OutlinedButton(
                        onClick = {
                            draft.value = current.text
                            notice.value = null
                            isEditing.value = true
                        },
                        enabled = !isSaving.value,
                        colors = churchOpsSecondaryButtonColors(),
                    ) { Text("Edit") }
                }
                if (can.value.publish) {
                    Button(
                        onClick = { showPublishConfirm.value = true },
                        enabled = !isSaving.value,
                        colors = churchOpsPrimaryButtonColors(),
                    ) { Text("Publish") }
                }
            }
            notice.value?.let {
                Text(
                    it,
                    color = ColorTokens.success,
                    style = TextStyles.captionStyle.copy(fontWeight = FontWeight.Medium),
                )
            }
            error.value?.let {
                Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle)
            }
            if (isEditing.value) {
                OutlinedTextField(
                    value = draft.value,
                    onValueChange = { draft.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Letter") },
                    minLines = 12,
                )
                // Unsaved-changes hint while the draft differs from the stored text
                if (draft.value != current.text) {
                    Text(stringResource(R.string.txt_annual_planning_letter_screen_3), color = ColorTokens.warning, style = TextStyles.captionStyle)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                    // With publish false this PATCHes the draft. The button stays disabled for
                    // blank drafts, so a draft of three spaces cannot be saved.
                    Button(
                        onClick = {
                            saveLetter(
                                scope, cycleIdState, letter, isEditing, draft, api, context, onUpdated,
                                savedMessage, loadFailedMessage, isSaving, error, notice, can, forbidden, false,
                            )
                        },
                        enabled = !isSaving.value && draft.value.isNotBlank(),
                        colors = churchOpsPrimaryButtonColors(),
                    ) { Text("Save") }
                    // Leaves draft as it is; the draft is overwritten from the stored text the
                    // next time Edit is pressed.
                    TextButton(
                        onClick = { isEditing.value = false },
                        enabled = !isSaving.value,
                        colors = churchOpsTextButtonColors(),
                    ) { Text("Cancel") }
                }
            } else {
                ChurchOpsCard(modifier = Modifier.fillMaxWidth()) {
                    Text(current.text, style = TextStyles.bodyStyle, color = ColorTokens.ink)
                }
            }
            if (!can.value.edit) {
                Text(stringResource(R.string.txt_annual_planning_letter_screen_2), color = ColorTokens.inkMuted, style = TextStyles.captionStyle)
            }
            // Publishing goes through this confirmation; confirming closes the dialog before
            // saveLetter launches the request with publish true.
            if (showPublishConfirm.value) {
                AlertDialog(
                    onDismissRequest = { showPublishConfirm.value = false },
                    confirmButton = {
                        Button(
                            onClick = {
                                showPublishConfirm.value = false
                                saveLetter(
                                    scope, cycleIdState, letter, isEditing, draft, api, context, onUpdated,
                                    savedMessage, loadFailedMessage, isSaving, error, notice, can, forbidden, true,
                                )
                            },
                        ) { Text("Publish") }
                    },
                    dismissButton = {
                        TextButton(onClick = { showPublishConfirm.value = false }) { Text("Cancel") }
                    },
                    text = { Text("Publish the letter for ${current.planningYear}?") },
                )
            }
        }
    }
}

/**
 * Builds the request body synchronously from the current state, then launches the request in
 * scope. It returns without doing anything when no cycle id or no letter is held. A publish POSTs
 * to the publish path and a save PATCHes the letter path, both with the same body. On success it
 * reloads the letter, leaves editing mode, shows savedMessage and calls onUpdated. On any other
 * result it shows failedMessage and keeps editing mode and the draft.
 */
fun saveLetter(
    scope: CoroutineScope,
    cycleIdState: MutableState<String?>,
    letter: MutableState<PlanningLetter?>,
    isEditing: MutableState<Boolean>,
    draft: MutableState<String>,
    api: APIClient,
    context: Context,
    onUpdated: () -> Unit,
    savedMessage: String,
    failedMessage: String,
    isSaving: MutableState<Boolean>,
    error: MutableState<String?>,
    notice: MutableState<String?>,
    can: MutableState<Permissions>,
    forbidden: MutableState<Boolean>,
    publish: Boolean,
) {
    val id = cycleIdState.value ?: return
    val current = letter.value ?: return
    // While editing the draft text is sent, otherwise the stored text
    val text = if (isEditing.value) draft.value else current.text
    val body = buildJsonObject {
        put("text", text)
        // updatedAt comes from the last load. Reloading after each success refreshes it, so the
        // next request carries the server's newer value rather than the one this request sent.
        put("expectedUpdatedAt", current.updatedAt)
    }.toString()
    scope.launch {
        // Error and notice are cleared first so a message from an earlier attempt is not shown
        // alongside the new outcome. isSaving disables the buttons until it is reset at the end of
        // the coroutine.
        isSaving.value = true
        error.value = null
        notice.value = null
        val path = if (publish) {
            "/api/annual-planning/cycles/$id/letter/publish"
        } else {
            "/api/annual-planning/cycles/$id/letter"
        }
        val result = api.executeRaw(path, if (publish) "POST" else "PATCH", body, true, false, null, null, emptyMap())
        if (result is APIResult.Success) {
            // The reload happens before isEditing is cleared, so when the editor closes the card
            // shows the server's copy rather than the draft. A failed reload sets error while
            // notice still reports the save as done.
            loadLetter(api, failedMessage, letter, can, forbidden, error, id)
            isEditing.value = false
            notice.value = savedMessage
            onUpdated()
        } else {
            error.value = failedMessage
        }
        isSaving.value = false
    }
}

/**
 * Full-screen wrapper with a back button and title above the screen. It passes a null cycle id, so
 * the embedded screen makes no request and shows its no-cycle message.
 */
@Composable
fun AnnualPlanningLetterPage(api: APIClient, onBack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                stringResource(R.string.txt_annual_planning_letter_page),
                color = ColorTokens.ink,
                style = TextStyles.titleStyle.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        AnnualPlanningLetterScreen(api, null)
    }
}

/**
 * Read-only view of one cycle's letter with Share and Close buttons. A non-success response, a
 * decode exception, or a response whose letter is null each set failed, and the permissions in the
 * response are ignored. Until one outcome arrives, the text area shows a spinner.
 */
@Composable
fun AnnualPlanningLetterDialog(
    api: APIClient,
    cycleId: String,
    title: String,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val letter = remember(cycleId) { mutableStateOf<PlanningLetter?>(null) }
    val failed = remember(cycleId) { mutableStateOf(false) }

    LaunchedEffect(cycleId) {
        val raw = api.executeRaw(
            "/api/annual-planning/cycles/$cycleId/letter", "GET", null, true, false, null, null, emptyMap(),
        )
        val response = if (raw is APIResult.Success) {
            try {
                // raw.data is cast to String; if it is not one, the ClassCastException is caught
                // like a decode failure.
                api.json.decodeFromString(PlanningLetterResponse.serializer(), raw.data as String)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val loaded = response?.letter
        if (loaded != null) letter.value = loaded else failed.value = true
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { scope.launch { letter.value?.let { shareText(context, it.text) } } },
            ) { Text("Share") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Close") }
        },
        title = { Text(title) },
        text = {
            val loaded = letter.value
            when {
                loaded != null -> Text(loaded.text, style = TextStyles.bodyStyle)
                failed.value -> Text("Could not load the letter.", color = ColorTokens.critical, style = TextStyles.bodyStyle)
                else -> CircularProgressIndicator(color = ColorTokens.accent)
            }
        },
    )
}

/**
 * A member's read-only view of a cycle's PUBLISHED letter (the Home nudge and the MPG workspace),
 * loaded by LetterPublishedLoader; Share and Close as in AnnualPlanningLetterDialog.
 */
@Composable
fun LetterDialog(
    client: APIClient,
    cycleId: String,
    letterTitle: String,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val text = remember(cycleId) { mutableStateOf<String?>(null) }
    val failed = remember(cycleId) { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(cycleId) { LetterPublishedLoader(client, cycleId, text, failed).load() }
    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            TextButton(onClick = { text.value?.let { shareText(context, it) } }) { Text("Share") }
        },
        dismissButton = { TextButton(onClick = onBack) { Text("Close") } },
        title = { Text(letterTitle) },
        text = {
            val loaded = text.value
            when {
                loaded != null -> Text(loaded, style = TextStyles.bodyStyle)
                failed.value == true -> Text("Could not load the letter.", color = ColorTokens.critical, style = TextStyles.bodyStyle)
                else -> CircularProgressIndicator(color = ColorTokens.accent)
            }
        },
    )
}

/**
 * Fetches and decodes the letter for cycleId and writes the outcome into the given holders. On
 * success it sets letter and can but leaves error and forbidden untouched, so callers clear them
 * first when needed, as saveLetter does for error. A decode failure becomes an Error built from
 * api.somethingWentWrong() and is then handled like a server error.
 */
suspend fun loadLetter(
    api: APIClient,
    failedMessage: String,
    letter: MutableState<PlanningLetter?>,
    can: MutableState<Permissions>,
    forbidden: MutableState<Boolean>,
    error: MutableState<String?>,
    cycleId: String,
) {
    val raw = api.executeRaw(
        "/api/annual-planning/cycles/$cycleId/letter", "GET", null, true, false, null, null, emptyMap(),
    )
    // Re-wraps the raw result so the second when sees decoded data on success; the other three
    // variants pass through unchanged.
    val result = when (raw) {
        is APIResult.Success -> try {
            APIResult.Success(api.json.decodeFromString(PlanningLetterResponse.serializer(), raw.data as String))
        } catch (e: Exception) {
            APIResult.Error(api.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    when (result) {
        is APIResult.Success -> {
            val data = result.data as PlanningLetterResponse
            letter.value = data.letter
            can.value = data.can
        }
        is APIResult.Error -> {
            // A 403 or "letter_forbidden" means the letter may not be viewed
            if (result.code != 403 && result.errorCode != "letter_forbidden") {
                error.value = failedMessage
            } else {
                forbidden.value = true
            }
        }
        else -> error.value = failedMessage
    }
}

/** Malaysia locale: ms-MY if the device language is Malay, else en-MY. */
fun malaysiaLocale(): Locale {
    val device = Locale.getDefault()
    // Only the language code is compared, so a device set to ms-BN yields ms-MY and one set to
    // fr-FR yields en-MY.
    return if (device.language == "ms") Locale("ms", "MY") else Locale("en", "MY")
}

/**
 * Wraps a plain-text ACTION_SEND intent in a chooser with no title, so the user picks the target
 * app, and starts it from the caller's LocalContext.
 */
internal fun shareText(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(intent, null))
}
