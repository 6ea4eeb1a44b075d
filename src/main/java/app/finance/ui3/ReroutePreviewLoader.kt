/*
 * Requests a reroute preview between two unit ids and stores it in pendingState. Any non-Success
 * result writes null, clearing any earlier preview rather than keeping it.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ReroutePreview
import com.melvaza.churchos.network.APIResult

class ReroutePreviewLoader(
    private val repository: FinanceApi,
    private val fromUnitId: String,
    private val toUnitId: String,
    private val pendingState: MutableState<ReroutePreview?>,
) {
    suspend fun load() {
        val result = repository.fetchReroutePreview(fromUnitId, toUnitId) as? APIResult.Success<*>
        pendingState.value = result?.data as ReroutePreview?
    }
}
