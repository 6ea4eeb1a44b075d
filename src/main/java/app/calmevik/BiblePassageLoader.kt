/*
 * Loads one chapter in a translation and routes the result. A different translation opens the
 * unavailable dialog, a rate limit opens the chapter picker with the retry delay, and any other
 * success stores the passage, while non-success results are dropped.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

internal suspend fun GrowthViewModel.loadBiblePassage(bookID: String, chapter: Int, abbreviation: String) {
    isPassageLoading.value = true
    val result = repository.getBiblePassage(chapter, bookID, abbreviation)
    // A chapter opened since this request began owns the screen; its own load sets the state.
    if (selectedChapter != chapter || selectedBookName != bookID) return
    if (result is APIResult.Success) {
        // For example, requesting "kjv" and receiving "KJV" is no change, a null id always counts
        // as changed, and "niv11" answered with "111" is accepted.
        val translationChanged = result.data.translationId?.lowercase() != abbreviation &&
            !(abbreviation == "niv11" && result.data.translationId == "111")
        when {
            translationChanged -> showUnavailableDialog.value = true
            result.data.rateLimited == true -> {
                showChapterPicker.value = true
                verseHighlight.value = result.data.retryAfterSeconds
            }
            else -> lastResult.value = result.data
        }
    }
    // Reached only when the request still matches the selection, and after the early return the
    // flag is left for the newer load.
    isPassageLoading.value = false
}
