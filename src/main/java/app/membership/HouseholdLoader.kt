/*
 * Loads one household by householdId and publishes it with two permission flags. isDeletingFlow is
 * true only while the call runs.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

class HouseholdLoader(
    private val viewModel: MembershipViewModel,
    private val householdId: String
) {
    suspend fun load() {
        viewModel.isDeletingFlow.value = true
        viewModel.searchErrorFlow.value = null
        try {
            val result = viewModel.repository.getHousehold(householdId)
            if (result is APIResult.Success) {
                val response = result.data
                viewModel.selectedHouseholdFlow.value = response.household
                // Null counts as false here, so a response with canManageAll null and
                // canManageMembers true gives true.
                viewModel.isSearchingFlow.value =
                    response.canManageAll == true || response.canManageMembers == true
                viewModel.isEditingFlow.value = response.canViewPastoralNotes ?: false
            } else if (result is APIResult.Error) {
                viewModel.searchErrorFlow.value = result.message
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            viewModel.searchErrorFlow.value = e.message ?: "Failed to load household"
        } finally {
            viewModel.isDeletingFlow.value = false
        }
    }
}
