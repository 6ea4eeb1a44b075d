package app.ministry

import com.melvaza.churchos.network.APIResult

internal class SaveItemTask(
    private val owner: MinistryViewModel,
    private val parentId: String,
    private val itemId: String,
    private val name: String,
    private val detail: String,
) {
    suspend operator fun invoke() {
        owner.saveLoading.value = true
        // On success the parent's events are reloaded. A failure that is not an Error falls back
        // to the literal "network" message.
        when (val result = owner.apiClient.updateAturcaraTemplateRow(parentId, itemId, name, detail)) {
            is APIResult.Success -> owner.loadEvents(parentId)
            else -> owner.saveError.value = (result as? APIResult.Error)?.message ?: "network"
        }
        owner.saveLoading.value = false
    }
}
