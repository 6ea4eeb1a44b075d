/*
 * Reloads proposals each time proposalDetail changes. The list is filtered from the proposal's
 * start date when that date has a valid year-month-day prefix.
 */
package ministry.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ministry.MinistryViewModel
import com.melvaza.churchos.ministry.model.ProposalDetail

@Composable
fun ProposalStartDateValidator(
    viewModel: MinistryViewModel,
    proposalDetail: ProposalDetail?
) {
    LaunchedEffect(proposalDetail) {
        val startDate = proposalDetail?.startDate
        // The first ten characters are kept only if they are digits in a 4-2-2 pattern joined by
        // hyphens; otherwise the value is null and loadProposals gets no fromDate.
        val startDateYmd = startDate?.take(10)?.takeIf { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) }
        viewModel.loadProposals(fromDate = startDateYmd)
    }
}
