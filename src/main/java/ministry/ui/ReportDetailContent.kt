/*
 * Renders the body and header of a report detail card with Compose. ReportDetailContent splits
 * response.budgetLines by kind into income and expense sections, shows the net from budgetSummary,
 * then any financial notes from detail. ReportDetailHeader shows the title with a status badge,
 * plus optional department and current-step lines. Both functions are stateless and read only
 * their two arguments, which they take in opposite order. Each section is skipped when its data is
 * null, blank or empty.
 */
package ministry.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.CurrencyFormatter
import app.ui.formatIntegerString
import app.ui.localizeDescription
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.ministry.model.ReportDetail
import com.melvaza.churchos.ministry.model.ReportDetailResponse
import java.util.Locale

@Composable
internal fun ReportDetailContent(response: ReportDetailResponse, detail: ReportDetail) {
    Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null budgetLines list gives empty lists here. The kind match is exact and
        // case-sensitive, so lines whose kind is neither "income" nor "expense" are never shown.
        val incomeLines = response.budgetLines?.filter { it.kind == "income" } ?: emptyList()
        val expenseLines = response.budgetLines?.filter { it.kind == "expense" } ?: emptyList()
        // A section and its trailing divider appear only when at least one line matched. With no
        // income lines, the card starts directly with the expenses heading.
        if (incomeLines.isNotEmpty()) {
            Text(formatIntegerString("Income"), color = ColorTokens.getSuccess(), style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold))
            incomeLines.forEach { line ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(line.label, style = TextStyles.footnoteStyle, color = ColorTokens.getInk())
                    // The amount uses numberStyle but borrows size, weight and line height from
                    // footnoteStyle, so it lines up with the label on the left of the same row.
                    Text(localizeDescription(CurrencyFormatter.format(line.amount).toString()), style = TextStyles.numberStyle.copy(fontSize = TextStyles.footnoteStyle.fontSize, fontWeight = TextStyles.footnoteStyle.fontWeight, lineHeight = TextStyles.footnoteStyle.lineHeight), color = ColorTokens.getInk())
                }
            }
            HorizontalDivider(color = ColorTokens.getLine())
        }
        if (expenseLines.isNotEmpty()) {
            Text(formatIntegerString("Expenses"), color = ColorTokens.getCritical(), style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold))
            expenseLines.forEach { line ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(line.label, style = TextStyles.footnoteStyle, color = ColorTokens.getInk())
                    Text(localizeDescription(CurrencyFormatter.format(line.amount).toString()), style = TextStyles.numberStyle.copy(fontSize = TextStyles.footnoteStyle.fontSize, fontWeight = TextStyles.footnoteStyle.fontWeight, lineHeight = TextStyles.footnoteStyle.lineHeight), color = ColorTokens.getInk())
                }
            }
            HorizontalDivider(color = ColorTokens.getLine())
        }
        val summary = response.budgetSummary
        // The net row depends only on budgetSummary being present. It still shows when both line
        // lists are empty.
        if (summary != null) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(formatIntegerString("Net Actual Cost / Outcome"), style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold), color = ColorTokens.getInk())
                // SemiBold here, unlike the plain footnote weight in the line rows, sets the net
                // figure apart from the individual amounts.
                Text(localizeDescription(CurrencyFormatter.format(summary.net).toString()), style = TextStyles.numberStyle.copy(fontSize = TextStyles.footnoteStyle.fontSize, fontWeight = FontWeight.SemiBold, lineHeight = TextStyles.footnoteStyle.lineHeight), color = ColorTokens.getInk())
            }
        }
        // Null, empty and whitespace-only notes are all skipped.
        if (!detail.budgetActualNotes.isNullOrBlank()) {
            Text(localizeDescription("Financial notes: ${detail.budgetActualNotes}"), style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
        }
    }
}

@Composable
internal fun ReportDetailHeader(detail: ReportDetail, response: ReportDetailResponse) {
    Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width the badge leaves free, so a long title
            // wraps instead of pushing the badge off the row.
            Text(detail.title, modifier = Modifier.weight(1f), style = TextStyles.titleStyle.copy(fontWeight = FontWeight.Bold))
            // Any status other than "approved", in any letter case, falls into the warning colour.
            val approved = detail.status.equals("approved", ignoreCase = true)
            // Status badge: tinted background in the status color
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background((if (approved) ColorTokens.getSuccess() else ColorTokens.getWarning()).copy(alpha = 0.12f))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                // The display label falls back to the raw status when statusLabel is null.
                // Locale.ROOT keeps the uppercasing independent of the device language, avoiding
                // locale-specific case rules such as Turkish dotted and dotless i.
                Text((detail.statusLabel ?: detail.status).uppercase(Locale.ROOT), color = if (approved) ColorTokens.getSuccess() else ColorTokens.getWarning(), style = TextStyles.labelStyle)
            }
        }
        if (!detail.unitName.isNullOrBlank()) {
            Text(localizeDescription("Department: ${detail.unitName}"), style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
        }
        // Unlike the approved check above, this match is case-sensitive: the step line shows only
        // when status is exactly "pending" and a step name exists.
        if (response.can.currentStepName != null && detail.status == "pending") {
            Text(localizeDescription("Current Step: ${response.can.currentStepName}"), style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold), color = ColorTokens.getWarning())
        }
    }
}
