/*
 * Fetches reading plans with the argument true and, on success, stores them and the canManage
 * flag, where null counts as false.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

internal suspend fun GrowthViewModel.fetchReadingPlans() {
    val result = repository.getReadingPlans(true)
    if (result is APIResult.Success) {
        calmeVikPlans.value = result.data.plans
        isCompleted.value = result.data.canManage == true
    }
}
