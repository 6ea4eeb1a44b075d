/*
 * Removes a member from a household and reports the result to callback, with progress in
 * savingFlow and failure text in errorFlow. On success, households and members reload before
 * callback gets true. Every failure path sets an error message and passes false.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun RemoveHouseholdMember(
    viewModel: MembershipViewModel,
    householdId: String,
    memberId: String,
    callback: (Boolean) -> Unit
) {
        // The saving flag is raised and the old error cleared before the request; finally lowers
        // saving on every exit.
        viewModel.savingFlow.value = true
        viewModel.errorFlow.value = null
        try {
            when (val result = viewModel.repository.removeHouseholdMember(householdId, memberId)) {
                is APIResult.Success -> {
                    viewModel.reloadHouseholds()
                    viewModel.reloadMembers()
                    callback.invoke(true)
                }
                is APIResult.Error -> {
                    viewModel.errorFlow.value = result.message
                    callback.invoke(false)
                }
                else -> {
                    viewModel.errorFlow.value = "Unable to remove this household member."
                    callback.invoke(false)
                }
            }
        } catch (e: Exception) {
            // A cancelled call skips callback, but finally still lowers saving.
            if (e is CancellationException) throw e
            viewModel.errorFlow.value = e.message ?: "Unable to remove this household member."
            callback.invoke(false)
        } finally {
            viewModel.savingFlow.value = false
        }
    }
