package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.network.APIResult

object StewardshipConfigLoader {
    suspend operator fun invoke(
        repository: FinanceApi,
        items: MutableState<List<StewardshipConfigItem>>,
        stage: MutableState<List<StewardshipConfigItem>>,
    ) {
        // Runs the two requests in turn. A result that is not Success sets an empty list instead
        // of keeping the earlier one.
        // getGivingTypes is typed Any?: its answer is an APIResult of the same item list.
        @Suppress("UNCHECKED_CAST")
        items.value = (repository.getGivingTypes() as APIResult<List<StewardshipConfigItem>>).activeItems()
        stage.value = repository.getStewardshipFunds().activeItems()
    }

    /**
     * Keeps only items whose status is exactly "active". The comparison is case-sensitive.
     */
    private fun APIResult<List<StewardshipConfigItem>>.activeItems(): List<StewardshipConfigItem> =
        (this as? APIResult.Success)?.data.orEmpty().filter { it.status == "active" }
}
