/*
 * Reloads disposal and history for the key through the repository into three states, then calls
 * onDone once loading returns.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

private suspend fun SuspendRunAction(
    onDone: () -> Unit,
    repository: ChurchAssetsApi,
    key: String,
    signedState: MutableState<Boolean>,
    secondState: MutableState<Boolean>,
    thirdState: MutableState<Boolean>,
) {
    loadDisposalAndHistory(repository, key, signedState, secondState, thirdState)
    onDone()
}
