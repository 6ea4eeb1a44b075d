/*
 * Renders an account form in Compose that keeps no state of its own: every input reads and writes
 * a MutableState the caller passes in, so the caller sees each edit at once and decides what to
 * save. Whether a record already exists decides what is shown: only a new account gets the opening
 * balance field and the duplicate card warning, and only an existing one gets the delete button.
 * The rate message depends only on the affiliateRate value the caller passes. Deleting only raises
 * confirmDialogState, leaving the confirmation and removal to the caller.
 */
package app.finance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.DebtKind
import app.finance.model.DebtRecord
import app.ui.theme.Amber
import app.ui.theme.CaptionStyle
import app.ui.theme.Hairline
import app.ui.theme.Ink2
import app.ui.localized
import money.Currency

// Fields of the account form, followed by the rate message, the duplicate credit card
// notice and, for an existing account, the remove button.
@Composable
private fun AccountFormContent(
    existing: DebtRecord?,
    affiliateRate: Double?,
    emergencyPhoneState: MutableState<DebtKind>,
    balanceReturnText: MutableState<String>,
    checkedState: MutableState<String>,
    apiClient2: MutableState<String>,
    backupUriState: MutableState<Boolean>,
    commentState: MutableState<String>,
    callbacks: List<DebtRecord>,
    currency: Currency,
    confirmDialogState: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        OutlinedTextField(commentState.value, { commentState.value = it },
            label = { Text(localized("Account name")) },
            singleLine = true)
        // Account kind picker.
        Box {
            // The button and the menu share backupUriState, so tapping opens the menu, and either
            // dismissing it or picking a kind closes it again.
            TextButton({ backupUriState.value = true }, modifier = Modifier.fillMaxWidth()) {
                // The label shows the raw enum name of the current kind.
                Text(emergencyPhoneState.value.name)
            }
            DropdownMenu(backupUriState.value, { backupUriState.value = false }) {
                // Items follow the enum's declaration order, and picking one writes it into
                // emergencyPhoneState, which updates the button label and the credit card check
                // below.
                DebtKind.entries.forEach { kind ->
                    DropdownMenuItem(
                        text = { Text(kind.name) },
                        onClick = {
                            emergencyPhoneState.value = kind
                            backupUriState.value = false
                        })
                }
            }
        }
        // An existing record never shows this field, so balanceReturnText keeps whatever the
        // caller put in it.
        if (existing == null) {
            OutlinedTextField(balanceReturnText.value, { balanceReturnText.value = it },
                label = { Text(localized("Opening balance")) },
                prefix = { CurrencyTag(currency) },
                singleLine = true)
        }
        OutlinedTextField(apiClient2.value,
            { apiClient2.value = it.filter { c -> c.isDigit() || c == '.' } },
            label = { Text(localized("Interest rate (APR)")) },
            suffix = { Text("%") },
            singleLine = true)
        // Unlike the rate, this text is stored unfiltered.
        OutlinedTextField(checkedState.value, { checkedState.value = it },
            label = { Text(localized("Credit limit")) },
            prefix = { CurrencyTag(currency) },
            singleLine = true)
        // The form never parses the rate text itself, so the message shows whenever the caller
        // passes null, whatever the field holds.
        if (affiliateRate == null) {
            Text(localized("Enter a rate between 0 and 100."), color = Amber, style = CaptionStyle)
        }
        // All three conditions must hold, so picking another kind in the menu hides the warning at
        // once.
        if (existing == null && emergencyPhoneState.value == DebtKind.CREDIT_CARD && callbacks.isNotEmpty()) {
            // Warn that a second credit card account would be counted twice.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The icon has no content description, and the text beside it carries the message.
                Icon(Icons.Outlined.Info, contentDescription = null,
                    modifier = Modifier.size(16.dp), tint = Amber)
                Text(localized("You already have a credit card account. Close this and use \u201cTrack\u201d under Credit cards instead, so the card is not counted twice."),
                    color = Amber, style = CaptionStyle)
            }
        }
        if (existing != null) {
            HorizontalDivider(color = Hairline)
            // This button deletes nothing itself and only sets confirmDialogState to true.
            OutlinedButton({ confirmDialogState.value = true }) {
                Text(localized("Delete account"))
            }
            Text(localized("Payments you recorded stay in your entries."),
                color = Ink2, style = CaptionStyle)
        }
    }
}
