/*
 * Shows one member's pending membership approval and lets the user approve or reject it. The
 * composable creates four state holders (loading flag, action error, approval list, list-load
 * error) and hands them to both the loader and the decide action, which write into them while the
 * screen reads them to choose what to draw. On entry the approval list is fetched and the entry
 * whose memberId matches is shown. A decision sets the loading flag and sends the request, then on
 * success calls the callback and fetches the list again.
 */
@file:JvmName("MembershipApprovalScreenKt")

package app.ui.church

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network.service.MembershipApi
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.membership.model.MembershipApprovalDecidePayload
import com.melvaza.churchos.membership.model.MembershipApprovalRecord as MembershipRecord
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

/**
 * Holds the screen's state holders so that one call can drive the whole decide flow and write its
 * outcome straight into the UI state.
 */
private class MembershipApprovalDecideAction(
    private val repository: MembershipApi,
    private val approvalId: String,
    private val memberId: String,
    private val decision: String,
    private val onSuccess: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val membersState: MutableState<List<MembershipRecord>?>,
    private val membersError: MutableState<String?>
) {
    /**
     * The loading flag brackets the request so that both decision buttons stay disabled while it
     * runs.
     */
    suspend operator fun invoke() {
        loadingState.value = true
        // Clears the previous attempt's message so that it is not shown beside the new outcome.
        errorState.value = null
        val payload = MembershipApprovalDecidePayload(decision = decision)
        when (val result = repository.decideMembershipApproval(approvalId, payload)) {
            is com.melvaza.churchos.network.APIResult.Success -> {
                // The callback runs before the list is fetched again, so at that point the shown
                // record still has its old status.
                onSuccess()
                // Fetching the list again lets the screen show the server's state after the
                // decision. Once the record's decidedAt is non-null, the buttons are no longer
                // drawn.
                loadMembership(
                    repository,
                    membersState,
                    errorState,
                    approvalId,
                    membersError
                )
            }

            is com.melvaza.churchos.network.APIResult.Error -> errorState.value = result.message
            is com.melvaza.churchos.network.APIResult.NetworkError -> errorState.value =
                "Unable to reach Harborlight. Check your connection and try again."

            is com.melvaza.churchos.network.APIResult.Unauthorized -> errorState.value =
                "Your session has expired. Please sign in again."
        }
        // Every branch of the when falls through to here, so the buttons are enabled again after
        // success and after each kind of failure.
        loadingState.value = false
    }
}

/** The approval list (GET /api/membership-approvals) into [membersState]; a failure's message goes to [membersError]. */
private suspend fun loadMembership(
    repository: MembershipApi,
    membersState: MutableState<List<MembershipRecord>?>,
    errorState: MutableState<String?>,
    approvalId: String,
    membersError: MutableState<String?>
) {
    // Clears any earlier load failure. A failed fetch leaves membersState as it was, so a list
    // that loaded before stays on screen.
    membersError.value = null
    when (val result = repository.getMembershipApprovals()) {
        is APIResult.Success -> membersState.value = result.data.members
        is APIResult.Error -> membersError.value = result.message
        else -> membersError.value = "Unable to reach Harborlight. Check your connection and try again."
    }
}

/**
 * A new member's approval, as a notification opens it ([memberId] names the member in the approval
 * list): their dates and status, and approve / reject until it is decided.
 */
@Composable
fun membershipApprovalScreen(api: MembershipApi, memberId: String, onBack: () -> Unit, onApproved: () -> Unit) {
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val members = remember { mutableStateOf<List<MembershipRecord>?>(null) }
    val membersError = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Keyed on memberId, so the list is fetched once per member and fetched again if memberId
    // changes.
    LaunchedEffect(memberId) { loadMembership(api, members, error, memberId, membersError) }
    // Yields null both before the list loads and when no entry matches. If several entries match,
    // the first one is used.
    val record = members.value?.firstOrNull { it.memberId == memberId }
    // Each tap launches a new coroutine in the screen's scope. Only the disabled state of the
    // buttons keeps taps from overlapping.
    val decide: (String) -> Unit = { decision ->
        scope.launch {
            MembershipApprovalDecideAction(api, memberId, memberId, decision, onApproved, loading, error, members, membersError)()
        }
    }
    // Below the content, an action error takes precedence over a list-load error, so only one of
    // them is shown.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(localized("Back")) }
            Text(record?.memberName ?: localized("Membership approval"), style = TextStyles.titleStyle, color = ColorTokens.ink)
        }
        when {
            // The spinner shows only while nothing has arrived yet. For example, if the first
            // fetch fails, members stays null but membersError is set, so the next branch's
            // message is shown instead.
            record == null && members.value == null && membersError.value == null -> CircularProgressIndicator(color = ColorTokens.accent)
            record == null -> Text(localized("This member is not awaiting approval."), style = TextStyles.bodyStyle, color = ColorTokens.inkSoft)
            else -> {
                Text(localized(record.approvalStatus), style = TextStyles.bodyStyle, color = ColorTokens.ink)
                // listOfNotNull drops whichever date is missing, and each present date is shown as
                // its raw string.
                listOfNotNull(record.joinDate, record.reviewEligibleDate).forEach {
                    Text(it, style = TextStyles.captionStyle, color = ColorTokens.inkSoft)
                }
                if (record.decidedAt == null) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { decide("approve") }, enabled = !loading.value) { Text(localized("Approve")) }
                        OutlinedButton(onClick = { decide("reject") }, enabled = !loading.value) { Text(localized("Reject")) }
                    }
                }
            }
        }
        (error.value ?: membersError.value)?.let { Text(it, style = TextStyles.captionStyle, color = ColorTokens.critical) }
    }
}
