package app.ministry

import com.melvaza.churchos.network.APIResult

internal class CreateItemTask(
    private val owner: MinistryViewModel,
    private val unitId: String,
    private val name: String,
    private val note: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        val result = owner.repository.placeNewcomer(unitId, name, note)
        // The unit reload completes before callback(true), so the caller sees fresh data. Failures
        // set createError first.
        if (result is APIResult.Success) { owner.loadUnit(unitId); callback(true) }
        else { owner.createError.value = owner.errorMessage(result); callback(false) }
    }
}
