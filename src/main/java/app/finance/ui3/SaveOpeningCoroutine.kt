/*
 * Suspending wrapper that refreshes weekly balances by delegating to loadWeeklyBalances. It passes
 * the same API, state holders, year and error state through unchanged.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveOpeningCoroutine(
    api: FinanceApi,
    weeklyAccounts: MutableState<List<FinanceAccount>>,
    weeklyBalances: MutableState<Map<String, Double>>,
    loadingWeekly: MutableState<Boolean>,
    weeklyMonth: MutableState<String>,
    weeklyYear: Int,
    weeklyError: MutableState<String>
) {
    loadWeeklyBalances(api, weeklyAccounts, weeklyBalances, loadingWeekly, weeklyMonth, weeklyYear, weeklyError)
}
