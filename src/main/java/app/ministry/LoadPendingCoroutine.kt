/*
 * Fetches the "pending" item list from the repository and returns its result unchanged.
 */
package app.ministry

suspend fun MinistryViewModel.loadPendingCoroutine() = repository.fetchItems("pending")
