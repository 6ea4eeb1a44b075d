/*
 * Asks the view model to remove one item through addPerson with the "remove" action, then reports
 * a message to onComplete.
 */
package app.attendance

import app.attendance2.CheckInViewModel
import kotlinx.coroutines.CoroutineScope

class RemoveItemCoroutine(
    val viewModel: CheckInViewModel,
    val itemId: String,
    val authToken: String,
    val onComplete: (String) -> Unit,
    val messageFormat: String,
    val messageArg: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result is replaced by messageFormat formatted with messageArg, so onComplete
        // receives a String.
        val didParam = viewModel.addPerson(itemId, "remove", null, authToken)
            ?: String.format(messageFormat, messageArg)
        onComplete(didParam)
    }
}
