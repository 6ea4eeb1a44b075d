package app.calmevik

import com.melvaza.churchos.network.APIResult

private suspend fun GrowthViewModel.loadSermons() {
    val result = repository.getArchivedSermons()
    // Any failure replaces the previous list with an empty one.
    val sermons = (result as? APIResult.Success)?.data?.sermons ?: emptyList()
    bookSuggestions.value = sermons
}
