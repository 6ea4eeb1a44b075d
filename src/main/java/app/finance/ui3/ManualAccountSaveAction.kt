/*
 * Saves a claim payment against the manual account the user has selected, using the values held in
 * the form's states. On success it reloads the claim details into the shared states and then calls
 * the completion callback. On failure it stores an error message instead. The loading flag is
 * cleared on both paths, so the caller is expected to have set it before invoking.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.network.APIResult

class ManualAccountSaveAction(
    private val service: FinanceApi,
    private val workspaceId: String,
    private val onFinished: () -> Unit,
    private val accountsState: MutableState<List<ManualAccountRow>>,
    private val selectedIndexState: MutableIntState,
    private val descriptionState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val dateState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Precondition: the selected index must point inside the current accounts list, since the
        // account id is read directly by position.
        val manualAccountId = accountsState.value[selectedIndexState.intValue].id
        val description = descriptionState.value
        // Blank input becomes null, so for example "  " sends no amount, while " 50 " sends "50";
        // notes are handled the same way below.
        val amount = amountState.value.trim().takeIf { it.isNotEmpty() }
        val notes = notesState.value.trim().takeIf { it.isNotEmpty() }
        when (
            val result = service.payClaim(
                workspaceId = workspaceId,
                manualAccountId = manualAccountId,
                description = description,
                amount = amount,
                notes = notes,
            )
        ) {
            is APIResult.Success -> {
                // The claim details are reloaded before the completion callback, so anything that
                // reacts to the callback sees refreshed category, date and account states.
                loadClaimDetails(
                    service = service,
                    workspaceId = workspaceId,
                    categoryState = categoryState,
                    errorState = errorState,
                    dateState = dateState,
                    accountsState = accountsState,
                )
                onFinished()
            }

            else -> errorState.value = result.errorMessageFor()
        }
        // Runs after either branch, so the loading indicator ends whether the save succeeded or
        // failed.
        loadingState.setFlagValue(false)
    }
}
