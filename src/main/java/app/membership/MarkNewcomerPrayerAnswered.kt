package app.membership

import com.melvaza.churchos.network.APIResult

internal suspend fun MarkNewcomerPrayerAnswered(viewModel: MembershipViewModel, newcomerId: String, prayerId: String) {
        // The newcomer's record reloads only after the server marks the prayer answered.
        if (viewModel.repository.markPrayerAnswered(newcomerId, prayerId) is APIResult.Success) {
            viewModel.loadNewcomerDetail(newcomerId)
        }
    }
