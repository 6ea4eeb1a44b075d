/*
 * Extension on APIClient that sends a department budget back with a reason. It POSTs to the return
 * endpoint of that budget and parses the reply as BjOk. A parse failure becomes a generic error,
 * and network, authorization and error results pass through unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun APIClient.returnDepartmentBudget(budget: BjDeptDetail.Budget, reason: String): APIResult<BjOk> {
    val path = "/api/annual-planning/department-budgets/${budget.id}/return"
    // The JSON builder escapes the text, so a reason such as a"b produces {"reason":"a\"b"}.
    val body = buildJsonObject { put("reason", reason) }.toString()
    return when (val result = executeRaw(path, "POST", body, true, headers = emptyMap())) {
        is APIResult.Success -> try {
            APIResult.Success(json.decodeFromString(BjOk.serializer(), result.data))
        } catch (e: Exception) {
            // The parse exception is dropped in favour of the somethingWentWrong message.
            APIResult.Error(somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}
