/*
 * Moves a department budget to submission through two authenticated POSTs, start-review and then
 * submit, each sending an empty JSON object and decoding the reply as ApOk. A failed start-review
 * ends the flow before submit is tried.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApBudget
import com.melvaza.churchos.ministry.model.ApOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/** Starts department review unless the budget is already in it, then submits. Returns the
 *  failed start-review result, or else the submit result. */

suspend fun startReviewAndSubmit(budget: ApBudget, client: APIClient): APIResult<ApOk> {
    // A budget already in DEPARTMENT_REVIEW goes straight to submit without a second start-review
    // call.
    if (budget.status != "DEPARTMENT_REVIEW") {
        val review: APIResult<ApOk> = when (val result = client.executeRaw(
            "/api/annual-planning/department-budgets/${budget.id}/start-review", "POST", "{}", requiresAuth = true)) {
            is APIResult.Success -> try {
                // A success whose body does not decode as ApOk becomes an Error carrying the
                // client's generic message.
                APIResult.Success(client.json.decodeFromString<ApOk>(result.data))
            } catch (_: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
        // Error, NetworkError and Unauthorized are returned unchanged, so the caller sees the
        // original cause and submit is never sent.
        if (review !is APIResult.Success) {
            return review
        }
    }
    val outcome: APIResult<ApOk> = when (val result = client.executeRaw(
        "/api/annual-planning/department-budgets/${budget.id}/submit", "POST", "{}", requiresAuth = true)) {
        is APIResult.Success -> try {
            // Submit decoding follows the same rule as start-review: an undecodable body becomes
            // the generic error.
            APIResult.Success(client.json.decodeFromString<ApOk>(result.data))
        } catch (_: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
    // The submit result is returned as is; if submit fails after start-review succeeded, nothing
    // here undoes the review start.
    return outcome
}
