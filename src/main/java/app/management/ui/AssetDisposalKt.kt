/*
 * Shows and changes the disposal side of a church asset in Compose. A section loads the asset's
 * disposal record and history, a dialog submits a disposal action with an optional attachment, a
 * chip edits the disposal source settings, and a button prepares an asset from another record. The
 * public composables create remembered MutableState holders and pass them down to helpers, which
 * write results, errors and saving flags back into them. Reads go through fetchDisposal and
 * fetchHistory, which call the raw client and decode the JSON themselves, while writes go through
 * the repository. After a disposal succeeds, the section closes the dialog, calls onChanged and
 * reloads both disposal and history.
 */
package app.management.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.window.Dialog as LumaxDialog
import androidx.compose.ui.window.DialogProperties
import app.finance.ui.ButtonStyle as ButtonVariant
import app.ui.ActionButton as LumaxButton
import app.ui.AppCard as LumaxCard
import app.ui.theme.ColorTokens.errorColor
import app.ui.theme.TextStyles as AppTextStyles
import app.ui.theme.ThemeSpacing as Spacing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Owns all disposal state for one asset and shows up to three cards: the linked receipt, the
 * receipt/disposal section and the history list. The disposal dialog is drawn outside the column.
 */
@Composable
internal fun ChurchAssetDisposalSection(
    repository: ChurchAssetsApi,
    assetId: String,
    canEdit: Boolean,
    receiptType: String?,
    linkedReceipt: ChurchReceiptLink?,
    onChanged: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // These holders are remembered without keys, so they survive recomposition and a change of
    // assetId too; only the load below is restarted for a new asset.
    val disposal = remember { mutableStateOf<ChurchAssetDisposal?>(null) }
    val history = remember { mutableStateOf<List<ChurchAssetHistoryEvent>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    val isSaving = remember { mutableStateOf(false) }
    val showDisposalDialog = remember { mutableStateOf(false) }
    val disposalReason = remember { mutableStateOf("") }
    val disposalDate = remember { mutableStateOf<String?>(null) }
    // Resolved once here and handed to the history list as plain text.
    val historyTitle = stringResource(R.string.txt_history_title)

    // Keyed on assetId, so the load runs on first composition and again whenever the id changes; a
    // change cancels a load that is still running.
    LaunchedEffect(assetId) {
        loadDisposalAndHistory(repository, assetId, disposal, error, history)
    }

    Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
        if (linkedReceipt != null) {
            LumaxCard(modifier = Modifier.fillMaxWidth()) {
                ChurchReceiptCard(linkedReceipt)
            }
        }
        LumaxCard(modifier = Modifier.fillMaxWidth()) {
            // Every state holder is passed in, so whatever this section writes back (for example
            // setting showDisposalDialog to true) recomposes this composable and drives the dialog
            // below.
            ChurchAssetReceiptSection(
                receiptType = receiptType,
                repository = repository,
                scope = scope,
                assetId = assetId,
                onChanged = onChanged,
                canEdit = canEdit,
                error = error,
                disposal = disposal,
                history = history,
                disposalReason = disposalReason,
                isSaving = isSaving,
                disposalDate = disposalDate,
                showDisposalDialog = showDisposalDialog,
            )
        }
        // The history card stays hidden while the list is empty, which covers the time before
        // loading finishes and the case where the history fetch fails.
        if (history.value.isNotEmpty()) {
            LumaxCard(modifier = Modifier.fillMaxWidth()) {
                ChurchAssetHistoryList(history.value, historyTitle)
            }
        }
    }
    // Shown while the flag is true; both callbacks close it by clearing the flag.
    if (showDisposalDialog.value) {
        ChurchAssetDisposalActions(
            repository = repository,
            assetId = assetId,
            onDone = { showDisposalDialog.value = false },
            onActionCompleted = {
                showDisposalDialog.value = false
                onChanged()
                scope.launch {
                    // The reload runs in the section's scope rather than the dialog's, because the
                    // dialog leaves composition once the flag is false and its own scope would be
                    // cancelled.
                    loadDisposalAndHistory(repository, assetId, disposal, error, history)
                }
            },
        )
    }
}

/**
 * Renders an edit button only after the source settings have loaded and report enabled; the button
 * opens a dialog that saves new settings.
 */
@Composable
internal fun ChurchAssetDisposalStatusChip(repository: ChurchAssetsApi) {
    val scope = rememberCoroutineScope()
    val settings = remember { mutableStateOf<DisposalSourceSettings?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    val amountText = remember { mutableStateOf("") }
    val title = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val textSourceTitle = stringResource(R.string.church_asset_disposal_source_title)

    // Runs once each time the chip enters composition; a failed load leaves settings null, so the
    // chip stays hidden.
    LaunchedEffect(Unit) {
        val result = repository.getDisposalSourceSettings()
        if (result is APIResult.Success) {
            settings.value = result.data
        }
    }

    // An early return from a composable draws nothing, so the chip is absent both while loading
    // and when the feature is disabled.
    val settingsValue = settings.value ?: return
    if (!settingsValue.enabled) return

    // Clears the previous inputs and any error before opening, so each edit starts blank.
    val onClick: () -> Unit = {
        amountText.value = ""
        title.value = ""
        error.value = null
        showDialog.value = true
    }
    TextButton(onClick = onClick, contentPadding = PaddingValues(0.dp)) {
        Icon(Icons.Default.Edit, contentDescription = null)
    }
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        scope.launch {
                            // The amount is sent as the raw text from the field; no parsing
                            // happens here.
                            val result = repository.saveDisposalSourceSettings(amountText.value, title.value)
                            if (result is APIResult.Success) {
                                // The server's copy replaces the local settings; if it comes back
                                // disabled, the chip disappears on the next recomposition.
                                settings.value = result.data
                                showDialog.value = false
                            } else {
                                // On failure the dialog stays open and shows the message under the
                                // fields.
                                error.value = result.errorMessage()
                            }
                        }
                    },
                ) {
                    Text(textSourceTitle)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.church_asset_disposal_source_title)) },
            text = {
                Column {
                    OutlinedTextField(value = amountText.value, onValueChange = { amountText.value = it })
                    OutlinedTextField(value = title.value, onValueChange = { title.value = it })
                    val errorText = error.value
                    if (errorText != null) {
                        Text(text = errorText, color = errorColor())
                    }
                }
            },
        )
    }
}

/**
 * Dialog for picking a disposal action, amount, date and attachment, and sending them through
 * submitDisposal; the form fields themselves are drawn by ChurchAssetDisposalClearButton.
 */
@Composable
private fun ChurchAssetDisposalActions(
    repository: ChurchAssetsApi,
    assetId: String,
    onDone: () -> Unit,
    onActionCompleted: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts as "scrap", which churchAssetDisposalActionLabel maps to the generic label through
    // its else branch.
    val action = remember { mutableStateOf("scrap") }
    val errorText = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    val attachmentUri = remember { mutableStateOf<Uri?>(null) }
    val isSaving = remember { mutableStateOf(false) }
    val disposalDate = remember { mutableStateOf<String?>(null) }

    // A null uri (picker cancelled) leaves any earlier pick in place. takePersistableUriPermission
    // throws when the provider offers no persistable grant, so it is wrapped in runCatching, and
    // the uri is kept either way.
    val onAttachmentPicked: (Uri?) -> Unit = { uri ->
        if (uri != null) {
            runCatching {
                context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            attachmentUri.value = uri
        }
    }
    // The OpenDocument launcher is passed to the form, which starts it; results come back through
    // onAttachmentPicked.
    val attachmentPicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
        onResult = onAttachmentPicked,
    )

    // Each disposal action paired with its display label.
    val options = listOf("sell", "scrap", "donate", "lost").map { key ->
        key to churchAssetDisposalActionLabel(key)
    }
    AlertDialog(
        onDismissRequest = onDone,
        confirmButton = {
            TextButton(
                enabled = !isSaving.value,
                onClick = {
                    val body = buildJsonObject {
                        // The body is built at click time from the current field values; amount is
                        // sent as text, empty if nothing was entered.
                        put("action", action.value)
                        put("amount", amount.value)
                        // A null date is written as a JSON null.
                        put("date", disposalDate.value)
                    }
                    submitDisposal(
                        context,
                        scope,
                        isSaving,
                        repository,
                        onActionCompleted,
                        errorText,
                        action.value,
                        amount,
                        attachmentUri,
                        assetId,
                        body,
                    )
                },
            ) {
                // The confirm label follows the selected action, e.g. "sell" shows txt_sell.
                Text(churchAssetDisposalActionLabel(action.value))
            }
        },
        dismissButton = {
            TextButton(onClick = onDone) {
                // Both this button and a tap outside call onDone, which only closes the dialog
                // without reloading.
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Icon(Icons.Default.Delete, contentDescription = null) },
        text = {
            ChurchAssetDisposalClearButton(
                options = options,
                attachmentLauncher = attachmentPicker,
                selectedAction = action,
                amount = amount,
                errorText = errorText,
                attachmentUri = attachmentUri,
                disposalDate = disposalDate,
            )
        },
    )
}

/**
 * Checks whether the user may create an asset from a source record. If allowed, it shows a button
 * that asks the server for a prefilled draft and opens a form dialog with it.
 */
@Composable
internal fun ChurchAssetFromSourceAction(apiClient: APIClient, sourceType: String?, sourceId: String, onCreated: () -> Unit = {}) {
    // Created once from the first apiClient, because remember has no key.
    val repository = remember { ChurchAssetsApi(apiClient) }
    val scope = rememberCoroutineScope()
    val canCreate = remember { mutableStateOf(false) }
    val assetDraft = remember { mutableStateOf<ChurchAssetDraft?>(null) }
    val sourceInfo = remember { mutableStateOf<ChurchAssetSourceInfo?>(null) }
    val isCreating = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        canCreate.value = repository.canCreateFromSource()
    }
    // Nothing is drawn until the permission check returns true.
    if (!canCreate.value) return

    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        // isCreating is handed to the form below, so this label and the enabled state follow
        // whatever the form writes there.
        LumaxButton(
            text = stringResource(if (isCreating.value) R.string.txt_church_asset_from_source_action_2 else R.string.txt_church_asset_from_source_action),
            style = ButtonVariant.Secondary,
            enabled = !isCreating.value,
            onClick = {
                error.value = null
                scope.launch {
                    // On success both the source info and the draft are stored; the dialog needs
                    // both before it appears.
                    val result = repository.prepareFromSource(sourceType, sourceId)
                    if (result is APIResult.Success) {
                        sourceInfo.value = result.data.source
                        assetDraft.value = result.data.draft
                    } else {
                        error.value = result.errorMessage()
                    }
                }
            },
        )
        val errorText = error.value
        if (errorText != null) {
            Text(text = errorText, color = errorColor(), style = AppTextStyles.caption)
        }
    }
    val draft = assetDraft.value
    val source = sourceInfo.value
    // Dismissing clears only the draft, which is enough to hide the dialog; the source info stays
    // until the next prepare.
    if (draft != null && source != null) {
        LumaxDialog(
            onDismissRequest = { assetDraft.value = null },
            properties = DialogProperties(),
        ) {
            // The form gets the same draft holder that dismissal clears, together with isCreating
            // and onCreated.
            ChurchAssetSourceForm(repository, source, draft, assetDraft, isCreating, onCreated)
        }
    }
}

// Loads the disposal record first, then the asset history.
private suspend fun loadDisposalAndHistory(
    repository: ChurchAssetsApi,
    assetId: String,
    disposal: MutableState<ChurchAssetDisposal?>,
    error: MutableState<String?>,
    history: MutableState<List<ChurchAssetHistoryEvent>>
) {
    // A failed disposal fetch records an error but does not stop the history fetch.
    val result = fetchDisposal(repository, assetId)
    if (result is APIResult.Success) {
        disposal.value = result.data.disposal
    } else {
        error.value = result.errorMessage()
    }
    val historyResult = fetchHistory(repository, assetId)
    // A failed history fetch is silent and leaves the previous list in place.
    if (historyResult is APIResult.Success) {
        history.value = historyResult.data.events
    }
}

/**
 * Runs outside composition and works only through the state holders it is given: optional upload
 * first, then the disposal request, with isSaving covering both.
 */
private fun submitDisposal(
    context: Context,
    scope: CoroutineScope,
    isSaving: MutableState<Boolean>,
    repository: ChurchAssetsApi,
    onSuccess: () -> Unit,
    errorText: MutableState<String>,
    action: String,
    amount: MutableState<String>,
    attachmentUri: MutableState<Uri?>,
    assetId: String,
    body: JsonObject
) {
    // Set before the coroutine starts, so the confirm button is disabled on the next
    // recomposition.
    isSaving.value = true
    scope.launch {
        // A picked attachment is stored with the asset's files first, and cleared once stored, so
        // a request that fails and is sent again does not store it twice.
        val uri = attachmentUri.value
        if (uri != null) {
            // Read on the IO dispatcher; any exception or a null stream gives null bytes, which
            // leads to the generic error below.
            val bytes = withContext(Dispatchers.IO) { runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() }
            // Falls back to a generic binary MIME type when the resolver reports none.
            val type = context.contentResolver.getType(uri) ?: "application/octet-stream"
            // Uploaded under the "photo" category, named by the document's display name or "photo"
            // if that is missing.
            val upload = if (bytes == null) null else repository.uploadAttachment(assetId, "photo", queryDisplayName(context, uri) ?: "photo", type, bytes)
            // Covers both an unread file (upload is null) and a rejected upload; in both cases the
            // disposal request is not sent.
            if (upload !is APIResult.Success) {
                isSaving.value = false
                errorText.value = upload?.errorMessage() ?: context.getString(R.string.general_error_message)
                return@launch
            }
            attachmentUri.value = null
        }
        // The action is passed on its own and also inside the body.
        val result = repository.disposeAsset(assetId, action, body)
        isSaving.value = false
        if (result is APIResult.Success) {
            // The entered amount is reset only on success; on failure it stays in place and the
            // server message appears in the dialog.
            amount.value = ""
            onSuccess()
        } else {
            // orEmpty because errorText holds a non-null String.
            errorText.value = result.errorMessage().orEmpty()
        }
    }
}

/**
 * Sends a GET for the disposal record and decodes the response text itself. A cast or decode
 * failure becomes an Error carrying the client's generic message.
 */
private suspend fun fetchDisposal(repository: ChurchAssetsApi, assetId: String): APIResult<ChurchAssetDisposalResponse> {
    val client = repository.apiClient
    val rawResult = client.executeRaw(
        "/api/church-assets/$assetId/disposal",
        "GET",
        null,
        true,
        contentType = null,
        headers = emptyMap(),
    )
    // Error, NetworkError and Unauthorized results are returned unchanged; only Success is
    // decoded.
    return when (rawResult) {
        is APIResult.Success -> try {
            val data = rawResult.data as String
            APIResult.Success(client.json.decodeFromString<ChurchAssetDisposalResponse>(data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> rawResult
        is APIResult.NetworkError -> rawResult
        is APIResult.Unauthorized -> rawResult
    }
}

/**
 * Maps an action key to its label; "scrap" and any unknown key fall through to the generic
 * disposal label.
 */
@Composable
private fun churchAssetDisposalActionLabel(action: String): String = stringResource(
    when (action) {
        "sell" -> R.string.txt_sell
        "lost" -> R.string.txt_lost
        "donate" -> R.string.txt_donate
        else -> R.string.txt_church_asset_disposal_action_label
    },
)

/**
 * Same pattern as fetchDisposal for the history endpoint: raw GET, decode on success, generic
 * Error on a decode failure, other results passed through.
 */
private suspend fun fetchHistory(repository: ChurchAssetsApi, assetId: String): APIResult<ChurchAssetHistoryResponse> {
    val client = repository.apiClient
    val rawResult = client.executeRaw(
        "/api/church-assets/$assetId/history",
        "GET",
        null,
        true,
        contentType = null,
        headers = emptyMap(),
    )
    return when (rawResult) {
        is APIResult.Success -> try {
            val data = rawResult.data as String
            APIResult.Success(client.json.decodeFromString<ChurchAssetHistoryResponse>(data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> rawResult
        is APIResult.NetworkError -> rawResult
        is APIResult.Unauthorized -> rawResult
    }
}
