package app.membership

import com.melvaza.churchos.network.APIResult

internal suspend fun ApplyNewcomerStatus(viewModel: MembershipViewModel, newcomerId: String, statusValue: String) {
        // The newcomer's record reloads only after the server accepts the status.
        if (viewModel.repository.markPrayerAnswered(newcomerId, statusValue) is APIResult.Success) {
            viewModel.removeNewcomer(newcomerId)
        }
    }
