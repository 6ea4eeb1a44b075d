/*
 * Saves a member patch while loaded is true; on success it drops the member locally, reloads the
 * directory and reports true, and any other result or exception reports false.
 */
package app.membership

import com.melvaza.churchos.membership.model.MemberPatchPayload
import com.melvaza.churchos.network.APIResult
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun MembershipViewModel.memberPatchCoroutine(id: String, patch: MemberPatchPayload, onResult: (Boolean) -> Unit) {
    loaded.value = true
    try {
        val result = repository.updateMember(id, patch)
        if (result is APIResult.Success) {
            removeMember(id); reloadMembers(); onResult(true)
        } else onResult(false)
    } catch (e: CancellationException) {
        // Rethrown so that cancellation still stops the coroutine.
        throw e
    } catch (e: Exception) {
        onResult(false)
    } finally {
        loaded.value = false
    }
}
