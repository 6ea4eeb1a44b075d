package app.ministry

import com.melvaza.churchos.network.APIResult

internal class UpdateChecklistTemplateItemTask(
    private val owner: MinistryViewModel,
    private val parentId: String,
    private val itemId: String,
    private val status: String?,
    private val move: String?,
) {
    suspend operator fun invoke() {
        owner.templateSaving.value = true
        // On success the parent's checklist template is reloaded. A failure that is not an Error falls back
        // to the literal "network" message.
        when (val result = owner.repository.updateChecklistTemplateItem(parentId, itemId, status, move)) {
            is APIResult.Success -> owner.loadChecklistTemplate(parentId)
            else -> owner.templateError.value = (result as? APIResult.Error)?.message ?: "network"
        }
        owner.templateSaving.value = false
    }
}
