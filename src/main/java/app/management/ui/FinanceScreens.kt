/*
 * Shows and edits one asset's maintenance log and renewal records, sending every change through a
 * ChurchAssetsApi repository. ChurchAssetRecordsSection lists the logs and renewals and keeps one
 * nullable state per dialog, so a non-null value means that dialog is open. The dialogs only build
 * JSON payloads and hand them back through onSave or onConfirm. The section wraps each repository
 * call in onBusy(true)/onBusy(false), passes the APIResult to onResult, and closes the dialog only
 * on success. Shared helpers turn typed amounts and notes into JSON values and map stored keys to
 * string resources.
 */
package app.management.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.FileProvider
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIResult
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Keys offered by the log editor's type menu and sent unchanged as "event_type".
 * maintenanceTypeLabel turns them into display text.
 */
val maintenanceEventTypes = listOf("repair", "service", "inspection", "fault_report")

/**
 * Keys offered by the renewal editor's kind menu and sent unchanged as "kind". renewalKindLabel
 * maps them to text, and for "other" it can show a typed title instead.
 */
val renewalKinds = listOf("road_tax", "insurance", "licence", "servicing", "other")

/**
 * Shows a count above an upper-cased caption. The count takes the given color only when it is
 * above zero, so zero or negative counts fall back to the muted color.
 */
@Composable
fun AttentionCount(label: String, count: Int, color: Color) {
    Column {
        Text(
            text = count.toString(),
            color = if (count > 0) color else ColorTokens.MutedText,
            style = TextStyles.Stat.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            text = label.uppercase(currentLocale()),
            color = ColorTokens.MutedText,
            style = TextStyles.Caption
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionMenu(
    label: String,
    options: List<String>,
    selectedValue: String,
    onSelected: (String) -> Unit
) {
    // Plain remember rather than rememberSaveable, so each menu starts closed whenever it
    // re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it }
    ) {
        // The field is read-only and ignores typing, so selectedValue changes only through
        // onSelected. It shows the raw option string, not a label. menuAnchor positions the menu
        // under the field and lets a tap on it toggle expansion.
        OutlinedTextField(
            value = selectedValue,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor().fillMaxWidth()
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each choice reports its own string and then closes the menu, so reopening always
            // starts from the collapsed state.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        onSelected(option)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Loads the attention data once and lists every overdue and due-soon renewal as a button that
 * opens its asset by id. Nothing is drawn until the data arrives, and nothing is drawn when both
 * lists are empty.
 */
@Composable
fun AssetAttentionCard(repository: ChurchAssetsApi, onOpenAsset: (String) -> Unit) {
    var attention by remember { mutableStateOf<ChurchAssetAttentionResponse?>(null) }
    // The Unit key never changes, so the load runs once each time the card enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        attention = repository.loadAttention()
    }
    // Returns before any UI is drawn while attention is still null.
    val current = attention ?: return
    // Overdue entries are listed before due-soon ones. An entry present in both lists would appear
    // twice.
    val items = current.overdue + current.dueSoon
    if (items.isEmpty()) {
        return
    }
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        items.forEach { item ->
            TextButton(onClick = { onOpenAsset(item.assetId) }) {
                // renewalKindLabel gets the item's label as the title, so an "other" renewal shows
                // that label instead of the generic word.
                Text(text = "${item.assetName} · ${renewalKindLabel(item.kind, item.label)}")
            }
        }
    }
}

/**
 * Lists the maintenance log and the renewals for one asset and runs every action on them. Edit,
 * receipt, complete and archive controls appear only when the asset is not archived and the
 * permissions allow editing. Every button is disabled while busy is true.
 */
@Composable
fun ChurchAssetRecordsSection(
    repository: ChurchAssetsApi,
    detail: ChurchAssetDetail,
    archived: Boolean,
    busy: Boolean,
    onBusy: (Boolean) -> Unit,
    onResult: (APIResult<*>) -> Unit,
    onError: (String) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val locale = currentLocale()
    // When the detail carries no permissions, a default-constructed AssetPermissions decides what
    // may be edited.
    val permissions = detail.permissions ?: AssetPermissions()
    val canEdit = permissions.canEdit
    val editable = !archived && canEdit
    // Each of the next four states drives one dialog further down. Setting it non-null opens the
    // dialog, and null closes it.
    var logEditor by remember { mutableStateOf<LogEditorMode?>(null) }
    var renewalEditor by remember { mutableStateOf<RenewalEditorMode?>(null) }
    var completingRenewal by remember { mutableStateOf<ChurchAssetRenewal?>(null) }
    var archiveTarget by remember { mutableStateOf<ArchiveTarget?>(null) }
    // Saveable, so the chosen log id survives the activity being recreated while the external
    // content picker is in front. The result callback reads the id back from here.
    var uploadTarget by rememberSaveable { mutableStateOf<String?>(null) }
    // Resolved here because stringResource works only during composition, while onError is called
    // later from click handlers and coroutines.
    val archiveReasonError = stringResource(R.string.txt_archive_reason_error)
    val uploadError = stringResource(R.string.txt_upload_error)
    val receiptPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val logId = uploadTarget
        // Cleared before the checks, so a later picker result can never reuse an old log id.
        uploadTarget = null
        // A cancelled picker delivers a null uri. In that case, and when no log id was stored,
        // nothing is uploaded and no error is shown.
        if (uri == null || logId == null) {
            return@rememberLauncherForActivityResult
        }
        scope.launch {
            // The whole file is read into memory on the IO dispatcher. A thrown exception or a
            // null stream both end up as null bytes and produce the upload error.
            val bytes = runCatching {
                withContext(Dispatchers.IO) {
                    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                }
            }.getOrNull()
            if (bytes == null) {
                onError(uploadError)
                return@launch
            }
            // Busy covers only the network upload, not the earlier file read.
            onBusy(true)
            // The MIME type from the content resolver and the display name from queryDisplayName
            // are passed as they come, so either may be missing.
            val result = repository.uploadReceipt(detail.id, logId, context.contentResolver.getType(uri), bytes, queryDisplayName(context, uri))
            onBusy(false)
            onResult(result)
        }
    }

    SectionCard(modifier = Modifier.fillMaxWidth()) {
        if (editable) {
            Row {
                // faultReport = false opens the editor with the type menu. The second button uses
                // true, which fixes the type to "fault_report" and hides the menu.
                TextButton(
                    onClick = { logEditor = NewLogMode(faultReport = false) },
                    enabled = !busy
                ) { Text(text = maintenanceTypeLabel("repair")) }
                TextButton(
                    onClick = { logEditor = NewLogMode(faultReport = true) },
                    enabled = !busy
                ) { Text(text = maintenanceTypeLabel("fault_report")) }
            }
        }
        detail.logs.forEach { entry ->
            Text(
                text = "${entry.eventDate} · ${maintenanceTypeLabel(entry.eventType ?: "repair")}",
                color = ColorTokens.MutedText,
                style = TextStyles.Caption
            )
            entry.title?.let { Text(text = it) }
            // Amounts are held in minor units
            entry.amountMinor?.let { amount ->
                Text(text = String.format(locale, "%.2f", amount / 100.0))
            }
            Row {
                // The view button appears only when the entry's receipt has a document. Viewing is
                // allowed even on archived assets and without edit rights.
                entry.receipt?.document?.let { document ->
                    IconButton(
                        onClick = {
                            scope.launch {
                                // Busy stays set for the whole download and file write. Any error
                                // message returned by openReceipt goes to onError.
                                onBusy(true)
                                val error = openReceipt(context, repository, document)
                                onBusy(false)
                                if (error != null) {
                                    onError(error)
                                }
                            }
                        },
                        enabled = !busy
                    ) { Icon(Icons.Filled.Info, contentDescription = null) }
                }
                if (editable) {
                    IconButton(
                        onClick = {
                            uploadTarget = entry.id
                            receiptPicker.launch("*/*")
                        },
                        enabled = !busy
                    ) { Icon(Icons.Filled.Add, contentDescription = null) }
                    IconButton(
                        onClick = { logEditor = EditLogMode(entry) },
                        enabled = !busy
                    ) { Icon(Icons.Filled.Edit, contentDescription = null) }
                    // Deleting does not call the API directly. It stores this entry's path and
                    // opens the archive dialog, which asks for a reason first.
                    IconButton(
                        onClick = { archiveTarget = ArchiveTarget("/api/church-assets/${detail.id}/maintenance/${entry.id}") },
                        enabled = !busy
                    ) { Icon(Icons.Filled.Delete, contentDescription = null) }
                }
            }
        }
    }

    SectionCard(modifier = Modifier.fillMaxWidth()) {
        val canManage = !archived && permissions.canEdit
        if (canManage) {
            IconButton(
                onClick = { renewalEditor = NewRenewalMode },
                enabled = !busy
            ) { Icon(Icons.Filled.Add, contentDescription = null) }
        }
        detail.renewals.forEach { renewal ->
            val due = renewal.dueDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            Text(text = renewalKindLabel(renewal.kind ?: "other", renewal.title))
            if (due != null) {
                // Shows the localized medium date followed by a relative day count. For a due date
                // three days in the past, between(today, due) is -3, which dueDaysLabel renders
                // with the overdue resource and the number 3.
                Text(
                    text = listOfNotNull(
                        due.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)),
                        dueDaysLabel(ChronoUnit.DAYS.between(LocalDate.now(), due).toInt())
                    ).joinToString(" · "),
                    color = ColorTokens.MutedText,
                    style = TextStyles.Caption
                )
            }
            if (canManage) {
                Row {
                    // Opens CompleteRenewalDialog for this renewal. The renewal's id is used
                    // later, when the dialog confirms.
                    IconButton(
                        onClick = { completingRenewal = renewal },
                        enabled = !busy
                    ) { Icon(Icons.Filled.Check, contentDescription = null) }
                    IconButton(
                        onClick = { renewalEditor = EditRenewalMode(renewal) },
                        enabled = !busy
                    ) { Icon(Icons.Filled.Edit, contentDescription = null) }
                    IconButton(
                        onClick = { archiveTarget = ArchiveTarget("/api/church-assets/${detail.id}/renewals/${renewal.id}") },
                        enabled = !busy
                    ) { Icon(Icons.Filled.Delete, contentDescription = null) }
                }
            }
        }
    }

    // Receipt attachment needs both the attach-receipts permission and edit rights. Without them
    // the editor neither shows the receipt row nor sends the "attachment" key.
    logEditor?.let { mode ->
        LogEditorDialog(
            repository = repository,
            assetId = detail.id,
            mode = mode,
            canAttachReceipt = permissions.canAttachReceipts && canEdit,
            busy = busy,
            onDismiss = { logEditor = null },
            onSave = { assetId, entryId, payload ->
                scope.launch {
                    onBusy(true)
                    // A null entry id marks a new log, which is created. Otherwise the existing
                    // entry is updated.
                    val result = if (entryId == null) {
                        repository.createLog(assetId, payload)
                    } else {
                        repository.updateLog(assetId, entryId, payload)
                    }
                    onBusy(false)
                    // Closing only on success keeps the dialog and its typed values open after a
                    // failed save. onResult receives every outcome either way.
                    if (result is APIResult.Success) {
                        logEditor = null
                    }
                    onResult(result)
                }
            }
        )
    }

    renewalEditor?.let { mode ->
        RenewalEditorDialog(
            assetId = detail.id,
            mode = mode,
            busy = busy,
            onDismiss = { renewalEditor = null },
            onSave = { assetId, renewalId, payload ->
                scope.launch {
                    onBusy(true)
                    // Same pattern as logs: a null renewal id creates a new renewal, and any other
                    // id updates that one.
                    val result = if (renewalId == null) {
                        repository.createRenewal(assetId, payload)
                    } else {
                        repository.updateRenewal(assetId, renewalId, payload)
                    }
                    onBusy(false)
                    if (result is APIResult.Success) {
                        renewalEditor = null
                    }
                    onResult(result)
                }
            }
        )
    }

    completingRenewal?.let { renewal ->
        CompleteRenewalDialog(
            renewal = renewal,
            busy = busy,
            onDismiss = { completingRenewal = null },
            onConfirm = { payload ->
                scope.launch {
                    onBusy(true)
                    // The asset id and renewal id come from this section, so the dialog supplies
                    // only the completion fields.
                    val result = repository.completeRenewal(detail.id, renewal.id, payload)
                    onBusy(false)
                    if (result is APIResult.Success) {
                        completingRenewal = null
                    }
                    onResult(result)
                }
            }
        )
    }

    archiveTarget?.let { target ->
        var reason by remember(target) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { archiveTarget = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        val trimmed = reason.trim()
                        if (trimmed.isEmpty()) {
                            onError(archiveReasonError)
                        } else {
                            scope.launch {
                                onBusy(true)
                                // Builds an ArchiveRequestContinuation from the repository, the
                                // stored path and the trimmed reason, then invokes it at once to
                                // get the APIResult.
                                val result = ArchiveRequestContinuation(repository, target, trimmed)()
                                onBusy(false)
                                if (result is APIResult.Success) {
                                    archiveTarget = null
                                }
                                onResult(result)
                            }
                        }
                    }
                ) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { archiveTarget = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.church_assets_archive_title)) },
            text = {
                OutlinedTextField(
                    value = reason,
                    onValueChange = { reason = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}

/**
 * Runs a suspend action in the scope with the busy flag set around it. A non-null string from the
 * action is treated as an error message and sent to onError. Null counts as success and runs
 * onSuccess. Busy is cleared before either callback runs.
 */
fun launchAssetAction(
    scope: CoroutineScope,
    onBusy: (Boolean) -> Unit,
    onError: (String) -> Unit,
    action: suspend () -> String?,
    onSuccess: () -> Unit = {}
) {
    scope.launch {
        onBusy(true)
        val error = action()
        onBusy(false)
        if (error != null) {
            onError(error)
        } else {
            onSuccess()
        }
    }
}

/**
 * Button-style field for an ISO date string with a popup picker. Values that do not parse, such as
 * an empty string, are shown as they are next to the label. Picking writes the date back as ISO
 * text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    clearable: Boolean
) {
    val locale = currentLocale()
    var showPicker by remember { mutableStateOf(false) }
    OutlinedButton(
        onClick = { showPicker = true },
        modifier = Modifier.fillMaxWidth()
    ) {
        val shown = runCatching {
            LocalDate.parse(value).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale))
        }.getOrDefault(value)
        Text(text = "$label: $shown")
    }
    if (showPicker) {
        // The picker works in UTC midnight millis
        val pickerState = rememberDatePickerState(
            initialSelectedDateMillis = runCatching {
                // A value that does not parse leaves the picker with no preselected day.
                LocalDate.parse(value).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            }.getOrNull()
        )
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        val millis = pickerState.selectedDateMillis
                        if (millis != null) {
                            // Reading the millis back in UTC as well keeps the chosen calendar
                            // day, whatever the device time zone. If no day is selected, a
                            // clearable field is set to "" and a non-clearable field keeps its old
                            // value.
                            onValueChange(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString())
                        } else if (clearable) {
                            onValueChange("")
                        }
                        showPicker = false
                    }
                ) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showPicker = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        ) {
            DatePicker(state = pickerState)
        }
    }
}

/**
 * Searchable list of existing receipt files. Tapping a file hands it to onPick, and there is no
 * separate confirm button.
 */
@Composable
fun ReceiptPickerDialog(
    repository: ChurchAssetsApi,
    onDismiss: () -> Unit,
    onPick: (ChurchAssetLogFile) -> Unit
) {
    var query by remember { mutableStateOf("") }
    var files by remember { mutableStateOf<List<ChurchAssetLogFile>>(emptyList()) }
    var error by remember { mutableStateOf<String?>(null) }
    val locale = currentLocale()
    // Reruns the search on every change to the query, including the initial empty one. A new key
    // cancels the search still running for the previous text.
    LaunchedEffect(query) {
        when (val result = repository.searchReceipts(query)) {
            is APIResult.Success -> {
                files = result.data
                error = null
            }
            else -> error = errorMessage(result)
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.church_assets_receipt_picker_title)) },
        text = {
            Column {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                error?.let { Text(text = it, color = ColorTokens.MutedText) }
                files.forEach { file ->
                    TextButton(onClick = { onPick(file) }) {
                        Column {
                            Text(text = file.fileName)
                            file.uploadedOn?.let { date ->
                                Text(
                                    text = runCatching {
                                        LocalDate.parse(date).format(
                                            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
                                        )
                                    }.getOrDefault(date),
                                    color = ColorTokens.MutedText,
                                    style = TextStyles.Caption
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Editor for a new or existing maintenance log. Its state starts from the edited entry, or from
 * defaults for a new one: type repair, today's date, empty text. Saving only builds the payload
 * and calls onSave with the asset id and the entry id, which is null when creating.
 */
@Composable
fun LogEditorDialog(
    repository: ChurchAssetsApi,
    assetId: String,
    mode: LogEditorMode,
    canAttachReceipt: Boolean,
    busy: Boolean,
    onDismiss: () -> Unit,
    onSave: (String, String?, JsonObject) -> Unit
) {
    val entry = (mode as? EditLogMode)?.entry
    // Only a new log opened as a fault report locks the type. Editing an existing fault report
    // shows the type menu with its stored type.
    val faultReport = mode is NewLogMode && mode.faultReport
    // These remember calls have no keys, so the start values are read only when the dialog first
    // enters composition.
    var eventType by remember { mutableStateOf(entry?.eventType ?: "repair") }
    var eventDate by remember { mutableStateOf(entry?.eventDate ?: LocalDate.now().toString()) }
    var title by remember { mutableStateOf(entry?.title ?: "") }
    var amount by remember {
        // Locale.US always gives a dot, for example 12345 becomes "123.45". normalizeAmount then
        // sends it back unchanged.
        mutableStateOf(
            entry?.amountMinor?.let { String.format(Locale.US, "%.2f", it / 100.0) } ?: ""
        )
    }
    var notes by remember { mutableStateOf(entry?.notes ?: "") }
    var receipt by remember { mutableStateOf(entry?.receipt) }
    // "keep" leaves an attached receipt that has no selectable id unchanged
    var receiptAction by remember {
        // A selectable receipt id comes first. "keep" is used only for an existing entry that
        // reports a receipt without one. A new log starts with null.
        mutableStateOf(entry?.receipt?.id ?: if (entry != null && entry.hasReceipt) "keep" else null)
    }
    var showReceiptPicker by remember { mutableStateOf(false) }
    val locale = currentLocale()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                enabled = !busy && title.isNotBlank(),
                onClick = {
                    val payload = buildJsonObject {
                        // A fault report always sends "fault_report", even though eventType still
                        // holds its default.
                        put("event_type", if (faultReport) "fault_report" else eventType)
                        put("event_date", eventDate)
                        put("title", title.trim())
                        // An empty amount becomes null here, and put stores it as JSON null.
                        put("amount", normalizeAmount(amount))
                        put("notes", jsonTextOrNull(notes) ?: JsonNull)
                        if (canAttachReceipt) {
                            // receiptAction is sent as is: a file id, "keep", or JSON null after
                            // the user removes the receipt.
                            put("attachment", receiptAction)
                        }
                    }
                    onSave(assetId, entry?.id, payload)
                }
            ) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = {
            Text(text = maintenanceTypeLabel(if (faultReport) "fault_report" else entry?.eventType ?: "repair"))
        },
        text = {
            Column {
                if (!faultReport) {
                    SelectionMenu(
                        label = stringResource(R.string.church_assets_log_type),
                        options = maintenanceEventTypes,
                        selectedValue = eventType,
                        onSelected = { eventType = it }
                    )
                }
                DatePickerField(
                    label = stringResource(R.string.church_assets_log_date),
                    value = eventDate,
                    onValueChange = { eventDate = it },
                    clearable = false
                )
                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = amount,
                    onValueChange = { amount = it },
                    singleLine = true,
                    placeholder = { Text(String.format(locale, "%.2f", 0.0)) },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = notes,
                    onValueChange = { notes = it },
                    modifier = Modifier.fillMaxWidth()
                )
                if (canAttachReceipt) {
                    Row {
                        Text(text = receipt?.fileName ?: "")
                        IconButton(onClick = { showReceiptPicker = true }) {
                            Icon(Icons.Filled.Add, contentDescription = null)
                        }
                        if (receiptAction != null) {
                            // The remove button appears only while an action is set. It clears
                            // both the shown file and the value sent as "attachment".
                            IconButton(
                                onClick = {
                                    receipt = null
                                    receiptAction = null
                                }
                            ) { Icon(Icons.Filled.Delete, contentDescription = null) }
                        }
                    }
                }
            }
        }
    )
    if (showReceiptPicker) {
        // Picking a file replaces the current receipt and sets the attachment to that file's id.
        ReceiptPickerDialog(
            repository = repository,
            onDismiss = { showReceiptPicker = false },
            onPick = { file ->
                receipt = file
                receiptAction = file.id
                showReceiptPicker = false
            }
        )
    }
}

/**
 * Editor for a new or existing renewal. A new one starts as road tax, due one month from today,
 * with 30 lead days, a yearly repeat and a custom interval of 6 months. Saving calls onSave with
 * the renewal id, which is null when creating.
 */
@Composable
fun RenewalEditorDialog(
    assetId: String,
    mode: RenewalEditorMode,
    busy: Boolean,
    onDismiss: () -> Unit,
    onSave: (String, String?, JsonObject) -> Unit
) {
    val renewal = (mode as? EditRenewalMode)?.renewal
    var kind by remember { mutableStateOf(renewal?.kind ?: "road_tax") }
    var title by remember { mutableStateOf(renewal?.title ?: "") }
    var dueDate by remember {
        mutableStateOf(renewal?.dueDate ?: LocalDate.now().plusMonths(1L).toString())
    }
    var leadDays by remember { mutableStateOf((renewal?.leadDays ?: 30).toString()) }
    // "0" means no repeat, "12" yearly, "custom" uses the custom month count
    var repeatChoice by remember {
        mutableStateOf(
            when (renewal?.intervalMonths) {
                // An existing renewal with no interval maps to "0", and a new one defaults to
                // "12". An interval of 12 maps to "12", and any other, say 3, maps to "custom"
                // with customMonths set to "3".
                null -> if (renewal != null) "0" else "12"
                12 -> "12"
                else -> "custom"
            }
        )
    }
    var customMonths by remember {
        // The custom field keeps a stored interval other than 12, and otherwise starts at 6.
        mutableStateOf((renewal?.intervalMonths?.takeIf { it != 12 } ?: 6).toString())
    }
    var notes by remember { mutableStateOf(renewal?.notes ?: "") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                enabled = !busy && dueDate.isNotBlank(),
                onClick = {
                    val payload = buildJsonObject {
                        put("kind", kind)
                        put("title", jsonTextOrNull(title) ?: JsonNull)
                        put("due_date", dueDate)
                        // Non-numeric lead days, such as "abc" or "", are sent as null.
                        put("lead_days", leadDays.trim().toIntOrNull())
                        // "0" sends null, "12" sends 12, and "custom" sends the typed count, or
                        // null if it is not a number.
                        put(
                            "interval_months",
                            when (repeatChoice) {
                                "custom" -> customMonths.trim().toIntOrNull()
                                "12" -> 12
                                else -> null
                            }
                        )
                        put("notes", jsonTextOrNull(notes) ?: JsonNull)
                    }
                    onSave(assetId, renewal?.id, payload)
                }
            ) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = {
            Text(
                stringResource(
                    if (renewal == null) R.string.church_assets_renewal_add
                    else R.string.church_assets_renewal_edit
                )
            )
        },
        text = {
            Column {
                // Labelled with renewalKindLabel(kind, title), so under "other" with a typed title
                // the menu's label shows that title.
                SelectionMenu(
                    label = renewalKindLabel(kind, title),
                    options = renewalKinds,
                    selectedValue = kind,
                    onSelected = { kind = it }
                )
                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                DatePickerField(
                    label = stringResource(R.string.church_assets_renewal_due_date),
                    value = dueDate,
                    onValueChange = { dueDate = it },
                    clearable = false
                )
                OutlinedTextField(
                    value = leadDays,
                    onValueChange = { leadDays = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // The raw choice keys are both the options and the shown value.
                SelectionMenu(
                    label = stringResource(R.string.church_assets_renewal_repeat),
                    options = listOf("0", "12", "custom"),
                    selectedValue = repeatChoice,
                    onSelected = { repeatChoice = it }
                )
                if (repeatChoice == "custom") {
                    OutlinedTextField(
                        value = customMonths,
                        onValueChange = { customMonths = it },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                OutlinedTextField(
                    value = notes,
                    onValueChange = { notes = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    )
}

/**
 * Collects the completion date (today by default), an optional cost and optional notes for one
 * renewal. onConfirm receives the payload, and the caller supplies the ids.
 */
@Composable
fun CompleteRenewalDialog(
    renewal: ChurchAssetRenewal,
    busy: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (JsonObject) -> Unit
) {
    var completedOn by remember { mutableStateOf(LocalDate.now().toString()) }
    var cost by remember { mutableStateOf("") }
    var notes by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                enabled = !busy,
                onClick = {
                    onConfirm(
                        buildJsonObject {
                            put("completed_on", completedOn)
                            // An empty cost becomes JSON null. Otherwise the text goes through
                            // normalizeAmount's comma handling.
                            put("cost", normalizeAmount(cost))
                            put("notes", jsonTextOrNull(notes) ?: JsonNull)
                        }
                    )
                }
            ) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.church_assets_renewal_complete_title)) },
        text = {
            Column {
                // The renewal appears here only as a caption, and its fields are not part of the
                // payload.
                Text(text = renewalKindLabel(renewal.kind ?: "other", renewal.title))
                DatePickerField(
                    label = stringResource(R.string.church_assets_renewal_completed_on),
                    value = completedOn,
                    onValueChange = { completedOn = it },
                    clearable = false
                )
                OutlinedTextField(
                    value = cost,
                    onValueChange = { cost = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = notes,
                    onValueChange = { notes = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    )
}

/**
 * Maps a log type key to its string resource. "fault_report" and any unknown key fall to the
 * fault-report text.
 */
@Composable
fun maintenanceTypeLabel(type: String): String = stringResource(
    when (type) {
        "repair" -> R.string.church_assets_event_type_repair
        "service" -> R.string.church_assets_event_type_service
        "inspection" -> R.string.church_assets_event_type_inspection
        else -> R.string.church_assets_event_type_fault_report
    }
)

// A comma counts as the decimal separator only when no dot is present
fun normalizeAmount(value: String): String? {
    // Surrounding spaces are trimmed, and a blank entry returns null. Examples: "12,50" gives
    // "12.50", "1,234.50" stays as is, and "1,234" gives "1.234". The result is not checked to be
    // a number.
    val trimmed = value.trim()
    if (trimmed.isEmpty()) {
        return null
    }
    if (trimmed.contains(".")) {
        return trimmed
    }
    return trimmed.replace(",", ".")
}

/**
 * Downloads a receipt and opens it in another app. It returns null on success, or an error message
 * otherwise. The bytes are written under the cache's receipts folder and shared through a
 * FileProvider content uri with read permission granted.
 */
suspend fun openReceipt(context: Context, repository: ChurchAssetsApi, document: ChurchAssetLogFile): String? {
    val result = repository.api.downloadBytes(document.url)
    if (result !is APIResult.Success) {
        return errorMessage(result)
    }
    // CancellationException is rethrown so coroutine cancellation still propagates. Any other
    // failure becomes its message, or the general error text.
    return runCatching<String?> {
        val directory = File(context.cacheDir, "receipts")
        directory.mkdirs()
        // Every character outside letters, digits, dot, underscore and hyphen becomes "_", so "my
        // receipt.pdf" is written as "my_receipt.pdf". Path separators cannot leave the folder. A
        // later receipt with the same name overwrites the file.
        val target = File(directory, Regex("[^A-Za-z0-9._-]").replace(document.fileName, "_"))
        withContext(Dispatchers.IO) {
            target.writeBytes(result.data)
        }
        // getUriForFile throws if the file's folder is not covered by the provider's configured
        // paths. The surrounding runCatching turns that into a returned message.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", target)
        val intent = Intent(Intent.ACTION_VIEW)
        // A blank content type is sent as "application/octet-stream", so the chooser can still
        // offer a viewer.
        intent.setDataAndType(
            uri,
            if (document.contentType.isBlank()) "application/octet-stream" else document.contentType
        )
        // Without this flag the viewing app could not read the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, document.fileName))
        null
    }.getOrElse { if (it is CancellationException) throw it; it.message ?: context.getString(R.string.general_error_message) }
}

/**
 * Trims the text and returns null when nothing is left. Callers replace null with JsonNull, so
 * blank notes or titles are sent as JSON null.
 */
fun jsonTextOrNull(value: String): JsonPrimitive? =
    value.trim().takeIf { it.isNotEmpty() }?.let { JsonPrimitive(it) }

@Composable
fun dueDaysLabel(days: Int?): String? = when {
    days == null -> null
    days == 0 -> stringResource(R.string.txt_due_days_label)
    days < 0 -> stringResource(R.string.txt_due_days_label_1_s_2, -days)
    else -> stringResource(R.string.txt_due_days_label_1_s, days)
}

@Composable
fun renewalKindLabel(key: String, title: String? = null): String {
    // Only "other" uses the title, and only when it is not blank. Other keys ignore the title, and
    // an unknown key gets the "other" text.
    if (key == "other" && !title.isNullOrBlank()) {
        return title
    }
    return stringResource(
        when (key) {
            "road_tax" -> R.string.church_assets_expense_road_tax
            "servicing" -> R.string.church_assets_expense_servicing
            "insurance" -> R.string.church_assets_expense_insurance
            "licence" -> R.string.church_assets_expense_licence
            else -> R.string.church_assets_expense_other
        }
    )
}
