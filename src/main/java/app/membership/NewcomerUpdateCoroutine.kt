/*
 * Sends a newcomer's new status. On success it stores the returned newcomer in cursor, reloads
 * members and newcomers, and reports true; other results and exceptions report false, while
 * cancellation is rethrown.
 */
package app.membership

import com.melvaza.churchos.membership.model.NewcomerUpdatePayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun MembershipViewModel.newcomerUpdateCoroutine(id: String, status: String, onResult: (Boolean) -> Unit) {
    try {
        val payload = NewcomerUpdatePayload(status)
        val result = repository.updateNewcomer(id, payload)
        if (result is APIResult.Success) {
            cursor.value = result.data.newcomer
            reloadMembers(); reloadNewcomers(); onResult(true)
        } else onResult(false)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        onResult(false)
    }
}
