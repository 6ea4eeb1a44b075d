/*
 * Adds one checklist item text to a department's template while templateSaving is raised; a
 * non-success result changes no state and skips onSuccess.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun addChecklistTemplateItemTask(
    viewModel: MinistryViewModel,
    departmentId: String,
    itemText: String,
    onSuccess: () -> Unit
) {
    viewModel.templateSaving.value = true
    // On success, the checklist template reloads before
    // onSuccess runs.
    val result = viewModel.repository.addChecklistTemplateItem(
        departmentId,
    itemText
    )
    when (result) {
        is APIResult.Success -> { viewModel.loadChecklistTemplate(departmentId); onSuccess() }
        else -> { }
    }
    // Reset whatever the result, so the saving flag also clears after a failure.
    viewModel.templateSaving.value = false
}
