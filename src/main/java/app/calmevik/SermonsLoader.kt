/*
 * Loads archived sermons into bookSuggestions, and any failure replaces that list with an empty
 * one.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

internal suspend fun GrowthViewModel.loadArchivedSermonList() {
    val result = repository.getArchivedSermons()
    val sermons = (result as? APIResult.Success)?.data?.sermons ?: emptyList()
    bookSuggestions.value = sermons
}
