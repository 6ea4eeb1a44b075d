/*
 * Shows one membership renewal found in the view model's loaded list, and lets the viewer approve
 * or reject it. Loading starts from a keyed effect, and the view model's flows drive the list, the
 * busy and deciding flags and the error text. A decision runs `DecideMembershipRenewal` in the
 * screen's coroutine scope, and `onBack` is called only when it reports success.
 */
package app.finance.ui4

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.membership.DecideMembershipRenewal
import app.membership.MembershipRenewalsLoader
import app.membership.MembershipViewModel
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import kotlinx.coroutines.launch

/**
 * One membership renewal, as a notification opens it ([requestId] is the member's id in the
 * renewal list): the member and the renewal's status, with approve / reject when the viewer may
 * decide. [membersVersion] keys the list's reload.
 */
@Composable
fun MembershipRenewalDetailScreen(membersVersion: Int, onBack: () -> Unit, vm: MembershipViewModel, requestId: String) {
    // A change to either key cancels the running load and starts a new one.
    LaunchedEffect(requestId, membersVersion) { MembershipRenewalsLoader(vm).load() }
    val rows by vm.optionsState.collectAsState()
    val loading by vm.busyFlow.collectAsState()
    // While this flag is true, both decision buttons are disabled.
    val deciding by vm.visibleFlow.collectAsState()
    val error by vm.lastErrorFlow.collectAsState()
    val scope = rememberCoroutineScope()
    // The row is null until the loaded list holds a matching `memberId`; if several match, the
    // first is used.
    val row = rows.firstOrNull { it.memberId == requestId }
    // The scope belongs to this composition, so leaving the screen cancels a pending decision. On
    // failure the screen stays open, and the error line below can show the reason.
    val decide: (String) -> Unit = { decision ->
        scope.launch { DecideMembershipRenewal(vm, requestId, decision) { ok -> if (ok) onBack() }() }
    }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(localized("Back")) }
            Text(row?.memberName ?: localized("Membership renewal"), style = TextStyles.titleStyle, color = ColorTokens.ink)
        }
        when {
            // The spinner shows only while the row is missing and loading is true. Once loading
            // ends without a match, the not-found text replaces it.
            row == null && loading -> CircularProgressIndicator(color = ColorTokens.accent)
            row == null -> Text(localized("This renewal record could not be found."), style = TextStyles.counterStyle, color = ColorTokens.inkSoft)
            else -> {
                // The raw status is passed to `localized` as its key.
                Text(localized(row.status), style = TextStyles.bodyStyle, color = ColorTokens.ink)
                if (!row.canDecide) {
                    Text(localized("No decision required from you for this renewal."), style = TextStyles.counterStyle, color = ColorTokens.inkSoft)
                } else {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { decide("approve") }, enabled = !deciding) { Text(localized("Approve")) }
                        OutlinedButton(onClick = { decide("reject") }, enabled = !deciding) { Text(localized("Reject")) }
                    }
                }
            }
        }
        // The error is shown under whichever branch is active, including the not-found text.
        error?.let { Text(it, style = TextStyles.captionStyle, color = ColorTokens.critical) }
    }
}
