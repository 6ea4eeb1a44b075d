/*
 * Loads one member's profile by memberId into draftMemberFlow. contactEditingFlow is true while
 * the call runs, and pendingFlow gets the Error message or the exception text.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

class MemberProfileLoader(
    private val viewModel: MembershipViewModel,
    private val memberId: String
) {
    suspend fun load() {
        viewModel.contactEditingFlow.value = true
        viewModel.pendingFlow.value = null
        try {
            val result = viewModel.repository.getMemberProfile(memberId)
            if (result is APIResult.Success) {
                viewModel.draftMemberFlow.value = result.data
            } else if (result is APIResult.Error) {
                viewModel.pendingFlow.value = result.message
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            viewModel.pendingFlow.value = e.message ?: "Failed to load member profile"
        } finally {
            viewModel.contactEditingFlow.value = false
        }
    }
}
