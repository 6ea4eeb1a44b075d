/*
 * Renders leadership statistics in two forms: a card with a heading above a grid of count badges,
 * and a compact single row of summary figures. Both read the same LeadershipOverviewStats. The
 * grid shows eight figures in rows of three, three and two, while the summary row shows five of
 * them. Training is the sum of active and planned in both views.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.LeadershipOverviewStats

@Composable
internal fun LeadershipOverviewContent(stats: LeadershipOverviewStats) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.CardPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.leadership_governance_overview),
            style = TextStyles.bodyStrongStyle,
            color = ColorTokens.Accent,
        )
        // Badge table: rows of up to 3 badges
        val rows = listOf(
            listOf(
                "Leaders" to stats.leaderCount,
                "Gaps" to stats.assignmentGaps,
                "Meetings" to stats.upcomingMeetings,
            ),
            listOf(
                "Training" to (stats.trainingActive + stats.trainingPlanned),
                "Mentorships" to stats.activeMentorships,
                "Succession Risk" to stats.successionAtRisk,
            ),
            listOf(
                "Reviews" to stats.openReviews,
                "Tasks" to stats.openTasks,
            ),
        )
        // Each row fills the width with 8dp gaps, and every cell gets weight(1f), so cells share
        // the remaining width equally.
        for (row in rows) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The last row has two badges, so one Spacer is added and those badges stay one
                // third wide instead of stretching to halves. A row longer than three would get no
                // spacers, because repeat with a negative count runs zero times.
                for (c in row) {
                    CountBadge(c.first, c.second, Modifier.weight(1f))
                }
                // Fill empty slots if row has fewer than 3 items
                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
internal fun LeadershipOverviewSummaryRow(stats: LeadershipOverviewStats) {
    // SpaceBetween pins the first and last figures to the padded edges and spreads the other three
    // evenly between them.
    Row(
        modifier = Modifier.padding(ThemeSpacing.CardPadding).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SummaryStat("Leaders", stats.leaderCount.toString())
        // Only the Gaps and Tasks labels go through localizedLabel; the other three are passed as
        // literal strings.
        SummaryStat(localizedLabel("Gaps"), stats.assignmentGaps.toString())
        SummaryStat("Meetings", stats.upcomingMeetings.toString())
        SummaryStat("Training", (stats.trainingActive + stats.trainingPlanned).toString())
        SummaryStat(localizedLabel("Tasks"), stats.openTasks.toString())
    }
}
