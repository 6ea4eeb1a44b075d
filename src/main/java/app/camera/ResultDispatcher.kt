/*
 * Routes a result to one of three destinations chosen by swipeStrategy: a single stored listener,
 * a continuation, or every listener registered under a string key in the shared ResultRegistry.
 */
package app.camera

import app.continuation.GenerateMinutesContinuation
import app.listeners.ResultListener
import app.result.ResultRegistry
import app.result.ResultWrapper

class ResultDispatcher(
    val swipeStrategy: Int,
    var templateSource: Any?
) : ResultListener {
    /**
     * Sets strategy 0 with no listener, so onResult throws until templateSource is assigned.
     */
    constructor() : this(0, null)
    override fun onResult(input: Any?) {
        when (swipeStrategy) {
            0 -> {
                val listener = templateSource as ResultListener?
                    ?: throw NullPointerException("Listener is not set.")
                listener.onResult(input)
            }
            1 -> {
                // A null input is replaced by ResultWrapper(-3), so the continuation never
                // receives null.
                val result = input as ResultWrapper?
                val safeResult = result ?: ResultWrapper(-3)
                val continuation = templateSource as GenerateMinutesContinuation
                continuation.handleResult(safeResult)
            }
            else -> {
                val result = input as ResultWrapper?
                val key = templateSource as String
                // Take the waiting listeners out under the lock, notify them after releasing it.
                val listenersForId = synchronized(ResultRegistry.lock) {
                    val listeners = ResultRegistry.listeners
                    // If no list is registered under the key, nothing is notified. Because the
                    // list is removed, a later result for the same key finds nothing, so each
                    // registered listener is notified at most once.
                    val found = (listeners[key] as ArrayList<ResultListener>?) ?: return
                    listeners.remove(key)
                    found
                }
                var i = 0
                while (i < listenersForId.size) {
                    val listener = listenersForId[i]
                    listener.onResult(result)
                    i++
                }
            }
        }
    }
}
