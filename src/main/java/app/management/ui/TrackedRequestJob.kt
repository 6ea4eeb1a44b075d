/*
 * Runs a suspending request between loadingSetter(true) and loadingSetter(false), passing every
 * result to onResult first, and calls onSuccess only for APIResult.Success.
 */
package app.management.ui

import com.melvaza.churchos.network.APIResult

class TrackedRequestJob(
    private val loadingSetter: (Boolean) -> Unit,
    private val request: suspend () -> APIResult<*>,
    private val onResult: (APIResult<*>) -> Unit,
    private val onSuccess: () -> Unit,
) {
    suspend fun run() {
        loadingSetter(true)
        val result = request()
        onResult(result)
        loadingSetter(false)
        if (result is APIResult.Success<*>) {
            onSuccess.invoke()
        }
    }
}
