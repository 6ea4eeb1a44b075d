package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Runs the asset save and reports the outcome through the given states; on success the saved asset
 * goes to the onSaved callback.
 */
class AssetSettingsSubmitContinuation(
    private val repository: ChurchAssetsApi,
    private val asset: ChurchAssetDetail?,
    private val body: JsonObject,
    private val onSaved: (ChurchAssetDetail) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null asset gives a null id to saveAsset.
        val id = asset?.id
        val result = repository.saveAsset(id, body)
        // Cleared before branching, so loading ends on both success and failure.
        loadingState.value = false
        when (result) {
            is APIResult.Success -> onSaved(result.data.asset)
            else -> errorState.value = errorMessage(result)
        }
    }
}
