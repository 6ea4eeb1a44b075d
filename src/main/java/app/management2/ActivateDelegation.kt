/*
 * Sends a delegation activation with the given date, remarks and formats plus two fixed true
 * flags, and reloads tasks on success; voteError holds any failure text, and the callback reports
 * the outcome once on every branch.
 */
package app.management2

import com.melvaza.churchos.management.model.ActivateDelegationPayload
import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.activateDelegation(
    date: String,
    remarks: String,
    dateFormat: String,
    timeFormat: String,
    callback: (Boolean) -> Unit,
) {
    // Any previous error is cleared before the request, so only this attempt's message remains
    // afterwards.
    isDelegationActivating.value = true
    voteError.value = null
    val payload =
        ActivateDelegationPayload(
            date,
            remarks,
            dateFormat,
            timeFormat,
            true,
            true,
        )
    when (val result = repository.activateDelegation(payload)) {
        is APIResult.Success -> {
            loadTasks()
            callback(true)
        }
        is APIResult.Error -> {
            voteError.value = result.message
            callback(false)
        }
        else -> {
            voteError.value = "Unable to activate substitution."
            callback(false)
        }
    }
    isDelegationActivating.value = false
}
