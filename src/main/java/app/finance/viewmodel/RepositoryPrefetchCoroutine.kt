package app.finance.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that fetches the current user's claims through the view model's repository.
 */
fun prefetchMyClaims(viewModel: FinanceViewModel): suspend CoroutineScope.() -> Any? = {
    viewModel.repository.getMyClaims()
}
