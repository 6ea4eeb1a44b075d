/*
 * Pairs the left and right selections position by position and sends them as reconcile links. On
 * success it reports the count, clears both selections and reloads the reconcile data. An error
 * shows its message, and any other result is ignored.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.StewardshipReconcileLink
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

suspend fun reconcileLinksJob(
    repository: FinanceApi,
    leftSelection: MutableState<Set<String>>,
    rightSelection: MutableState<Set<String>>,
    successMessage: MutableState<String?>,
    reconcileState: MutableState<Set<String>>,
    errorMessage: MutableState<String?>,
) {
    // Items past the shorter selection are dropped. For example, 3 left and 2 right give 2 links,
    // and the third left id stays unpaired. Pairing follows each set's iteration order.
    val n = minOf(leftSelection.value.size, rightSelection.value.size)
    val pairs = leftSelection.value.take(n).zip(rightSelection.value.take(n))
    val links = pairs.map { StewardshipReconcileLink(it.first, it.second) }
    when (val r = repository.linkStewardshipRecords(links)) {
        is APIResult.Success -> {
            successMessage.value = "Linked ${links.size} record(s)."
            // Selections are cleared only on success, so after a failure the user can retry
            // without selecting again.
            leftSelection.value = emptySet()
            rightSelection.value = emptySet()
            // Reload the reconcile data after linking
            reloadReconcile(repository, reconcileState, errorMessage)
        }
        is APIResult.Error -> errorMessage.value = r.message
        else -> {}
    }
}
