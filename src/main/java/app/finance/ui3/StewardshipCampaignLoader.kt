/*
 * Fetches the pledges of the selected stewardship campaign into campaignListState, setting
 * loadingState true for the request. With no campaign selected it returns at once and changes
 * nothing.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.StewardshipPledge
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

internal suspend fun loadStewardshipCampaigns(
    repository: FinanceApi,
    selectedCampaignState: MutableState<StewardshipCampaignRow?>,
    loadingState: MutableState<Boolean>,
    campaignListState: MutableState<List<StewardshipPledge>>
) {
    val campaign = selectedCampaignState.value ?: return
    loadingState.value = true
    val response = repository.getStewardshipPledges(campaign.id)
    val list = when (response) {
        is APIResult.Success -> response.data
        else -> null
    }
    // Any non-success result clears the list instead of keeping old pledges.
    campaignListState.value = list.orEmpty()
    loadingState.value = false
}
