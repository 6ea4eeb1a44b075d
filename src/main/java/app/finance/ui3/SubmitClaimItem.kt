/*
 * Draws the submit button for the claim form as a lazy-list item. It checks on each recomposition
 * whether every required claim field is valid, and picks the button label from the submitting and
 * error states. The click handler is a SubmitClaimAction that gets the form's shared state
 * holders. It is kept across recompositions and rebuilt only when one of its plain inputs changes.
 * The button stays disabled while a submit or an expense upload is in progress.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.attendance.PdfStreamHelpers
import app.finance.api.FinanceApi
import app.ui.ButtonComponents
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope

class SubmitClaimItem(
    val canSubmit: Boolean,
    val expenseUpload: UploadQueue,
    val submitScope: CoroutineScope,
    val repository: FinanceApi,
    val amount: Double,
    val isOffline: Boolean,
    val onComplete: (ClaimResult) -> Unit,
    val lineItems: MutableState<List<DraftClaimLine>>,
    val totalCents: MutableIntState,
    val month: MutableState<String>,
    val amountLines: MutableState<List<DraftClaimLine>>,
    val description: MutableState<String>,
    val payee: MutableState<String>,
    val bankOrCash: MutableState<String>,
    val isSubmitting: MutableState<Boolean>,
    val error: MutableState<String?>,
    val purpose: MutableState<String>,
    val amountCents: MutableIntState,
    val categoryId: MutableState<String>,
    val endMonth: MutableState<String>,
    val beneficiary: MutableState<String>,
    val deptControl: MutableState<Unit>,
    val selectedBank: MutableState<Unit>,
    val advanceSelected: MutableState<Any>,
    val lastResult: MutableState<Unit>,
    val submitState: MutableState<Any?>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The body runs unless the change flags show no input changed and the composer allows
        // skipping, in which case the group is skipped as a whole.
        if ((changed and 17) != 16 || !composer.skipping) {
            // The claim form is complete when every required field is filled in and every line is valid.
            val formComplete: Boolean =
                !lineItems.value.isEmpty() &&
                    (!canSubmit || totalCents.intValue > 0) &&
                    Pattern.compile("\\d{4}-\\d{2}").matcher(month.value).matches() &&
                    amountLines.value.all { !it.label.isBlank() && it.net > 0.0 } &&
                    !description.value.isBlank() &&
                    !payee.value.isBlank() &&
                    !bankOrCash.value.isBlank();

            val labelKey: Int;
            val labelText: String;
            // Submitting takes priority over an error, so a failed attempt shows "Submit anyway"
            // only once the submit flag is cleared.
            if (isSubmitting.value) {
                labelKey = 1462098414;
                labelText = "Submitting…";
            } else if (error.value != null) {
                labelKey = 1462100528;
                labelText = "Submit anyway";
            } else {
                labelKey = 1462101743;
                labelText = "Submit claim";
            }

            // Each label has its own group key, so switching labels replaces that group instead of
            // reusing it.
            val label: String = PdfStreamHelpers.replaceGroupText(composer, labelKey, labelText, composer, false);
            val modifier: Modifier = d_2.f(Modifier, 1.0F);
            // The form can be complete and the button still disabled while an expense upload is
            // running.
            val enabled: Boolean = formComplete && !isSubmitting.value && !expenseUpload.isUploading();

            composer.startReplaceGroup(1462107382);
            // Only these plain inputs are compared. The MutableState holders are passed through as
            // the same objects, so changes to their values alone do not rebuild the action.
            val invalid: Boolean = composer.changed(expenseUpload) or composer.changedInstance(submitScope) or composer.changedInstance(
                repository) or composer.changed(amount) or composer.changed(isOffline) or composer.changed(
                onComplete
            );
            var onClick: Any? = composer.rememberedValue();
            // On first composition nothing is remembered yet, so the action is always built once.
            if (invalid || onClick === Composer.Empty) {
                onClick = SubmitClaimAction(
                    expenseUpload,
                    submitScope,
                    purpose,
                    isSubmitting,
                    repository,
                    amount,
                    isOffline,
                    error,
                    amountLines,
                    lineItems,
                    amountCents,
                    month,
                    categoryId,
                    endMonth,
                    beneficiary,
                    totalCents,
                    description,
                    payee,
                    bankOrCash,
                    deptControl,
                    selectedBank,
                    onComplete,
                    advanceSelected,
                    lastResult,
                    submitState
                );
                composer.updateRememberedValue(onClick);
            }
            composer.endReplaceGroup();

            @Suppress("UNCHECKED_CAST")
            ButtonComponents.ActionButton(label, modifier, null, enabled, null, onClick as () -> Unit, composer, 48, 20);
        } else {
            // Skipped recomposition keeps the previously emitted button unchanged.
            composer.skipToGroupEnd();
        }
    }
}
