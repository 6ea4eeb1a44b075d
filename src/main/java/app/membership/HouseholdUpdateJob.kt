/*
 * Saves household changes, stores the returned household as the selection and reloads members.
 * Callers get only a boolean, so error messages are dropped, and no busy flag is set.
 */
package app.membership

import com.melvaza.churchos.membership.model.HouseholdUpdatePayload
import com.melvaza.churchos.network.APIResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun MembershipViewModel.householdUpdateJob(
    householdId: String,
    payload: HouseholdUpdatePayload,
    onResult: (Boolean) -> Unit,
) {
    try {
        when (val result = repository.updateHousehold(householdId, payload)) {
            is APIResult.Success -> {
                _selectedHousehold.value = result.data.household
                reloadMembers()
                onResult(true)
            }
            else -> onResult(false)
        }
    } catch (error: CancellationException) {
        // Cancellation is rethrown before the generic catch.
        throw error
    } catch (error: Exception) {
        onResult(false)
    }
}
