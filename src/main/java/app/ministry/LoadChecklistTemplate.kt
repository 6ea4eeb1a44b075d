/*
 * Fetches a department's checklist template and stores its items in the view model; a non-success
 * result leaves the current items unchanged.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

internal suspend fun loadChecklistTemplate(viewModel: MinistryViewModel, departmentId: String) {
    val templateResult = viewModel.repository.getChecklistTemplate(departmentId)
            if (templateResult is APIResult.Success) {
                viewModel.checklistTemplateItems.value = templateResult.data.templateItems
            }
}
