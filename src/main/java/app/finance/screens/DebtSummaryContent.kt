/*
 * Shows a monthly-payment text field above a payoff estimate for one debt account, spaced with the
 * theme's form padding and gap.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.finance.model.DebtRecord
import app.finance.model.PFSnapshot
import app.ui.StringResourceIds2
import app.ui.theme.ThemeSpacing

/**
 * All inputs are fixed at construction; only debtState changes while this content is shown.
 */
class DebtSummaryContent(
    private val amount: Long,
    private val account: DebtRecord,
    private val limit: Long,
    private val style: PFSnapshot,
    private val debtState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(ThemeSpacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.formGap),
        ) {
            // Typing updates debtState, whose holder owns the value. The estimate below receives
            // only amount, the account's APR, limit and the currency code, so the text typed here
            // does not reach it through this call.
            OutlinedTextField(
                value = debtState.value,
                onValueChange = { debtState.value = it },
                label = { Text(StringResourceIds2.formatIntegerString("Monthly payment")) },
                prefix = { Text(style.currencyCode) },
                singleLine = true,
            )
            showPayoffEstimate(amount, account.aprPercent, limit, style.currencyCode)
        }
    }
}
