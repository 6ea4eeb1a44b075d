/*
 * Makes sure the finance codes and the takwim items for one cycle are loaded into shared state,
 * then publishes the given line through resultState. Each of the two authenticated GETs runs only
 * while its state is null, so later runs reuse cached data. A failed request still stores a
 * non-null value, so the fetch is not repeated on later runs.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjFinanceCodes
import com.melvaza.churchos.management.model.BjMasterDetail
import com.melvaza.churchos.management.model.BjTakwim
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class LoadFinanceCodesJob(
    private val client: APIClient,
    private val cycleId: String,
    private val line: BjMasterDetail.Line,
    private val financeCodesState: MutableState<BjFinanceCodes?>,
    private val takwimState: MutableState<List<BjTakwim.Item?>?>,
    private val resultState: MutableState<BjMasterDetail.Line?>,
) {
    suspend fun run() {
        // Finance codes are fetched only when nothing is cached yet.
        if (financeCodesState.value == null) {
            val raw = client.executeRaw(
                "/api/annual-planning/cycles/${cycleId}/finance-codes",
                "GET",
                null,
                authenticated = true,
                contentType = null,
                headers = emptyMap()
            )
            val result = when (raw) {
                is APIResult.Success<*> -> {
                    try {
                        APIResult.Success(client.json.decodeFromString<BjFinanceCodes>(raw.data as String))
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }
            // Any failure, or a null decoded value, stores an empty BjFinanceCodes(). This leaves
            // the state non-null, so later runs skip this request.
            val codes: BjFinanceCodes = if (result is APIResult.Success<*>) {
                (result.data as BjFinanceCodes?) ?: BjFinanceCodes()
            } else {
                BjFinanceCodes()
            }
            financeCodesState.value = codes
        }
        // If the takwim items are already cached, the line is published at once, with no network
        // call.
        if (takwimState.value != null) {
            resultState.value = line
        } else {
            val rawT = client.executeRaw(
                "/api/annual-planning/cycles/${cycleId}/takwim",
                "GET",
                null,
                authenticated = true,
                contentType = null,
                headers = emptyMap()
            )
            val resultT = when (rawT) {
                is APIResult.Success<*> -> {
                    try {
                        APIResult.Success(client.json.decodeFromString<BjTakwim>(rawT.data as String))
                    } catch (e: Exception) {
                        APIResult.Error(client.somethingWentWrong())
                    }
                }
                is APIResult.Error -> rawT
                is APIResult.NetworkError -> rawT
                is APIResult.Unauthorized -> rawT
            }
            // A failed or undecodable takwim response yields null. The filter below then turns
            // that into an empty list, which is stored non-null, so it is not fetched again.
            val takwim: BjTakwim? = if (resultT is APIResult.Success<*>) {
                resultT.data as BjTakwim?
            } else {
                null
            }
            // Keep items that are not change requests and are neither withdrawn nor rejected
            val items = (takwim?.items ?: emptyList()).filter {
                // For example, an item with status "REJECTED" is dropped, and so is any item whose
                // changeOfItemId is set, whatever its status.
                it.changeOfItemId == null && it.status != "WITHDRAWN" && it.status != "REJECTED"
            }
            takwimState.value = items
            // Both branches set resultState only after the takwim state is filled in.
            resultState.value = line
        }
    }
}
