/*
 * Gives a suspend entry point that forwards its nine arguments, unchanged and in the same order,
 * to ImportComposables.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.EncodedPayload
import app.finance.ui4.ImportComposables
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.network.APIClient

object DataRefresher {
    suspend operator fun invoke(
        apiClient: APIClient,
        repository: EncodedPayload,
        isLoading: MutableState<Boolean>,
        errorMessage: MutableState<String?>,
        session: F0.A,
        stewardshipConfig: MutableState<List<StewardshipConfigItem>>,
        stewardshipFunds: MutableState<List<StewardshipConfigItem>>,
        activeComposerType: MutableState<String?>,
        expenseHead: MutableState<String>,
    ) {
        // The states are passed as the same objects, so any value ImportComposables writes into
        // isLoading, errorMessage, the two stewardship lists, activeComposerType or expenseHead is
        // seen by whoever holds them.
        ImportComposables(
            apiClient,
            repository,
            isLoading,
            errorMessage,
            session,
            stewardshipConfig,
            stewardshipFunds,
            activeComposerType,
            expenseHead
        )
    }
}
