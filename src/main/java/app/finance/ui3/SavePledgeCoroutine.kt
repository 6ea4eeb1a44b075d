package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.StewardshipPledge
import com.melvaza.churchos.finance.model.StewardshipPledgePayload
import com.melvaza.churchos.finance.model.StewardshipPledgeUpdatePayload
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate

// Updates the selected pledge; when none is selected or the update gives no result, a pledge
// for the selected campaign is created instead. On success the campaign list is reloaded.
suspend fun savePledge(
    repository: FinanceApi,
    pledgeState: androidx.compose.runtime.MutableState<StewardshipPledge?>,
    amountState: androidx.compose.runtime.State<String>,
    designationState: androidx.compose.runtime.State<String>,
    fundState: androidx.compose.runtime.State<String>,
    campaignRowsState: androidx.compose.runtime.MutableState<List<StewardshipCampaignRow>>,
    selectedIndexState: androidx.compose.runtime.MutableIntState,
    memoState: androidx.compose.runtime.State<String>,
    savingState: androidx.compose.runtime.MutableState<Boolean>,
    selectedCampaignState: androidx.compose.runtime.MutableState<String?>,
    errorState: androidx.compose.runtime.MutableState<String?>
) {
    val result = pledgeState.value?.let { pledge ->
        repository.updatePledge(
            StewardshipPledgeUpdatePayload(
                pledgeId = pledge.id,
                amount = R6.w.e(amountState.value),
                designation = designationState.value,
                fundOrAccountOrBatchId = fundState.value
            )
        )
    } ?: repository.createPledge(
        StewardshipPledgePayload(
            campaignRowsState.value[selectedIndexState.intValue].id,
            memoState.value.ifBlank { null },
            amountState.value.toDouble(),
            designationState.value,
            LocalDate.now().toString(),
            fundState.value.ifBlank { null }
        )
    )
    // Every result resets savingState. An Error shows its message, and any other failed result
    // shows a general message.
    when (result) {
        is APIResult.Success -> {
            savingState.value = false
            // Clearing the selection before reloading makes the next save create a pledge instead
            // of updating one.
            pledgeState.value = null
            refreshCampaigns(repository, selectedCampaignState, campaignRowsState)
        }
        is APIResult.Error -> {
            savingState.value = false
            errorState.value = result.message
        }
        else -> {
            savingState.value = false
            errorState.value = "Could not save the pledge."
        }
    }
}
