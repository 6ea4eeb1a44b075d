/*
 * Passes an action and optional paging cursor to the bank line history fetch.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

internal suspend fun actionSuspendLambda(
    repository: FinanceApi,
    action: String,
    cursor: String?,
) = repository.fetchBankLineHistory(action, cursor)
