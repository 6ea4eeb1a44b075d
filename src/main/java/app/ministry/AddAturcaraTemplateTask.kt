/*
 * Saves an aturcara template entry for a department with templateSaving raised, reloads that
 * template and calls onSuccess on success, and ignores any other result.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.AturcaraTemplateAddPayload
import com.melvaza.churchos.network.APIResult

suspend fun addAturcaraTemplateTask(
    viewModel: MinistryViewModel,
    departmentId: String,
    payload: AturcaraTemplateAddPayload,
    onSuccess: () -> Unit
) {
    viewModel.templateSaving.value = true
    when (viewModel.repository.addAturcaraTemplate(departmentId, payload)) {
        is APIResult.Success -> {
            viewModel.loadAturcaraTemplate(departmentId)
            onSuccess()
        }
        else -> { }
    }
    // Cleared after both outcomes.
    viewModel.templateSaving.value = false
}
