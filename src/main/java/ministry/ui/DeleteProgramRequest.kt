/*
 * Builds a deferred DELETE call for one ABM program of a department budget. The returned suspend
 * lambda sends nothing until it is invoked, and then decodes the response body as ApOk.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

fun deleteProgramRequest(
    client: APIClient,
    departmentId: String,
    program: ApAbm.Program,
): suspend () -> APIResult<ApOk> = {
    val path = "/api/annual-planning/department-budgets/$departmentId/abm/programs/${program.id}"
    when (val result = client.executeRaw(path, "DELETE", null, true, contentType = null, headers = emptyMap())) {
        is APIResult.Success -> try {
            // If a success body fails to decode as ApOk, the result becomes a generic Error.
            // Error, NetworkError and Unauthorized results are passed through unchanged.
            APIResult.Success(client.json.decodeFromString<ApOk>(result.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}
