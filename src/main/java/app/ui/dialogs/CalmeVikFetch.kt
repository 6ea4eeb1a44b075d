/*
 * Loads a plan list through GrowthApi and publishes it into a Compose state that the caller owns
 * and observes. Call run from a coroutine, since it suspends on the network request.
 */
package app.ui.dialogs

import androidx.compose.runtime.MutableState
import app.plan.GrowthApi
import com.melvaza.churchos.growth.model.CalmeVikEntry
import com.melvaza.churchos.growth.model.CalmeVikResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class CalmeVikFetch(
    private val client: APIClient,
    private val planState: MutableState<List<CalmeVikEntry>>,
) {
    suspend fun run() {
        // runCatching turns a thrown exception into a failure, so after an exception or a
        // non-Success result planState keeps its previous value.
        val outcome = runCatching { GrowthApi(client).getBibleCalmeVik() }
        if (outcome.getOrNull() is APIResult.Success) {
            val success = outcome.getOrNull() as APIResult.Success
            planState.value = (success.data as CalmeVikResponse).plan
        }
    }
}
