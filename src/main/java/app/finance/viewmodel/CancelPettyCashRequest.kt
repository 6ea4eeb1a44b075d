/*
 * Asks the petty cash repository to cancel one expense and returns the call's result.
 */
package app.finance.viewmodel

internal suspend fun CancelPettyCashRequest(viewModel:PettyCashViewModel,expenseId:String) =
    viewModel.repository.cancelPettyCash(expenseId)
