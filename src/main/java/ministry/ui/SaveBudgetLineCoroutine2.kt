/*
 * Saves a budget line through an authenticated raw API call and decodes the JSON reply. It sends
 * PATCH to the line's own path when a line exists, or POST under the budget's lines path, passing
 * the caller's body unchanged with no extra headers.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.ApCreated
import com.melvaza.churchos.ministry.model.ApOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/** Updates an existing budget line, or creates a new one when [existingLine] is null. */
internal suspend fun saveBudgetLine(
    existingLine: ApBudgetLine?,
    apiClient: APIClient,
    budgetId: String,
    body: String,
): APIResult<*> {
    // existingLine.id forms the path, and budgetId is not used on this branch.
    if (existingLine != null) {
        val lineId = existingLine.id
        val apiResult = apiClient
            .executeRaw(
                path = "/api/annual-planning/department-budget-lines/$lineId",
                method = "PATCH",
                jsonBody = body,
                authenticated = true,
                headers = emptyMap(),
            )
        // On Success the data is cast to String and decoded as ApOk. A failed cast or decode
        // becomes an Error from apiClient.somethingWentWrong(), while Error, NetworkError and
        // Unauthorized pass through unchanged.
        return when (apiResult) {
            is APIResult.Success<*> -> try {
                val decoded = apiClient.json.decodeFromString(
                    ApOk.serializer(), apiResult.data as String,
                )
                APIResult.Success(decoded)
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> apiResult
        }
    }
    // Reached only when existingLine is null; the reply is decoded as ApCreated under the same
    // error rules.
    val apiResult = apiClient
        .executeRaw(
            path = "/api/annual-planning/department-budgets/$budgetId/lines",
            method = "POST",
            jsonBody = body,
            authenticated = true,
            headers = emptyMap(),
        )
    return when (apiResult) {
        is APIResult.Success<*> -> try {
            val decoded = apiClient.json.decodeFromString(
                ApCreated.serializer(), apiResult.data as String,
            )
            APIResult.Success(decoded)
        } catch (_: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> apiResult
    }
}
