/*
 * Lays out the fiscal-year header for renewal oversight: a row with two icon buttons around the
 * year label, an optional cycle date range, and two colored counters. Both buttons pass the same
 * fiscalYear state to StateUpdate, with selectors 26 and 27. The year label reads
 * fiscalYear.value, so a change to that state recomposes the label. cycleState is only read, and
 * the caller passes the counts in as plain values.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.management.model.GovernanceRenewalOversightResponse

/** Fiscal-year switcher with the renewal cycle range and the confirmed / inactive totals. */
@Composable
fun FiscalYearCycleContent(
    fiscalYear: MutableState<Int>,
    cycleState: MutableState<GovernanceRenewalOversightResponse?>,
    confirmedCount: Int,
    inactiveCount: Int,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = remember { StateUpdate(26, fiscalYear) },
                content = ScreenSingletons.leadingYearIcon,
            )
            Text(
                "FY ${fiscalYear.value}",
                style = TextStyles.heading.copy(fontWeight = FontWeight.Bold),
            )
            IconButton(
                onClick = remember { StateUpdate(27, fiscalYear) },
                content = ScreenSingletons.trailingYearIcon,
            )
        }
        // The range line appears only when both ends are non-null; if either is missing nothing is
        // drawn, instead of a half range showing "null".
        if (cycleState.value?.cycleStart != null && cycleState.value?.cycleEnd != null) {
            Text(
                "${cycleState.value?.cycleStart} – ${cycleState.value?.cycleEnd}",
                color = ColorTokens.secondaryText(),
                style = TextStyles.caption,
            )
        }
        // A fixed 28dp gap separates the two counter columns, and each column centers its number
        // above its caption.
        Row(horizontalArrangement = Arrangement.spacedBy(28.dp)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The confirmed total uses the positive color and the inactive total the negative
                // one; both are shown as given, through toString with no grouping.
                Text(
                    confirmedCount.toString(),
                    color = ColorTokens.positive(),
                    style = TextStyles.stat.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    StringResourceIds2.formatIntegerString("Confirmed"),
                    color = ColorTokens.secondaryText(),
                    style = TextStyles.caption,
                )
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    inactiveCount.toString(),
                    color = ColorTokens.negative(),
                    style = TextStyles.stat.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    StringResourceIds2.formatIntegerString("Marked Inactive"),
                    color = ColorTokens.secondaryText(),
                    style = TextStyles.caption,
                )
            }
        }
    }
}
