/*
 * Fetches an attachment URL for an account, start date and label through the view model's
 * repository and returns the raw result.
 */
package app.finance.viewmodel

final class RemoteQueryJob(
    private val repository: PettyCashViewModel,
    private val accountId: String,
    private val startDate: String,
    private val label: String,
) {
    suspend operator fun invoke(): Any? {
        return repository.repository.getAttachmentUrl(accountId, startDate, label)
    }
}
