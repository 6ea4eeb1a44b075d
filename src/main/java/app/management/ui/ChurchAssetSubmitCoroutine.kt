/*
 * Runs one submit request while isSubmitting is set, then reloads the master budget whatever the
 * outcome, so the shown budget reflects the server after every attempt.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/** Runs [body], reports its outcome in [dropError], then reloads the master budget.
 *  [onSuccess] gets the data of a successful result only. */
private suspend fun ChurchAssetSubmitCoroutine(
  body: suspend () -> APIResult<*>,
  churchId: String,
  assetId: String,
  onSuccess: (Any?) -> Unit,
  onFinished: () -> Unit,
  isSubmitting: MutableState<Boolean>,
  notice: MutableState<String?>,
  dropError: MutableState<String?>,
  client: APIClient,
  cycle: BjCycle,
  loadInFlight: MutableState<Boolean>,
  churchIdRef: MutableState<String?>,
  snap: MutableState<BudgetSnapshot?>,
  perms: MutableState<CyclePermissions?>,
  loadError: MutableState<String?>,
  isLoading: MutableState<Boolean>,
) {
  // Clearing notice and dropError before the request keeps a message from an earlier attempt from
  // showing alongside this one.
  isSubmitting.value = true
  notice.value = null
  dropError.value = null
  val result = body()
  dropError.value = errorMessage(result, churchId, assetId)
  if (result is APIResult.Success<*>) onSuccess(result.data)
  loadMasterBudget(client, cycle, churchId, assetId, dropError, loadInFlight, churchIdRef, snap, perms, loadError, isLoading)
  // onFinished runs only after the reload has returned, and isSubmitting is cleared last.
  onFinished()
  isSubmitting.value = false
}
