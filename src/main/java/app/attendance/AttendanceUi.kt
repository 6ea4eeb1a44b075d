/*
 * Compose screens for reviewing and editing attendance for one session, plus a session list that
 * opens into it. AttendanceScreen owns an AttendanceViewModel and a set of flags and nullable
 * selections, and each one puts an overlay dialog over the main list: adding members, searching,
 * the status picker, the status editor or the receipt. The overlays report back through callbacks
 * that set a short message, shown for three seconds. Writes are view-model suspend calls launched
 * from each composable's remembered scope, and callers treat the result as error text, with null
 * meaning success. Users who cannot manage the session see only ItemList, and
 * AttendanceSessionList swaps its list for AttendanceScreen while it holds a session id.
 */
package app.attendance

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import app.attendance.api.AttendanceApi
import app.attendance.api.receiptLink
import app.attendance.api.receiptSummary
import app.attendance.api.sendReceiptLink
import app.attendance2.AttendanceViewModel
import app.export.AttendanceExporter
import app.ui.theme.ScreenContentLambda
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import attendance.model.AttendanceMemberSearchResult
import attendance.model.AttendanceRecordItem
import attendance.model.AttendanceRosterMember
import attendance.model.AttendanceSessionDetail
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.io.File
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog for adding one member to any of the sessions still open for them. It loads those sessions
 * when the member changes, lets the user tick several, and sends them in one addMemberToSessions
 * call. A null result means failure for the load but success for the save. After a good save, the
 * added message goes up through onMessage before onDismiss closes the sheet.
 */
@Composable
fun EventSheet(
    search: AttendanceMemberSearchResult,
    viewModel: AttendanceViewModel,
    onDismiss: () -> Unit,
    onMessage: (String) -> Unit
) {
    // The scope is tied to this composable, so a save still in flight is cancelled if the sheet
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Ids of the ticked sessions, held in a Set so ticking the same session twice cannot add it
    // twice.
    var selectedSessionIds by remember { mutableStateOf(emptySet<String>()) }
    var isLoading by remember { mutableStateOf(true) }
    var loadError by remember { mutableStateOf<String?>(null) }
    var sessions by remember { mutableStateOf(emptyList<AttendanceSessionDetail>()) }
    var isSaving by remember { mutableStateOf(false) }
    var saveError by remember { mutableStateOf<String?>(null) }
    // String resources are read here during composition because stringResource cannot be called
    // from the LaunchedEffect or click coroutines below.
    val loadFailedMessage = stringResource(R.string.txt_load_failed_message_3)
    val addedMessage = stringResource(R.string.txt_added_message)
    val addLabel = stringResource(R.string.txt_add_label)

    // Restarts whenever a different member is shown and cancels the earlier load. The selection is
    // emptied only after a successful load.
    LaunchedEffect(search.memberId) {
        isLoading = true
        loadError = null
        val loaded = viewModel.loadOpenSessions(search.memberId)
        // On failure the previous sessions list is left in place but hidden, because the when
        // below checks loadError before drawing sessions.
        if (loaded == null) {
            loadError = loadFailedMessage
        } else {
            sessions = loaded
            selectedSessionIds = emptySet()
        }
        isLoading = false
    }

    // The sheet cannot be dismissed while a save is running
    Dialog(onDismissRequest = { if (!isSaving) onDismiss() }) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(search.name, color = ColorTokens.textPrimary(), style = TextStyles.title)
                // Order matters: loading wins over an error, and an error wins over the session
                // list.
                when {
                    isLoading -> CircularProgressIndicator(color = ColorTokens.primary())
                    loadError != null -> Text(loadError ?: "", color = ColorTokens.error(), style = TextStyles.body)
                    else -> sessions.forEach { session ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Each tick builds a new set instead of mutating the old one, so the
                            // state change is seen and the row redraws.
                            Checkbox(
                                checked = session.id in selectedSessionIds,
                                onCheckedChange = { checked ->
                                    selectedSessionIds = if (checked) {
                                        selectedSessionIds + session.id
                                    } else {
                                        selectedSessionIds - session.id
                                    }
                                }
                            )
                            // A session without a title falls back to its id.
                            Text(session.title ?: session.id, color = ColorTokens.textPrimary(), style = TextStyles.body)
                        }
                    }
                }
                saveError?.let { Text(it, color = ColorTokens.error(), style = TextStyles.caption) }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Disabled during a save, matching the dialog's own dismiss guard above.
                    IconButton(onClick = onDismiss, enabled = !isSaving) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                    TextButton(
                        enabled = !isSaving && selectedSessionIds.isNotEmpty(),
                        onClick = {
                            scope.launch {
                                // isSaving disables both buttons until the call returns. It is
                                // cleared before the result is checked, so a failure leaves the
                                // sheet usable for a retry.
                                isSaving = true
                                saveError = null
                                val failure = viewModel.addMemberToSessions(search.memberId, selectedSessionIds)
                                isSaving = false
                                // Success reports the added message and closes the sheet; failure
                                // text stays in the sheet under the list.
                                if (failure == null) {
                                    onMessage(addedMessage)
                                    onDismiss()
                                } else {
                                    saveError = failure
                                }
                            }
                        }
                    ) {
                        Text(addLabel)
                    }
                }
            }
        }
    }
}

/**
 * Entry screen for one session. It builds its view model once, loads on start, and composes up to
 * five overlay dialogs from local flags before the main column. Managers get AttendanceList and
 * others only ItemList. Children report through message, which shows as a card at the top and
 * clears itself after three seconds.
 */
@Composable
fun AttendanceScreen(
    token: String,
    apiClient: APIClient,
    organizationId: String? = null,
    onBack: () -> Unit
) {
    // remember has no keys, so this view model, built with the token and organizationId of the
    // first composition, is kept across recompositions.
    val viewModel = remember { AttendanceViewModel(AttendanceApi(apiClient), token, organizationId) }
    val detail by viewModel.detail.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    var showActions by remember { mutableStateOf(false) }
    var showDetails by remember { mutableStateOf(false) }
    var showReceipt by remember { mutableStateOf(false) }
    var selectedRecord by remember { mutableStateOf<AttendanceRosterMember?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    var showStatusEditor by remember { mutableStateOf(false) }

    // Runs load on first composition and again whenever token or organizationId changes.
    LaunchedEffect(token, organizationId) { viewModel.load() }
    // Keyed on the message itself, so a new message restarts the timer: one set at 0 s and another
    // at 2 s is cleared at 5 s. Setting the same text again is no state change and does not extend
    // the timer.
    LaunchedEffect(message) {
        if (message != null) {
            delay(3000)
            message = null
        }
    }

    // The overlays are dialogs, which open in their own windows, so composing them before the main
    // column does not change its layout.
    if (showActions) {
        ActionScreen(
            viewModel = viewModel,
            onBack = { showActions = false },
            onMessage = { message = it }
        )
    }
    if (showReceipt) {
        // The receipt panel needs a loaded session; without one the flag stays set but nothing
        // shows. The session id goes in as title and drives the summary request, and receipt falls
        // back to the token when the session has no receiptId.
        detail?.let { current ->
            ReceiptPanel(
                title = current.id,
                receipt = current.receiptId ?: token,
                endpoint = AttendanceApi(apiClient),
                onDismiss = { showReceipt = false }
            )
        }
    }
    // A tapped member opens the picker. Its current status comes from the session's records and is
    // null when the member has no record, in which case all four choices are offered.
    selectedRecord?.let { record ->
        val currentStatus = detail?.records?.firstOrNull { it.memberId == record.memberId }?.status
        MemberStatusPicker(
            search = record,
            currentStatus = currentStatus,
            viewModel = viewModel,
            onBack = { selectedRecord = null },
            onSelect = {
                selectedRecord = null
                message = it
            }
        )
    }
    // The editor hands a member back through onUpdate, which closes the editor and opens the same
    // member in the picker above.
    if (showStatusEditor) {
        detail?.let { current ->
            StatusEditor(
                search = current,
                viewModel = viewModel,
                onUpdate = {
                    showStatusEditor = false
                    selectedRecord = it
                },
                onBack = { showStatusEditor = false }
            )
        }
    }
    // onSearch here only forwards text to the message card.
    if (showDetails) {
        DetailScreen(
            viewModel = viewModel,
            onBack = { showDetails = false },
            onSearch = { message = it }
        )
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.background())) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // Falls back to a plain English title until the session has a title.
            Text(text = detail?.title ?: "Attendance", color = ColorTokens.textPrimary(), style = TextStyles.title)
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The spinner and the error view show only before any detail exists. Once a session is
            // loaded, later loads or errors keep it on screen.
            if (isLoading && detail == null) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorTokens.primary())
                }
            } else if (error != null && detail == null) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(error ?: "", color = ColorTokens.error(), style = TextStyles.body)
                    // Retries the whole load.
                    TextButton(onClick = { viewModel.load() }) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                }
            } else if (isRefreshing) {
                // While refreshing, the list is replaced by a progress card, even when detail is
                // already loaded.
                Box(modifier = Modifier.fillMaxSize().padding(ThemeSpacing.large)) {
                    Card(modifier = Modifier.fillMaxWidth()) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth().padding(16.dp))
                    }
                }
            } else if (detail != null) {
                // detail is a delegated state property and cannot be smart cast, so the !! reads
                // the value just checked as non-null.
                val current = detail!!
                // canManage chooses between the editable list and the read-only count.
                if (current.canManage) {
                    AttendanceList(
                        detail = current,
                        viewModel = viewModel,
                        onShowActions = { showActions = true },
                        onShowDetails = { showDetails = true },
                        onShowReceipt = { showReceipt = true },
                        onSelect = { selectedRecord = it },
                        onMessage = { message = it },
                        onEditStatuses = { showStatusEditor = true }
                    )
                } else {
                    ItemList(current)
                }
            }
            // Drawn last inside the Box so the card sits over the content at the top.
            if (message != null) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Card(modifier = Modifier.padding(horizontal = 16.dp)) {
                        Text(message ?: "", modifier = Modifier.padding(12.dp), style = TextStyles.body)
                    }
                }
            }
        }
    }
}

/**
 * Dialog that sets one roster member's status, with an optional note, through updateStatus. The
 * radio choice starts at remove. On success onSelect receives the saved message; on failure the
 * text shows under the note field and the dialog stays open.
 */
@Composable
fun MemberStatusPicker(
    search: AttendanceRosterMember,
    currentStatus: String?,
    viewModel: AttendanceViewModel,
    onBack: () -> Unit,
    onSelect: (String) -> Unit
) {
    val scope = rememberCoroutineScope()
    // The default is remove, so confirming without touching the radios removes the member.
    var selectedStatus by remember { mutableStateOf("remove") }
    var note by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    var isSaving by remember { mutableStateOf(false) }
    val savedMessage = stringResource(R.string.txt_saved_message_3)
    // "remove" is always offered; the other statuses only when they differ from the current one
    val options = listOf(
        "remove" to stringResource(R.string.txt_member_status_picker),
        "apology" to stringResource(R.string.txt_member_status_picker_3),
        "absent" to stringResource(R.string.txt_member_status_picker_2),
        "present" to stringResource(R.string.txt_member_status_picker_4),
    ).filter { it.first == "remove" || it.first != currentStatus }

    // How the filter above works: with currentStatus absent the radios are remove, apology and
    // present; with null, all four show.
    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            TextButton(
                enabled = !isSaving,
                onClick = {
                    scope.launch {
                        // isSaving disables the confirm button until updateStatus returns.
                        isSaving = true
                        error = null
                        val failure = viewModel.updateStatus(search, selectedStatus, note)
                        isSaving = false
                        // A null result from updateStatus counts as success.
                        if (failure == null) onSelect(savedMessage) else error = failure
                    }
                }
            ) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        },
        dismissButton = {
            TextButton(onClick = onBack) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
        title = { Text(search.memberName, style = TextStyles.title) },
        text = {
            Column {
                // The whole row is clickable as well as the radio, and both set the same key.
                options.forEach { (key, label) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { selectedStatus = key },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = selectedStatus == key, onClick = { selectedStatus = key })
                        Text(label, style = TextStyles.body)
                    }
                }
                // The note is sent as typed, whether empty or not.
                OutlinedTextField(
                    value = note,
                    onValueChange = { note = it },
                    modifier = Modifier.fillMaxWidth()
                )
                error?.let { Text(it, color = ColorTokens.error(), style = TextStyles.caption) }
            }
        }
    )
}

/**
 * Full-width dialog listing the session's roster with each member's status. Tapping an unmarked
 * row marks the member present in place; tapping a marked row hands the member to onUpdate for the
 * picker. It reads the view model's live detail, so rows change as updates land.
 */
@Composable
fun StatusEditor(
    search: AttendanceSessionDetail,
    viewModel: AttendanceViewModel,
    onUpdate: (AttendanceRosterMember) -> Unit,
    onBack: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Falls back to the passed session while the view model has no detail.
    val current = viewModel.detail.collectAsState().value ?: search
    // Rebuilt only when the session object changes. It maps member id to status, and a member
    // without a record gives null.
    val statusById = remember(current) {
        current.records.associateBy({ it.memberId }, { it.status })
    }
    // Id of the row whose present-marking is running, so that row's label can be swapped for a
    // spinner.
    var savingId by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    val title = stringResource(R.string.txt_title_12)
    val unmarkedLabel = stringResource(R.string.txt_unmarked_label)
    // Statuses outside these three keys show the unmarked label, as a null status does. Such a
    // non-null status still opens the picker on tap, because the click checks only for null.
    val statusLabels = mapOf(
        "present" to stringResource(R.string.txt_status_editor_3),
        "apology" to stringResource(R.string.txt_status_editor_2),
        "absent" to stringResource(R.string.txt_status_editor),
    )

    // usePlatformDefaultWidth = false lets the card span the screen, less its padding, instead of
    // the platform dialog width.
    Dialog(onDismissRequest = onBack, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(title, color = ColorTokens.textPrimary(), style = TextStyles.title)
                error?.let { Text(it, color = ColorTokens.error(), style = TextStyles.caption) }
                // weight with fill = false lets the list shrink to its rows but stops it from
                // pushing the close button off screen.
                LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                    items(current.roster) { member ->
                        val status = statusById[member.memberId]
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Unmarked members are marked present directly, others open the picker
                                    if (status == null) {
                                        scope.launch {
                                            savingId = member.memberId
                                            // The result replaces any earlier error, so a success
                                            // clears it. The note sent is empty.
                                            error = viewModel.updateStatus(member, "present", "")
                                            savingId = null
                                        }
                                    } else {
                                        onUpdate(member)
                                    }
                                }
                                .padding(vertical = 6.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(member.memberName, modifier = Modifier.weight(1f), color = ColorTokens.textPrimary(), style = TextStyles.body)
                            if (savingId == member.memberId) {
                                CircularProgressIndicator(modifier = Modifier.size(16.dp))
                            } else {
                                Text(
                                    statusLabels[status] ?: unmarkedLabel,
                                    color = ColorTokens.textSecondary(),
                                    style = TextStyles.caption
                                )
                            }
                        }
                    }
                }
                TextButton(onClick = onBack) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Read-only view for users who cannot manage the session: the title if there is one, and the
 * number of records whatever their status.
 */
@Composable
fun ItemList(
    detail: AttendanceSessionDetail
) {
    val count = detail.records.size
    Column(modifier = Modifier.padding(ThemeSpacing.large)) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(ThemeSpacing.large)) {
                detail.title?.let { Text(it, color = ColorTokens.textPrimary(), style = TextStyles.title) }
                Text(text = count.toString(), color = ColorTokens.primary(), style = TextStyles.headline)
            }
        }
    }
}

/**
 * Dialog listing pending members, reloaded each time reloadKey changes. Each row can be added
 * directly through addMember or opened in an EventSheet to choose sessions. Both paths bump
 * reloadKey, so the list is fetched again.
 */
@Composable
fun ActionScreen(
    viewModel: AttendanceViewModel,
    onBack: () -> Unit,
    onMessage: (String) -> Unit
) {
    val scope = rememberCoroutineScope()
    var isWorking by remember { mutableStateOf(false) }
    // Incremented when the event sheet closes or a member is added, to refetch the pending members.
    var reloadKey by remember { mutableStateOf(0) }
    // null means not yet loaded or failed, which differs from an empty list; only an empty list
    // shows the empty message.
    var results by remember { mutableStateOf<List<AttendanceMemberSearchResult>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var selectedResult by remember { mutableStateOf<AttendanceMemberSearchResult?>(null) }
    val header = stringResource(R.string.txt_add_label)
    val emptyMessage = stringResource(R.string.txt_empty_message)
    val loadFailedMessage = stringResource(R.string.txt_load_failed_message_2)
    val closeLabel = stringResource(R.string.txt_close_label)
    val addedMessage = stringResource(R.string.txt_added_message)

    // Closing the sheet, after a save or not, clears the list and the error and triggers a reload,
    // so statuses changed in the sheet appear.
    selectedResult?.let { selected ->
        EventSheet(
            search = selected,
            viewModel = viewModel,
            onDismiss = {
                selectedResult = null
                error = null
                results = null
                reloadKey += 1
            },
            onMessage = { onMessage(it) }
        )
    }

    Dialog(onDismissRequest = onBack, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // Placed inside the dialog content, so it runs once the dialog composes and again for each
        // new reloadKey. A newer key cancels a load still running.
        LaunchedEffect(reloadKey) {
            isWorking = true
            val loaded = viewModel.loadPendingMembers()
            results = loaded
            // A failed load leaves results null and shows the load-failed text.
            error = if (loaded == null) loadFailedMessage else null
            isWorking = false
        }
        Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(header, color = ColorTokens.textPrimary(), style = TextStyles.title)
                if (isWorking) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                error?.let { Text(it, color = ColorTokens.error(), style = TextStyles.caption) }
                val found = results
                // Shown only for a loaded, empty list, and never while a load or an add is
                // running.
                if (found != null && found.isEmpty() && !isWorking) {
                    Text(emptyMessage, color = ColorTokens.textSecondary(), style = TextStyles.body)
                }
                found?.forEach { result ->
                    InfoRow(
                        search = result,
                        onOpen = { selectedResult = result },
                        onAdd = {
                            scope.launch {
                                // isWorking shows the progress bar during the add. A failure text
                                // is shown, but the list is not reloaded.
                                isWorking = true
                                val failure = viewModel.addMember(result.memberId)
                                isWorking = false
                                if (failure == null) {
                                    onMessage(addedMessage)
                                    reloadKey += 1
                                } else error = failure
                            }
                        }
                    )
                }
                TextButton(onClick = onBack) { Text(closeLabel) }
            }
        }
    }
}

/**
 * Search dialog: each edit of the query runs searchMembers, and the results and searching state
 * come from the view model's flows. Rows can be added directly or opened in an EventSheet, and
 * messages go to the parent through onSearch.
 */
@Composable
fun DetailScreen(
    viewModel: AttendanceViewModel,
    onBack: () -> Unit,
    onSearch: (String) -> Unit
) {
    val scope = rememberCoroutineScope()
    var query by remember { mutableStateOf("") }
    var selectedResult by remember { mutableStateOf<AttendanceMemberSearchResult?>(null) }
    val header = stringResource(R.string.txt_add_label)
    val noResultsMessage = stringResource(R.string.txt_load_failed_message_2)
    val closeLabel = stringResource(R.string.txt_close_label)
    val addedMessage = stringResource(R.string.txt_added_message)

    // After a save in the sheet, the current query is searched again so the added member's new
    // status shows.
    selectedResult?.let { selected ->
        EventSheet(
            search = selected,
            viewModel = viewModel,
            onDismiss = { selectedResult = null },
            onMessage = { message ->
                onSearch(message)
                viewModel.searchMembers(query)
            }
        )
    }

    val results by viewModel.searchResults.collectAsState()
    val isSearching by viewModel.isSearching.collectAsState()
    // Keyed on query, so each keystroke starts a new search and cancels the previous effect. It
    // also runs once with the empty query on open.
    LaunchedEffect(query) { viewModel.searchMembers(query) }
    // Calls clearSearch once, when the dialog leaves composition; the Unit key keeps it from
    // re-running on recomposition.
    DisposableEffect(Unit) {
        onDispose { viewModel.clearSearch() }
    }

    Dialog(onDismissRequest = onBack) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(header, color = ColorTokens.textPrimary(), style = TextStyles.title)
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )
                if (isSearching) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                // The no-results text needs a finished search on a non-blank query that found
                // nothing, so an empty box shows nothing.
                if (!isSearching && query.isNotBlank() && results.isEmpty()) {
                    Text(noResultsMessage, color = ColorTokens.textSecondary(), style = TextStyles.body)
                }
                results.forEach { result ->
                    InfoRow(
                        search = result,
                        onOpen = { selectedResult = result },
                        onAdd = {
                            scope.launch {
                                // Unlike in ActionScreen, no progress is shown and the search is
                                // not rerun here. Either the failure text or the added message
                                // goes to the parent.
                                val failure = viewModel.addMember(result.memberId)
                                onSearch(failure ?: addedMessage)
                            }
                        }
                    )
                }
                TextButton(onClick = onBack) { Text(closeLabel) }
            }
        }
    }
}

/**
 * One member row: the name, the status in capitals when there is one, an add button and an open
 * button that is always shown.
 */
@Composable
fun InfoRow(
    search: AttendanceMemberSearchResult,
    onOpen: () -> Unit,
    onAdd: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                search.name,
                color = ColorTokens.textPrimary(),
                style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
            )
            search.status?.let {
                // Locale.ROOT keeps the capitals the same under every device language.
                Text(it.uppercase(Locale.ROOT), color = ColorTokens.accent(), style = TextStyles.caption)
            }
        }
        // Members without a status can be added directly
        if (search.status == null) {
            TextButton(onClick = onAdd) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
        TextButton(onClick = onOpen) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
    }
}

/**
 * Card that closes or reopens the session through setClosed. Reopening runs at once, while closing
 * first asks for confirmation in an AlertDialog. While either call runs, a spinner replaces the
 * buttons, so a second request cannot start until the first returns.
 */
@Composable
fun ConfirmBanner(
    closed: Boolean,
    viewModel: AttendanceViewModel,
    onMessage: (String) -> Unit
) {
    val scope = rememberCoroutineScope()
    var isSaving by remember { mutableStateOf(false) }
    var showConfirm by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    val sectionTitle = stringResource(R.string.txt_title_12)
    val closedMessage = stringResource(R.string.txt_closed_message)
    val reopenedMessage = stringResource(R.string.txt_reopened_message)

    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(sectionTitle, color = ColorTokens.textPrimary(), style = TextStyles.body)
                // closed comes from the caller, so the button changes only when the caller passes
                // a new value, not when setClosed returns.
                if (isSaving) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = ColorTokens.primary())
                } else if (closed) {
                    TextButton(onClick = {
                        scope.launch {
                            isSaving = true
                            error = null
                            val failure = viewModel.setClosed(false)
                            isSaving = false
                            if (failure == null) onMessage(reopenedMessage) else error = failure
                        }
                    }) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                } else {
                    TextButton(onClick = { showConfirm = true }) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            }
            error?.let { Text(it, color = ColorTokens.error(), style = TextStyles.caption) }
        }
    }
    // The confirm dialog closes itself before the save starts, so progress shows as the spinner in
    // the card.
    if (showConfirm) {
        AlertDialog(
            onDismissRequest = { showConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm = false
                    scope.launch {
                        isSaving = true
                        error = null
                        val failure = viewModel.setClosed(true)
                        isSaving = false
                        if (failure == null) onMessage(closedMessage) else error = failure
                    }
                }) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm = false }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            },
            title = { Text(sectionTitle, style = TextStyles.title) },
            text = { Text(closedMessage, style = TextStyles.body) }
        )
    }
}

/**
 * Dialog for a session's receipt. It fetches a summary text and a receipt link, and offers to open
 * the PDF, send the link or fetch the link again. It keeps the screen on while shown, and errors
 * from all of these land in one shared error field.
 */
@Composable
fun ReceiptPanel(
    title: String,
    receipt: String,
    endpoint: AttendanceApi,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Bumped by the refresh button to rerun the link request.
    var refreshCount by remember { mutableStateOf(0) }
    var summary by remember { mutableStateOf<String?>(null) }
    var receiptUrl by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var shareLink by remember { mutableStateOf<String?>(null) }
    var showConfirm by remember { mutableStateOf(false) }
    val sendLabel = stringResource(R.string.txt_send_label)
    // Only ms is kept; every other device language becomes en. The value only names the downloaded
    // file: receipt R1 under a Malay locale is saved as R1-ms.pdf.
    val language = if (Locale.getDefault().language == "ms") "ms" else "en"

    // Keyed on title, so the summary is fetched once per session. A result that is neither Success
    // nor Error changes nothing.
    LaunchedEffect(title) {
        val result = endpoint.receiptSummary(title)
        if (result is APIResult.Success) {
            summary = result.data
        } else if (result is APIResult.Error) {
            error = result.message
        }
    }
    // Runs on open with refreshCount 0 and again for each tap. Success clears the shared error,
    // including one left by the summary request.
    LaunchedEffect(refreshCount) {
        val result = endpoint.receiptLink(receipt)
        if (result is APIResult.Success) {
            receiptUrl = result.data
            error = null
        } else if (result is APIResult.Error) {
            error = result.message
        }
    }
    val view = LocalView.current
    // Keeps the display awake while the panel is shown and turns that off when the panel leaves
    // composition.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }

    if (showConfirm) {
        AlertDialog(
            onDismissRequest = { showConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm = false
                    scope.launch {
                        // shareLink holds the link as it was when Share was tapped, so a refresh
                        // in the meantime does not change what is sent.
                        val link = shareLink ?: return@launch
                        // The send result goes straight into error, so a null result clears an old
                        // message.
                        error = endpoint.sendReceiptLink(link)
                    }
                }) {
                    Text(sendLabel)
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm = false }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            },
            title = { Icon(Icons.Default.Share, contentDescription = null) },
            text = { Text(sendLabel, style = TextStyles.body) }
        )
    }

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                summary?.let { Text(it, color = ColorTokens.textPrimary(), style = TextStyles.body) }
                error?.let { Text(it, color = ColorTokens.error(), style = TextStyles.caption) }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    IconButton(onClick = { refreshCount += 1 }) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                    // Enabled only once a link has loaded; the click still rechecks it.
                    IconButton(
                        enabled = receiptUrl != null,
                        onClick = {
                            val url = receiptUrl ?: return@IconButton
                            scope.launch {
                                // downloadAndOpenReceipt is declared to return Serializable?, and
                                // the as? String keeps any text and turns anything else into null.
                                error = downloadAndOpenReceipt(context, endpoint, url, "$receipt-$language.pdf") as? String
                            }
                        }
                    ) {
                        Icon(Icons.Default.Info, contentDescription = null)
                    }
                    // Share copies the current link, then asks for confirmation before sending.
                    IconButton(
                        enabled = receiptUrl != null,
                        onClick = {
                            shareLink = receiptUrl
                            showConfirm = true
                        }
                    ) {
                        Icon(Icons.Default.Share, contentDescription = null)
                    }
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Editable list for a manager: the closing card, attended and roster counts, the CSV export card,
 * overlay buttons, a search field and the attended rows. Without a query it shows the ten latest
 * check-ins; with one, every attended record whose roster name contains the query. Rows can be
 * ticked for a bulk present mark, tapped for the status picker, or removed after confirmation.
 */
@Composable
fun AttendanceList(
    detail: AttendanceSessionDetail,
    viewModel: AttendanceViewModel,
    onShowActions: () -> Unit,
    onShowDetails: () -> Unit,
    onShowReceipt: () -> Unit,
    onSelect: (AttendanceRosterMember) -> Unit,
    onMessage: (String) -> Unit,
    onEditStatuses: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Only an exact lowercase closed counts. It disables ticking, removing, bulk marking and the
    // edit button.
    val isClosed = detail.status == "closed"
    // Maps member id to roster entry for naming rows, rebuilt when detail changes.
    val rosterById = remember(detail) { detail.roster.associateBy { it.memberId } }
    val attended = remember(detail) {
        // The match ignores case, so PRESENT and present both count; records with any other
        // status, such as apology or absent, are left out.
        detail.records.filter { setOf("present", "late", "online").contains(it.status.lowercase(Locale.ROOT)) }
    }
    // Sorted by checkedInAt, newest first, keeping at most ten; with fewer, all are shown.
    val recent = remember(attended) { attended.sortedByDescending { it.checkedInAt }.take(10) }
    var query by remember { mutableStateOf("") }
    var selectedIds by remember { mutableStateOf(emptySet<String>()) }
    var isSearching by remember { mutableStateOf(false) }
    var highlightedId by remember { mutableStateOf<String?>(null) }
    var selectionChanges by remember { mutableStateOf(0) }
    var pendingRemoval by remember { mutableStateOf<AttendanceRosterMember?>(null) }
    val attendedLabel = stringResource(R.string.txt_attended_label)
    val rosterLabel = stringResource(R.string.txt_roster_label)
    val removedMessage = stringResource(R.string.txt_removed_message)
    val markedMessage = stringResource(R.string.txt_marked_message)
    val removeLabel = stringResource(R.string.txt_remove_label)
    val trimmedQuery = query.trim()

    // Each query change empties the ticked set and runs the view model search, while the rows
    // below are filtered locally.
    LaunchedEffect(query) {
        isSearching = true
        selectedIds = emptySet()
        viewModel.searchMembers(trimmedQuery)
        isSearching = false
    }
    // Clears the highlight three seconds after the latest tick change. Ticks at 0 s and 2 s clear
    // it at 5 s, because each bump restarts this effect.
    LaunchedEffect(selectionChanges) {
        delay(3000)
        highlightedId = null
    }

    // Confirming sets the status to remove with an empty note. The dialog closes before the call,
    // and the failure text or the removed message goes to onMessage.
    pendingRemoval?.let { record ->
        AlertDialog(
            onDismissRequest = { pendingRemoval = null },
            confirmButton = {
                TextButton(onClick = {
                    pendingRemoval = null
                    scope.launch {
                        val failure = viewModel.updateStatus(record, "remove", "")
                        onMessage(failure ?: removedMessage)
                    }
                }) {
                    Text(removeLabel)
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingRemoval = null }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            },
            text = { Text(record.memberName, style = TextStyles.body) }
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = ThemeSpacing.large,
            top = ThemeSpacing.small,
            end = ThemeSpacing.large,
            bottom = ThemeSpacing.small
        ),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.medium)
    ) {
        // The banner gets the closed flag from this session's status.
        item { ConfirmBanner(isClosed, viewModel, onMessage) }
        item {
            Card(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.large)) {
                    SummaryRow(attendedLabel, attended.size, ColorTokens.primary(), Modifier.weight(1f))
                    SummaryRow(rosterLabel, detail.roster.size, ColorTokens.textSecondary(), Modifier.weight(1f))
                }
            }
        }
        item {
            // The session's list to share as a CSV: each roster member with their status (null
            // when not registered), through the export card.
            val context = LocalContext.current
            // Rebuilt when detail changes. The name keeps at most the first ten characters of
            // occurredAt, or uses the session id when occurredAt is empty, giving
            // attendance-S1.csv for session S1.
            val exporter = remember(detail) {
                val statusById = detail.records.associateBy({ it.memberId }, { it.status })
                AttendanceExporter(
                    "attendance-${detail.occurredAt.take(10).ifEmpty { detail.id }}.csv",
                    detail.roster.map { AttendanceEntry(it.memberName, detail.occurredAt) to statusById[it.memberId] }
                )
            }
            Card(modifier = Modifier.fillMaxWidth()) {
                ScreenContentLambda(exporter, 9, context).Content()
            }
        }
        item {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                IconButton(onClick = onShowActions) { Icon(Icons.Default.Add, contentDescription = null) }
                IconButton(onClick = onShowDetails) { Icon(Icons.Default.MoreVert, contentDescription = null) }
                IconButton(onClick = onShowReceipt) { Icon(Icons.Default.Info, contentDescription = null) }
                // The status editor is offered only while the session is open.
                if (!isClosed) {
                    IconButton(onClick = onEditStatuses) { Icon(Icons.Default.Edit, contentDescription = null) }
                }
            }
        }
        item {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
            if (isSearching) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
        // The search filters attended, not recent, so it can reach records beyond the ten latest.
        // A record whose member is not on the roster never matches a query.
        val visible: List<AttendanceRecordItem> = if (trimmedQuery.isEmpty()) {
            recent
        } else {
            attended.filter { rosterById[it.memberId]?.memberName?.contains(trimmedQuery, ignoreCase = true) == true }
        }
        items(visible) { record ->
            val member = rosterById[record.memberId]
            // Tapping opens the picker only when the record's member is on the roster.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { member?.let(onSelect) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each tick also highlights this row's name and restarts the highlight timer.
                Checkbox(
                    checked = record.memberId in selectedIds,
                    enabled = !isClosed,
                    onCheckedChange = { checked ->
                        selectedIds = if (checked) selectedIds + record.memberId else selectedIds - record.memberId
                        highlightedId = record.memberId
                        selectionChanges += 1
                    }
                )
                // Falls back to the member id when the roster lacks this member.
                Text(
                    member?.memberName ?: record.memberId,
                    modifier = Modifier.weight(1f),
                    color = if (highlightedId == record.memberId) ColorTokens.accent() else ColorTokens.textPrimary(),
                    style = TextStyles.body
                )
                Text(record.status.uppercase(Locale.ROOT), color = ColorTokens.textSecondary(), style = TextStyles.caption)
                if (!isClosed && member != null) {
                    IconButton(onClick = { pendingRemoval = member }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }
        // The bulk button appears only while something is ticked and the session is open.
        if (selectedIds.isNotEmpty() && !isClosed) {
            item {
                TextButton(onClick = {
                    scope.launch {
                        // The selection is kept on failure, so the same ticks can be sent again.
                        val failure = viewModel.markMembers(selectedIds, "present")
                        if (failure == null) {
                            selectedIds = emptySet()
                            onMessage(markedMessage)
                        } else {
                            onMessage(failure)
                        }
                    }
                }) {
                    Text(markedMessage)
                }
            }
        }
    }
}

/**
 * Downloads the receipt bytes, saves them in the app cache and opens them in a PDF viewer the user
 * picks. It returns null on success and a message otherwise; every returned value is a String or
 * null despite the declared type.
 */
suspend fun downloadAndOpenReceipt(
    context: Context,
    endpoint: AttendanceApi,
    receiptURL: String,
    fileName: String
): Serializable? {
    val result = endpoint.client.downloadBytes(receiptURL)
    // A non-success result returns its error message, or a built-in connection message when the
    // result carries none.
    if (result !is APIResult.Success) {
        return (result as? APIResult.Error)?.message
            ?: "Unable to reach Brightpath. Check your connection and try again."
    }
    // Writing the file, building the content URI and starting the chooser all run inside
    // runCatching, so a thrown failure, such as no app to handle the intent, comes back as its
    // message instead of propagating.
    val outcome = runCatching {
        val output = File(context.cacheDir, "receipts")
        // mkdirs does nothing when the folder already exists. A file with the same name is
        // overwritten, so opening a receipt again replaces the earlier copy.
        output.mkdirs()
        val file = File(output, fileName)
        // Only the write moves to the IO dispatcher; the other steps run on the caller's context.
        withContext(Dispatchers.IO) { file.writeBytes(result.data) }
        // The authority must match a FileProvider declared for this package whose paths cover the
        // receipts cache folder, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // Grants the chosen app read access to this one URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, fileName))
    }
    // null when every step succeeded.
    return outcome.exceptionOrNull()?.message
}

/**
 * The church's attendance sessions for a leader, newest first, as the attendance endpoint lists
 * them (app.ui.attendanceContent, where a new session is opened too); a tap opens the session in
 * [AttendanceScreen], where its statuses are reviewed and edited.
 */
@Composable
fun AttendanceSessionList(apiClient: APIClient, onBack: () -> Unit) {
    // Built without a session token, unlike AttendanceScreen's. Both it and openSessionId are
    // remembered before the branch below, so they survive while a session is open.
    val viewModel = remember { AttendanceViewModel(AttendanceApi(apiClient)) }
    var openSessionId by remember { mutableStateOf<String?>(null) }

    // While an id is held, only the session screen and its back handler are composed, and the
    // function returns early.
    openSessionId?.let { id ->
        // Coming back reloads the list, so the counts show the edits made in the session.
        val close = {
            openSessionId = null
            viewModel.loadSessions()
        }
        // The session id goes in as the token.
        AttendanceScreen(token = id, apiClient = apiClient, onBack = close)
        // System Back closes the session to this list too, as the bar's arrow does.
        BackHandler(onBack = close)
        return
    }
    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.background())) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(stringResource(R.string.attendance_past_sessions), color = ColorTokens.textPrimary(), style = TextStyles.title)
        }
        // The tapped item's id opens that session.
        app.ui.attendanceContent(viewModel) { openSessionId = it.id }
    }
}
