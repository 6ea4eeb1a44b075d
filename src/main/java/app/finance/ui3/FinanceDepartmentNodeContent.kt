/*
 * Draws one finance department node in one of two layouts chosen by an integer variant: a list row
 * with name, subtitle, balance and a trailing arrow, or a larger balance summary. Both layouts
 * format currentBalance with CurrencyFormatter and add an AvailableBalanceNote only when
 * shownAvailableBalance is non-null. The row uses fixed dp spacing, while the summary takes its
 * padding from ThemeSpacing.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import app.ui.CurrencyFormatter
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import app.ui.localize
import components.AvailableBalanceNote
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

// Variant 1 shows the balance summary; every other variant shows the list row.
@Composable
fun FinanceDepartmentNodeContent(node: FinanceDepartmentNode, variant: Int) {
    // Any value other than 1, including 0 or a negative number, falls through to the row, so a new
    // layout needs its own branch here.
    when (variant) {
        1 -> FinanceDepartmentBalanceSummary(node)
        else -> FinanceDepartmentNodeRow(node)
    }
}

@Composable
private fun FinanceDepartmentNodeRow(node: FinanceDepartmentNode) {
    Row(
        modifier = Modifier.padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives this column all the width left once the balance column and arrow are
        // measured, so those two keep their natural size at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = node.name,
                color = ColorTokens.textPrimary(),
                style = TextStyles.itemTitle.copy(fontWeight = FontWeight.SemiBold)
            )
            // Groups count their child funds, leaf funds their matched entries.
            val subtitle = if (node.isGroup) {
                "${node.children.size} child funds"
            } else {
                "${node.transactionCount} matched entries"
            }
            Text(
                text = subtitle,
                color = ColorTokens.textSecondary(),
                style = TextStyles.caption
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            // Keeps the other attributes of the amount style but takes font size and line height
            // from amountSmall, so the figure fits a list row.
            Text(
                text = CurrencyFormatter.format(node.currentBalance),
                color = ColorTokens.balance(),
                style = TextStyles.amount.copy(
                    fontSize = TextStyles.amountSmall.fontSize,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = TextStyles.amountSmall.lineHeight
                )
            )
            // Reading the property into a local lets the null check below smart-cast it to
            // non-null, which a direct property access may not allow.
            val shownAvailableBalance = node.shownAvailableBalance
            if (shownAvailableBalance != null) {
                AvailableBalanceNote(shownAvailableBalance.toDouble())
            }
        }
        // A null contentDescription marks the arrow as decorative, so accessibility services skip
        // it.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = ColorTokens.textMuted()
        )
    }
}

@Composable
private fun FinanceDepartmentBalanceSummary(node: FinanceDepartmentNode) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = stringResource(R.string.txt_finance_department_balance_summary),
            color = ColorTokens.textMuted(),
            style = TextStyles.caption.copy(fontWeight = FontWeight.SemiBold)
        )
        // The headline figure uses a fixed 26.sp size with the line height of amountLarge, not the
        // size of either preset.
        Text(
            text = CurrencyFormatter.format(node.currentBalance),
            color = ColorTokens.balance(),
            style = TextStyles.amount.copy(
                fontSize = 26.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = TextStyles.amountLarge.lineHeight
            )
        )
        val shownAvailableBalance = node.shownAvailableBalance
        if (shownAvailableBalance != null) {
            AvailableBalanceNote(shownAvailableBalance.toDouble())
        }
        // The count is put into the text before localize receives it, so the string passed in
        // differs for each count.
        Text(
            text = localize("${node.transactionCount} matched church-bank entries"),
            color = ColorTokens.textSecondary(),
            style = TextStyles.caption
        )
    }
}
