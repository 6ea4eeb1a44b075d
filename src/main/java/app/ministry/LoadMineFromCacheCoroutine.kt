/*
 * Reads the cached "mine" item list from the repository and returns its result unchanged.
 */
package app.ministry

suspend fun MinistryViewModel.loadMineFromCacheCoroutine() = repository.fetchCachedItems("mine")
