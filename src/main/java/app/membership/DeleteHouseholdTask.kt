/*
 * Deletes a household, removes it from the view model's state and reloads members, reporting
 * through onResult. loadingFlow is set during the call, and searchErrorFlow holds any failure
 * message.
 */
package app.membership

import com.melvaza.churchos.network.APIResult

internal class DeleteHouseholdTask(
    private val vm: MembershipViewModel, 
    private val householdId: String, 
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        vm.loadingFlow.value = true
        // Clears an earlier error so a stale message does not outlive this attempt.
        vm.searchErrorFlow.value = null
        when (val r = vm.repository.deleteHousehold(householdId)) {
            is APIResult.Success -> {
                vm.removeHousehold(householdId)
                vm.reloadMembers()
                onResult(true)
            }
            is APIResult.Error -> { vm.searchErrorFlow.value = r.message; onResult(false) }
            else -> { vm.searchErrorFlow.value = "Network unavailable"; onResult(false) }
        }
        vm.loadingFlow.value = false
    }
}
