/*
 * Files a prayer request for a newcomer. On success it reloads that newcomer's detail and calls
 * back with null; otherwise it calls back with an error message.
 */
package app.membership

import com.melvaza.churchos.network.APIResult

internal class CreateNewcomerPrayerRequest(
    private val vm: MembershipViewModel, private val text: String, private val newcomerId: String, private val requester: String,
    private val callback: (String?) -> Unit
) {
    suspend operator fun invoke() {
        when (val r = vm.repository.createPrayerRequest(newcomerId, text, requester)) {
            is APIResult.Success -> { vm.loadNewcomerDetail(newcomerId); callback(null) }
            is APIResult.Error -> callback(r.message)
            else -> callback("Network unavailable")
        }
    }
}
