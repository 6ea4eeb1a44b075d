package app.management.ui

import com.melvaza.churchos.management.model.BjCompileResult
import com.melvaza.churchos.management.model.BjCreated
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterHead
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/** Creates the cycle's master budget (POST
 *  `/api/annual-planning/cycles/:id/master-budget`), falling back to the
 *  existing `head.budget.id` from a GET on the same path when no id comes
 *  back, then POSTs `/api/annual-planning/master-budgets/:mbId/compile`.
 *  Returns the create result when no budget id can be found. */
internal suspend fun compileMasterBudget(
    client: APIClient,
    cycle: BjCycle,
): APIResult<*> {
    val create = client.executeRaw(
        path = "/api/annual-planning/cycles/${cycle.id}/master-budget",
        method = "POST",
        body = "{}",
    )
    // A body that fails to decode becomes a generic error, so the id lookup below treats it like a
    // failed create.
    val created: APIResult<*> =
        when (create) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString(BjCreated.serializer(), create.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> create
        }
    // No id from the create call -> look up the existing master budget's id.
    val existingId = ((created as? APIResult.Success<*>)?.data as BjCreated?)?.id
        ?: run {
            // This GET also runs after any failed create, whether an error, a network error or
            // unauthorized. In every such case no id is available.
            val ws = client.executeRaw(
                path = "/api/annual-planning/cycles/${cycle.id}/master-budget",
                method = "GET",
                body = null,
            )
            // A failed or undecodable GET leaves the id null, so the create result is returned
            // below.
            val head: APIResult<*> =
                when (ws) {
                    is APIResult.Success -> try {
                        APIResult.Success(client.json.decodeFromString(BjMasterHead.serializer(), ws.data))
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                    is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> ws
                }
            ((head as? APIResult.Success<*>)?.data as BjMasterHead?)?.budget?.id
        }
    // With no id from either call, the caller gets the create result. That can be a Success whose
    // id is null.
    if (existingId == null) return created
    val result = client.executeRaw(
        path = "/api/annual-planning/master-budgets/$existingId/compile",
        method = "POST",
        body = "{}",
    )
    // Compile failures are passed through unchanged, and only an undecodable success body becomes
    // a generic error.
    return when (result) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(BjCompileResult.serializer(), result.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
    }
}
