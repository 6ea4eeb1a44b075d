/*
 * Starts fetchOpeningState in the caller's scope and returns at once, so non-suspending UI code
 * can trigger it. The loading flag, error and result arrive through the passed state holders.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun loadOpeningState(
  scope: CoroutineScope,
  repository: FinanceApi,
  campusId: String,
  isLoading: MutableState<Boolean>,
  error: MutableState<String?>,
  current: MutableState<DepartmentOpeningStateResponse?>,
): Unit {
  scope.launch {
    fetchOpeningState(repository, campusId, isLoading, error, current)
  }
}
