/*
 * Packs a client, a query and three states into an object whose suspend invoke runs fetchDetail
 * with them later, for example from a coroutine launch.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient

class FetchStateCoroutine(
    val client: APIClient,
    val query: String,
    val loadingState: MutableState<Boolean>,
    val detailState: MutableState<OpeningBalanceDetail?>,
    val errorState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        fetchDetail(client, query, loadingState, detailState, errorState)
    }
}
