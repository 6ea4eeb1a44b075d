/*
 * Returns the repository's Bible overview result unchanged, without caching or mapping.
 */
package app.calmevik

suspend fun GrowthViewModel.syncReadingPlans() = repository.getBibleOverview()
