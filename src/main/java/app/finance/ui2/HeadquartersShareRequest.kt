/*
 * Posts the transaction id and month as JSON to the headquarters-share month endpoint. It stores
 * the error message on failure or reloads the share data on success, then clears the loading flag
 * either way.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import org.json.JSONObject

suspend fun headquartersShareRequest(
    client: APIClient,
    id: String,
    month: String,
    loadError: MutableState<String?>,
    storedData: MutableState<Any?>,
    storedSummary: MutableState<Any?>,
    loading: MutableState<Boolean>,
) {
    val body = JSONObject().put("transactionId", id).put("month", month).toString()
    val result = client.executeRaw("/api/finance/headquarters-share/month", "POST", body)
    if (result is APIResult.Error) { loadError.value = result.message } else loadHeadquartersShare(client, storedData, storedSummary, loadError)
    loading.value = false
}
