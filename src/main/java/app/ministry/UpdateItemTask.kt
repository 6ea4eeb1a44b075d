package app.ministry

import com.melvaza.churchos.network.APIResult

internal class UpdateItemTask(
    private val owner: MinistryViewModel,
    private val parentId: String,
    private val itemId: String,
    private val name: String,
    private val detail: String,
) {
    suspend operator fun invoke() {
        owner.saveLoading.value = true
        // On success the parent's members are reloaded. A failure that is not an Error falls back
        // to the literal "network" message.
        when (val result = owner.apiClient.updateChecklistTemplateItem(parentId, itemId, name, detail)) {
            is APIResult.Success -> owner.loadMembers(parentId)
            else -> owner.saveError.value = (result as? APIResult.Error)?.message ?: "network"
        }
        owner.saveLoading.value = false
    }
}
