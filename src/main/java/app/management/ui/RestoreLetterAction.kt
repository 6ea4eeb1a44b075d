/*
 * Restores one letter by sending a "restore" update for its id through ChurchAssetsApi. It then
 * hands the result, the onRestored callback and the success and failure states to
 * AssetUi.onSaveResult. loadingState is set around both steps.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

class RestoreLetterAction(
    private val onRestored: () -> Unit,
    private val api: ChurchAssetsApi,
    private val letterId: String,
    private val loadingState: MutableState<Boolean>,
    private val successState: MutableState<Boolean>,
    private val failureState: MutableState<String?>,
) {
    suspend fun restore() {
        loadingState.value = true
        val result = api.updateAsset(letterId, "restore", null)
        AssetUi.onSaveResult(onRestored, successState, failureState, result)
        loadingState.value = false
    }
}
