/*
 * Loads the leadership screen's data by passing the church's API, its id and the screen's state
 * holders to loadAssets, which fills them.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

internal suspend fun loadLeadership(
    assets: ChurchAssetsApi,
    churchId: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    governanceOverview: MutableState<GovernanceOverview?>,
    leadershipReviews: MutableState<List<LeadershipReview>>,
    bigRocks: MutableState<List<BigRock>>,
    mentorships: MutableState<List<MentorshipRelationship>>,
    succession: MutableState<List<SuccessionRole>>,
    meetings: MutableState<List<ScheduledEvent>>,
    members: MutableState<List<Member>>,
) {
    // loadAssets takes loading before churchId, so the first arguments are reordered here.
    loadAssets(
        assets, loading, churchId, error,
        governanceOverview, leadershipReviews, bigRocks, mentorships, succession, meetings, members,
    )
}
