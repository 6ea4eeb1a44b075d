package app.finance.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.MyRequestsResponse
import com.melvaza.churchos.network.APIResult
import app.notifications.SessionViewModel
import app.finance.api.FinanceApi

/** Loads the caller's requests and stores how many were returned; does nothing while no value is set. */
suspend fun collectMyRequestsCount(
    api: SessionViewModel,
    valueSource: MutableState<String?>,
    target: MutableIntState,
) {
    // While no value is set, no request is made and target keeps its previous count.
    if (valueSource.value == null) return
    val data = FinanceApi(api.apiClient).getMyRequests()
    // A failed result or a null response both set the count to 0, so it cannot be told apart from
    // an empty list.
    target.intValue = ((data as? APIResult.Success<*>)?.data as MyRequestsResponse?)?.returnedCount ?: 0
}
