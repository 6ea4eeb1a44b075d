/*
 * Saves valueState's text to the org unit through the view model, then clears the saving flag and
 * stores the result in errorState, replacing the code "network" with networkMessage.
 */
package app.management.ui

import app.management2.LeadershipViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow

internal class ResolveNetworkMessageLambda(
    val viewModel: LeadershipViewModel,
    val orgUnitId: String,
    val networkMessage: String,
    val valueState: MutableState<String>,
    val isSavingState: MutableStateFlow<Boolean>,
    val errorState: MutableStateFlow<String?>,
) {
    suspend fun invoke() {
        val err = viewModel.updateOrgUnit(orgUnitId, valueState.value)
        isSavingState.value = false
        errorState.value = if (err == "network") networkMessage else err
    }
}
