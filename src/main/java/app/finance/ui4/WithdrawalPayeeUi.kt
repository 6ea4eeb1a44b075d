/*
 * Renders the payee part of a withdrawal form without holding the form itself. Every edit goes to
 * onChange as a new WithdrawalPayeeForm, and the screen changes only when the caller passes that
 * form back. Radio rows choose between the requester and another payee, who is picked from a
 * dropdown. An optional checkbox switches to saved bank details, and the typed bank fields show
 * only while those are not in use.
 */
package app.finance.ui4

import app.finance.ui3.PayeeToggleAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.tr
import app.ui.theme.AppTypography
import com.melvaza.churchos.finance.model.SavedPayeeDetails
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm
import com.melvaza.churchos.finance.model.WithdrawalPayeeOption

/** The payee part of a department fund withdrawal form. */
object WithdrawalPayeeUi {
    /**
     * Who is paid (the requester, or another member from the unit's payee list) and the bank
     * details the payment goes to; saved details, when offered, stand in for typed ones.
     */
    @Composable
    fun PayeeSection(
        form: WithdrawalPayeeForm,
        onChange: (WithdrawalPayeeForm) -> Unit,
        payees: List<*>,
        saved: SavedPayeeDetails?,
        title: String,
    ) {
        // Only the dropdown's open state lives here; it is remembered, not saved, so it resets
        // when the section leaves composition.
        var menuOpen by remember { mutableStateOf(false) }
        // Items of payees that are not WithdrawalPayeeOption are dropped; if none are left, the
        // dropdown opens empty.
        val options = payees.filterIsInstance<WithdrawalPayeeOption>()
        Column {
            Text(title, style = AppTypography.label)
            // Choosing a side starts its details afresh; choosing the side already chosen keeps them.
            val chooseMe = PayeeToggleAction(form, false, onChange, 0)::applyToggle
            // Each toggle captures this composition's form. A row and its radio button share the
            // same toggle, so either one is a tap target.
            val chooseOther = PayeeToggleAction(form, true, onChange, 0)::applyToggle
            Row(Modifier.fillMaxWidth().clickable(onClick = chooseMe), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = !form.other, onClick = chooseMe)
                Text(tr("Me"))
            }
            Row(Modifier.fillMaxWidth().clickable(onClick = chooseOther), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = form.other, onClick = chooseOther)
                Text(tr("Someone else"))
            }
            if (form.other) {
                Box {
                    OutlinedButton(onClick = { menuOpen = true }, modifier = Modifier.fillMaxWidth()) {
                        // Shows the option whose memberId equals form.payeeId; otherwise it shows
                        // the prompt, including when the chosen member is missing from the list.
                        Text(options.firstOrNull { it.memberId == form.payeeId }?.name ?: tr("Choose a payee"))
                    }
                    DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                        for (option in options) {
                            DropdownMenuItem(text = { Text(option.name) }, onClick = {
                                onChange(form.choosePayee(option.memberId))
                                menuOpen = false
                            })
                        }
                    }
                }
            }
            if (saved != null) {
                // A null useSaved means typed details are in use, so the toggle asks
                // withSavedChecked to check when it is null and to uncheck otherwise.
                val toggle = { onChange(form.withSavedChecked(form.useSaved == null, saved)) }
                Row(Modifier.fillMaxWidth().clickable(onClick = toggle), verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = form.useSaved != null, onCheckedChange = { toggle() })
                    // With last4 present the label ends like (…1234); when it is null, nothing is
                    // added.
                    Text(tr("Use the saved bank details") + (saved.last4?.let { " (…$it)" } ?: ""))
                }
            }
            if (form.useSaved == null) {
                // Each keystroke sends a copy of the form with only that field replaced.
                OutlinedTextField(form.bankName, { onChange(form.copy(bankName = it)) }, Modifier.fillMaxWidth(), label = { Text(tr("Bank")) })
                OutlinedTextField(form.accountName, { onChange(form.copy(accountName = it)) }, Modifier.fillMaxWidth(), label = { Text(tr("Account name")) })
                OutlinedTextField(form.accountNumber, { onChange(form.copy(accountNumber = it)) }, Modifier.fillMaxWidth(), label = { Text(tr("Account number")) })
            }
        }
    }
}
