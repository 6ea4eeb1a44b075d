/*
 * A suspending action that loads the org chart once through ManagementApi and writes the outcome
 * into one of two Compose states. Success stores the data, an Error stores its message, and any
 * other result stores a fixed network message. Neither state is cleared first, so an earlier value
 * stays until it is overwritten.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.management.ManagementApi
import com.melvaza.churchos.management.model.OrgChartResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

class OrgChartLoadAction(
    private val repository: ManagementApi,
    private val chartResult: MutableState<OrgChartResponse?>,
    private val errorMessage: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = repository.fetchOrgChart()) {
            is APIResult.Success -> chartResult.value = result.data
            is APIResult.Error -> errorMessage.value = result.message
            else -> errorMessage.value = "Network unavailable"
        }
    }
}
