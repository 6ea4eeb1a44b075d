/*
 * Deletes the newcomer identified by useToken through ReportActions. Only on success are members
 * and newcomers reloaded, and onResult always gets the flag.
 */
package app.membership

import app.finance.ui.ReportActions

internal class DeleteNewcomer(
    private val vm: MembershipViewModel,
    private val useToken: String,
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        val success = ReportActions.deleteReport(vm.repository.client, "/api/newcomers", useToken)
        if (success) {
            vm.reloadMembers()
            vm.reloadNewcomers()
        }
        onResult(success)
    }
}
