package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.GstLedgerType
import app.finance.api.PollService2
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

/*
 * Fetches the data, stores it and selects the ids of the eligible items
 * that belong to the given line; on failure the error message is stored.
 */
internal class PettyCashFetchAction(
    private val dataService: suspend () -> APIResult<GstLedgerType>,
    private val state: MutableState<GstLedgerType?>,
    private val lineCode: String,
    private val selected: MutableState<Set<String>>,
    private val error: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Only Success and Error change anything. A success does not clear an earlier error message.
   */
  override suspend fun invoke(scope: CoroutineScope) {
     val response = dataService()
     if (response is APIResult.Success) {
        state.value = response.data

        // Items must match lineCode by month and pass isEligible. No match sets the selection to
        // an empty set, replacing the previous one. Duplicate ids collapse in toSet.
        val liable = response.data.items.filter {
           it.month == lineCode && PollService2.isEligible(it)
        }
        selected.value =
           liable.map { it.transactionId }.toSet()
     } else if (response is APIResult.Error) {
        error.value = response.message
     }
  }
}
