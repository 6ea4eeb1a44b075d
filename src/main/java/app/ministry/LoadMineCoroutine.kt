/*
 * Fetches the "mine" item list from the repository and returns its result unchanged.
 */
package app.ministry

suspend fun MinistryViewModel.loadMineCoroutine() = repository.fetchItems("mine")
