/*
 * Fills two shared Compose states for a cycle, finance codes first and then takwim items, and only
 * then sets the selected plan line. Each state is fetched with a GET only while it is still null.
 * Any error, network error or unauthorized result, and any body that fails to decode, stores an
 * empty value rather than leaving null. This means a later call skips that fetch instead of
 * retrying it.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.management.model.BjFinanceCodes
import com.melvaza.churchos.management.model.BjTakwim
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal suspend fun loadPlanningDataCoroutine(
    client: APIClient,
    cycle: BjCycle,
    line: BjDeptDetail.Line,
    financeCodesState: MutableState<BjFinanceCodes?>,
    takwimState: MutableState<List<BjTakwim.Item>?>,
    selectedLineState: MutableState<BjDeptDetail.Line?>,
) {
    // Load finance codes
    if (financeCodesState.value == null) {
        val financePath = "/api/annual-planning/cycles/${cycle.id}/finance-codes"
        // The null argument means the GET sends no body; an empty BjFinanceCodes() is stored on
        // every failure branch.
        when (val raw = client.executeRaw(financePath, "GET", null, true, contentType = null, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    val codes = client.json.decodeFromString<BjFinanceCodes>(raw.data)
                    financeCodesState.value = codes
                } catch (e: Exception) {
                    financeCodesState.value = BjFinanceCodes()
                }
            }
            is APIResult.Error -> financeCodesState.value = BjFinanceCodes()
            is APIResult.NetworkError -> financeCodesState.value = BjFinanceCodes()
            is APIResult.Unauthorized -> financeCodesState.value = BjFinanceCodes()
        }
    }
    // Load takwim
    if (takwimState.value == null) {
        val takwimPath = "/api/annual-planning/cycles/${cycle.id}/takwim"
        when (val raw = client.executeRaw(takwimPath, "GET", null, true, contentType = null, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    val tw = client.json.decodeFromString<BjTakwim>(raw.data)
                    // A decoded body whose items is null becomes an empty list, so takwimState is
                    // non-null after every branch.
                    takwimState.value = tw.items ?: emptyList()
                } catch (e: Exception) {
                    takwimState.value = emptyList()
                }
            }
            is APIResult.Error -> takwimState.value = emptyList()
            is APIResult.NetworkError -> takwimState.value = emptyList()
            is APIResult.Unauthorized -> takwimState.value = emptyList()
        }
    }
    // Set last, after both loads have assigned their states, whether those loads succeeded or fell
    // back to empty values.
    selectedLineState.value = line
}
