/*
 * Loads attention data from the repository and stores it on success; any other result leaves the
 * state's previous value in place.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

private suspend fun loadPlanningData(repository: ChurchAssetsApi,
        dataState: MutableState<ChurchAssetAttentionResponse?>): Unit {
  val result = repository.getAttention()
  when (result) {
    is APIResult.Success -> dataState.value = result.data
    else -> {}
  }
}
