/*
 * Fetches reading plans with includeAll set to false, then stores the plans in chapterList and the
 * canManage flag in isCompleted; on any failure both keep their old values.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

suspend fun LoadReadingPlans(vm: DevotionViewModel) {
    when (val result = vm.repository.getReadingPlans(includeAll = false)) {
        is APIResult.Success -> {
            vm.chapterList.value = result.data.plans
            vm.isCompleted.value = result.data.canManage == true
        }
        is APIResult.Error,
        is APIResult.NetworkError,
        is APIResult.Unauthorized -> Unit
    }
}
