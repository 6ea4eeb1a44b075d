package app.membership

import com.melvaza.churchos.network.APIResult

private class HouseholdMemberAction(
    private val vm: MembershipViewModel, private val memberId: String, private val householdId: String, private val request: String,
    private val callback: (String?) -> Unit
) {
    suspend operator fun invoke() {
        // The callback gets null on success and an error message otherwise; exceptions are not
        // caught here.
        when (val r = vm.repository.createPrayerRequest(householdId, memberId, request)) {
            is APIResult.Success -> { vm.removeNewcomer(householdId); callback(null) }
            is APIResult.Error -> callback(r.message)
            else -> callback("Network unavailable")
        }
    }
}
