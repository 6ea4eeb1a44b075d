/*
 * Sends a PATCH with a prebuilt string body to the program endpoint under a department budget and
 * decodes the reply as ApOk. The class is itself a suspend function, so a caller can keep it and
 * run it later, and each run sends a new request.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal class UpdateBudgetProgramCall(
    private val client: APIClient,
    private val departmentId: String,
    private val program: ApAbm.Program,
    private val body: String
) : suspend () -> APIResult<ApOk> {

    override suspend fun invoke(): APIResult<ApOk> {
        val path = "/api/annual-planning/department-budgets/$departmentId" +
            "/abm/programs/${program.id}"
        val result =
            client.executeRaw(
                path,
                "PATCH",
                body,
                true,
                false,
                null,
                null,
                emptyMap()
            )
        // Only a Success is rewrapped, and every other result passes through unchanged.
        return when (result) {
            is APIResult.Success -> {
                // If a Success carries data that is not a String, or text that does not decode as
                // ApOk, the call returns the client's generic error instead of throwing.
                try {
                    APIResult.Success(
                        client.json.decodeFromString(
                            ApOk.Companion.serializer(),
                            result.data as String
                        )
                    )
                } catch (e: Exception) {
                    APIResult.Error(client.somethingWentWrong())
                }
            }

            is APIResult.Error -> result

            is APIResult.NetworkError -> result

            is APIResult.Unauthorized -> result
        }
    }
}
