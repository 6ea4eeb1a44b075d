/*
 * Renders the detail of one petty-cash annual line as a Compose column and hosts the form for
 * recording a return against it. Every piece of form and UI state arrives as a hoisted
 * MutableState, so the caller owns it and it survives this object being rebuilt. Reading goes top
 * to bottom: header, optional figures, voucher or its fallback, release date, receipt status and
 * the list of returns. Below that sits either a collapsed prompt or the open form, switched by
 * expanded. Submitting hands the same state holders to PettyCashReturnAction, and loadingState
 * locks the submit button while it runs.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import buttons.filledButtonColors
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.PettyCashAnnualDetail
import format.Money
import format.PettyCashText
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/*
 * The detail of one petty-cash annual line: its figures, voucher, release
 * and receipt state, the recorded returns and, when editable, the form
 * for recording a return.
 */
internal class PettyCashAnnualDetailContent(
    private val detail: PettyCashAnnualDetail,
    private val editable: Boolean,
    private val navigation: Navigator,
    private val expanded: MutableState<Boolean>,
    private val reasonState: MutableState<String>,
    private val referenceState: MutableState<String>,
    private val remarksState: MutableState<String>,
    private val attachmentState: MutableState<String?>,
    private val errorMessageState: MutableState<String?>,
    private val lineCode: String,
    private val lineName: String,
    private val dataSource: Z6.d_2,
    private val apiService: FinanceApi,
    private val searchQuery: String,
    private val onDismiss: () -> Unit,
    private val departmentName: String,
    private val loadingState: MutableState<Boolean>,
) {
   /**
    * Being an operator invoke, an instance is drawn by calling it like a composable function, for
    * example content(), from a composable scope.
    */
   @Composable
   operator fun invoke() {
      Column(
         modifier = Modifier.padding(14.dp),
         verticalArrangement = Arrangement.spacedBy(6.dp),
      ) {

         Text(
            stringResource(R.string.loc07_return_voucher).uppercase(),
            style =
               TextStyles.small
                  .copy(fontWeight = FontWeight.Bold),
            color = ColorTokens.headerColor(),
         )
         // listOfNotNull drops a null department name, so with no department the line reads as
         // code · name · year label and leaves no empty segment.
         Text(
            "${detail.line.code} · ${detail.line.name} · " +
               listOfNotNull(detail.line.departmentName, stringResource(R.string.loc30_pcr_year_label, detail.line.year.toString()))
                  .joinToString(" · "),
            style =
               TextStyles.title
                  .copy(fontWeight = FontWeight.SemiBold),
            color = ColorTokens.titleColor(),
         )

         val figures = detail.figures
         // When detail.figures is null the allocation, used and left summary is skipped, and
         // nothing takes its place.
         if (figures != null) {
            Text(
               PettyCashText.figures(
                  figures.allocation,
                  figures.used,
                  figures.left,
               ),
               style = TextStyles.small,
               color = ColorTokens.mutedColor(),
            )
         }
         // Text returns Unit, so voucherFigure is Unit when a voucher exists and null only when
         // detail.voucher is null. That null is what lets the next check show the fallback text in
         // exactly the no-voucher case.
         val voucherFigure =
            detail.voucher?.let {
               Text(
                  stringResource(
                     R.string.loc16_pcr_voucher,
                     it.voucherNumber,
                     PettyCashText.statusLabel(it.status),
                  ),
                  style = TextStyles.small,
                  color = ColorTokens.accentColor(),
               )
            }
         // No voucher yet
         if (voucherFigure == null) {
            Text(
               stringResource(R.string.loc01_bonus_void_reason),
               style = TextStyles.small,
               color = ColorTokens.mutedColor(),
            )
         }
         val releasedOn = detail.releasedOn
         if (releasedOn != null) {
            Text(
               stringResource(R.string.loc23_pcr_status_released, releasedOn),
               style = TextStyles.small,
               color = ColorTokens.mutedColor(),
            )
         }
         when {
            // The branches are checked in order, so at most one receipt line shows. When receipts
            // are awaited and a due date is set, the due-date warning wins even for a released
            // line. A released line with nothing awaited shows receiptCount instead, and an
            // unreleased line with nothing awaited shows neither.
            detail.receiptsAwaited && detail.receiptsDueOn != null -> {
               Text(
                  stringResource(R.string.loc19_pcr_ad_administrative_head, detail.receiptsDueOn),
                  style =
                     TextStyles.small
                        .copy(fontWeight = FontWeight.SemiBold),
                  color = ColorTokens.warningColor(),
               )
            }

            detail.releasedOn != null -> {
               Text(
                  stringResource(R.string.loc15_pcr_ad_bursar, detail.receiptCount),
                  style = TextStyles.small,
                  color = ColorTokens.mutedColor(),
               )
            }
         }

         // Each return gets its own line, with its amount formatted as MYR and its date.
         // listOfNotNull leaves out a null reference, so the line has no trailing separator.
         detail.returns.forEach { ret ->

            Text(
               listOfNotNull(
                  stringResource(R.string.loc13_lit_claimed, Money.format(ret.amount, "MYR"), ret.date),
                  ret.reference,
               ).joinToString(" · "),
               style = TextStyles.small,
               color = ColorTokens.mutedColor(),
            )
         }

         // The prompt shows only when the detail is editable and the form is closed. Opening the
         // form hides the prompt and the returnable-amount hint together.
         if (editable && !expanded.value) {
            // Opens the return form
            val expandReturning = {
               expanded.value = true
            }
            TextButton(expandReturning) {
               Text(stringResource(R.string.pcr_record_return))
            }
            Text(
               stringResource(R.string.loc11_lit_reject, Money.format(detail.returnable, "MYR")),
               style = TextStyles.small,
               color = ColorTokens.mutedColor(),
            )
         }
         // The form is gated only on expanded, not on editable. It stays open until cancel or
         // other code sets expanded back to false.
         if (expanded.value) {
            // Each field writes every keystroke straight into its hoisted state, so the caller
            // sees the values without any extra submit step. This first field, bound to
            // reasonState, uses a decimal keyboard.
            OutlinedTextField(
               reasonState.value,
               { asValue: String ->
                  reasonState.value = asValue
               },
               label = { Text(stringResource(R.string.loc17_pcr_reference)) },
               keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
               singleLine = true,
            )
            OutlinedTextField(
               referenceState.value,
               { asValue: String ->
                  referenceState.value = asValue
               },
               label = { Text(stringResource(R.string.loc18_pcr_remarks)) },
               singleLine = true,
            )
            OutlinedTextField(
               remarksState.value,
               { asValue: String ->
                  remarksState.value = asValue
               },
               label = { Text(stringResource(R.string.loc01_male)) },
               singleLine = true,
            )
            // The bound reference navigation::navigate serves directly as the click handler. The
            // button shows attachmentState when it holds a value and the default attach label
            // otherwise.
            val navigate = navigation::navigate
            TextButton(
               navigate,
               content = { Text(attachmentState.value ?: stringResource(R.string.pcr_attach_receipt)) },
            )
            // An error line appears only while errorMessageState holds a message, and it sits just
            // above the action buttons.
            errorMessageState.value?.let {
               Text(
                  it,
                  style = TextStyles.small,
                  color = ColorTokens.errorColor(),
               )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
               val colors = filledButtonColors()
               // Submits the return with the current form values
               val onRelease =
                  remember(lineCode, lineName, dataSource, apiService, searchQuery, onDismiss, departmentName) {
                     // remember keeps one PettyCashReturnAction across recompositions and rebuilds
                     // it only when one of the plain keys changes. The MutableState arguments are
                     // not keys, because they are the same holder objects on every recomposition.
                     PettyCashReturnAction(
                        lineCode,
                        lineName,
                        dataSource,
                        attachmentState,
                        reasonState,
                        errorMessageState,
                        loadingState,
                        apiService,
                        searchQuery,
                        onDismiss,
                        departmentName,
                        referenceState,
                        remarksState,
                        expanded,
                     )
                  }
               // While loadingState is true the button is disabled and shows a 16dp spinner in
               // place of its label. This blocks a second click until loadingState is cleared.
               Button(
                  onClick = onRelease,
                  enabled = !loadingState.value,
                  colors = colors,
                  content = {
                     if (loadingState.value) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                     } else {
                        Text(stringResource(R.string.loc12_lit_approve))
                     }
                  },
               )
               // Cancel only collapses the form. The typed values stay in their states, so
               // reopening the form shows them again.
               TextButton(
                  { expanded.value = false },
                  content = { Text(stringResource(R.string.loc04_pcr_cancel)) },
               )
            }
         }
      }
   }
}
