/*
 * Suspending entry point that passes a statement file and the import screen's state holders
 * straight to ImportComposables.parseImport, with every argument in the same order. All parsing
 * and state updates therefore happen inside parseImport.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.StatementFile
import app.finance.ui4.ImportComposables
import com.melvaza.churchos.network.APIClient
import app.approvals.ApprovalsRepository

internal suspend fun syncRegistryJob(
    client: APIClient,
    file: StatementFile,
    itemsState: MutableState<Any?>,
    currentState: MutableState<Any?>,
    languageRepo: ApprovalsRepository,
    isLoadingState: MutableState<Any?>,
    errorFlagState: MutableState<Any?>,
    errorDetailState: MutableState<Any?>,
    errorMessageState: MutableState<Any?>
) {
    ImportComposables.parseImport(
        client, file, itemsState, currentState, languageRepo,
        isLoadingState, errorFlagState, errorDetailState, errorMessageState
    )
}
