/*
 * Runs a duplicate-member check against the repository and publishes the matches to
 * membersSearchFlow, holding refreshingFlow true while the request runs. Any failure, whether an
 * API error or a thrown exception, leaves an empty match list.
 */
package app.membership

import com.melvaza.churchos.membership.model.DuplicateCheckPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

class CheckDuplicate(
    private val viewModel: MembershipViewModel,
    private val firstName: String,
    private val lastName: String,
    private val email: String
) {
    suspend operator fun invoke() {
        // Set before the try so that the finally clears it on every exit path, including
        // cancellation.
        viewModel.refreshingFlow.value = true
        try {
            // Blank fields are sent as null
            val payload = DuplicateCheckPayload(
                name = firstName.takeIf { it.isNotBlank() },
                phone = lastName.takeIf { it.isNotBlank() },
                email = email.takeIf { it.isNotBlank() }
            )
            when (val result = viewModel.repository.checkDuplicateMember(payload)) {
                is APIResult.Success -> {
                    viewModel.membersSearchFlow.value = result.data.matches
                }
                else -> {
                    viewModel.membersSearchFlow.value = emptyList()
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine actually stops, and the finally still
            // resets the flag.
            if (e is CancellationException) throw e
            viewModel.membersSearchFlow.value = emptyList()
        } finally {
            viewModel.refreshingFlow.value = false
        }
    }
}
