/*
 * Creates a department budget for the row's unit with a POST, stores the decoded outcome and its
 * message in the caller's state, and then reloads the budget through
 * BudgetActionHelpers.loadDepartmentBudget. The review flag is set only when that reload leaves no
 * error and a budget is present. The loading flag covers the whole sequence.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.ministry.model.ApBudgetDetail
import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.ministry.model.ApCreated
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString

suspend fun DepartmentBudgetLoader(
    apiClient: APIClient,
    cycle: ApBudgetTab.Cycle,
    row: ApBudgetTab.Row,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    createResult: MutableState<APIResult<ApCreated>?>,
    orgUnitId: String,
    orgUnitName: String,
    budgetCycleKey: String,
    expenseLine: MutableState<String?>,
    requestedAmount: MutableState<String?>,
    departmentBudget: MutableState<ApBudgetDetail?>,
    justification: MutableState<String?>,
    budgetAmendReason: MutableState<String?>,
    submitError: MutableState<String?>,
    submitMessage: MutableState<String?>,
    reviewFetched: MutableState<Boolean>
) {
    // Clearing error and createResult first keeps values from an earlier run from showing while
    // this request is in flight.
    loading.value = true
    error.value = null
    createResult.value = null
    // The cycle id goes in the path, and the body carries only the row's organizationUnitId.
    val response = apiClient.executeRaw(
        "/api/annual-planning/cycles/${cycle.id}/department-budgets",
        "POST",
        """{"organizationUnitId":"${row.organizationUnitId}"}""",
        true,
        query = null,
        headers = emptyMap()
    )
    // A success whose body cannot be decoded as ApCreated becomes an Error with the client's
    // generic message; Error, NetworkError and Unauthorized pass through unchanged.
    val result = when (response) {
        is APIResult.Success<String> -> try {
            val decoded = apiClient.json.decodeFromString<ApCreated>(response.data)
            APIResult.Success(decoded)
        } catch (_: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> response
        is APIResult.NetworkError -> response
        is APIResult.Unauthorized -> response
    }
    createResult.value = result
    error.value = BudgetActionHelpers.resultMessage(
        result = result,
        submittedText = orgUnitId,
        failedText = orgUnitName
    )
    // Runs whatever the create outcome was. It receives the same error state, so it can replace
    // the message set just above, and the check below reads the value it leaves.
    BudgetActionHelpers.loadDepartmentBudget(
        apiClient,
        budgetCycleKey,
        expenseLine,
        orgUnitId,
        orgUnitName,
        error,
        requestedAmount,
        departmentBudget,
        justification,
        budgetAmendReason,
        submitError
    )
    // Both conditions are checked after the reload, so a failed create whose message was later
    // cleared can still mark the review as fetched.
    if (error.value == null && departmentBudget.value?.budget != null) {
        submitMessage.value = null
        BudgetActionHelpers.setFlag(reviewFetched, true)
    }
    // Reached only after every call above returns normally; an exception thrown by any of them
    // skips this reset.
    loading.value = false
}
