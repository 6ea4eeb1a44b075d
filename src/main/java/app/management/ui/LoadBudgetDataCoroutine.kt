/*
 * Loads three things for a budget cycle in order and writes each one it can decode into its
 * Compose state: the board submission status, the master budget and the planning letter. Each
 * request goes through executeRaw, and the raw string is decoded with apiClient.json. A decode
 * failure becomes a generic Error, and any failed result leaves the matching state untouched. The
 * permissions in can gate the board and master budget requests, but the letter is always
 * requested. loadedState is set to true at the end, whichever requests succeeded.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.BjBoard
import com.melvaza.churchos.management.model.BjCan
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjMasterHead
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal class LoadBudgetDataCoroutine(
    private val cycle: BjCycle?,
    private val can: BjCan,
    private val apiClient: APIClient,
    private val boardState: MutableState<BjBoard?>,
    private val budgetState: MutableState<BjMasterBudget?>,
    private val letterState: MutableState<String?>,
    private val loadedState: MutableState<Boolean>,
) {
    suspend fun run() {
        // A null cycle returns before any request is sent, so loadedState keeps its previous
        // value.
        val currentCycle = cycle ?: return
        if (Bajet2027Rules.canSeeBoard(can)) {
            val apiResult = apiClient.executeRaw("/api/annual-planning/cycles/${currentCycle.id}/submission-status", "GET", null, true, false, null, null, emptyMap())
            val b = if (apiResult is APIResult.Success) {
                try {
                    // The cast assumes the body arrives as a String. Any other type throws
                    // ClassCastException, which the catch below turns into the same generic error
                    // as a decode failure.
                    val data = apiResult.data as String
                    APIResult.Success(apiClient.json.decodeFromString(BjBoard.serializer(), data))
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            } else if (
                apiResult is APIResult.Error ||
                apiResult is APIResult.NetworkError ||
                apiResult is APIResult.Unauthorized
            ) {
                apiResult
            } else {
                // Any APIResult subtype other than Success, Error, NetworkError or Unauthorized
                // throws here. That aborts the whole load, so the later requests are skipped and
                // loadedState is never set.
                throw kotlin.NoWhenBranchMatchedException()
            }
            (b as? APIResult.Success)?.data?.let { boardState.value = it }
        }
        if (can.viewMasterBudget) {
            val apiResult = apiClient.executeRaw("/api/annual-planning/cycles/${currentCycle.id}/master-budget", "GET", null, true, false, null, null, emptyMap())
            val c = if (apiResult is APIResult.Success) {
                try {
                    val data = apiResult.data as String
                    APIResult.Success(apiClient.json.decodeFromString(BjMasterHead.serializer(), data))
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            } else if (
                apiResult is APIResult.Error ||
                apiResult is APIResult.NetworkError ||
                apiResult is APIResult.Unauthorized
            ) {
                apiResult
            } else {
                throw kotlin.NoWhenBranchMatchedException()
            }
            // Only the nested budget is kept from the decoded head; the wrapper itself is
            // discarded.
            val budgetData = (c as? APIResult.Success)?.data
            if (budgetData != null) {
                val budget = budgetData.budget
                budgetState.value = budget
            }
        }
        val apiResult = apiClient.executeRaw("/api/annual-planning/cycles/${currentCycle.id}/letter", "GET", null, true, false, null, null, emptyMap())
        val d = if (apiResult is APIResult.Success) {
            try {
                val data = apiResult.data as String
                APIResult.Success(apiClient.json.decodeFromString(PlanningLetterResponse.serializer(), data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
        } else if (
            apiResult is APIResult.Error ||
            apiResult is APIResult.NetworkError ||
            apiResult is APIResult.Unauthorized
        ) {
            apiResult
        } else {
            // As above, an unexpected result type stops the load here, before loadedState is set.
            throw kotlin.NoWhenBranchMatchedException()
        }
        (d as? APIResult.Success)?.data?.let {
            // Only the letter's text is stored, not the rest of the response.
            letterState.value = it.letter.text
        }
        loadedState.value = true
    }
}
