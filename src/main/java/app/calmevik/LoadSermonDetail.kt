/*
 * Loads one sermon and the Bible note for the same id in two requests, one after the other,
 * storing the sermon in selectedVerse, canManage in isRefreshing and the note in sermonTitle.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

suspend fun LoadSermonDetail(vm: DevotionViewModel, id: String) {
    // Both values are cleared first, so a failed request leaves null instead of data from the
    // previously loaded id.
    vm.selectedVerse.value = null
    vm.sermonTitle.value = null
    when (val result = vm.repository.getSermon(id)) {
        is APIResult.Success -> {
            vm.selectedVerse.value = result.data.sermon
            vm.isRefreshing.value = result.data.canManage == true
        }
        is APIResult.Error,
        is APIResult.NetworkError,
        is APIResult.Unauthorized -> Unit
    }
    when (val note = vm.repository.getBibleNote(id)) {
        is APIResult.Success -> vm.sermonTitle.value = note.data.note
        is APIResult.Error,
        is APIResult.NetworkError,
        is APIResult.Unauthorized -> Unit
    }
}
