/*
 * Sends an authenticated POST with an empty JSON object to a department budget's
 * clear-no-submission endpoint and decodes the reply as BjOk. Error, network and unauthorized
 * results from the client are returned unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal suspend fun ClearNoSubmissionCall(client: APIClient, b: BjDeptDetail.Budget): APIResult<BjOk> {
    val endpoint = "/api/annual-planning/department-budgets/" + b.id + "/clear-no-submission"
    val r = client.executeRaw(
        endpoint, method = "POST", jsonBody = "{}", authenticated = true,
        contentType = null, headers = emptyMap(),
    )
    return when (r) {
        is APIResult.Success -> try {
            // A success whose body does not decode as BjOk becomes an Error with the client's
            // generic message instead of throwing.
            APIResult.Success<BjOk>(client.json.decodeFromString(BjOk.serializer(), r.data))
        } catch (e: Exception) { APIResult.Error(client.somethingWentWrong()) }
        is APIResult.Error -> r; is APIResult.NetworkError -> r; is APIResult.Unauthorized -> r
    }
}
