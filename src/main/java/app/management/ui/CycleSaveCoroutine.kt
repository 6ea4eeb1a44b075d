/*
 * Wraps one master-budget load for a cycle so the caller can launch it as a single suspend call.
 * run passes the API client, cycle, title, subtitle and the seven form states straight to
 * loadMasterBudget. It clears loading only after that call returns.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.network.APIClient

/**
 * Runs [loadMasterBudget] for [cycle], with [loading] set while it runs.
 */
internal class CycleSaveCoroutine(
    val loading: MutableState<Boolean>,
    val apiClient: APIClient,
    val cycle: BjCycle,
    val title: String,
    val subtitle: String,
    val amountState: MutableState<String>,
    val dateState: MutableState<String>,
    val nameState: MutableState<String>,
    val noteState: MutableState<String>,
    val flagState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val savedState: MutableState<Boolean>,
) {
    suspend fun run() {
                // Set before the call so loading stays true for the whole time loadMasterBudget is
                // suspended.
                loading.value = true
                loadMasterBudget(
                    apiClient, cycle, title, subtitle,
                    amountState, dateState, nameState, noteState, flagState, errorState, savedState,
                )
                loading.value = false
    }
}
