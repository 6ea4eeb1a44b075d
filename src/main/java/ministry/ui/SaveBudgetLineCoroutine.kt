/*
 * Sends a PATCH with the amended budget line, then either records an error or clears two states
 * and reloads the department budget. Before the request it sets busy and clears the error and
 * items states. It lowers busy once the outcome has been handled.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

suspend fun saveBudgetLine(
    client: com.melvaza.churchos.network.APIClient,
    line: com.melvaza.churchos.ministry.model.ApBudgetLine,
    payload: com.melvaza.churchos.ministry.model.ApAmendPayload,
    busy: MutableState<Boolean>,
    errorState: MutableState<String?>,
    itemsState: MutableState<Any?>,
    notes: String,
    tags: String,
    titleState: MutableState<Any?>,
    budgetId: MutableState<Any?>,
    owner: String,
    lastActionState: MutableState<Any?>,
    someList1: MutableState<Any?>,
    someList2: MutableState<Any?>,
    departmentState: MutableState<Any?>,
    linesState: MutableState<Any?>,
    budgetState: MutableState<Any?>,
) {
    busy.value = true
    errorState.value = null
    itemsState.value = null

    // The payload is encoded with the client's own Json instance and sent raw, and the response
    // body is read back as a string further down.
    val result = client.executeRaw(
        path = "/api/annual-planning/department-budget-lines/${line.id}",
        method = "PATCH",
        body = client.json.encodeToString(
            com.melvaza.churchos.ministry.model.ApAmendPayload.serializer(),
            payload,
        ),
        authenticated = true,
        query = null,
        headers = emptyMap(),
    )

    val mappedResult: APIResult<*> = when (result) {
        is APIResult.Success -> {
            // If a success body does not parse as ApOk, it becomes an error carrying the client's
            // generic message, so a malformed reply is not passed on as a success.
            try {
                APIResult.Success(
                    client.json.decodeFromString(
                        com.melvaza.churchos.ministry.model.ApOk.serializer(),
                        result.data as String
                    )
                )
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
        }

        is APIResult.Error,
        is APIResult.NetworkError,
        is APIResult.Unauthorized -> result
    }

    // A null message means the save went through. Only in that case are the title and budget id
    // cleared and the department budget reloaded.
    val error = BudgetActionHelpers.errorMessageFor(mappedResult, notes, tags)
    if (error != null) {
        errorState.value = error
    } else {
        titleState.value = null
        budgetId.value = null
        BudgetActionHelpers.loadDepartmentBudget(
            client,
            owner,
            lastActionState,
            notes,
            tags,
            budgetId,
            someList1,
            someList2,
            departmentState,
            linesState,
            budgetState,
        )
    }

    // Busy is reset only after the reload call returns, so it stays true across both the save and
    // the follow-up load.
    busy.value = false
}
