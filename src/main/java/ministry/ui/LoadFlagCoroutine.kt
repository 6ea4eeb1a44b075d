/*
 * Suspends while it fetches the named visibility flag through the view model's API client, then
 * writes the result into the given state.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import app.ministry.MinistryViewModel

private suspend fun loadFlagCoroutine(viewModel: MinistryViewModel, flag: String, state: MutableState<Boolean?>) {
    state.value = fetchBudgetTabVisibility(viewModel.repository.apiClient, flag)
}
