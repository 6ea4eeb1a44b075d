/*
 * Adds a member to a household with a role and reports the outcome to onResult, keeping
 * loadingFlow and searchErrorFlow updated. On success it records in sortFlow whether the server
 * sent an invitation, fetches pending invitations if it did, and reloads households and members
 * before calling back.
 */
package app.membership

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.membership.model.HouseholdAddMemberPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal class AddHouseholdMember(
    private val vm: MembershipViewModel, private val householdId: String, private val memberId: String,
    private val role: String, private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        vm.loadingFlow.value = true
        vm.searchErrorFlow.value = null
        try {
            when (val r = vm.repository.addHouseholdMember(
                householdId,
                HouseholdAddMemberPayload(memberId, role)
            )) {
                is APIResult.Success -> {
                    val invited = r.data.invited
                    // A null value clears an earlier "sent" status when this add needed no
                    // invitation.
                    vm.sortFlow.value = if (invited) "sent" else null
                    // The fetch runs in its own coroutine, so the reloads and the callback do not
                    // wait for it.
                    if (invited) vm.viewModelScope.launch { FetchPendingInvitations(vm, householdId) }
                    vm.reloadHouseholds()
                    vm.reloadMembers()
                    onResult(true)
                }
                is APIResult.Error -> { vm.searchErrorFlow.value = r.message; onResult(false) }
                else -> { vm.searchErrorFlow.value = "Unable to add this household member."; onResult(false) }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of reporting a failed add.
            if (e is CancellationException) throw e
            vm.searchErrorFlow.value = e.message ?: "Unable to add this household member."; onResult(false)
        } finally { vm.loadingFlow.value = false }
    }
}
