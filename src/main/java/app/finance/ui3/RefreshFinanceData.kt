package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

/**
 * Reloads the finance data shown on this screen into the two given states.
 */
internal class RefreshFinanceData(
    private val repository: FinanceApi,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
) {
    /**
     * Which data goes into each state is decided by refreshCampaigns, not here.
     */
    suspend operator fun invoke() {
        StewardshipSections.refreshCampaigns(repository, firstState, secondState)
    }
}
