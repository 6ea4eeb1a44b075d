/*
 * Loads disposal and history data for one asset into the given states, then calls onDone; if
 * loading throws, onDone is not reached.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

suspend fun loadAndRunCoroutine(
    api: ChurchAssetsApi,
    assetId: String,
    asset: MutableState<AssetDto?>,
    loadVersion: MutableState<Int>,
    recordDisposal: MutableState<Boolean?>,
    onDone: () -> Unit,
) {
    loadDisposalAndHistory(api, assetId, asset, loadVersion, recordDisposal)
    onDone()
}
