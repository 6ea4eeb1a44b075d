/*
 * Updates a newcomer's communication channel and label, storing the returned newcomer in
 * cursorFlow and calling onResult(true) on success. Any other result or non-cancellation exception
 * gives onResult(false) with no message.
 */
package app.membership

import com.melvaza.churchos.membership.model.NewcomerCommunicationPayload
import com.melvaza.churchos.membership.model.NewcomerUpdatePayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal class UpdateNewcomerCommunication(
    private val vm: MembershipViewModel, private val newcomerId: String, private val channel: String,
    private val label: String, private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val r = vm.repository.updateNewcomer(newcomerId, NewcomerUpdatePayload(communication = NewcomerCommunicationPayload(channel, label)))
            // cursorFlow changes only on success, so a failed update leaves the earlier newcomer
            // in place.
            if (r is APIResult.Success) { vm.cursorFlow.value = r.data.newcomer; onResult(true) } else onResult(false)
        } catch (e: Exception) { if (e is CancellationException) throw e; onResult(false) }
    }
}
