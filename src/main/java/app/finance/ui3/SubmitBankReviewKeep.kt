/*
 * Sends the chosen bank review line IDs to the repository to be kept. On success it stores a
 * message with the kept count and then reloads the review through reloadBankReview, handing over
 * the holders that the reload updates. A failure puts a message into errorMessage.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.network.APIRepository
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.BankReviewKeepPayload
import com.melvaza.churchos.network.APIResult

/** Keeps the given bank review lines and reloads the review when that succeeds. */
internal suspend fun submitBankReviewKeep(
    repository: APIRepository,
    ids: ArrayList<String>,
    context: Context,
    state: MutableState<String?>,
    groupId: Int,
    selectedIds: MutableState<Set<String>>,
    isSaving: MutableState<Boolean>,
    dirtyFlag: MutableState<Boolean>,
    pendingFlag: MutableState<Boolean>,
    reloadFlag: MutableState<Int>,
    errorMessage: MutableState<String?>,
) {
    // An Error result supplies its own message, and any other result that is not a success falls
    // back to the generic keep-error string.
    when (val result = repository.keepBankReviewLines(BankReviewKeepPayload(ids))) {
        is APIResult.Success -> {
            // The count comes from the server's reply, not from ids.size, and state is set before
            // the reload runs.
            state.value = context.getString(R.string.bank_review_keep_success, result.data.kept)
            reloadBankReview(repository, groupId, context, selectedIds, isSaving, dirtyFlag, pendingFlag, reloadFlag, errorMessage)
        }
        is APIResult.Error -> errorMessage.value = result.message
        else -> errorMessage.value = context.getString(R.string.bank_review_keep_error)
    }
}
