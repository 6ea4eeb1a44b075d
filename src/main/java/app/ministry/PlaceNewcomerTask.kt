/*
 * Places a newcomer into a cell unit through the repository. Success reloads the unit and then
 * calls callback(true); failure sets the owner's createError and calls callback(false).
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

internal class PlaceNewcomerTask(
    private val owner: MinistryViewModel,
    private val unitId: String,
    private val newcomerId: String,
    private val cellUnitId: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        val result = owner.repository.placeNewcomer(unitId, newcomerId, cellUnitId)
        if (result is APIResult.Success) { owner.loadUnit(unitId); callback(true) }
        else { owner.createError.value = owner.errorMessage(result); callback(false) }
    }
}
