/*
 * Renders either an editable current-balance field or a read-only account name, chosen by kind.
 * The same untyped debtState carries a String for kind 0 and a PFFilter for every other kind. The
 * caller must pair each kind with a state of the matching type, or the cast throws.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.finance.model.PFFilter
import app.finance.model.PFSnapshot
import app.finance.ui4.find
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

class DebtInputContent(
    private val debtState: MutableState<*>,
    private val accounts: PFSnapshot,
    private val kind: Int,
) : @Composable () -> Unit {
    /**
     * This is needed because debtState is typed MutableState<*>, yet kind 0 writes Strings into
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Any kind other than 0 shows the account that find returns for the filter's accountId, or
        // "All accounts" when find gives null.
        when (kind) {
            0 -> Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    StringResourceIds2.formatIntegerString(
                        "Enter what you owe today, for example from your latest statement. This includes any interest."
                    ),
                    color = ColorTokens.getSecondaryText(),
                    style = TextStyles.counterStyle,
                )
                // Each edit is written straight back to the shared state, so the caller reads the
                // raw text exactly as typed, with no parsing.
                OutlinedTextField(
                    value = debtState.value as String,
                    onValueChange = { (debtState as MutableState<String>).value = it },
                    label = { Text(StringResourceIds2.formatIntegerString("Current balance")) },
                    prefix = { Text(accounts.currencyCode) },
                    singleLine = true,
                )
            }
            else -> Text(find(accounts, (debtState.value as PFFilter).accountId) ?: StringResourceIds2.formatIntegerString("All accounts"))
        }
    }
}
