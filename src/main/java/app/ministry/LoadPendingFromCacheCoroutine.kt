/*
 * Reads the cached "pending" item list from the repository and returns its result unchanged.
 */
package app.ministry

suspend fun MinistryViewModel.loadPendingFromCacheCoroutine() = repository.fetchCachedItems("pending")
