/*
 * Sets savedState to true only when the access request succeeds and reports canView true; a
 * failure, null data or false all give false.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class FetchSavedStatus(
    private val client: APIClient,
    private val savedState: MutableState<Boolean>,
) {
    suspend fun fetch() {
        savedState.value = ChurchAssetsApi(client).getAccess().let { (it as? APIResult.Success)?.data?.canView == true }
    }
}
