/*
 * Creates or updates the Bible note for the sermon id, then on success calls vm.loadSermon(id)
 * before reporting true; every kind of failure reports false.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

suspend fun SaveBibleNote(vm: DevotionViewModel, id: String, translation: String, version: String, callback: (Boolean) -> Unit) {
    val existing = vm.sermonTitle.value
    // existing?.id is null when sermonTitle holds no note, and the repository then receives null
    // as the note id.
    when (vm.repository.upsertBibleNote(id, translation, version, existing?.id)) {
        is APIResult.Success -> {
            vm.loadSermon(id)
            callback(true)
        }
        is APIResult.Error,
        is APIResult.NetworkError,
        is APIResult.Unauthorized -> callback(false)
    }
}
