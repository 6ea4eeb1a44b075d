/*
 * Adds the claim detail screen's rows to a lazy list, taking content from the loaded response and
 * from mutable states the caller owns. Fields, line rows and the add button receive the states
 * themselves, so edits made there write straight back to the caller. The return notice, refusal
 * and banners are chosen from values read while the list is built. The action section receives
 * every parameter passed in here.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimDetailData
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.EventGateRefusal
import kotlinx.coroutines.CoroutineScope

// Items of the claim detail list: header, optional return notice, form fields, lines,
// total, optional refusal and messages, then the action section.
fun LazyListScope.claimDetailContent(
  canEdit: Boolean,
  response: ClaimDetailResponse,
  total: Double,
  claimId: String,
  actor: String,
  data: ClaimDetailData,
  currency: String,
  scope: CoroutineScope,
  api: FinanceApi,
  onDone: () -> Unit,
  payee: MutableState<String>,
  purpose: MutableState<String>,
  spentOn: MutableState<String>,
  paymentMode: MutableState<String>,
  reference: MutableState<String>,
  lines: MutableState<List<ClaimLineInput>>,
  refusal: MutableState<EventGateRefusal?>,
  errorMessage: MutableState<String?>,
  infoMessage: MutableState<String?>,
  busy: MutableState<Boolean>,
  showConfirm: MutableState<Boolean>,
  showReject: MutableState<Boolean>,
) {
  item { ClaimHeader(canEdit) }
  // The local copy lets the null check smart-cast, so ReturnedNotice gets a non-null value.
  val returned = response.returned
  if (returned != null) {
    item { ReturnedNotice(returned) }
  }
  item { ClaimFields(payee, purpose, spentOn, paymentMode, reference) }
  val currentLines = lines.value
  // Keying rows by line id keeps each row's identity when lines are added or removed, so ids need
  // to be unique among the lines.
  items(currentLines, key = { it.id }) { line -> ClaimLineRow(line, lines) }
  item { AddLineButton(lines) }
  item { ClaimTotal(total) }
  // The refusal, error and info items are added only when their state holds a non-null value at
  // build time.
  val gateRefusal = refusal.value
  if (gateRefusal != null) {
    item { RefusalCard(gateRefusal) }
  }
  val errorText = errorMessage.value
  if (errorText != null) {
    item { ErrorBanner(errorText) }
  }
  val infoText = infoMessage.value
  if (infoText != null) {
    item { InfoBanner(infoText) }
  }
  item {
    ClaimActions(canEdit, claimId, actor, data, currency, scope, api, total, response, onDone, busy,
      infoMessage, errorMessage, lines, purpose, spentOn, paymentMode, payee, reference, showConfirm,
      refusal, showReject)
  }
}
