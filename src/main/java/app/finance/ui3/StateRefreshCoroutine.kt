package app.finance.ui3

import kotlinx.coroutines.CoroutineScope

class StateRefreshCoroutine(
    val stateHolder: c0.y_2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. The work is the single call below.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Moves the held state back to index 0.
        stateHolder.j(0)
    }
}
