/*
 * Fetches a unit's year budget and then a cycle's budget parts from the annual-planning API, and
 * writes each decoded result into its own Compose state. Each state gets null when its request or
 * decoding fails. The two requests run one after the other within a single suspend call, so the
 * year budget state is set before the parts request starts.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.ministry.model.ApBudgetParts
import com.melvaza.churchos.ministry.model.ApYearBudget
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class AnnualBudgetLoader(
    private val client: APIClient,
    private val cycle: BjCycle,
    private val unitId: String,
    private val yearBudgetState: MutableState<ApYearBudget?>,
    private val budgetPartsState: MutableState<ApBudgetParts?>,
) {
    suspend operator fun invoke() {
        val year = cycle.planningYear
        val yearResult = client.executeRaw(
            path = "/api/annual-planning/years/$year/budget?previous=1&unitId=$unitId",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            headers = emptyMap(),
        )
        // An exception while decoding a successful response becomes an Error, so malformed JSON
        // ends as null state rather than being thrown out of invoke.
        val yearBudget = when (yearResult) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString<ApYearBudget>(yearResult.data))
            } catch (_: Exception) { APIResult.Error(client.somethingWentWrong()) }
            is APIResult.Error -> yearResult
            is APIResult.NetworkError -> yearResult
            is APIResult.Unauthorized -> yearResult
        }
        // Every outcome other than Success, Unauthorized included, sets the state to null and
        // replaces any earlier value.
        yearBudgetState.value = (yearBudget as? APIResult.Success)?.data

        val partsResult = client.executeRaw(
            path = "/api/annual-planning/cycles/${cycle.id}/budget-parts?unitId=$unitId",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            headers = emptyMap(),
        )
        val parts = when (partsResult) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString<ApBudgetParts>(partsResult.data))
            } catch (_: Exception) { APIResult.Error(client.somethingWentWrong()) }
            is APIResult.Error -> partsResult
            is APIResult.NetworkError -> partsResult
            is APIResult.Unauthorized -> partsResult
        }
        // Failure here clears only the parts state; the year budget already written stays in
        // place.
        budgetPartsState.value = (parts as? APIResult.Success)?.data
    }
}
