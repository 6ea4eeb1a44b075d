/*
 * Hands the campaign states unchanged to loadCampaigns and suspends until it returns;
 * bookkeepingCampaigns may be null, currentCampaigns may not.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

internal suspend fun FinanceMobileLoadCampaigns(
    api: FinanceApi,
    bookkeepingCampaigns: MutableState<List<ServerCollectionCampaign>>?,
    currentCampaigns: MutableState<List<ServerCollectionCampaign>>,
) {
    loadCampaigns(api, bookkeepingCampaigns, currentCampaigns)
}
