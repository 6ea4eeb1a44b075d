/*
 * Extension on APIClient that POSTs a caller-built body to the revisions endpoint of a master
 * budget. On success it parses the response as BjCreated. If parsing fails, the result becomes a
 * generic error; any other outcome is returned unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjCreated
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

suspend fun APIClient.createMasterBudgetRevision(budget: BjMasterBudget, body: String): APIResult<BjCreated> {
    val path = "/api/annual-planning/master-budgets/${budget.id}/revisions"
    // The body is sent as given, and contentType is passed as null.
    return when (val result = executeRaw(path, "POST", body, true, contentType = null, headers = emptyMap())) {
        is APIResult.Success -> try {
            APIResult.Success(json.decodeFromString(BjCreated.serializer(), result.data))
        } catch (e: Exception) {
            // The parse exception is discarded and replaced by the somethingWentWrong message.
            APIResult.Error(somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}
