package app.finance.viewmodel

final class RemoteLookupJob(
    private val repository: PettyCashViewModel,
    private val accountId: String,
    private val startDate: String,
    private val label: String,
) {
    suspend operator fun invoke(): Any? {
        // The repository's result is returned unwrapped as Any?, so the caller must check its
        // type.
        return repository.repository.deletePettyCashAttachment(accountId, startDate, label)
    }
}
