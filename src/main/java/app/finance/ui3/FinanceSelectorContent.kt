/*
 * Draws one of three parts of a selector, chosen by kind and sharing the caller's options list,
 * expanded flag and selected index. Kind 1 draws a read-only text field anchored to an exposed
 * dropdown menu, and the menu body is filled by a new instance with kind 0 built from the same
 * three states. A click in that kind 0 body writes the index and clears the flag, so the kind 1
 * field then shows the new choice. Any other kind shows only the chosen ManualAccountRow as text.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.finance.ui4.FormComponentsKt
import app.ui.StringResourceIds2
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.ManualAccountRow

// kind 0: department menu items, 1: department dropdown, otherwise: payment account button label
class FinanceSelectorContent(
    val kind: Int,
    val options: MutableState<out List<*>>,
    val expanded: MutableState<Boolean>,
    val selector: MutableIntState,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: Any?) {
        // Each branch casts the options to the element type it expects, so options must hold
        // FinanceOrgUnit for kinds 0 and 1 and ManualAccountRow otherwise, or a ClassCastException
        // is thrown.
        when (kind) {
            0 -> {
                // Gives one menu item per option, and the item's position in the list becomes the
                // stored index.
                options.value.forEachIndexed { index, item ->
                    val unit = item as FinanceOrgUnit
                    // Clicking the item at index 2 sets selector to 2 and closes the menu, and
                    // kind 1 then shows options[2].name.
                    DropdownMenuItem(
                        text = { Text(unit.name) },
                        onClick = remember(index) {
                            {
                                selector.intValue = index
                                expanded.value = false
                            }
                        },
                    )
                }
            }
            1 -> {
                // The scope must be the ExposedDropdownMenuBoxScope of the enclosing menu box,
                // since menuAnchor and ExposedDropdownMenu are only reachable through it.
                val menuBox = scope as ExposedDropdownMenuBoxScope
                // getOrNull turns an index past the end, such as any index into an empty list,
                // into null, so the fallback label is shown instead of throwing.
                val selectedUnit = options.value.getOrNull(selector.intValue) as FinanceOrgUnit?
                val selectedValue = selectedUnit?.name
                    ?: StringResourceIds2.formatIntegerString("No department available")
                val depTextFieldModifier = with(menuBox) {
                    Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable)
                }
                // The field is read-only, so edits are ignored and only the menu changes the
                // value.
                val onExpandedChange = remember {
                    { _: String -> }
                }
                OutlinedTextField(
                    value = selectedValue,
                    onValueChange = onExpandedChange,
                    modifier = depTextFieldModifier,
                    readOnly = true,
                    label = { DepartmentFieldLabel() },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                )
                // Reading the flag through a delegate here makes this composable observe it, so
                // the menu opens and closes when the flag changes.
                val depExpanded by expanded
                val onDismissRequest = remember {
                    { expanded.value = false }
                }
                menuBox.ExposedDropdownMenu(
                    expanded = depExpanded,
                    onDismissRequest = onDismissRequest,
                ) {
                    // Passes the same state objects on, so a selection made in the menu updates
                    // this field.
                    FinanceSelectorContent(0, options, expanded, selector)(this)
                }
            }
            else -> {
                // An index past the end of the list, or an empty list, falls through to the
                // fallback text.
                val selectedAccount = options.value.getOrNull(selector.intValue) as ManualAccountRow?
                val selectedAccountValue = selectedAccount?.let {
                    // When expanded is true only the name is shown. When it is false the balance
                    // is added in MYR, for example "Main (…)".
                    val hideBalance = expanded.value
                    if (hideBalance) {
                        it.name
                    } else {
                        "${it.name} (${FormComponentsKt.formatCurrency(it.balance, "MYR")})"
                    }
                } ?: StringResourceIds2.formatIntegerString("No payment account")
                Text(selectedAccountValue)
            }
        }
    }
}
