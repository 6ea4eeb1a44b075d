/*
 * Renders two simple vertical lists. SectionListContent shows a heading, then for each correction
 * group its lines followed by its reason in caption style. ApprovalStepListContent hands each
 * approval step to MinistryScreens.ProposalApprovalStepRow.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.finance.ui4.StringResources
import com.melvaza.churchos.ministry.model.ProposalApprovalStep
import ministry.ui.MinistryScreens
import app.report.CorrectionGroup

/** Titled list of correction groups: the lines of each group, then its reason. */
@Composable
internal fun SectionListContent(groups: ArrayList<CorrectionGroup>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier.padding(ThemeSpacing.sectionPadding)
    ) {
        // The heading comes from a numeric resource id and appears even when groups is empty.
        Text(StringResources.text(2131692239), color = ColorTokens.textHeading(), style = TextStyles.title)
        // Groups keep list order. A group with no lines still shows its reason.
        for (group in groups) {
            for (line in group.lines) {
                Text(line, color = ColorTokens.textPrimary(), style = TextStyles.body)
            }
            Text(group.reason, color = ColorTokens.textSecondary(), style = TextStyles.caption)
        }
    }
}

@Composable
internal fun ApprovalStepListContent(steps: ArrayList<ProposalApprovalStep>) {
    Column(modifier = Modifier.padding(4.dp)) {
        for (step in steps) {
            // Every row is drawn with the second argument fixed to false.
            MinistryScreens.ProposalApprovalStepRow(step, false)
        }
    }
}
