package app.membership

import com.melvaza.churchos.network.APIResult

private suspend fun ApplyNewcomerStatus(viewModel: MembershipViewModel, newcomerId: String, statusValue: String) {
        // The local list changes only after the server accepts the status.
        if (viewModel.repository.markPrayerAnswered(newcomerId, statusValue) is APIResult.Success) {
            viewModel.removeNewcomer(newcomerId)
        }
    }
