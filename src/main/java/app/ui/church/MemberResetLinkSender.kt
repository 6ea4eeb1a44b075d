/*
 * Requests a reset link for a member email and records the outcome in the caller's states. The
 * loading flag is set around the call, and the error flag is cleared whichever way the call ends.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import app.membership.MembershipViewModel
import com.melvaza.churchos.management.model.MemberResetLinkResponse

internal suspend fun sendMemberResetLink(memberRef: MembershipViewModel, email: String, fallbackError: String, loadingFlag: MutableState<Boolean>, errorFlag: MutableState<Boolean>, responseState: MutableState<MemberResetLinkResponse?>, successState: MutableState<Boolean>, errorMessageState: MutableState<String?>) {
    loadingFlag.value = true
    val (result, error) = memberRef.fetchResult(email)
    loadingFlag.value = false
    errorFlag.value = false
    if (result != null) {
        responseState.value = result
        successState.value = false
    } else {
        val code = error
        // A null or "network" code shows fallbackError, while any other code, such as "not_found",
        // is shown as is.
        errorMessageState.value = if (code == null || code == "network") fallbackError else code
    }
}
