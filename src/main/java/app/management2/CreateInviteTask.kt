/*
 * Creates one church invite through the repository and writes the outcome to the view model,
 * setting isCreatingInvite before the call and resetting it after.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

data class CreateInviteTask(
    private val viewModel: LeadershipViewModel
) {
    suspend fun run() {
        viewModel.isCreatingInvite.value = true
        val result = viewModel.repository.createChurchInvite()
        when (result) {
            is APIResult.Success -> {
                val invite = result.data
                // The created invite is stored in createdInvite, while failures go to tasksError.
                viewModel.createdInvite.value = invite
                viewModel.tasksError.value = null
            }
            is APIResult.Error -> viewModel.tasksError.value = result.message
            else -> Unit
        }
        // Reset after each branch, including the ignored else case, which leaves createdInvite and
        // tasksError unchanged.
        viewModel.isCreatingInvite.value = false
    }
}
