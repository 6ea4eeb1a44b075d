/*
 * Adds up to three lazy-list items for the opening balances screen: a form, an error item shown
 * only while errorMessage holds text, and an action item. The form and the action item receive the
 * same MutableState holders, so they share one set of screen state, and errorMessage is passed to
 * both.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.finance.ui2.ClaimListContent
import app.core.CoroutineScopeHolder
import kotlinx.serialization.json.JsonObject

/** Items of the opening balances list: the form, an optional error message and the actions. */
internal fun LazyListScope.OpeningBalancesContent(
  onBack: (Any?) -> Unit,
  financeApi: FinanceApi,
  presenter: CoroutineScopeHolder,
  units: List<Tenant>,
  otherFunds: List<OtherFund>,
  json: JsonObject,
  yearState: MutableState<Int>,
  canChangeState: MutableState<Boolean>,
  canChangeNegativeState: MutableState<Boolean>,
  unitsState: MutableState<List<Tenant>>,
  otherFundsState: MutableState<List<OtherFund>>,
  historyState: MutableState<List<OpeningBalanceEntry>>,
  loadingState: MutableState<Boolean>,
  dateState: MutableState<String>,
  amountState: MutableState<String>,
  currencyState: MutableState<String>,
  fundState: MutableState<String>,
  selectedState: MutableState<Set<String>>,
  searchState: MutableState<String>,
  pendingState: MutableState<Boolean>,
  confirmState: MutableState<Boolean>,
  errorMessage: MutableState<String?>,
  dialogState: MutableState<ConfirmDialog?>,
  listState: MutableIntState,
) {
  item {
    PayrollFormRenderer(
      units,
      json,
      otherFunds,
      presenter,
      financeApi,
      listState,
      yearState,
      canChangeState,
      canChangeNegativeState,
      unitsState,
      otherFundsState,
      historyState,
      loadingState,
      dateState,
      amountState,
      currencyState,
      fundState,
      selectedState,
      searchState,
      pendingState,
      confirmState,
      errorMessage,
    )
  }
  // The message is read while the list content is built, so the middle item exists only while
  // errorMessage is non-null, and the item count changes with it.
  errorMessage.value?.let { error -> item { ClaimListContent(error) } }
  // The action item is always last and is the only item given onBack and dialogState; it also gets
  // the same shared state holders as the form.
  item { SavePayslipItem(onBack, financeApi, presenter, units, json, dialogState, yearState, errorMessage, searchState, canChangeState, canChangeNegativeState, unitsState, otherFundsState, historyState, loadingState, dateState, amountState, currencyState, fundState, selectedState, listState) }
}
