/*
 * Marks one newcomer's follow-up as completed. On success it stores the returned newcomer in
 * cursorFlow, reloads members and calls back true; otherwise it calls back false.
 */
package app.membership

import com.melvaza.churchos.membership.model.NewcomerUpdatePayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

class UpdateNewcomer(
    private val viewModel: MembershipViewModel,
    private val newcomerId: String,
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val payload = NewcomerUpdatePayload(
                followUpCompleted = true,
            )
            when (val result = viewModel.repository.updateNewcomer(newcomerId, payload)) {
                is APIResult.Success -> {
                    viewModel.cursorFlow.value = result.data.newcomer
                    viewModel.reloadMembers()
                    callback.invoke(true)
                }
                else -> {
                    callback.invoke(false)
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown, and any other exception is reported as false, the same as
            // a non-success result.
            if (e is CancellationException) throw e
            callback.invoke(false)
        }
    }
}
