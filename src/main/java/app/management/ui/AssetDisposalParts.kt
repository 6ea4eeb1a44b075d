package app.management.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// What the asset's disposal section (AssetDisposalKt.kt) calls: the records it loads, its
// disposal card, form and history, and the asset-from-purchase form beside it.

/** The income a sold asset brought in (the disposal's "income" line). */
@Serializable
data class ChurchAssetIncome(val date: String = "", val description: String = "", val amount: Double = 0.0)

/** What the member may do with the disposal ("can"); a missing flag is false. */
@Serializable
data class DisposalPermissions(val decide: Boolean = false, val linkIncome: Boolean = false, val reroute: Boolean = false)

/** GET/POST …/disposal and the decision answer with the asset's current disposal, if any. */
@Serializable
data class ChurchAssetDisposalResponse(val disposal: ChurchAssetDisposal? = null)

/** The finance line the asset was bought on. */
typealias ChurchReceiptLink = ChurchAssetPurchaseLink

/** The disposal settings as the settings chip reads them: enabled for one who may manage them. */
@Serializable
data class DisposalSourceSettings(val reviewUnitId: String? = null, val thresholdCents: Long = 100000, val canManage: Boolean = false) {
    val enabled: Boolean get() = canManage
}

/** What a finance purchase line offers for a new asset: the line, and the asset's fields drawn from it. */
@Serializable
data class ChurchAssetSourceInfo(val sourceType: String, val sourceId: String, val label: String? = null)

@Serializable
data class ChurchAssetDraft(val name: String = "", val category: String = "", val purchaseDate: String? = null, val purchaseCostCents: Long? = null)

@Serializable
data class ChurchAssetPrefill(val source: ChurchAssetSourceInfo, val draft: ChurchAssetDraft)

private suspend inline fun <reified T> ChurchAssetsApi.call(path: String, method: String, body: JsonObject?): APIResult<T> =
    when (val raw = apiClient.executeRaw(path, method, body?.toString(), true)) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<T>(raw.data))
        } catch (_: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }

/** Requests the asset's disposal ([action]: sell, scrap, donate or lost) with the form's [body]. */
suspend fun ChurchAssetsApi.disposeAsset(assetId: String, action: String, body: JsonObject): APIResult<ChurchAssetDisposalResponse> =
    call("/api/church-assets/$assetId/disposal", "POST", body)

suspend fun ChurchAssetsApi.getDisposalSourceSettings(): APIResult<DisposalSourceSettings> =
    call("/api/church-assets/disposal-settings", "GET", null)

/** Saves the disposal threshold ([amount]) and the unit that reviews disposals ([reviewUnitId], blank for none). */
suspend fun ChurchAssetsApi.saveDisposalSourceSettings(amount: String, reviewUnitId: String): APIResult<DisposalSourceSettings> =
    call("/api/church-assets/disposal-settings", "PATCH", buildJsonObject {
        put("threshold", amount.trim())
        put("reviewUnitId", reviewUnitId.trim().ifEmpty { null })
    })

/** Whether the member may register assets, and so create one from a purchase. */
suspend fun ChurchAssetsApi.canCreateFromSource(): Boolean = (getAccess() as? APIResult.Success)?.data?.canManage == true

suspend fun ChurchAssetsApi.prepareFromSource(sourceType: String?, sourceId: String): APIResult<ChurchAssetPrefill> =
    call("/api/church-assets/purchase-prefill?sourceType=" + URLEncoder.encode(sourceType.orEmpty(), "UTF-8") +
        "&sourceId=" + URLEncoder.encode(sourceId, "UTF-8"), "GET", null)

/** The purchase line as a card: what it is and the budget line it was paid from. */
@Composable
internal fun ChurchReceiptCard(link: ChurchReceiptLink) {
    AssetDetailRow("Purchase", link.label ?: link.sourceId)
    link.budgetLineName?.let { AssetDetailRow("Budget line", it) }
}

/**
 * The asset's disposal: the one requested, with its steps and, for one who may decide it, an
 * approve or reject with a note; with none open, a request button for one who may edit the asset.
 */
@Composable
internal fun ChurchAssetReceiptSection(
    receiptType: String?,
    repository: ChurchAssetsApi,
    scope: CoroutineScope,
    assetId: String,
    onChanged: () -> Unit,
    canEdit: Boolean,
    error: MutableState<String?>,
    disposal: MutableState<ChurchAssetDisposal?>,
    history: MutableState<List<ChurchAssetHistoryEvent>>,
    disposalReason: MutableState<String>,
    isSaving: MutableState<Boolean>,
    disposalDate: MutableState<String?>,
    showDisposalDialog: MutableState<Boolean>,
) {
    Text("Disposal", style = TextStyles.labelStyle, color = ColorTokens.ink)
    val current = disposal.value
    if (current == null || current.status == "rejected") {
        if (current != null) AssetDetailRow("Rejected", current.rejectionReason)
        if (canEdit) TextButton(enabled = !isSaving.value, onClick = { showDisposalDialog.value = true }) { Text("Request disposal") }
    } else {
        AssetDetailRow(AssetUi.categoryDisplay(current.disposalType), current.status.replace('_', ' '))
        if (current.reason.isNotBlank()) AssetDetailRow("Reason", current.reason)
        AssetDetailRow("Requested by", current.requestedByName)
        current.steps.forEach { step -> AssetDetailRow(step.stepName, listOfNotNull(step.status, step.decidedByName).joinToString(" · ")) }
        current.income?.let { AssetDetailRow("Income", "${it.description} · ${it.amount}") }
        if (current.can.decide) {
            OutlinedTextField(disposalReason.value, { disposalReason.value = it }, label = { Text("Note") }, modifier = Modifier.fillMaxWidth())
            // The decision is posted with the note as typed, then the note is cleared.
            fun decide(action: String) {
                isSaving.value = true
                val body = buildJsonObject { put("action", action); put("note", disposalReason.value) }
                scope.launch {
                    val result = repository.call<ChurchAssetDisposalResponse>("/api/church-asset-disposals/${current.id}/decide", "POST", body)
                    isSaving.value = false
                    if (result is APIResult.Success) {
                        disposal.value = result.data.disposal
                        disposalReason.value = ""
                        error.value = null
                        onChanged()
                    } else {
                        error.value = result.errorMessage()
                    }
                }
            }
            Row {
                TextButton(enabled = !isSaving.value, onClick = { decide("approve") }) { Text("Approve disposal") }
                TextButton(enabled = !isSaving.value, onClick = { decide("reject") }) { Text("Reject disposal", color = ColorTokens.critical) }
            }
        }
    }
    error.value?.let { Text(it, style = TextStyles.tinyStyle, color = ColorTokens.critical) }
}

/** The asset's history, newest first as the server sends it. */
@Composable
internal fun ChurchAssetHistoryList(history: List<ChurchAssetHistoryEvent>, title: String) {
    Text(title, style = TextStyles.labelStyle, color = ColorTokens.ink)
    history.forEach { event ->
        AssetDetailRow(event.action.replace('_', ' '), listOfNotNull(event.at.take(10), event.actorName, event.move?.let { "${it.from} → ${it.to}" }, event.reason).joinToString(" · "))
    }
}

/** The disposal form: how the asset goes, the expected amount, a photo and the date. */
@Composable
internal fun ChurchAssetDisposalClearButton(
    options: List<Pair<String, String>>,
    attachmentLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    selectedAction: MutableState<String>,
    amount: MutableState<String>,
    errorText: MutableState<String>,
    attachmentUri: MutableState<Uri?>,
    disposalDate: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        options.forEach { (key, label) ->
            Row(
                Modifier.fillMaxWidth().selectable(selected = selectedAction.value == key, onClick = { selectedAction.value = key }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selectedAction.value == key, onClick = null)
                Text(label)
            }
        }
        OutlinedTextField(amount.value, { amount.value = it }, label = { Text("Amount") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        DatePickerField("Date", disposalDate.value.orEmpty(), { disposalDate.value = it.ifEmpty { null } }, clearable = true)
        TextButton(onClick = { attachmentLauncher.launch(arrayOf("image/*", "application/pdf")) }) {
            Text(attachmentUri.value?.lastPathSegment ?: "Attach a photo")
        }
        if (errorText.value.isNotBlank()) Text(errorText.value, style = TextStyles.tinyStyle, color = ColorTokens.critical)
    }
}

/** The new asset's fields, drawn from the purchase line; Create registers it, and onCreated lets the register reload. */
@Composable
internal fun ChurchAssetSourceForm(
    repository: ChurchAssetsApi,
    source: ChurchAssetSourceInfo,
    draft: ChurchAssetDraft,
    assetDraft: MutableState<ChurchAssetDraft?>,
    isCreating: MutableState<Boolean>,
    onCreated: () -> Unit,
) {
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val name = remember(draft) { androidx.compose.runtime.mutableStateOf(draft.name) }
    val category = remember(draft) { androidx.compose.runtime.mutableStateOf(draft.category) }
    val error = remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
    app.ui.AppCard {
        Text(source.label ?: source.sourceId, style = TextStyles.labelStyle, color = ColorTokens.ink)
        Field("Asset name", name)
        Field("Category", category)
        error.value?.let { Text(it, style = TextStyles.tinyStyle, color = ColorTokens.critical) }
        TextButton(enabled = !isCreating.value && name.value.isNotBlank() && category.value.isNotBlank(), onClick = {
            isCreating.value = true
            scope.launch {
                AssetSettingsSubmitContinuation(repository, null, buildJsonObject {
                    put("name", name.value.trim()); put("category", category.value.trim())
                    put("purchaseDate", draft.purchaseDate); put("purchaseCostCents", draft.purchaseCostCents)
                    put("sourceType", source.sourceType); put("sourceId", source.sourceId)
                }, { assetDraft.value = null; onCreated() }, isCreating, error)(this)
            }
        }) { Text("Create") }
    }
}
