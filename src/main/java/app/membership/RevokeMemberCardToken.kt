/*
 * Revokes a member's card token and tells callback: null on Success, the server message on Error,
 * otherwise a connection message.
 */
package app.membership

import com.melvaza.churchos.network.APIResult

suspend fun RevokeMemberCardToken(viewModel: MembershipViewModel, memberId: String, callback: (String?) -> Unit) {
        when (val result = viewModel.repository.revokeMemberCardToken(memberId)) {
            is APIResult.Success -> callback.invoke(null)
            is APIResult.Error -> callback.invoke(result.message)
            else -> callback.invoke("Unable to reach ChapelHub. Check your connection and try again.")
        }
    }
