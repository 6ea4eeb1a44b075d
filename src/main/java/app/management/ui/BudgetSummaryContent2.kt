/*
 * Renders two read-only budget summary sections in Compose from a BdSummary, taking every label
 * from a JSON object of localized strings through formatLabel with named placeholders.
 * BudgetSummaryContent lists the top changes, numbered from one, each with the change in cents
 * formatted by BajetDoc.money and a reason line. When that list is empty, it shows a single
 * message naming the year instead. BudgetNewItemsContent shows counts and totals for new-policy
 * and one-off items, then how many departments were accepted and how many were carried for the
 * year.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.BdSummary
import kotlinx.serialization.json.JsonObject

// ─── Budget summary ─────────────────────────────────────────────────────────

@Composable
private fun BudgetSummaryContent(
    summary: BdSummary,
    year: Int?,
    strings: JsonObject,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        SectionHeader(strings.formatLabel("topChanges"))
        // An empty list shows only the header and this message; year may be null and is passed to
        // the placeholder as is.
        if (summary.topChanges.isEmpty()) {
            Text(
                strings.formatLabel("noChanges", "year" to year),
                style = AppTextStyles.body,
                color = AppColors.OnSurfaceSecondary(),
            )
        } else {
            // Dividers are drawn only before the second and later entries, so none sits above the
            // first or below the last.
            summary.topChanges.forEachIndexed { index, c ->
                if (index > 0) {
                    HorizontalDivider(color = AppColors.DividerColor())
                }
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        // weight(1f) gives the title all width left after the amount, so long
                        // titles wrap while the amount stays at the row's end.
                        Text(
                            "${index + 1}. ${c.unitName} — ${c.title} [${c.kindLabel}]",
                            style = AppTextStyles.body.copy(fontWeight = FontWeight.Medium),
                            modifier = Modifier.weight(1f),
                        )
                        Text(
                            BajetDoc.money(c.differenceCents, true),
                            style = AppTextStyles.body.copy(fontWeight = FontWeight.Bold),
                            textAlign = TextAlign.End,
                        )
                    }
                    // A null or blank reason falls back to the noReason label in parentheses, so a
                    // reason of "  " shows as the reason label, a colon, then that bracketed
                    // label.
                    Text(
                        "${strings.formatLabel("reason")}: ${c.reason?.takeIf { it.isNotBlank() } ?: "(${strings.formatLabel("noReason")})"}",
                        style = AppTextStyles.body,
                        color = AppColors.OnSurfaceSecondary(),
                    )
                }
            }
        }
    }
}

@Composable
private fun BudgetNewItemsContent(
    summary: BdSummary,
    year: Int?,
    strings: JsonObject,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        SectionHeader(strings.formatLabel("newItems"))
        Text(
            strings.formatLabel(
                "newPolicy",
                "count" to summary.newPolicy.count,
                "amount" to BajetDoc.money(summary.newPolicy.cents),
            ),
            style = AppTextStyles.body,
        )
        Text(
            strings.formatLabel(
                "oneOff",
                "count" to summary.oneOff.count,
                "amount" to BajetDoc.money(summary.oneOff.cents),
            ),
            style = AppTextStyles.body,
        )
        // This adds 4dp on top of the column's own 4dp spacing, separating the item totals from
        // the department counts.
        Spacer(Modifier.height(4.dp))
        SectionHeader(strings.formatLabel("departments"))
        Text(
            strings.formatLabel("departmentsAccepted", "count" to summary.departmentsAccepted),
            style = AppTextStyles.body,
        )
        // Unlike the accepted line, the carried line also fills a year placeholder.
        Text(
            strings.formatLabel("departmentsCarried", "count" to summary.departmentsCarried, "year" to year),
            style = AppTextStyles.body,
        )
    }
}
