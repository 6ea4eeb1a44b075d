package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.network.APIResult

/**
 * Sends the request for a claim attachment, passing the trimmed note only when [withNote] is set.
 * On success the claim detail is reloaded and [onSaved] is called; on error the message is shown.
 * The submitting flag is cleared in every case.
 */
internal class ClaimAttachmentSubmitter(
    private val repository: FinanceApi,
    private val claimId: String,
    private val attachment: ClaimAttachment,
    private val withNote: Boolean,
    private val onSaved: () -> Unit,
    private val noteState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val typeState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val dateState: MutableState<Any?>,
    private val submittingState: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        val id = attachment.id
        // When withNote is set, noteState must hold a String or this cast throws; otherwise the
        // note is sent as null.
        val note = if (withNote) (noteState.value as String).trim() else null
        val result = repository.deleteAttachment(claimId, id, note)
        // A result that is neither Error nor Success runs neither branch, but still reaches the
        // submitting reset below.
        if (result is APIResult.Error) {
            val msg = result.message
            errorState.value = msg
            loadingState.value = null
        } else if (result is APIResult.Success) {
            loadingState.value = null
            loadDetail(repository, claimId, typeState, errorState, dateState)
            onSaved()
        }
        // Runs after either branch, so the submit control re-enables on success and on error
        // alike.
        setSubmitting(submittingState, false)
    }
}
