/*
 * Draws one of three parts of the finance home screen from a single shared integer state: a claims
 * row, a pending-items row, or a strip of four tabs. The constructor's kind picks the branch, and
 * summary means something different in each one. The rows only read summary, while the tabs also
 * write it, so one MutableIntState drives both what is displayed and which tab is selected. Each
 * row pairs an icon box with a title, a subtitle that switches on whether the count is above zero,
 * and a trailing chevron.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance.PdfStreamHelpers
import app.util.StringUtils
import app.finance.ui4.FinanceDepartmentScreens
import app.finance.ui4.ReconciledIcon
import app.ui.MenuItemKt
import app.ui.ResetPasswordScreen
import app.ui.StringResourceIds2
import app.ui.dayItemBox
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

// One class serves three composable bodies, picked by kind.
class FinanceHomeContent(
    @JvmField val summary: MutableIntState,
    @JvmField val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind other than 0 or 1, including a negative value, falls through to the tab strip.
        when (kind) {
            0 -> {
                // summary holds the number of returned claims
                Row(
                    Modifier.fillMaxWidth()
                        .padding(ThemeSpacing.rowPadding),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // dayItemBox receives the 38 dp size and a 10 dp rounded shape, and the
                    // background is chained after it with a rectangle shape.
                    Box(
                        dayItemBox(Modifier.size(38.dp), RoundedCornerShape(10.dp))
                            .background(ColorTokens.iconBackground(), RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon and its tint switch on the same test. A positive count picks
                        // the receipt icon with one tint, and zero or a negative count picks the
                        // reconciled icon with another, so summary 2 shows the receipt icon and
                        // summary 0 shows the reconciled one.
                        Icon(
                            if (summary.intValue > 0) FinanceDepartmentScreens.getReceiptIcon() else ReconciledIcon.getIcon(),
                            null,
                            Modifier.size(18.dp),
                            if (summary.intValue > 0) {
                                PdfStreamHelpers.colorInGroup(currentComposer, 8662850, currentComposer, false)
                            } else {
                                StringUtils.colorInGroup(currentComposer, 8663521, currentComposer, false)
                            },
                        )
                    }
                    // weight(1f) gives the text column whatever width the icon box and chevron
                    // leave, which pushes the chevron to the end of the row.
                    Column(Modifier.weight(1f)) {
                        Text(
                            StringResourceIds2.formatIntegerString("My Claims & Requests"),
                            style = TextStyles.rowTitle,
                            color = ColorTokens.textPrimary(),
                        )
                        // A count above zero selects the message and also switches its colour from
                        // secondary to the attention colour.
                        if (summary.intValue > 0) {
                            // String.format fills %d with the count, so the template must keep one
                            // integer placeholder. A second placeholder would throw, and a missing
                            // one would silently hide the count.
                            Text(
                                String.format(
                                    StringResourceIds2.formatIntegerString("%d returned — action needed"),
                                    summary.intValue,
                                ),
                                style = TextStyles.rowSubtitle,
                                color = ColorTokens.attention(),
                            )
                        } else {
                            Text(
                                StringResourceIds2.formatIntegerString(
                                    "Claims, withdrawals and petty cash you submitted",
                                ),
                                style = TextStyles.rowSubtitle,
                                color = ColorTokens.textSecondary(),
                            )
                        }
                    }
                    // A null content description keeps this chevron, like the row's other icon,
                    // out of accessibility announcements.
                    Icon(ResetPasswordScreen.getChevronRightIcon(), null, Modifier.size(18.dp), ColorTokens.textMuted())
                }
            }

            // Unlike branch 0, the icon and title here stay fixed, and only the subtitle depends
            // on the count.
            1 -> {
                // summary holds the number of pending items
                Row(
                    Modifier.fillMaxWidth()
                        .padding(ThemeSpacing.rowPadding),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        dayItemBox(Modifier.size(38.dp), RoundedCornerShape(10.dp))
                            .background(ColorTokens.iconBackground(), RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(MenuItemKt.getIcon(), null, Modifier.size(18.dp), ColorTokens.accent())
                    }
                    Column(Modifier.weight(1f)) {
                        Text(
                            stringResource(2131693953),
                            style = TextStyles.rowTitle,
                            color = ColorTokens.textPrimary(),
                        )
                        Text(
                            if (summary.intValue > 0) {
                                // The count is passed twice, once to pick the plural form and once
                                // as the format argument, so 1 and 5 can read differently.
                                pluralStringResource(
                                    2131623936,
                                    summary.intValue,
                                    summary.intValue,
                                )
                            } else {
                                // Zero or a negative count shows this fixed text instead of a
                                // plural string.
                                PdfStreamHelpers.textInGroup(
                                    currentComposer,
                                    8759662,
                                    "All caught up · No pending items",
                                    currentComposer,
                                    false,
                                )
                            },
                            style = TextStyles.rowSubtitle,
                            color = ColorTokens.textSecondary(),
                        )
                    }
                    Icon(ResetPasswordScreen.getChevronRightIcon(), null, Modifier.size(18.dp), ColorTokens.textMuted())
                }
            }

            else -> {
                // summary holds the selected tab index
                listOf(2131692373, 2131692374, 2131692375, 2131692371).forEachIndexed { i, resId ->
                    val selected = summary.intValue == i
                    // remember keyed on i keeps one lambda per tab across recompositions. Writing
                    // i into summary recomposes every tab with the new selection.
                    val onSelect = remember(i) { { summary.intValue = i } }
                    // selected compares summary to the index, so exactly one of the four tabs is
                    // marked when summary is 0 to 3, and none is marked otherwise.
                    Tab(
                        selected = selected,
                        onClick = onSelect,
                        text = { Text(stringResource(resId)) },
                    )
                }
            }
        }
    }
}
