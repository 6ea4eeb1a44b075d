package app.finance.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Numbers a screen's or view model's loads: each new load takes the next number as [latestId], and
 * a load whose number is no longer the latest drops its result.
 */
class RequestGuard {
    var latestId: Long = 0
    private var job: Job? = null

    fun isCurrent(requestId: Long): Boolean = requestId == latestId

    /** Starts [block] in [scope] as the latest request, cancelling the one still running before it. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        job?.cancel()
        latestId++
        return scope.launch(block = block).also { job = it }
    }
}
