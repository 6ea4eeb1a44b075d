/*
 * Renders, inside a lazy list item, two equal-width buttons for one unmatched budget transaction.
 * One confirms the transaction as outside the budget. The other saves a chosen category or
 * component. Both are disabled while confirming is true, so a running operation blocks further
 * clicks. Each click handler is an action object held in remember, so it is not rebuilt on every
 * recomposition.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.finance.viewmodel.ChurchAccountsViewModel
import app.ui.common.AppButton
import app.ui.common.localized
import app.ui.components.ButtonVariant
import app.ui.theme.Dimens
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction

/** Button row for confirming an unmatched transaction outside the budget or saving its new category. */
@Composable
fun LazyItemScope.OutsideBudgetConfirmItem(
    txn: UnmatchedBudgetTransaction,
    selectedCategory: MutableState<String?>,
    viewModel: ChurchAccountsViewModel,
    bjId: Int,
    selectedComponent: MutableState<String?>,
    onConfirmed: (Any?, Any?) -> Unit,
    confirming: MutableState<Boolean>,
    showError: MutableState<String?>,
    noteInput: MutableState<String>
) {
    Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
        // The confirm handler is remembered without keys, so this item keeps the first StateAction
        // it built, with the showError holder it captured then, for as long as it stays in
        // composition.
        AppButton(
            localized("Confirm outside budget"),
            Modifier.weight(1.0f),
            ButtonVariant.Secondary,
            !confirming.value,
            onClick = remember { StateAction(29, showError) }
        )
        // The label follows the same confirming flag that disables the buttons, so the user sees
        // progress while the buttons are inert.
        val saveLabel = if (confirming.value) localized("Saving\u2026") else localized("Save")
        // Saving needs a chosen category that differs from the current one, or a chosen component.
        val canSave = !confirming.value && selectedCategory.value != null &&
            (selectedCategory.value != txn.category || selectedComponent.value != null)
        AppButton(
            saveLabel,
            Modifier.weight(1.0f),
            enabled = canSave,
            onClick = remember(selectedCategory, viewModel, bjId, txn, selectedComponent, onConfirmed) {
                // The action is rebuilt when any keyed input changes. It receives the MutableState
                // holders rather than their values, so a click reads the current category,
                // component and note.
                SaveOutsideBudgetAction(
                    viewModel,
                    bjId,
                    txn,
                    onConfirmed,
                    selectedCategory,
                    noteInput,
                    selectedComponent
                )
            }
        )
    }
}
