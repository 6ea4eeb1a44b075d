/*
 * Sets the loading flag, passes the repository's deleteAttachment result for the request and asset
 * to AssetUi.onSaveResult with the callback and both result states, then clears the flag.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

class RunRequestCoroutine(
    private val repository: ChurchAssetsApi,
    private val requestId: String,
    private val params: RequestParams,
    private val loadingState: MutableState<Boolean>,
    private val onDone: ActionCallback,
    private val resultA: MutableState<Any?>,
    private val resultB: MutableState<Any?>,
) {
    suspend fun run() {
        AssetUi.setFlag(loadingState, true)
        AssetUi.onSaveResult(onDone, resultA, resultB, repository.deleteAttachment(requestId, params.assetId))
        AssetUi.setFlag(loadingState, false)
    }
}
