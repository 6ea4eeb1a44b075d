/*
 * Saves the opposite of an entry's read state and, when the save fails in any way, adds the
 * entry's id to completedPlanIds or removes it so the set matches isRead again.
 */
package app.calmevik

import com.melvaza.churchos.growth.model.CalmeVikEntry
import com.melvaza.churchos.network.APIResult

suspend fun ToggleCalmeVikEntry(vm: DevotionViewModel, entry: CalmeVikEntry, isRead: Boolean) {
    when (vm.repository.saveReadingProgress(entry.id, !isRead)) {
        is APIResult.Success -> Unit
        is APIResult.Error,
        is APIResult.NetworkError,
        is APIResult.Unauthorized -> {
            // Restore the entry's previous state when the request fails
            val optimistic = vm.completedPlanIds.value.toMutableSet()
            // With isRead true the request tried to mark it unread, so a failure re-adds the id;
            // with false it removes it.
            if (isRead) optimistic.add(entry.id) else optimistic.remove(entry.id)
            vm.completedPlanIds.value = optimistic
        }
    }
}
