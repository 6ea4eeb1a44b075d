/*
 * Restores a newcomer through the shared report restore call, reloading members and newcomers only
 * on true.
 */
package app.membership

import app.finance.ui.ReportActions

private suspend fun restoreNewcomer(viewModel: MembershipViewModel, newcomerId: String) {
        if (ReportActions.restoreReport(viewModel.repository.client, "/api/newcomers", newcomerId)) {
            viewModel.reloadMembers()
            viewModel.reloadNewcomers()
        }
    }
