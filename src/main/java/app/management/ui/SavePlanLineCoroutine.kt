/*
 * Forwards all of its arguments unchanged, and in the same order, to
 * ChurchIdentityScreen.loadIdentity, with the LeadershipViewModel passed first as the repository.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel

private suspend fun savePlanLineCoroutine(
    repository: LeadershipViewModel,
    planId: Int,
    lineKey: String,
    reviewNoteState: MutableState<String>,
    planProposalState0: MutableState<String>,
    planHistoryState0: MutableState<String>,
    planSharedPlanState0: MutableState<String>,
    reviewTabState: MutableState<String>,
    sectorId: String,
    sectorLabel: String,
) {
    ChurchIdentityScreen.loadIdentity(repository, planId, lineKey, reviewNoteState, planProposalState0, planHistoryState0, planSharedPlanState0, reviewTabState, sectorId, sectorLabel)
}
