/*
 * Declares the attention item model and a suspend loader that hands its MutableState holders on to
 * fetchAuditLog. The loader returns Unit, so any result has to reach the caller through those
 * holders.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient

/**
 * Bound to the hand-written ChurchAssetAttentionItemSerializer. In it, label is the only element
 * that may be absent.
 */
@kotlinx.serialization.Serializable(with = ChurchAssetAttentionItemSerializer::class)
data class ChurchAssetAttentionItem(
    val renewalId: String,
    val kind: String,
    val label: String? = null,
    val dueDate: String,
    val assetId: String,
    val assetCode: String,
    val assetName: String,
    val daysUntilDue: Int,
)

internal suspend fun loadAssetAttention(
    apiClient: APIClient,
    churchId: String,
    attentionTab: MutableState<String>,
    attentionWindowDays: MutableState<Int>,
    qualified: MutableState<List<ChurchAssetAttentionItem>>,
    status: MutableState<String>,
    errorMessage: MutableState<String?>,
) {
    val options = CATEGORY_OPTIONS
    /**
     * attentionTab is passed both as the state object and as its value read now, before the
     * suspend call starts.
     */
    fetchAuditLog(apiClient, churchId, attentionWindowDays, qualified, status, errorMessage, attentionTab, attentionTab.value)
}
