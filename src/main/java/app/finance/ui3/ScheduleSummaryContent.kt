/*
 * Renders a summary card for an HQ share schedule. It starts with a bold heading built from the
 * label, the recipient and the count. Below the heading, a row of three amount columns shows the
 * year-to-date due amount, the paid amount and the difference between them.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.AmountColumn
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.HqShareSchedule

@Composable
fun ScheduleSummaryContent(
    label: String,
    useRecipientMs: Boolean,
    schedule: HqShareSchedule,
    count: Int,
    isAhead: Boolean
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.finance_hq_schedule_summary, label, if (useRecipientMs) schedule.recipientMs ?: schedule.recipient else schedule.recipient, count),
            style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.Bold),
            color = ColorTokens.getInk()
        )
        // Each column gets weight(1f), so the three share the row width equally once the 12 dp
        // gaps are taken out.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            AmountColumn(
                label = stringResource(R.string.finance_hq_due),
                amount = schedule.yearToDate.due,
                color = ColorTokens.getInk(),
                modifier = Modifier.weight(1f)
            )
            AmountColumn(
                label = stringResource(R.string.finance_hq_paid),
                amount = schedule.yearToDate.paid,
                color = ColorTokens.getInk(),
                modifier = Modifier.weight(1f)
            )
            // The difference is shown without its sign through abs, so only isAhead decides the
            // ahead or arrears label and the success or critical colour. For example, a difference
            // of -250 with isAhead false shows 250 under arrears.
            AmountColumn(
                label = stringResource(if (isAhead) R.string.finance_hq_ahead else R.string.finance_hq_arrears),
                amount = kotlin.math.abs(schedule.yearToDate.difference),
                color = if (isAhead) ColorTokens.getSuccess() else ColorTokens.getCritical(),
                modifier = Modifier.weight(1f)
            )
        }
    }
}
