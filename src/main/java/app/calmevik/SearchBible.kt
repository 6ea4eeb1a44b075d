/*
 * Runs a Bible search, putting the hits in searchBooks and any failure message in calmeVikId, with
 * isSearchOpen raised only while the request runs.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

suspend fun SearchBible(vm: DevotionViewModel, query: String, translation: String, onReference: (String, Int) -> Unit) {
    vm.isSearchOpen.value = true
    // calmeVikId holds the search error message, so the previous message is cleared before the
    // new request.
    vm.calmeVikId.value = null
    vm.isLoadingResults.value = true
    when (val result = vm.repository.searchBible(query, translation)) {
        is APIResult.Success -> {
            vm.searchBooks.value = result.data.hits
            val parsed = result.data.parsedReference
            // The parsed reference is used only when there are no hits; for example, zero hits
            // with a parsed book id and chapter 3 calls onReference with that id and 3, while one
            // or more hits skip the callback.
            if (result.data.hits.isEmpty() && parsed != null) {
                onReference(parsed.bookId, parsed.chapter)
            }
        }
        is APIResult.Error -> vm.calmeVikId.value = result.message
        is APIResult.NetworkError -> vm.calmeVikId.value = "Unable to reach ChapelHub. Check your connection and try again."
        is APIResult.Unauthorized -> vm.calmeVikId.value = "Your session has expired. Please sign in again."
    }
    // The flag is reset after every result branch, so it also falls on errors.
    vm.isSearchOpen.value = false
}
