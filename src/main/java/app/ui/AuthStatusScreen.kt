/*
 * Shows the signed-in member's join status as pending or rejected, and offers a way to log out.
 * Status is local Compose state that starts as "pending" and is passed, together with a
 * church-name holder, to JoinStatusFetcher when the screen first composes. The status string alone
 * chooses the label, title, message, and whether the resubmit form or a hint is shown. A rejected
 * member can send a reason through resubmitMembership in a coroutine tied to the composition.
 * Success sets the status back to "pending"; failure shows a localized error.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui2.JoinStatusFetcher
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import kotlinx.coroutines.launch
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

@Composable
fun AuthStatusContent(authViewModel: SessionViewModel) {
    val currentMember by authViewModel.currentMember.collectAsState()
    // Kept as a MutableState object, not only a delegate, so the same holder can be handed to
    // JoinStatusFetcher. The local `status` delegate reads and writes that same holder.
    val statusState = remember { mutableStateOf("pending") }
    var status by statusState
    val churchNameState = remember { mutableStateOf<String?>(null) }
    var rejectionReason by remember { mutableStateOf<String?>(null) }
    var reason by remember { mutableStateOf("") }
    var submitting by remember { mutableStateOf(false) }
    var submitError by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the coroutine started by the button.
    val resubmitFailedMessage = stringResource(R.string.auth_status_resubmit_failed)

    // Load the join status once when the screen enters composition.
    LaunchedEffect(Unit) {
        // A failed fetch leaves the screen in its initial pending state. No note comes with the
        // status, so rejectionReason stays null and the message falls back to
        // auth_status_reason_default.
        JoinStatusFetcher(authViewModel, statusState, churchNameState).fetch()
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the exact string "rejected" selects the rejected texts. Any other value, including
        // the initial "pending", shows the pending label, title and message.
        Text(
            text = if (status == "rejected") stringResource(R.string.auth_status_label_rejected).uppercase()
                else stringResource(R.string.auth_status_label_pending).uppercase(),
            color = ColorTokens.Accent,
            style = TextStyles.OverlineStyle,
        )
        Text(
            text = if (status == "rejected") stringResource(R.string.auth_status_title_rejected)
                else stringResource(R.string.auth_status_title_pending),
            color = ColorTokens.Ink,
            style = TextStyles.TitleStyle.copy(fontWeight = FontWeight.Bold),
        )
        // With no current member, the name argument is an empty string, so the formatted message
        // still fills its placeholder.
        val statusMessage = if (status == "rejected") {
            stringResource(
                R.string.auth_status_msg_rejected,
                currentMember?.name ?: "",
                rejectionReason ?: stringResource(R.string.auth_status_reason_default),
            )
        } else {
            stringResource(R.string.auth_status_msg_pending, currentMember?.name ?: "")
        }
        Text(
            text = statusMessage,
            color = ColorTokens.InkSoft,
            style = TextStyles.Subtitle,
        )
        // The reason field, error and resubmit button appear only while the status is "rejected".
        // Setting the status to "pending" after a successful resubmit swaps them out for the hint.
        if (status == "rejected") {
            OutlinedTextField(
                value = reason,
                onValueChange = { reason = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.auth_status_field_why), color = ColorTokens.Line) },
                placeholder = { Text(stringResource(R.string.auth_status_field_why_placeholder)) },
                singleLine = true,
            )

            // submitError is cleared at the start of each attempt, so an old failure message
            // disappears as soon as the member tries again.
            if (submitError != null) {
                Text(submitError!!, color = ColorTokens.Danger, style = TextStyles.InputStyle)
            }

            // The button is enabled only when no request is in flight and the reason has
            // non-whitespace text. Setting submitting before the suspending call blocks repeat
            // taps until resubmitMembership returns.
            Button(
                onClick = {
                    scope.launch {
                        submitting = true
                        submitError = null
                        // The reason is sent as typed, including any leading or trailing spaces.
                        // The boolean result alone decides between switching to pending and
                        // showing the error.
                        val resubmitted = authViewModel.resubmitMembership(reason)
                        submitting = false
                        if (resubmitted) {
                            status = "pending"
                        } else {
                            submitError = resubmitFailedMessage
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !submitting && reason.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.success, contentColor = ColorTokens.accentOn),
            ) {
                Text(
                    if (submitting) stringResource(R.string.auth_status_btn_sending)
                    else stringResource(R.string.auth_status_btn_resubmit),
                )
            }
        } else {
            Text(
                text = stringResource(R.string.auth_status_hint),
                color = ColorTokens.Line,
                style = TextStyles.InputStyle,
            )
        }

        // Available in both states. It calls logout on the view model and changes no local state
        // here.
        OutlinedButton(
            onClick = { authViewModel.logout() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.auth_status_use_another_account), color = ColorTokens.InkSoft, style = TextStyles.Caption)
        }
    }
}

private var CheckIconCache: ImageVector? = null

/**
 * Returns the cached check vector when there is one. Otherwise it builds a 24×24 single-path check
 * mark, stores it in CheckIconCache, and returns it, so later calls return the same instance.
 */
fun checkIcon(): ImageVector {
    val cached = CheckIconCache
    if (cached != null) return cached
    val iconResult = ImageVector.Builder(
        name = "Filled.Check",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(9f, 16.17f)
            lineTo(4.83f, 12f)
            lineToRelative(-1.42f, 1.41f)
            lineTo(9f, 19f)
            lineTo(21f, 7f)
            lineToRelative(-1.41f, -1.41f)
            close()
        }
    }.build()
    CheckIconCache = iconResult
    return iconResult
}
