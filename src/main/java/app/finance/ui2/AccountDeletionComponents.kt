/*
 * Compose screens for account deletion: one lists deletion requests, each with an editable note, a
 * note-save action and a review dialog that confirms completion; the other shows the user's own
 * deletion status, offers cancelling a pending request, and deletes after a typed confirmation and
 * a dialog. Each screen keeps its state in remembered MutableState holders and passes those
 * holders to suspend functions started from LaunchedEffect or click handlers, and those functions
 * write results back so the UI recomposes. The two loaders fetch JSON through the session's API
 * client, decode it, and turn decode failures into an error result. Bullet-list helpers and a
 * locale-aware date formatter round out the file.
 */
@file:JvmName("AccountDeletionComponents")

package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIResult
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

// ─── Screens ─────────────────────────────────────────────────────────────────

@Composable
fun DeletionRequestsScreen(
    authViewModel: SessionViewModel,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null means the first load has not finished and shows the spinner; loadDeletionRequests sets
    // a list on both success and failure, so the spinner cannot stay after a load returns.
    val requests = remember { mutableStateOf<List<AccountDeletionAdminRow>?>(null) }
    // Note drafts are keyed by request id and live outside the rows, so text typed into a field
    // survives a reload of the list.
    val notes = remember { mutableStateMapOf<String, String>() }
    // Id of the request whose action is in flight; the Review and Save buttons of the row with
    // that id are disabled, while other rows stay usable.
    val pendingId = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val actionError = remember { mutableStateOf<String?>(null) }
    val actionMessage = remember { mutableStateOf<String?>(null) }
    val selected = remember { mutableStateOf<AccountDeletionAdminRow?>(null) }
    // stringResource is composable, so every message the coroutines need is resolved here during
    // composition and passed down as a plain String.
    val loadError = stringResource(R.string.txt_load_error)
    val errorMessage = stringResource(R.string.txt_error_message)
    val reviewLabel = stringResource(R.string.txt_review_label)
    val confirmLabel = stringResource(R.string.txt_confirm_label)
    val noteError = stringResource(R.string.unable_to_save_notes)

    // Keyed on Unit, the load runs once when the screen enters composition and is not repeated on
    // recomposition; it is cancelled if the screen leaves composition.
    LaunchedEffect(Unit) {
        loadDeletionRequests(authViewModel, loadError, requests, notes, error)
    }

    Scaffold(
        topBar = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        containerColor = ColorTokens.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            error.value?.let { Text(text = it, color = ColorTokens.textSecondary) }
            actionError.value?.let { Text(text = it, color = ColorTokens.textSecondary) }
            actionMessage.value?.let { Text(text = it, color = ColorTokens.textSecondary) }

            val list = requests.value
            if (list == null) {
                CircularProgressIndicator()
            } else {
                list.forEach { request ->
                    Text(text = request.memberName, style = TextStyles.label)
                    // Reads fall back to an empty string for ids without a seeded note, and every
                    // keystroke writes straight into the shared notes map.
                    OutlinedTextField(
                        value = notes[request.id] ?: "",
                        onValueChange = { notes[request.id] = it },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Review only records the row in selected; nothing is sent until the dialog
                    // below is confirmed.
                    Button(
                        onClick = { selected.value = request },
                        enabled = pendingId.value != request.id,
                    ) {
                        Text(text = reviewLabel)
                    }
                    // Saves the typed note on the request.
                    TextButton(
                        onClick = {
                            scope.launch {
                                // The request, the state holders and both messages are handed
                                // over, so the save can mark pendingId and report through
                                // actionError or actionMessage.
                                submitAccountDeletionNote(authViewModel, request, pendingId, actionError, actionMessage, notes, "Note saved.", noteError)
                            }
                        },
                        enabled = pendingId.value != request.id,
                    ) {
                        Text(text = stringResource(R.string.save_notes))
                    }
                }
            }
        }
    }

    // The dialog is drawn outside the Scaffold and appears whenever a row is selected; dismissing
    // or cancelling just clears the selection.
    selected.value?.let { request ->
        AlertDialog(
            onDismissRequest = { selected.value = null },
            title = { Text(text = request.memberName) },
            confirmButton = {
                TextButton(onClick = {
                    selected.value = null
                    scope.launch {
                        // selected is cleared before launching so the dialog closes at once
                        // instead of staying open for the duration of the call.
                        completeAccountDeletion(
                            request, authViewModel, context, "Account deletion completed.", errorMessage,
                            pendingId, actionError, actionMessage, loadError, requests, notes,
                        )
                    }
                }) {
                    Text(text = confirmLabel)
                }
            },
            dismissButton = {
                TextButton(onClick = { selected.value = null }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
        )
    }
}

@Composable
fun AccountDeletionScreen(
    authViewModel: SessionViewModel,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null until a status has loaded; a failed load leaves any earlier value in place.
    val status = remember { mutableStateOf<AccountDeletionStatusResponse?>(null) }
    // Starts true so the first frame shows only the spinner; loadAccountDeletion sets it to false
    // once it returns.
    val loading = remember { mutableStateOf(true) }
    val submitting = remember { mutableStateOf(false) }
    val confirmation = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val showConfirm = remember { mutableStateOf(false) }
    val errorMessage = stringResource(R.string.txt_error_message)
    val confirmLabel = stringResource(R.string.txt_confirm_label_2)
    val deleteLabel = stringResource(R.string.txt_delete_label)

    LaunchedEffect(Unit) {
        loadAccountDeletion(authViewModel, errorMessage, status, error, loading)
    }

    Scaffold(
        topBar = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        containerColor = ColorTokens.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // While loading, the error text and the form stay hidden. loadAccountDeletion always
            // clears this flag.
            if (loading.value) {
                CircularProgressIndicator()
            } else {
                error.value?.let { Text(text = it, color = ColorTokens.textSecondary) }
                message.value?.let { Text(text = it, color = ColorTokens.textSecondary) }
                // A pending request shows its due date and can be cancelled before then.
                status.value?.request?.takeIf { it.status == "requested" }?.let { request ->
                    Text(text = stringResource(R.string.account_deletion_result, formatIsoDate(request.dueAt)), style = TextStyles.body)
                    Button(
                        onClick = {
                            scope.launch {
                                // The object is built with the state holders and then invoked as a
                                // function inside the launched coroutine.
                                DeleteAccountCoroutine(authViewModel, "Account deletion cancelled.", errorMessage, submitting, error, message, status, loading)()
                            }
                        },
                        enabled = !submitting.value,
                    ) {
                        Text(text = stringResource(R.string.account_deletion_cancel))
                    }
                }
                // The typed confirmation text is kept in confirmation and is only read when the
                // dialog's confirm runs DeleteAccountJob.
                OutlinedTextField(
                    value = confirmation.value,
                    onValueChange = { confirmation.value = it },
                    modifier = Modifier.fillMaxWidth(),
                )
                // Delete only opens the dialog; the request itself is sent from the dialog's
                // confirm button.
                Button(
                    onClick = { showConfirm.value = true },
                    enabled = !submitting.value,
                ) {
                    Text(text = deleteLabel)
                }
            }
        }
    }

    // The confirm button is disabled while submitting, so a second deletion cannot start from the
    // dialog while one is running.
    if (showConfirm.value) {
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showConfirm.value = false
                        scope.launch {
                            // The dialog is hidden before the job starts; the job receives the
                            // typed confirmation and the same state holders the screen reads.
                            DeleteAccountJob(
                                authViewModel, context, errorMessage, errorMessage, submitting, error, message,
                                confirmation, status, loading,
                            ).run()
                        }
                    },
                    enabled = !submitting.value,
                ) {
                    Text(text = confirmLabel)
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm.value = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
        )
    }
}

// ─── Shared layout helpers ───────────────────────────────────────────────────

@Composable
fun BulletItem(text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = "•",
            color = ColorTokens.textMuted,
        )

        Text(
            text = text,
            style = TextStyles.body,
            color = ColorTokens.textSecondary,
        )
    }
}

/**
 * Each entry of items is a string resource id, resolved with stringResource as the list is
 * composed; an empty list shows only the label.
 */
@Composable
fun BulletList(label: String, items: List<Int>) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            text = label,
            style = TextStyles.label,
            color = ColorTokens.textPrimary,
        )

        items.forEach { resId ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = "•",
                    color = ColorTokens.textMuted,
                )

                Text(
                    text = stringResource(resId),
                    style = TextStyles.body,
                    color = ColorTokens.textSecondary,
                )
            }
        }
    }
}

// ─── Loading ─────────────────────────────────────────────────────────────────

suspend fun loadDeletionRequests(
    authViewModel: SessionViewModel,
    errorMessage: String,
    requests: MutableState<List<AccountDeletionAdminRow>?>,
    notes: SnapshotStateMap<String, String>,
    error: MutableState<String?>,
) {
    val client = authViewModel.apiClient
    // GET of the request list; the raw body comes back as a string and is decoded below.
    val raw = client.executeRaw(
        "/api/account-deletion/requests",
        "GET",
        null,
        true,
        contentType = null,
        headers = emptyMap(),
    )
    // A success is re-wrapped with the decoded body, and the other results pass through unchanged.
    val result: APIResult<AccountDeletionAdminListResponse> = when (raw) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString<AccountDeletionAdminListResponse>(raw.data))
        } catch (e: Exception) {
            // A body that does not decode becomes an Error carrying the client's generic message,
            // so the screen's failure path handles it like a failed request.
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }

    // On success the list is replaced and the error is cleared; note drafts for ids that are no
    // longer listed stay in the map.
    if (result is APIResult.Success) {
        requests.value = result.data.requests
        // Keep notes already entered for requests that are still listed.
        for (request in result.data.requests) {
            if (!notes.containsKey(request.id)) {
                // A newly seen request starts with its stored adminNote, or an empty string when
                // that is null.
                notes[request.id] = request.adminNote ?: ""
            }
        }
        error.value = null
    } else {
        // A failure keeps a previously loaded list on screen; only the first load falls back to an
        // empty list, which stops the spinner.
        if (requests.value == null) {
            requests.value = emptyList()
        }
        error.value = errorMessage
    }
}

/**
 * Loads the user's deletion status and always ends by clearing loading when the call returns,
 * whatever the result.
 */
suspend fun loadAccountDeletion(
    authViewModel: SessionViewModel,
    errorMessage: String,
    status: MutableState<AccountDeletionStatusResponse?>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    val client = authViewModel.apiClient
    val raw = client.executeRaw(
        "/api/account-deletion",
        "GET",
        null,
        true,
        contentType = null,
        headers = emptyMap(),
    )
    val result: APIResult<AccountDeletionStatusResponse> = when (raw) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString<AccountDeletionStatusResponse>(raw.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }

    // A failure only sets the error text; status keeps whatever it held before.
    if (result is APIResult.Success) {
        status.value = result.data
    } else {
        error.value = errorMessage
    }
    loading.value = false
}

/**
 * The ISO-8601 instant is shown as a long localized date in the device's zone and locale, so an
 * instant near midnight UTC can show a different day than its UTC date.
 */
fun formatIsoDate(iso: String): String =
    try {
        DateTimeFormatter
            .ofLocalizedDate(FormatStyle.LONG)
            .withLocale(Locale.getDefault())
            .format(
                Instant
                    .parse(iso)
                    .atZone(ZoneId.systemDefault()),
            )
    } catch (e: Exception) {
        // Input that Instant.parse rejects, such as a date with no time part, falls back to its
        // first 10 characters, and a shorter string is returned whole.
        iso.take(10)
    }
