package app.finance.ui3

import app.finance.viewmodel.FinanceViewModel3

internal class ReportFetchAction(
    private val viewModel: FinanceViewModel3,
) {
    /**
     * Suspends until the repository's current-report fetch returns and passes its result through
     * unchanged.
     */
    suspend operator fun invoke() = viewModel.repository.fetchCurrentReport()
}
