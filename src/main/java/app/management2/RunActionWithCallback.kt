package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun runActionWithCallback(
    viewModel: LeadershipViewModel,
    stepId: String,
    decision: String,
    onResult: (success: Boolean) -> Unit
) {
    // onResult gets true only on Success, after the meeting detail reloads; non-Error failures
    // set no message.
    when (val result = viewModel.repository.returnMinutes(stepId, decision)) {
        is APIResult.Success -> {
            viewModel.removeMember(stepId)
            onResult(true)
        }
        is APIResult.Error -> {
            viewModel.selectedOrgUnit.value = result.message
            onResult(false)
        }
        else -> onResult(false)
    }
}
