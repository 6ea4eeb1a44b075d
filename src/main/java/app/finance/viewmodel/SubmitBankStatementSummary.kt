/*
 * Associates a bank statement summary with an account through the repository, setting the deleting
 * flag for the call's duration. Success reloads the view model before signalling true; each
 * failure kind stores an error text and signals false.
 */
package app.finance.viewmodel

import app.finance.ui2.ScreenStateUpdater
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.network.APIResult

suspend fun SubmitBankStatementSummary(
    viewModel: BankStatementViewModel,
    accountId: String,
    summary: BankStatementAccountSummary,
    onResult: ScreenStateUpdater
) {
    viewModel.mutableDeleting.value = true
    // Cleared first so only this submission's error is shown.
    viewModel.mutableErrorMessage.value = null
    when (val result = viewModel.repository.associateBankStatement(accountId, summary)) {
        is APIResult.Success -> {
            viewModel.reload()
            onResult.invoke(true)
        }
        is APIResult.Error -> {
            viewModel.mutableErrorMessage.value = result.message
            onResult.invoke(false)
        }
        is APIResult.NetworkError -> {
            viewModel.mutableErrorMessage.value = "Network unavailable"
            onResult.invoke(false)
        }
        is APIResult.Unauthorized -> {
            viewModel.mutableErrorMessage.value = "Unauthorized"
            onResult.invoke(false)
        }
    }
    viewModel.mutableDeleting.value = false
}
