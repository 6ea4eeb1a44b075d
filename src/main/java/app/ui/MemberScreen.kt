/*
 * Draws the member's home screen from Compose state. TodayCard seeds its state from TodayCache and
 * then runs TodaySyncTask in an effect keyed on the member id and a refresh counter. It renders
 * check-in status, shortcut buttons, the birthday greeting, duties and announcements. Answering an
 * invite, opening an announcement or closing the missing-fields dialog increments that counter,
 * which reloads the day. showMissingFields collects phone, email and address and passes them, with
 * its saving and error state, to MemberUpdater. showMemberCount shows a completion percentage as
 * text and a bar, and showSectionHeader puts content under a caption.
 */
package app.ui

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.melvaza.churchos.network.APIClient
import app.attendance2.LocationViewModel
import app.notifications.SessionViewModel
import app.finance.ui2.TodayPayload
import app.finance.ui2.TodayCache
import app.finance.ui2.MemberUpdater
import app.finance.ui2.TodaySyncTask
import app.finance.ui2.SubmitAssignmentAction
import app.finance.ui2.MarkNotificationReadAction
import com.melvaza.churchos.R
import app.notifications.FetchProfileCoroutine
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import kotlinx.coroutines.launch

private var cachedIcon: ImageVector? = null

/**
 * Emits nothing until getProfileCompletion returns a non-null value, so a null result keeps the
 * whole column hidden.
 */
@Composable
fun showMemberCount(apiClient: APIClient, style: String?) {
    // Not reset when style changes, so the previous percentage stays on screen until the new
    // request assigns a value.
    var count by remember { mutableStateOf<Int?>(null) }

    // Loads the percentage again whenever the key changes
    LaunchedEffect(style) {
        count = apiClient.getProfileCompletion(style)
    }

    val value = count ?: return

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.txt_show_member_count_1_s, value),
            color = ColorTokens.muted,
            style = TextStyles.caption
        )
        // The value is read as a percentage, so 75 fills 0.75 of the 160dp bar.
        LinearProgressIndicator(
            progress = { value / 100f },
            modifier = Modifier.width(160.dp),
            color = ColorTokens.accent,
            trackColor = ColorTokens.track
        )
    }
}

/**
 * Shows nothing when there is no current member. The three fields start empty and are not filled
 * from the member's existing data.
 */
@Composable
fun showMissingFields(authViewModel: SessionViewModel, missing: List<String>, onDone: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Because this is collected state, the dialog disappears if the member becomes null, and
    // onDone is not called in that case.
    val member = authViewModel.currentMember.collectAsState().value ?: return

    // These are kept as MutableState objects rather than delegated values so that the same objects
    // can be handed to MemberUpdater.
    val phone = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val extraOptionAvailable = remember { false }
    // Notifications need a runtime permission from Android 13 on
    val notificationsGranted = remember {
        mutableStateOf(
            Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        )
    }
    // The result callback updates the flag, so the notification button disappears once the user
    // grants the permission.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        notificationsGranted.value = granted
    }

    // A tap outside the dialog and the Close button both call onDone directly, without saving
    // anything.
    AlertDialog(
        onDismissRequest = onDone,
        confirmButton = {
            TextButton(
                onClick = {
                    scope.launch {
                        // saving disables the confirm button until the save returns. Success
                        // closes the dialog. Otherwise the message is shown and the typed values
                        // are kept.
                        MemberUpdater(authViewModel, member, phone.value, email.value, address.value, onDone, ctx, saving, error).invoke(this)
                    }
                },
                enabled = !saving.value
            ) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        },
        dismissButton = {
            TextButton(onClick = onDone) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
        title = { Icon(Icons.Filled.Info, contentDescription = null) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The missing field names are joined with commas, so ["phone", "email"] shows as
                // "phone, email".
                Text(text = missing.joinToString(", "), color = ColorTokens.muted, style = TextStyles.bodySmall)
                OutlinedTextField(value = phone.value, onValueChange = { phone.value = it })
                OutlinedTextField(value = email.value, onValueChange = { email.value = it })
                OutlinedTextField(value = address.value, onValueChange = { address.value = it })
                // extraOptionAvailable is fixed at false, so this button is shown only while the
                // notification permission is not granted.
                if (!notificationsGranted.value || extraOptionAvailable) {
                    IconButton(onClick = { launcher.launch("android.permission.POST_NOTIFICATIONS") }) {
                        Icon(Icons.Filled.Notifications, contentDescription = null)
                    }
                }
                error.value?.let {
                    Text(text = it, color = ColorTokens.muted, style = TextStyles.bodySmall)
                }
            }
        }
    )
}

/**
 * The branches are checked in order. A checked-in attendance shows the checked-in text even when
 * its session is still active, and a null attendance falls through to the last text.
 */
@Composable
private fun showSyncStatus(locationViewModel: LocationViewModel) {
    val context = LocalContext.current
    val attendance by locationViewModel.activeAttendance.collectAsState()
    val loading by locationViewModel.isLoading.collectAsState()

    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (attendance?.checkedIn == true) {
            Text(
                text = stringResource(R.string.txt_show_sync_status_2),
                color = ColorTokens.primary,
                style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
            )
        } else if (attendance?.active == true && attendance?.session != null) {
            Text(
                text = stringResource(R.string.txt_show_sync_status_3),
                modifier = Modifier.weight(1f),
                color = ColorTokens.primary,
                style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
            )
            // Disabled while isLoading is true, so repeated taps do not start another check-in
            // while one is still loading.
            Button(
                onClick = { locationViewModel.checkIn(context) },
                enabled = !loading
            ) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        } else {
            Text(
                text = stringResource(R.string.txt_show_sync_status),
                color = ColorTokens.muted,
                style = TextStyles.bodySmall
            )
        }
    }
}

/**
 * Returns with no UI when there is no member id. It also returns while there is no payload, and
 * the load effect is declared before that return so a member with an empty cache still gets
 * loaded.
 */
@Composable
fun TodayCard(
    authViewModel: SessionViewModel,
    locationViewModel: LocationViewModel?,
    onOpenMembers: (() -> Unit)?,
    onOpenAnnouncements: () -> Unit,
    onOpenMyRequests: () -> Unit,
    onNavigate: ((String) -> Unit)?
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val member = authViewModel.currentMember.collectAsState().value
    val memberId = member?.id ?: return

    // Starts from the cached copy until a fresh one is loaded
    val todayState = remember(memberId) { mutableStateOf<TodayPayload?>(TodayCache.readCachedToday(ctx, memberId)?.second) }
    val cachedAt = remember(memberId) { mutableStateOf<Long?>(TodayCache.readCachedToday(ctx, memberId)?.first) }
    val refreshing = remember(memberId) { mutableStateOf(false) }
    // busy, message, showMissing and refreshKey are not keyed on memberId, so their values carry
    // over when the member changes. busy is shared by the duty answer buttons and the members
    // button.
    val busy = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val showMissing = remember { mutableStateOf(false) }
    val stale = remember(memberId) { mutableStateOf(false) }
    // A counter whose only job is to be changed. Each increment is a new effect key, and the new
    // key reloads the day.
    val refreshKey = remember { mutableIntStateOf(0) }
    val client = authViewModel.apiClient

    // Incrementing refreshKey restarts this effect, cancelling any load still running. When the
    // load fails, the cached payload and cachedAt stay as they were and only the refreshing flag is
    // cleared. Only a fresh load can open the missing-fields dialog; a cached payload never does.
    LaunchedEffect(memberId, refreshKey.intValue) {
        // The refresh button reads this flag, which stays true for as long as the sync task is
        // running.
        refreshing.value = true
        TodaySyncTask(client, ctx, memberId, authViewModel, todayState, cachedAt, stale, showMissing).invoke(this)
        refreshing.value = false
    }

    // Returns after the effect is set up, so the load still runs while nothing has been cached or
    // fetched yet.
    val payload = todayState.value ?: return

    AppCard(modifier = Modifier.fillMaxWidth(1f)) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (locationViewModel != null) {
                showSyncStatus(locationViewModel)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled while refreshing, so taps cannot stack effect restarts during a load.
                IconButton(onClick = { refreshKey.intValue++ }, enabled = !refreshing.value) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
                IconButton(onClick = onOpenAnnouncements) {
                    Icon(Icons.Filled.Notifications, contentDescription = null)
                }
                IconButton(onClick = onOpenMyRequests) {
                    Icon(Icons.Filled.Info, contentDescription = null)
                }
                if (onOpenMembers != null) {
                    IconButton(onClick = onOpenMembers, enabled = !busy.value) {
                        Icon(Icons.Filled.Check, contentDescription = null)
                    }
                }
            }
            // The server's birthday greeting, on the member's birthday.
            payload.birthday?.let { Text(it.greeting, color = ColorTokens.primary, style = TextStyles.body) }
            // My duties; an invite is accepted or declined here, and the answer reloads the day.
            payload.duties.forEach { duty ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = listOf(duty.roleLabel, duty.unitName, duty.date).filter { it.isNotBlank() }.joinToString(" \u00b7 "),
                        modifier = Modifier.weight(1f),
                        style = TextStyles.bodySmall
                    )
                    // Copied into a local so that the null check smart-casts it to non-null inside
                    // the click lambda.
                    val assignmentId = duty.assignmentId
                    if (duty.status == "invited" && assignmentId != null) {
                        // One loop builds both buttons. Each sends its action string with the same
                        // assignment id and shares the busy flag, so both are disabled while
                        // either one runs.
                        for ((action, label) in listOf("accept" to R.string.accept, "decline" to R.string.decline)) {
                            TextButton(
                                onClick = { scope.launch { SubmitAssignmentAction(client, assignmentId, action, ctx, busy, message, refreshKey).invoke(this) } },
                                enabled = !busy.value
                            ) { Text(stringResource(label)) }
                        }
                    }
                }
            }
            // The latest announcements; opening one marks it read and reloads the day.
            payload.announcements.latest.forEach { announcement ->
                TextButton(onClick = { scope.launch { MarkNotificationReadAction(client, announcement) { refreshKey.intValue++ }.run() } }) {
                    Text(announcement.title, style = TextStyles.bodySmall)
                }
            }
            message.value?.let {
                Text(text = it, color = ColorTokens.muted, style = TextStyles.bodySmall)
            }
        }
    }

    // The dialog is drawn outside the card. Its onDone is used both for dismissing and for a
    // successful save, so both paths close the dialog, fetch the profile in the background and
    // reload the day.
    if (showMissing.value) {
        showMissingFields(authViewModel, payload.profile.missing) {
            showMissing.value = false
            scope.launch { FetchProfileCoroutine(authViewModel)() }
            // The counter is incremented right away, so the reload starts without waiting for the
            // profile fetch launched just above.
            refreshKey.intValue++
        }
    }
}

/**
 * The style parameter is shown as the header text, and the content lambda is placed below it in
 * the same column with 6dp spacing.
 */
@Composable
private fun showSectionHeader(style: String, memberTips: @Composable ColumnScope.() -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(
            text = style,
            color = ColorTokens.muted,
            style = TextStyles.caption.copy(fontWeight = FontWeight.Bold)
        )
        memberTips()
    }
}
