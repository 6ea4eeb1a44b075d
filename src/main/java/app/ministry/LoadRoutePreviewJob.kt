package app.ministry

import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import com.melvaza.churchos.network.APIResult

// Falls back to the step name when a step has a blank label.
internal suspend fun loadRoutePreview(viewModel: MinistryViewModel, payload: ProposalSubmitPayload) {
    // Any non-success result, or missing steps, sets the preview to null.
    viewModel.routePreview.value =
        (viewModel.repository.previewProposalRoute(payload) as? APIResult.Success)?.data
            ?.steps?.map { it.label.ifBlank { it.stepName } }
}
