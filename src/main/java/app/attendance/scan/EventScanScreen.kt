/*
 * Shows a QR scanner until both a scanned code and its household response are held, then swaps to
 * a check-in card for that session. A scan hands the trimmed text and the screen's state holders
 * to HouseholdCheckInSync. The card's button hands the scanned code and the chosen member ids to
 * CheckInResultHandler. All the states are remembered here and shared with both jobs, and the
 * loading flag keeps requests from overlapping. The error line and the close button sit over
 * either view.
 */
package app.attendance.scan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.attendance.CheckInResultHandler
import app.attendance.HouseholdCheckInSync
import app.attendance.api.AttendanceApi
import app.ui.QrScanner
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import attendance.model.ActiveAttendanceResponse
import kotlinx.coroutines.launch

/**
 * A member checks in by scanning the church's or an event's QR code. The scan loads the session and
 * the member's household (HouseholdCheckInSync); the member then checks in with the household
 * members ticked (CheckInResultHandler). The ticks are kept per member, as on the check-in card.
 */
@Composable
fun EventScanScreen(api: AttendanceApi, onClose: () -> Unit) {
    // System back leaves the screen the same way the close button does.
    BackHandler(onBack = onClose)
    val context = LocalContext.current
    // Mode 0 is the private mode. The same preferences go to HouseholdCheckInSync, and the row
    // toggle below writes the ticks into them.
    val preferences = remember { context.getSharedPreferences("com.melvaza.churchos.settings", 0) }
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf<String?>(null) }
    val household = remember { mutableStateOf<ActiveAttendanceResponse?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val ticks = remember { mutableStateOf<Set<String>?>(null) }
    // Each failed scan bumps the count, which re-arms the scanner.
    val attempts = remember { mutableStateOf(0) }
    val loading = remember { mutableStateOf(false) }
    val succeeded = remember { mutableStateOf<Boolean?>(null) }
    // Resolved during composition, so the jobs, which run outside it, get an already localized
    // fallback message.
    val failure = localized("Unable to complete check-in. Please try again.")
    // Read into locals so the else branch sees both as non-null and the button's lambda keeps the
    // code that was scanned.
    val scanned = code.value
    val loaded = household.value
    Box(Modifier.fillMaxSize()) {
        if (scanned == null || loaded == null) {
            QrScanner.ScannerView(localized("Scan QR code"), localized("Scan for event check-in"), { text ->
                if (!loading.value) {
                    loading.value = true
                    error.value = null
                    scope.launch {
                        HouseholdCheckInSync(api, text.trim(), failure, code, household, error, preferences, ticks, attempts, loading).run()
                    }
                }
            }, attempts.value)
        } else {
            val me = loaded.myMemberId
            // The member's own entry is left out of the list, and a null list counts as empty.
            val family = loaded.familyMembers.orEmpty().filter { it.memberId != me }
            val ticked = ticks.value.orEmpty()
            // The member comes along unless already checked in, and household members when ticked
            // and not checked in yet.
            val memberIds = buildList {
                if (!loaded.checkedIn && me != null) add(me)
                addAll(family.filter { !it.checkedIn && it.memberId in ticked }.map { it.memberId })
            }
            Column(Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, top = 72.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(loaded.session?.title.orEmpty(), style = TextStyles.titleStyle, color = ColorTokens.ink)
                // After a successful check-in, the confirmation replaces the list and the button.
                if (succeeded.value == true) {
                    Text(localized("You're checked in"), style = TextStyles.bodyStyle, color = ColorTokens.success)
                } else {
                    // Each row toggles as a whole. Checked-in members show as ticked and are
                    // disabled. A toggle ignores the new value and flips the member in the current
                    // set, then saves the set under a key holding the member's own id, but only
                    // when that id is known.
                    family.forEach { member ->
                        Row(
                            Modifier.toggleable(
                                value = member.checkedIn || member.memberId in ticked,
                                enabled = !member.checkedIn,
                                onValueChange = {
                                    val next = if (member.memberId in ticked) ticked - member.memberId else ticked + member.memberId
                                    ticks.value = next
                                    if (me != null) preferences.edit().putStringSet("rr_checkin_household_ticks_$me", next).apply()
                                },
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // onCheckedChange is null, so the checkbox only shows the state and
                            // the row's toggleable takes the tap.
                            Checkbox(checked = member.checkedIn || member.memberId in ticked, enabled = !member.checkedIn, onCheckedChange = null)
                            Text(member.memberName, style = TextStyles.bodyStyle, color = ColorTokens.ink)
                        }
                    }
                    // Loading is raised and the old error cleared before the job starts, which
                    // disables the button until loading changes again.
                    Button(
                        onClick = {
                            loading.value = true
                            error.value = null
                            scope.launch { CheckInResultHandler(api, scanned, memberIds, failure, succeeded, error, loading).run() }
                        },
                        enabled = !loading.value && memberIds.isNotEmpty(),
                    ) { Text(localized("Check In")) }
                }
            }
        }
        // Drawn over both views, so scan errors and check-in errors appear in the same place.
        error.value?.let {
            Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle,
                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp))
        }
        // Declared last so it draws above the scanner and the card.
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart).padding(16.dp)) {
            Icon(Icons.Filled.Close, contentDescription = localized("Close"))
        }
    }
}
