/*
 * Renders a collapsible budget card: a header with the category name and spent/total amounts, a
 * progress bar, an optional toggle button and, when expanded, either grouped sub-sections or a
 * flat list of items. The caller owns budgetState. Tapping the header flips it here, while the
 * toggle button only calls the supplied onClick. Taps on item rows go out through onItemClick with
 * the tapped item. Because invoke reads budgetState.value, Compose recomposes the card whenever
 * that value changes.
 */
package app.finance.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.labels.localizedSectionName
import app.finance.ui2.SubSectionToggleLabel
import app.finance.ui4.BudgetItemRow
import app.finance.ui4.formatCurrency
import app.finance.viewmodel.HierarchicalBudgetSubSection
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.FinanceBudgetItem
import java.util.Locale

/**
 * budgetState must be the same state object across recompositions, or the expanded flag is lost
 * each time the card is rebuilt.
 */
class BudgetSummaryContent(
    val budgetState: MutableState<Boolean>,
    val budgetTotal: Double,
    val amountSpent: Double,
    val categoryGroups: List<HierarchicalBudgetSubSection>,
    val onClick: () -> Unit,
    val categoryName: String,
    val onItemClick: (FinanceBudgetItem) -> Unit,
    val budgetItems: List<FinanceBudgetItem>,
) {
    /**
     * The operator form lets an instance be called like a composable function, as
     * BudgetSummaryContent(...)().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing),
        ) {
            // Tapping the header row toggles the expanded breakdown
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { budgetState.value = !budgetState.value },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the name all leftover width, so the amount text keeps its
                // natural width at the right edge. Locale.ROOT makes the uppercasing the same on
                // every device locale.
                Text(
                    text = categoryName.uppercase(Locale.ROOT),
                    modifier = Modifier.weight(1f),
                    color = ColorTokens.mutedText(),
                    style = TextStyles.label,
                )
                // Spent comes first and total second, both formatted as MYR: spent 250 and total
                // 1000 show as the formatted 250, then " / ", then the formatted 1000.
                Text(
                    text = formatCurrency(amountSpent, "MYR") + " / " + formatCurrency(budgetTotal, "MYR"),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = TextStyles.body.copy(
                        fontSize = TextStyles.caption.fontSize,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = TextStyles.caption.lineHeight,
                    ),
                )
            }
            // With spent 250 of 1000 the ratio is 0.25. Spent 1500 of 1000 gives 1.5, which is
            // clamped to 1. A zero or negative total skips the division, because Double division
            // by zero yields Infinity or NaN rather than throwing.
            val progress = if (budgetTotal > 0) {
                (amountSpent / budgetTotal).toFloat().coerceIn(0f, 1f)
            } else {
                0f
            }
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(RoundedCornerShape(3)),
                color = if (amountSpent > budgetTotal) {
                    // The error colour is used only when spent is strictly above the total, so
                    // spending exactly 1000 of 1000 still uses primary.
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.primary
                },
                trackColor = ColorTokens.trackColor(),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
            )
            // The button appears only when grouped sub-sections exist. With a flat item list,
            // tapping the header is the only way to expand.
            if (categoryGroups.isNotEmpty()) {
                TextButton(onClick = onClick) {
                    SubSectionToggleLabel(categoryGroups)
                }
            }
            // While collapsed, nothing below the toggle button is composed.
            if (budgetState.value) {
                // Grouped sub-sections take precedence. budgetItems is shown only when
                // categoryGroups is empty.
                if (categoryGroups.isNotEmpty()) {
                    for (subSection in categoryGroups) {
                        // Each sub-section gets its own column, and the 6dp top padding separates
                        // it from the group above.
                        Column(
                            modifier = Modifier.padding(top = 6.dp),
                            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing),
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = localizedSectionName(subSection.name),
                                    color = ColorTokens.primaryText(),
                                    style = TextStyles.subtitle.copy(fontWeight = FontWeight.SemiBold),
                                )
                                // The formatted string receives this sub-section's item count,
                                // spent amount and budget, in that order. Its placeholders must
                                // follow the same order.
                                Text(
                                    text = stringResource(
                                        2131692080,
                                        subSection.items.size,
                                        formatCurrency(subSection.spent, "MYR"),
                                        formatCurrency(subSection.budget, "MYR"),
                                    ),
                                    color = ColorTokens.mutedText(),
                                    style = TextStyles.body.copy(
                                        fontSize = TextStyles.caption.fontSize,
                                        fontWeight = TextStyles.caption.fontWeight,
                                        lineHeight = TextStyles.caption.lineHeight,
                                    ),
                                )
                            }
                            for (item in subSection.items) {
                                // The lambda captures this loop's item, so each row reports its
                                // own item to onItemClick.
                                BudgetItemRow(item, onClick = { onItemClick(item) })
                            }
                        }
                    }
                } else {
                    // If budgetItems is also empty, expanding the card adds nothing below the
                    // button.
                    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing)) {
                        for (item in budgetItems) {
                            BudgetItemRow(item, onClick = { onItemClick(item) })
                        }
                    }
                }
            }
        }
    }
}
