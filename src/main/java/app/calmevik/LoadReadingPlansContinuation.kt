package app.calmevik

/**
 * Returns repository.getBibleCalmeVik's result directly, with no caching or mapping.
 */
suspend fun GrowthViewModel.loadBibleCalmeVik() = repository.getBibleCalmeVik()
