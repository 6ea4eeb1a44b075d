package app.finance.ui4

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.network.service.MembershipApi
import app.membership.MembershipViewModel
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.notifications.SessionViewModel as AuthViewModel
import app.screens.Draft
import app.screens.MarkerKeys
import app.screens.PrayerActionCallback
import app.ui.church.CareRequestScreen

/**
 * Over the church workspace: a prayer shared from the personal space ("Share with the Pastor"
 * put its [Draft] in MarkerKeys before switching to the church) opens the church's prayer request
 * form, filled with the prayer.
 */
object AuthScreenHost {

    @Composable
    fun AuthContent(authViewModel: AuthViewModel) {
        val keyEntry = MarkerKeys.markerFlow.collectAsState().value
            ?: return // nothing is shown until the key entry is available
        val context = LocalContext.current
        // Rebuilt only when authViewModel changes, reusing its apiClient; the form's anonymity needs the member's own record.
        val membershipViewModel = remember(authViewModel) {
            MembershipViewModel(MembershipApi(authViewModel.apiClient)).also { it.currentMemberId.value = authViewModel.currentMember.value?.id }
        }
        // A remembered no-op keeps the same lambda across recompositions, so dismissing the popup
        // does nothing.
        val onDismissRequest: () -> Unit = remember { {} }
        Dialog(
            onDismissRequest,
            DialogProperties(usePlatformDefaultWidth = false)
        ) {
            SharedPrayerRequest(
                viewModel = membershipViewModel,
                keyEntry = keyEntry,
                context = context
            )
        }
    }
}

/**
 * The shared prayer in the church's request form. Closing it drops the draft; once the request is
 * sent, the prayer is marked as shared on this phone and the draft is dropped.
 */
@Composable
fun SharedPrayerRequest(viewModel: MembershipViewModel, keyEntry: Draft, context: Context) {
    CareRequestScreen(
        viewModel = viewModel,
        onBack = { MarkerKeys.pendingShare.value = null },
        memberReturnName = keyEntry.text,
        onRequestChange = PrayerActionCallback(context, 3, keyEntry),
    )
}
