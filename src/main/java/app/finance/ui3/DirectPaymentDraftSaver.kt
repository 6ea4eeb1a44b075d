/*
 * Holds the repository, the draft id and the Compose states for title, draft, progress and result,
 * so that save can pass them all to saveDraft in one suspend call.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

private class DirectPaymentDraftSaver(
    private val repository: FinanceApi,
    private val id: String,
    private val titleState: MutableState<String?>,
    private val draftState: MutableState<DirectPaymentDraft?>,
    private val progressState: MutableState<Int>,
    private val resultState: MutableState<SaveDraftResult?>,
) {
    suspend fun save() {
        saveDraft(repository, id, titleState, draftState, progressState, resultState)
    }
}
