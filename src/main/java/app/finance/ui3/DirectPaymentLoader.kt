/*
 * Bundles the repository, a payment id, an editable flag and seven Compose states so that load can
 * forward them all to loadList. This class keeps no results of its own. Whatever appears in the
 * states is written by loadList.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState

private class DirectPaymentLoader(
    private val repository: FinanceApi,
    private val id: String,
    private val editable: Boolean,
    private val titleState: MutableState<String?>,
    private val bodyState: MutableState<DirectPaymentBody?>,
    private val statusState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val submittedState: MutableState<Boolean>,
    private val savedState: MutableState<Boolean>,
) {
    suspend fun load() {
        // The argument order must match loadList's parameters, because several neighbours share
        // the same MutableState type and a swap would still compile.
        loadList(
            repository,
            id,
            editable,
            titleState,
            bodyState,
            statusState,
            errorState,
            loadingState,
            submittedState,
            savedState
        )
    }
}
