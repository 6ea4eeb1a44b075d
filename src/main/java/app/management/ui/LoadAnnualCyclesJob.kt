/*
 * Fetches the annual-planning cycles with an authenticated GET, decodes the raw string body into
 * BjCyclesResponse, and stores it in cyclesState. It then picks the selected cycle through
 * Bajet2027Rules.pickCycle, passing in the current selection, and writes the choice back.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.BjCyclesResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class LoadAnnualCyclesJob(
    private val client: APIClient,
    private val loadingState: MutableState<Boolean>,
    private val cyclesState: MutableState<BjCyclesResponse?>,
    private val selectedCycleIdState: MutableState<String?>,
    private val missingCycleState: MutableState<Boolean?>,
) {
    suspend fun run() {
        loadingState.value = false
        val raw = client.executeRaw(
            "/api/annual-planning/cycles",
            "GET",
            null,
            authenticated = true,
            contentType = null,
            headers = emptyMap()
        )
        // A body that fails to cast or decode becomes APIResult.Error carrying
        // client.somethingWentWrong(). Error, NetworkError and Unauthorized pass through
        // unchanged.
        val resultRaw = when (raw) {
            is APIResult.Success<*> -> {
                try {
                    val str = raw.data as String
                    val response = client.json.decodeFromString<BjCyclesResponse>(str)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(client.somethingWentWrong())
                }
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        
        if (resultRaw is APIResult.Success<*>) {
            val cycles = (resultRaw.data as BjCyclesResponse)
            cyclesState.value = cycles
            val list = cycles.cycles
            val selected = Bajet2027Rules.pickCycle(
                list,
                selectedCycleIdState.value
            )
            // The previous selection is replaced by whatever pickCycle returns, which may be null.
            // In that case missingCycleState is set to true.
            selectedCycleIdState.value = selected?.id
            if (selectedCycleIdState.value == null) {
                missingCycleState.value = true
            }
        } else {
            loadingState.value = true
        }
    }
}
