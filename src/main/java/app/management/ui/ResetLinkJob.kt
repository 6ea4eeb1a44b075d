package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel
import com.melvaza.churchos.management.model.ManagementMemberRow
import com.melvaza.churchos.management.model.MemberResetLinkResponse
import kotlinx.coroutines.CoroutineScope

/** Fetches the reset link for [memberRow] and publishes the response and the error message. */
internal fun memberResetLinkJob(
    service: LeadershipViewModel,
    memberRow: ManagementMemberRow,
    resetLinkResponse: MutableState<MemberResetLinkResponse?>,
    resetLinkError: MutableState<String?>,
): suspend CoroutineScope.() -> Unit = {
    val (response, error) = service.fetchMemberResetLink(memberRow.id)
    resetLinkResponse.value = response
    resetLinkError.value = error
}
