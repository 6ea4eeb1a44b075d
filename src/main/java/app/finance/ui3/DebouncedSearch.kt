/*
 * Clears the results and queryRef for queries shorter than two characters; otherwise waits 250 ms,
 * fetches signers from the repository and publishes them, recording q in queryRef.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun debouncedSearch(
    repository: app.finance.api.FinanceApi,
    q: String,
    results: MutableState<List<PayoutSigner>>,
    query: MutableState<String>,
    queryRef: MutableState<String>,
) {
    if (q.length < 2) {
        results.value = emptyList()
        queryRef.value = ""
        return
    }
    delay(250L)
    val matches = repository.searchSigners(query.value)
    results.value = matches
    queryRef.value = q
}
