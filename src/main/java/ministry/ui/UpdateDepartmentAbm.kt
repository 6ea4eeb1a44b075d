/*
 * Sends the serialized ApPlanText as a PATCH to the department's annual-planning ABM endpoint and
 * decodes the reply as ApOk.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApOk
import com.melvaza.churchos.ministry.model.ApPlanText
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

suspend fun updateDepartmentAbm(
    client: APIClient,
    departmentId: String,
    text: ApPlanText,
): APIResult<ApOk> {
    val result = client.executeRaw(
        path = "/api/annual-planning/department-budgets/$departmentId/abm",
        method = "PATCH",
        jsonBody = client.json.encodeToString(ApPlanText.serializer(), text),
        authenticated = true,
        contentType = null,
        headers = emptyMap()
    )
    // Only a success body is decoded. If decoding throws, the result becomes an Error carrying
    // client.somethingWentWrong(). Error, NetworkError and Unauthorized pass through unchanged.
    return when (result) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(ApOk.serializer(), result.data))
        } catch (e: Exception) {
            APIResult.Error(message = client.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}
