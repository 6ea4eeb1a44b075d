/*
 * Fetches the asset at a path into Compose state, then calls onDone.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

/**
 * onDone runs on every outcome; a non-success result leaves the state unchanged.
 */
class LoadResultAction(private val api: ChurchAssetsApi, private val path: String, private val onDone: () -> Unit, private val state: MutableState<ChurchAssetDetail?>) { suspend operator fun invoke() { val result = api.getAsset(path); if (result is APIResult.Success) { state.value = result.data.asset }; onDone() } }
