/*
 * Extension on APIClient that POSTs a serialized ApProgramAdd to one department budget's programs
 * path and turns a successful raw response into an ApCreated value, while passing error, network
 * and unauthorized results through unchanged.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApCreated
import com.melvaza.churchos.ministry.model.ApProgramAdd
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/** Posts a program to a department budget and decodes the created record from the raw response. */
internal suspend fun APIClient.addProgramToBudget(
    departmentId: String,
    add: ApProgramAdd,
): APIResult<ApCreated> {
    val path = "/api/annual-planning/department-budgets/$departmentId/abm/programs"
    val body = json.encodeToString(ApProgramAdd.serializer(), add)
    // The request body is encoded before the call, so a serialization failure throws here rather
    // than coming back as an APIResult.
    return when (val result = executeRaw(path, "POST", body, true, contentType = null, headers = emptyMap())) {
        is APIResult.Success -> try {
            APIResult.Success(json.decodeFromString(ApCreated.serializer(), result.data))
        } catch (e: Exception) {
            // A success whose body cannot be decoded as ApCreated becomes a generic error instead
            // of an exception.
            APIResult.Error(somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}
