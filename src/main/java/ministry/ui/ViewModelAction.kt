/*
 * Builds a click handler that picks a MinistryViewModel call by actionId, using the scenarioId
 * captured when the handler was created.
 */
package ministry.ui

import app.common.BooleanCallback2
import app.ministry.MinistryViewModel

internal fun viewModelAction(
    viewModel: MinistryViewModel,
    scenarioId: String,
    actionId: Int
): () -> Unit = {
    when (actionId) {
        // Ids 0 and 1 lead to the same approval call.
        0 -> viewModel.approveProposal(scenarioId)
        1 -> viewModel.approveProposal(scenarioId)
        2 -> viewModel.handleAction(scenarioId, BooleanCallback2(7))
        3 -> viewModel.loadProposal(scenarioId)
        else -> {
            val nextActionId = BooleanCallback2(7)
            // Any id above 3 submits a report only while no submission is running, so repeated
            // clicks during a submission do nothing.
            if (!viewModel.submitting.value) {
                viewModel.submitReport(scenarioId, nextActionId)
            }
        }
    }
}
