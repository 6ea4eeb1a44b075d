/*
 * Asks the repository to unlock one finance period and returns the call's result unchanged.
 */
package app.finance.viewmodel

internal suspend fun UnlockPeriod(viewModel:FinancePeriodsViewModel,periodKey:String)=
    viewModel.repository.unlockPeriod(periodKey)
