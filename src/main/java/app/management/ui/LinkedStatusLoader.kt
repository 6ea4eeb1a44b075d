/*
 * Sets linkedState to true only when the access call succeeds and reports a whole-church view; any
 * failure gives false.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

private suspend fun LinkedStatusLoader(
    repository: ChurchAssetsApi,
    linkedState: MutableState<Boolean>
) {
    val accessResult = repository.getAccess()
    val isLinked = accessResult is APIResult.Success && accessResult.data.wholeChurchView
    linkedState.value = isLinked
}
