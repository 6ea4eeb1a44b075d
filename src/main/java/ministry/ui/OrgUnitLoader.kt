/*
 * Fetches the organization unit list and derives two flags for one ministry unit: whether it has
 * active child units and whether its own entry enables showing subunits in money views. load must
 * run in a coroutine, and any failure, including a null units list, returns before either flag is
 * written, so earlier values stay.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinanceOrgUnitsResponse
import com.melvaza.churchos.ministry.model.MinistryUnitDetail
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString

private class OrgUnitLoader(
    private val client: APIClient,
    private val unitDetail: MinistryUnitDetail,
    private val hasSubunits: MutableState<Boolean>,
    private val showSubunitsInMoney: MutableState<Boolean>,
) {
    suspend fun load() {
        val raw = client.executeRaw(
            "/api/org-units",
            "GET",
            null,
            true,
            headers = emptyMap(),
        )
        // Decode the raw body; a body that cannot be parsed becomes a generic error.
        val result: APIResult<*> = when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString<FinanceOrgUnitsResponse>(raw.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        val response = (result as? APIResult.Success<*>)?.data as FinanceOrgUnitsResponse? ?: return
        val units = response.units ?: return
        // A unit counts only when its parent is this unit and its status is not exactly archived;
        // one child with status active makes this true.
        hasSubunits.value = units.any { unit ->
            unit.parentUnitId == unitDetail.id && unit.status != "archived"
        }
        // A missing own entry or a null flag both yield false.
        showSubunitsInMoney.value =
            units.find { it.id == unitDetail.id }?.showSubunitsInMoney == true
    }
}
