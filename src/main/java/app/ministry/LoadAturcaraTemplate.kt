/*
 * Fetches a department's aturcara template and stores its rows in the view model; a non-success
 * result leaves the current rows unchanged.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

internal suspend fun loadAturcaraTemplate(viewModel: MinistryViewModel, departmentId: String) {
    val templateResult = viewModel.repository.getAturcaraTemplate(departmentId)
            if (templateResult is APIResult.Success) {
                viewModel.aturcaraTemplateRows.value = templateResult.data.templateRows
            }
}
