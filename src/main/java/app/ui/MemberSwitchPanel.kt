/*
 * Shows a banner that lets the signed-in member switch into a demo seat and back, plus a dialog
 * for choosing the target. MemberSwitchContent watches the session's current member and the given
 * switch state. When switched, it fetches the current seat to label the banner, and it opens
 * renderActionButtons when the main button is pressed. The dialog fills its target list through
 * loadDemoSwitches, narrows the list by a typed query, and calls switchToDemo for the chosen
 * member, while the banner itself calls switchBack. Both calls hand back an error string, or null
 * on success, and that string is shown as text. The building icon is built on first read and
 * cached in the object.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.finance.ui.loadDemoSwitches
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.network.DemoSwitchState
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.DemoSwitchTarget
import kotlinx.coroutines.launch
import com.melvaza.churchos.R

object MemberSwitchPanel {

    /**
     * Holds the built icon; it stays null until the getter below first runs.
     */
    private var _accountBalanceIcon: ImageVector? = null
    val AccountBalanceIcon: ImageVector
        get() {
            // After the first build, reads return the cached vector and skip all of the path
            // building below.
            if (_accountBalanceIcon != null) return _accountBalanceIcon!!
            _accountBalanceIcon = ImageVector.Builder(
                name = "Filled.AccountBalance",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // Building icon
                path(fill = SolidColor(Color.Black)) {
                    // Left column: a 3 by 7 rectangle from (4,10) to (7,17) in the 24-unit
                    // viewport.
                    moveTo(4f, 10f)
                    horizontalLineToRelative(3f)
                    verticalLineToRelative(7f)
                    horizontalLineToRelative(-3f)
                    close()
                }
                path(fill = SolidColor(Color.Black)) {
                    // Middle column from x 10.5 to 13.5, so it is centred on x 12 like the roof's
                    // peak.
                    moveTo(10.5f, 10f)
                    horizontalLineToRelative(3f)
                    verticalLineToRelative(7f)
                    horizontalLineToRelative(-3f)
                    close()
                }
                path(fill = SolidColor(Color.Black)) {
                    // Base bar across the full width, from y 19 to 22, just below the columns'
                    // bottom edge at 17.
                    moveTo(2f, 19f)
                    horizontalLineToRelative(20f)
                    verticalLineToRelative(3f)
                    horizontalLineToRelative(-20f)
                    close()
                }
                path(fill = SolidColor(Color.Black)) {
                    // Right column from x 17 to 20, mirroring the left one about x 12.
                    moveTo(17f, 10f)
                    horizontalLineToRelative(3f)
                    verticalLineToRelative(7f)
                    horizontalLineToRelative(-3f)
                    close()
                }
                path(fill = SolidColor(Color.Black)) {
                    // Roof: from the peak at (12,1) down to (2,6), then a 2-unit band out to
                    // (22,8) and up to (22,6), with close() joining back to the peak.
                    moveTo(12f, 1f)
                    lineToRelative(-10f, 5f)
                    lineToRelative(0f, 2f)
                    lineToRelative(20f, 0f)
                    lineToRelative(0f, -2f)
                    close()
                }
            }.build()
            return _accountBalanceIcon!!
        }

    @Composable
    fun MemberSwitchContent(
        authViewModel: SessionViewModel,
        state: DemoSwitchState,
        modifier: Modifier = Modifier,
    ) {
        // Collected as State so that a member change recomposes this function and restarts the
        // effect keyed on the member's id.
        val currentMember = authViewModel.currentMember.collectAsState()
        val scope = rememberCoroutineScope()
        var showDialog by remember { mutableStateOf(false) }
        var isLoading by remember { mutableStateOf(false) }
        // Holds the string returned by switchBack; while it is null, the message line under the
        // row is not drawn.
        var seatMessage by remember { mutableStateOf<String?>(null) }
        var seatDetail by remember { mutableStateOf<String?>(null) }
        var seatName by remember { mutableStateOf<String?>(null) }

        // Compose cancels a run still in flight when either key changes. If the fetch result is
        // not Success, the safe cast yields null and both seat fields are cleared.
        LaunchedEffect(currentMember.value?.id, state.switched) {
            if (state.switched) {
                val seat = (authViewModel.fetchDemoSwitches() as? APIResult.Success)?.data?.current
                seatName = seat?.name
                seatDetail = seat?.seat
            } else {
                seatName = null
                seatDetail = null
            }
        }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(ColorTokens.bannerBackground)
                .statusBarsPadding()
                .padding(horizontal = 12.dp, vertical = 2.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (state.switched) {
                        // The name falls back from the seat's name to the member's name and then
                        // to an empty string, so the format call never gets null.
                        val name = seatName ?: currentMember.value?.name ?: ""
                        // The two-argument format is used only when seat detail exists. For
                        // example, seatName "Ana" with seatDetail null picks the one-argument
                        // string with "Ana".
                        seatDetail?.let { stringResource(R.string.txt_member_switch_content_1_s_2, name, it) }
                            ?: stringResource(R.string.txt_member_switch_content_1_s, name)
                    } else {
                        stringResource(R.string.txt_member_switch_content)
                    },
                    color = ColorTokens.warningSoft,
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )

                // While switchBack runs, the spinner takes the place of both buttons, so neither
                // can be pressed again until it returns.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = ColorTokens.primary,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Clears any earlier switch-back message before opening the dialog, so an old
                    // result does not stay on screen.
                    Button(
                        onClick = {
                            seatMessage = null
                            showDialog = true
                        },
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
                    ) {
                        // One label to switch seats and another once switched.
                        Text(
                            text = stringResource(if (state.switched) R.string.txt_invoke_88 else R.string.txt_title_3),
                            style = TextStyles.counterStyle,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    // The switch-back button exists only in the switched state.
                    if (state.switched) {
                        Button(
                            onClick = {
                                scope.launch {
                                    // The flag brackets the suspend call. The call's result,
                                    // possibly null, replaces whatever message was shown before.
                                    isLoading = true
                                    seatMessage = authViewModel.switchBack()
                                    isLoading = false
                                }
                            },
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.txt_text_3),
                                style = TextStyles.counterStyle,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }

            seatMessage?.let { msg ->
                Text(
                    text = msg,
                    color = ColorTokens.accent,
                    style = TextStyles.counterStyle,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
            }
        }

        // The dialog is in composition only while showDialog is true, and both callbacks just
        // close it. Closing drops the dialog's remembered state, so the next opening reloads the
        // list and empties the query.
        if (showDialog) {
            renderActionButtons(
                authViewModel = authViewModel,
                onPrimary = { showDialog = false },
                onSecondary = { showDialog = false }
            )
        }
    }

    @Composable
    fun renderActionButtons(
        authViewModel: SessionViewModel,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit
    ) {
        // Coroutines launched here are cancelled when the dialog leaves composition.
        val scope = rememberCoroutineScope()
        // Passed as MutableState objects so that loadDemoSwitches can fill them from outside this
        // function.
        val members = remember { mutableStateOf<List<DemoSwitchTarget>>(emptyList()) }
        val loadError = remember { mutableStateOf<String?>(null) }
        var query by remember { mutableStateOf("") }
        // While non-null, it marks a switch in flight and disables every target button and Cancel.
        var switchingMemberId by remember { mutableStateOf<String?>(null) }
        var switchError by remember { mutableStateOf<String?>(null) }

        // Resolved here because stringResource is composable and cannot be called inside the
        // effect's coroutine.
        val errorText = stringResource(R.string.txt_error_text)

        // Runs once each time the dialog enters composition. A refusal shows the server's
        // message; an unreachable server, errorText.
        LaunchedEffect(Unit) { loadDemoSwitches(authViewModel, errorText, members, loadError) }

        // Dismissal is ignored while a switch is in progress.
        Dialog(
            onDismissRequest = { if (switchingMemberId == null) onPrimary() },
            properties = DialogProperties()
        ) {
            Surface {
                Column(modifier = Modifier.padding(16.dp)) {
                    OutlinedTextField(
                        value = query,
                        onValueChange = { query = it },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )

                    (switchError ?: loadError.value)?.let { Text(text = it) }

                    // Case-insensitive substring match on the name, with null names treated as
                    // empty. An empty query therefore shows every target, and a target with a null
                    // name appears only then.
                    members.value
                        .filter { it.name.orEmpty().contains(query, ignoreCase = true) }
                        .forEach { member ->
                            TextButton(
                                enabled = switchingMemberId == null,
                                onClick = {
                                    scope.launch {
                                        // The id is set before the call and cleared after it. The
                                        // dialog closes only when switchToDemo returns null;
                                        // otherwise it stays open and shows the error.
                                        switchingMemberId = member.memberId
                                        // A non-null return is error text shown above the list;
                                        // null means the switch succeeded.
                                        switchError = authViewModel.switchToDemo(member.memberId)
                                        switchingMemberId = null
                                        if (switchError == null) onSecondary()
                                    }
                                }
                            ) { Text(text = member.name.orEmpty()) }
                        }

                    // Disabled during a switch, for the same reason the dismiss request is ignored
                    // then.
                    TextButton(onClick = onPrimary, enabled = switchingMemberId == null) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                }
            }
        }
    }
}
