/*
 * Loads access permissions and a purchase prefill for one source type and id, then publishes both
 * into Compose state or sets an error message. The two requests run one after the other, and the
 * prefill body is decoded from JSON here. State is written only when both calls succeed, so a
 * partial result never reaches the line or prefill state.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder

private class PurchasePrefillLoader(
    private val repository: ChurchAssetsApi,
    private val client: APIClient,
    private val sourceType: String,
    private val sourceId: String,
    private val lineState: MutableState<AssetPermissions?>,
    private val prefillState: MutableState<ChurchAssetPurchasePrefill?>,
    private val errorState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val listResult = repository.loadAccess(emptyMap())
        // Both query values are URL-encoded as UTF-8, so characters such as & or spaces in an id
        // cannot split the query string.
        val q = "/api/church-assets/purchase-prefill" +
            "?sourceType=${URLEncoder.encode(sourceType, "UTF-8")}" +
            "&sourceId=${URLEncoder.encode(sourceId, "UTF-8")}"
        // Failed results are passed through unchanged; only a successful body is decoded.
        val prefillResult = when (
            val raw = client.executeRaw(
                q,
                "GET",
                null,
                authenticated = true,
                contentType = null,
                headers = emptyMap(),
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString<ChurchAssetPurchasePrefill>(raw.data))
            } catch (_: Exception) {
                // A body that fails to decode becomes a generic error result instead of throwing
                // out of invoke.
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        if (listResult is APIResult.Success && prefillResult is APIResult.Success) {
            lineState.value = listResult.data.permissions
            prefillState.value = prefillResult.data
            errorState.value = null
        } else {
            // The prefill error is tried first, and the access-list error is used only when
            // errorMessage returns null for the prefill result; line and prefill state keep their
            // previous values here.
            errorState.value =
                AssetUi.errorMessage(prefillResult) ?: AssetUi.errorMessage(listResult)
        }
    }
}
