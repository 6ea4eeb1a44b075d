/*
 * Starts five repository requests at once in the caller's scope, then awaits them in a fixed order
 * and copies each successful payload into the view model's flows. _dialogOpenFlow stays true for
 * the whole load and is cleared in finally, so it ends false on success, exception or
 * cancellation. A 403 on newcomers or households switches to a restricted state, and for
 * households the caller's own household is fetched instead. Other error results are ignored and
 * leave earlier flow values in place.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads members, newcomers, households, journey and report into the view model's flows.
 */
suspend fun MembershipViewModel.loadMembership(scope: CoroutineScope) {
        _dialogOpenFlow.value = true
        // Cleared first so a message from an earlier load does not outlive this one; only a thrown
        // exception sets it again.
        _draftFlow.value = null
        try {
            // Start all five requests concurrently.
            val membersAsync = scope.async { repository.getMemberDirectory() }
            val newcomersAsync = scope.async { repository.getNewcomers() }
            val householdsAsync = scope.async { repository.getHouseholds() }
            val journeyAsync = scope.async { repository.getMembershipJourney() }
            val reportAsync = scope.async { repository.getMembershipReport() }

            // Await the results one after another.
            val membersResult = membersAsync.await()
            // The requests already run concurrently, so awaiting in order only delays applying
            // later results until earlier ones arrive.
            when (membersResult) {
                is APIResult.Success -> {
                    val data = membersResult.data
                    _membersFlow.value = data.members
                    _acceptInvitation.value = data.canManage
                }
                is APIResult.Error -> { /* Ignore */ }
                else -> {}
            }

            val newcomersResult = newcomersAsync.await()
            when (newcomersResult) {
                is APIResult.Success -> {
                    val data = newcomersResult.data
                    _householdsFlow.value = data.newcomers
                    _selectedMemberFlow.value = data.stats
                    _deletingFlow.value = data.canManage
                    _joinedFlow.value = data.canDelete
                    _inviteSentFlow.value = data.canFollowUp
                    // Reset on success so a restriction flagged by an earlier 403 does not stick.
                    _offlineFlow.value = false
                }
                is APIResult.Error -> {
                    // 403: clear the newcomers and flag the restriction
                    if (newcomersResult.code == 403) {
                        _householdsFlow.value = emptyList()
                        _offlineFlow.value = true
                    }
                }
                else -> {}
            }

            when (val householdsResult = householdsAsync.await()) {
                is APIResult.Success -> {
                    val data = householdsResult.data
                    _memberListFlow.value = data.households
                    _showDialogFlow.value = data.canManageAll
                    // Also false on success and true on 403, the reverse of _showDialogFlow in the
                    // 403 branch.
                    _confirmDeleteFlow.value = false
                }
                is APIResult.Error -> {
                    // 403: fall back to the caller's own household
                    if (householdsResult.code == 403) {
                        _memberListFlow.value = emptyList()
                        _showDialogFlow.value = false
                        _confirmDeleteFlow.value = true

                        // Fetch caller's own household
                        val myHouseholdRes = repository.getMyHousehold()
                        // A failed call or null data leaves _eventFlow null.
                        val myHousehold = if (myHouseholdRes is APIResult.Success) {
                            myHouseholdRes.data?.household
                        } else {
                            null
                        }
                        _eventFlow.value = myHousehold
                    }
                }
                else -> {}
            }

            when (val journeyResult = journeyAsync.await()) {
                is APIResult.Success -> {
                    val data = journeyResult.data
                    _selectedHouseholdFlow.value = data.journey
                }
                is APIResult.Error -> { }
                else -> { }
            }

            // Unlike the other results, a non-success report overwrites _attachmentFlow with null.
            _attachmentFlow.value = (reportAsync.await() as? APIResult.Success)?.data
        } catch (e: Exception) {
            // Rethrown so cancellation reaches the caller instead of becoming an error message.
            if (e is CancellationException) throw e
            // The fixed text covers exceptions that carry no message.
            _draftFlow.value = e.message ?: "Failed to load membership data"
        } finally {
            _dialogOpenFlow.value = false
        }
}
