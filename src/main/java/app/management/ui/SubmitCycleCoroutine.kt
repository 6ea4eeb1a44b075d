/*
 * Runs the department budget load for one cycle between two writes to a loading flag: true before
 * the call, false after it returns. Errors and data reach the caller through the error and result
 * states passed in.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.network.APIClient

private suspend fun SubmitCycleCoroutine(
    loading: MutableState<Boolean>,
    client: APIClient,
    cycle: BjCycle,
    departmentId: String?,
    cycleStart: String,
    cycleEnd: String,
    errorState: MutableState<String?>,
    resultState: MutableState<Any?>,
) {
    loading.value = true
    loadDepartmentBudget(client, cycle, departmentId, cycleStart, cycleEnd, errorState, resultState)
    loading.value = false
}
