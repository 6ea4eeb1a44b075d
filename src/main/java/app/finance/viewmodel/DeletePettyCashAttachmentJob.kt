/*
 * Deletes one attachment of a petty cash request through the view model's repository, giving a
 * reason, and returns the raw result.
 */
package app.finance.viewmodel

final class DeletePettyCashAttachmentJob(
    private val viewModel: PettyCashViewModel,
    private val requestId: String,
    private val attachmentId: String,
    private val reason: String,
) {
    suspend operator fun invoke(): Any? {
        return viewModel.repository.deletePettyCashAttachment(requestId, attachmentId, reason)
    }
}
