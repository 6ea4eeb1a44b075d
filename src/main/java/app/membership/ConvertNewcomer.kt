/*
 * Sends a conversion request for one newcomer and reports the outcome through the callback: null
 * on success, the server message on an API error, and an empty string for any other result.
 */
package app.membership

import com.melvaza.churchos.membership.model.NewcomerConvertPayload
import com.melvaza.churchos.network.APIResult

class ConvertNewcomer(
    private val firstName: String,
    private val email: String,
    private val phone: String,
    private val viewModel: MembershipViewModel,
    private val newcomerId: String,
    private val callback: (String?) -> Unit
) {
    suspend operator fun invoke() {
        val payload = NewcomerConvertPayload(
            username = firstName.trim(),
            password = email,
            email = phone.trim().takeIf { it.isNotEmpty() }
        )
        when (val result = viewModel.repository.convertNewcomer(newcomerId, payload)) {
            is APIResult.Success -> {
                // Both refreshes are requested before the callback runs. Exceptions from the
                // repository call are not caught here and reach the caller.
                viewModel.loadNewcomerDetail(newcomerId)
                viewModel.reloadNewcomers()
                callback.invoke(null)
            }
            is APIResult.Error -> callback.invoke(result.message)
            else -> callback.invoke("")
        }
    }
}
