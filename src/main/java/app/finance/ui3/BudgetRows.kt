/*
 * Builds Compose rows for budget screens: a fixed list of month abbreviations, a row pairing a
 * label with an amount formatted as MYR, and a live-budget block. The block returns early unless
 * there is something to show, then picks its heading by whether live data exists and passes all
 * figures on to ChurchScreenContent2 inside a full-width ArrowUpSurface.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.finance.ui.ChurchScreenContent2
import app.finance.ui4.StringResources
import app.finance.ui4.formatCurrency
import app.ui.ArrowUpSurface
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.RequestBudgetLive

/**
 * Twelve entries in calendar order, so index 0 is January and index 11 is December.
 */
val MONTH_NAMES = listOf(
    "Jan",
    "Feb",
    "Mar",
    "Apr",
    "May",
    "Jun",
    "Jul",
    "Aug",
    "Sep",
    "Oct",
    "Nov",
    "Dec",
)

/**
 * The label always uses the soft ink colour; bold and color only affect the amount text on the
 * right.
 */
@Composable
fun MoneyRow(
    label: String,
    amount: Double,
    bold: Boolean = false,
    color: Color = ColorTokens.ink,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.g,
        verticalAlignment = Alignment.W,
    ) {
        Text(label, color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
        Text(
            formatCurrency(amount, "MYR"),
            color = color,
            style = TextStyles.numberStyle.copy(fontWeight = if (bold) FontWeight.T else FontWeight.R),
        )
    }
}

/**
 * budgetTotal, realisedTotal, varianceAmount and variancePercent never make this render on their
 * own; at least one of liveBreakdown, approvalAmount or note must be non-null.
 */
@Composable
fun BudgetLiveRow(
    budgetTotal: Double?,
    realisedTotal: Double?,
    varianceAmount: Double?,
    approvalAmount: Double?,
    liveBreakdown: RequestBudgetLive?,
    variancePercent: String?,
    modifier: Modifier = Modifier,
    note: String? = null,
) {
    // Nothing to show without live data, an approval amount or a note.
    if (liveBreakdown == null && approvalAmount == null && note == null) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.h(6),
        horizontalAlignment = Alignment.Z,
    ) {
        // The heading depends only on liveBreakdown: with approvalAmount 500.0 and no live data,
        // the during-approval string is shown.
        Text(
            text = StringResources.b(
                if (liveBreakdown == null) R.string.cv_finance_budget_during_approval else R.string.cv_finance_budget_live
            ),
            color = ColorTokens.inkFaint,
            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.U),
        )

        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            // Arguments are passed by position, so their order must match ChurchScreenContent2's
            // parameter order; any of them may be null here.
            ChurchScreenContent2(
                note,
                liveBreakdown,
                approvalAmount,
                variancePercent,
                budgetTotal,
                realisedTotal,
                varianceAmount,
            )
        }
    }
}
