package app.calmevik

import com.melvaza.churchos.network.APIResult

private suspend fun GrowthViewModel.fetchReadingPlans() {
    val result = repository.getReadingPlans(true)
    // On failure the earlier plans and flag stay unchanged.
    if (result is APIResult.Success) {
        readingPlans.value = result.data.plans
        isCompleted.value = result.data.canManage == true
    }
}
