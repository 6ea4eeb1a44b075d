/*
 * Creates a newcomer from the payload and reports through callback. On success members are
 * reloaded first and the callback gets the new id; on failure it gets an error message.
 */
package app.membership

import com.melvaza.churchos.membership.model.NewcomerCreatePayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

class CreateNewcomer(
    private val viewModel: MembershipViewModel,
    private val payload: NewcomerCreatePayload,
    private val callback: (Boolean, String?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            when (val result = viewModel.repository.createNewcomer(payload)) {
                is APIResult.Success -> {
                    viewModel.reloadMembers()
                    callback.invoke(true, result.data.id)
                }
                is APIResult.Error -> callback.invoke(false, result.message)
                else -> callback.invoke(false, "Failed to create newcomer")
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than reported; other exceptions pass their message,
            // which may be null.
            if (e is CancellationException) throw e
            callback.invoke(false, e.message)
        }
    }
}
