package app.management.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.ui.CurrencyFormatter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The church assets' display helpers and the detail screen of one asset. */
object AssetUi {
    /** An ISO date (or date-time) as "5 Mar 2026" in [locale]; null stays null, an unreadable value shows as sent. */
    fun formatDate(value: String?, locale: java.util.Locale): String? {
        if (value == null) return null
        return try {
            LocalDate.parse(value.take(10)).format(DateTimeFormatter.ofPattern("d MMM yyyy", locale))
        } catch (e: Exception) {
            value
        }
    }

    /** A code such as "musical_instrument" as "Musical instrument". */
    fun categoryDisplay(category: String): String = words(category)

    fun conditionDisplay(condition: String): String = words(condition)

    fun moneyDisplay(cents: Long?): String? = cents?.let { CurrencyFormatter.format(it / 100.0) }

    fun ownerDisplay(owner: String): String = owner

    private fun words(code: String) = code.replace('_', ' ').replaceFirstChar { it.uppercase() }

    /**
     * One asset, as the asset list, a notification or an approval opens it
     * ("module-item/church_assets/{id}"): its fields, its maintenance logs and renewals, its disposal,
     * and archive or restore where the server's permissions allow. [members] are the church's members for the disposal section's people
     * pickers; [onChanged] tells the caller the asset changed.
     */
    @JvmStatic
    @Composable
    fun showAssetDetail(
        api: ChurchAssetsApi,
        aid: String,
        canManage: Boolean,
        members: List<Any?>,
        onBack: () -> Unit,
        onChanged: () -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        val locale = LocalConfiguration.current.locales[0]
        val asset = remember(aid) { mutableStateOf<ChurchAssetDetail?>(null) }
        val error = remember(aid) { mutableStateOf<String?>(null) }
        val busy = remember(aid) { mutableStateOf(false) }
        val reason = remember(aid) { mutableStateOf("") }
        LaunchedEffect(aid) { ChurchAssetLoadCoroutine(api, aid, asset, error) }
        val details = asset.value
        // Archiving and restoring send the action on the asset's PATCH; the answer is the asset as stored.
        fun act(action: String, why: String?) = scope.launch {
            busy.value = true
            when (val result = api.updateAsset(aid, action, why)) {
                is APIResult.Success -> {
                    asset.value = result.data.asset
                    error.value = null
                    onChanged()
                }
                else -> error.value = errorMessage(result)
            }
            busy.value = false
        }
        SectionPage(details?.name ?: "", details?.assetCode ?: "ASSET", onBack, busy.value || (details == null && error.value == null), error.value) {
            if (details == null) return@SectionPage
            item {
                RecordCard(details.name, listOfNotNull(details.assetCode, details.archiveReason), if (details.archived) "archived" else details.status)
            }
            item { AssetDetailsContent(details, locale) }
            if (details.custodianUnitName != null) item { AssetHandoverNote(details, locale) }
            // Each change to its attachments and care records answers with the asset as stored.
            val onSaved: (APIResult<*>) -> Unit = { result ->
                if (result is APIResult.Success) {
                    (result.data as? ChurchAssetEnvelope)?.let { asset.value = it.asset }
                    error.value = null
                    onChanged()
                } else {
                    error.value = errorMessage(result)
                }
            }
            item { AssetAttachments(api, details, busy, onSaved) }
            // Its maintenance logs and renewals.
            item { ChurchAssetRecordsSection(api, details, details.archived, busy.value, { busy.value = it }, onSaved, { error.value = it }) }
            // Its disposal: requested by one who may dispose of it, decided by the council;
            // a decision reloads the asset.
            item {
                ChurchAssetDisposalSection(api, aid, details.can.dispose && canManage, details.purchaseLink?.sourceType, details.purchaseLink) {
                    scope.launch { LoadResultAction(api, aid, onChanged, asset)() }
                }
            }
            if (!details.archived && details.can.archive && canManage) {
                item {
                    Field("Reason for archiving", reason)
                    TextButton(enabled = !busy.value && reason.value.isNotBlank(), onClick = { act("archive", reason.value.trim()) }) {
                        Text("Archive", color = ColorTokens.critical)
                    }
                }
            }
            if (details.archived && details.can.restore && canManage) {
                item { TextButton(enabled = !busy.value, onClick = { act("restore", null) }) { Text("Restore") } }
            }
        }
    }
}

/** One labelled value of the asset; a missing value shows as a dash. */
@Composable
internal fun AssetDetailRow(label: String, value: String?) {
    Row(Modifier.fillMaxWidth()) {
        Text(label, style = TextStyles.tinyStyle, color = ColorTokens.inkSoft, modifier = Modifier.weight(1f))
        Text(value ?: "—", style = TextStyles.bodyStyle, color = ColorTokens.ink, modifier = Modifier.weight(1f))
    }
}

/** The asset's photos and receipts; one who may upload adds one from the picker, or removes one. */
@Composable
private fun AssetAttachments(api: ChurchAssetsApi, details: ChurchAssetDetail, busy: MutableState<Boolean>, onSaved: (APIResult<*>) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val kind = remember { mutableStateOf("photo") }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        scope.launch {
            busy.value = true
            val bytes = withContext(Dispatchers.IO) { runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() }
            if (bytes != null) {
                val type = context.contentResolver.getType(uri) ?: "application/octet-stream"
                onSaved(api.uploadAttachment(details.id, kind.value, queryDisplayName(context, uri) ?: kind.value, type, bytes))
            } else {
                Toast.makeText(context, "The file could not be read", Toast.LENGTH_SHORT).show()
            }
            busy.value = false
        }
    }
    details.attachments.forEach { file ->
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(AssetUi.categoryDisplay(file.kind) + " · " + file.fileName, style = TextStyles.bodyStyle, color = ColorTokens.ink, modifier = Modifier.weight(1f))
            if (details.can.upload) {
                TextButton(enabled = !busy.value, onClick = {
                    scope.launch {
                        busy.value = true
                        onSaved(api.deleteAttachment(details.id, file.id))
                        busy.value = false
                    }
                }) { Text("Remove", color = ColorTokens.critical) }
            }
        }
    }
    if (details.can.upload) {
        Row {
            listOf("photo" to "Add photo", "receipt" to "Add receipt").forEach { (key, label) ->
                TextButton(enabled = !busy.value, onClick = { kind.value = key; picker.launch("*/*") }) { Text(label) }
            }
        }
    }
}
