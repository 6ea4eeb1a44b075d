/*
 * Counts the Bible notes that have a non-null sermonId and stores that number in sermonNoteCount;
 * any failed request leaves the previous count unchanged.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

suspend fun CountSermonNotes(vm: DevotionViewModel) {
    when (val result = vm.repository.getBibleNotes()) {
        is APIResult.Success -> vm.sermonNoteCount.value = result.data.notes.count { it.sermonId != null }
        is APIResult.Error,
        is APIResult.NetworkError,
        is APIResult.Unauthorized -> Unit
    }
}
