/*
 * Loads membership renewals into optionsFlow. busyFlow is true for the duration, and lastErrorFlow
 * carries failure text for each non-success result. There is no catch, so thrown exceptions,
 * including cancellation, reach the caller after finally clears busyFlow.
 */
package app.membership

import com.melvaza.churchos.network.APIResult

class MembershipRenewalsLoader(private val viewModel: MembershipViewModel) {
    suspend fun load() {
        viewModel.busyFlow.value = true
        viewModel.lastErrorFlow.value = null
        try {
        when (val result = viewModel.repository.getMembershipRenewals()) {
            is APIResult.Success -> {
                viewModel.optionsFlow.value = result.data.members
            }

            is APIResult.Error -> {
                viewModel.lastErrorFlow.value = result.message
            }

            is APIResult.Unauthorized -> {
                viewModel.lastErrorFlow.value = "Your session has expired. Please sign in again."
            }

            else -> {
                viewModel.lastErrorFlow.value =
                    "Unable to reach Harborlight. Check your connection and try again."
            }
        }
        } finally {
            viewModel.busyFlow.value = false
        }
    }
}
