/*
 * Optionally starts a plan, then fetches the plan with the member's progress in a coroutine on
 * viewModelScope. It stores the plan in planDraft, the progress in lastError and canManage in
 * isCompleted.
 */
package app.calmevik

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

suspend fun StartCalmeVik(vm: DevotionViewModel, planId: String, start: Boolean = true) {
    vm.isProgressLoading.value = true
    // Without [start] only the plan and the member's progress are loaded.
    if (start) vm.repository.startCalmeVik(planId)
    vm.viewModelScope.launch {
        when (val detail = vm.repository.getCalmeVik(planId)) {
            is APIResult.Success -> {
                val progress = detail.data.progress
                vm.planDraft.value = detail.data.plan
                vm.lastError.value = progress
                vm.isCompleted.value = detail.data.canManage == true
                // The current day falls back from the progress value to the first plan day's
                // number, then to 1; for example, no current day and an empty day list gives 1.
                vm.chapterNumber.value = progress.currentDayNumber ?: detail.data.plan.days.firstOrNull()?.dayNumber ?: 1
            }
            is APIResult.Error,
            is APIResult.NetworkError,
            is APIResult.Unauthorized -> Unit
        }
    }
    vm.isProgressLoading.value = false
}
