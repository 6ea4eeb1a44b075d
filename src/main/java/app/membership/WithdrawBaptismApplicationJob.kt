/*
 * Withdraws a baptism application while loadingSave is raised. Success reloads households and
 * reports true, and an Error passes on its message.
 */
package app.membership

import com.melvaza.churchos.network.APIResult

internal suspend fun MembershipViewModel.withdrawBaptismApplicationJob(id: String, onResult: (Boolean, String?) -> Unit) {
    loadingSave.value = true
    when (val result = repository.withdrawBaptismApplication(id)) {
        is APIResult.Success -> {
            reloadHouseholds(); onResult(true, null)
        }
        is APIResult.Error -> onResult(false, result.message)
        else -> onResult(false, null)
    }
    loadingSave.value = false
}
