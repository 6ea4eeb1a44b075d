/*
 * Posts an empty JSON object to the no-submission endpoint for one department within a cycle. It
 * decodes a successful reply as BjOk. A reply that fails to decode becomes an Error carrying the
 * client's generic message. Error, NetworkError and Unauthorized results are returned unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class MarkDepartmentNoSubmission(
    private val client: APIClient,
    private val cycle: BjCycle,
    private val departmentId: String,
) {
    suspend fun submit(): APIResult<BjOk> = when (val result = client.executeRaw(
        "/api/annual-planning/cycles/${cycle.id}/department-budgets/$departmentId/no-submission",
        "POST",
        "{}",
        true,
        false,
        null,
        null,
        emptyMap(),
    )) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(BjOk.serializer(), result.data))
        } catch (_: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }

        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}
