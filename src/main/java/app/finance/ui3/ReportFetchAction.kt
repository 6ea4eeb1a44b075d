/*
 * Fetches the current report through the view model's repository and returns its result unchanged.
 */
package app.finance.ui3

import app.finance.viewmodel.BankTransactionService

internal class ReportFetchAction(
    private val viewModel: BankTransactionService,
) {
    suspend operator fun invoke() = viewModel.repository.fetchCurrentReport()
}
