package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

/*
 * Runs the load through the finance API into the given states.
 */
internal class PettyCashLoadAction(
    private val apiService: FinanceApi,
    private val data: MutableState<*>,
    private val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope is not used; loading runs in the caller's coroutine.
   */
  override suspend fun invoke(scope: CoroutineScope) {
     StewardshipScreens.load(apiService, data, errorState)
  }
}
