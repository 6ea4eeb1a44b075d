package app.ministry

import com.melvaza.churchos.network.APIResult

internal suspend fun loadChecklistTemplate(viewModel: MinistryViewModel, ministryId: String) {
    val templateResult = viewModel.repository.getChecklistTemplate(ministryId)
            // On failure the existing template items are kept and no error is recorded.
            if (templateResult is APIResult.Success) {
                viewModel.checklistTemplateItems.value = templateResult.data.templateItems
            }
}
