// The Java callers know these screens by the class and names given here.
@file:JvmName("ChurchScreens")

package app.attendance

import android.content.SharedPreferences
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.attendance.api.AttendanceApi
import app.attendance.scan.ChurchCodeCard
import app.attendance.scan.EventScanScreen
import app.attendance2.CheckInViewModel
import app.attendance2.LocationViewModel
import app.attendance2.LeaderAccessViewModel
import app.finance.api.FinanceApi
import app.finance.ui3.WeeklyReportScreen
import app.ui.AppCard
import app.ui.localized
import app.ui.theme.backgroundColor
import app.ui.theme.bodyMediumStyle
import app.ui.theme.bodyStyle
import app.ui.theme.captionStyle
import app.ui.theme.primaryColor
import app.ui.theme.primaryTextColor
import app.ui.theme.secondaryTextColor
import app.ui.theme.successColor
import app.ui.theme.tertiaryTextColor
import attendance.model.ActiveAttendanceResponse
import attendance.model.ActiveAttendanceFamilyMember
import attendance.model.ActiveAttendanceSessionInfo
import attendance.model.HeadcountReport
import attendance.model.InsideRadius
import attendance.model.NoCoordinates
import attendance.model.SundayCheckInInfo
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────────────────────
// Sub-components
// ─────────────────────────────────────────────────────────────────────────────

/** One household member with a tick box; members already checked in are not clickable. */
@Composable
@JvmName("MemberCheckRow")
fun FamilyMemberRow(
    member: ActiveAttendanceFamilyMember,
    selected: Boolean,
    onToggle: () -> Unit,
) {
    // Both the tap handling and the icon depend first on member.checkedIn, so a member already
    // counted can't be toggled, and selected only matters for members still to be checked in.
    val alreadyCheckedIn = member.checkedIn
    // The clickable modifier is added only for members not yet checked in, so onToggle never fires
    // for one already counted. Because padding follows clickable, the tap area also covers the
    // vertical padding.
    Row(
        modifier = (if (alreadyCheckedIn) Modifier.fillMaxWidth()
                    else Modifier.fillMaxWidth().clickable(onClick = onToggle))
            .padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is chosen in priority order: checked in, then selected, then the blank box. For
        // example, checkedIn=true with selected=true still shows the success circle, not the
        // primary-coloured tick box.
        if (alreadyCheckedIn) {
            Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(20.dp), tint = successColor)
        } else if (selected) {
            Icon(Icons.Filled.CheckBox, contentDescription = null, modifier = Modifier.size(20.dp), tint = primaryColor)
        } else {
            Icon(
                Icons.Filled.CheckBoxOutlineBlank,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = tertiaryTextColor,
            )
        }
        // With weight(1f) the name takes all the width left over, which keeps the trailing caption
        // of a checked-in member at the row's end.
        Text(
            text = member.name,
            modifier = Modifier.weight(1f),
            color = primaryTextColor,
            style = bodyMediumStyle,
        )
        // The caption appears only beside members the server already reports as checked in,
        // matching the non-clickable state above.
        if (alreadyCheckedIn) {
            Text(
                text = stringResource(R.string.txt_family_member_row),
                color = secondaryTextColor,
                style = captionStyle,
            )
        }
    }
}

/** A caption with its value below, or a placeholder when there is no value. */
@Composable
fun LabeledValue(
    label: String,
    value: String?,
    modifier: Modifier,
) {
    // The caption is always shown, so the block keeps the same height whether or not a value
    // exists.
    Column(modifier) {
        Text(
            label,
            color = secondaryTextColor,
            style = captionStyle,
        )
        // Only null switches to the placeholder text; any non-null string, however short, is shown
        // as the value.
        if (value != null) {
            Text(
                value,
                color = primaryTextColor,
                style = bodyStyle.copy(fontWeight = FontWeight.Medium),
            )
        } else {
            Text(
                stringResource(R.string.txt_labeled_value),
                color = tertiaryTextColor,
                style = captionStyle.copy(fontWeight = FontWeight.Normal),
            )
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Cards
// ─────────────────────────────────────────────────────────────────────────────

@Composable
@JvmName("ReportCard")
fun HeadcountCard(
    report: HeadcountReport,
    onOpenTrend: () -> Unit,
    onOpenWeekly: () -> Unit,
) {
    // AttendanceScreen maps the two buttons to different sub-screens: the first opens the trend
    // view, and the second opens the weekly report directly, so back from it returns to the main
    // screen.
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            TextButton(onClick = onOpenTrend) {
                Icon(Icons.Filled.Timeline, contentDescription = null)
            }
            TextButton(onClick = onOpenWeekly) {
                Icon(Icons.Filled.DateRange, contentDescription = null)
            }
        }
    }
}

/**
 * AttendanceScreen shows this card whenever leader access is missing, and its button opens the
 * leader access dialog.
 */
@Composable
@JvmName("ClickablePanel")
fun LeaderAccessCard(onRequestAccess: () -> Unit) {
    AppCard(modifier = Modifier.fillMaxWidth()) {
        TextButton(onClick = onRequestAccess, modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            Icon(Icons.Filled.Lock, contentDescription = null)
        }
    }
}

/**
 * The spinner is added above the buttons while isLoading is true, but the buttons stay enabled, so
 * a refresh can be started again during a load.
 */
@Composable
fun SundayCheckInCard(
    isLoading: Boolean,
    info: SundayCheckInInfo,
    onRefresh: () -> Unit,
    onOpenVisitors: () -> Unit,
) {
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (isLoading) {
                CircularProgressIndicator(Modifier.size(20.dp))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onRefresh) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
                TextButton(onClick = onOpenVisitors) {
                    Icon(Icons.Filled.Groups, contentDescription = null)
                }
            }
        }
    }
}

/**
 * The caller works out checkedInCount from the household members marked checked in, and this card
 * only displays it.
 */
@Composable
fun ActiveSessionCard(
    session: ActiveAttendanceSessionInfo,
    checkedInCount: Int,
    title: String,
    onOpenUsher: () -> Unit,
    onAddEntry: () -> Unit,
) {
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            LabeledValue(title, session.title, Modifier)
            Text(checkedInCount.toString(), color = primaryTextColor, style = bodyStyle)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onAddEntry) {
                    Icon(Icons.Filled.PersonAdd, contentDescription = null)
                }
                // The second button, which AttendanceScreen uses to open the usher screen, exists
                // only for sessions the server marks as manageable.
                if (session.canManage) {
                    TextButton(onClick = onOpenUsher) {
                        Icon(Icons.Filled.Groups, contentDescription = null)
                    }
                }
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Screen
// ─────────────────────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("CheckinScreen")
fun AttendanceScreen(apiClient: APIClient) {
    val context = LocalContext.current
    // remember has no key here, so these view models are kept across recompositions and are not
    // rebuilt if a different apiClient is passed in.
    val viewModel = remember { LocationViewModel(AttendanceApi(apiClient)) }
    val activeAttendance = viewModel.activeAttendance.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val sundayInfo = viewModel.sundayInfo.collectAsState()
    // Both conditions must hold: a response with a session but active not true counts as having no
    // active session.
    val hasActiveSession = activeAttendance.value?.active == true && activeAttendance.value?.session != null
    val api = remember { AttendanceApi(apiClient) }
    val leaderViewModel = remember { LeaderAccessViewModel(api) }
    val hasLeaderAccess = leaderViewModel.hasLeaderAccess.collectAsState()
    val headcountReport = remember { mutableStateOf<HeadcountReport?>(null) }
    val headcountFailed = remember { mutableStateOf(false) }
    // Mode 0 is the private mode. The same settings file is read by CheckInCard and written by
    // loadHeadcountReport.
    val preferences = remember { context.getSharedPreferences("com.melvaza.churchos.settings", 0) }
    // The cached leader flag seeds this state, so leader tools can appear before the headcount
    // request returns; loadHeadcountReport then overwrites the state and the cache.
    val isHeadcountLeader = remember { mutableStateOf(preferences.getBoolean("rr_headcount_leader", false)) }
    // null means the main screen; each string key selects a full-screen replacement in the when
    // block below.
    val subScreen = remember { mutableStateOf<String?>(null) }
    val showLeaderAccessDialog = remember { mutableStateOf(false) }
    val showEntryDialog = remember { mutableStateOf(false) }
    val isRefreshing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Any one signal is enough to show leader tools: a loaded report, the cached leader flag,
    // leader access, or a manageable session.
    val showLeaderTools = headcountReport.value != null || isHeadcountLeader.value || hasLeaderAccess.value ||
        activeAttendance.value?.session?.canManage == true

    // The Unit key makes this run once when the screen enters composition. The three loads run in
    // order inside the same coroutine.
    LaunchedEffect(Unit) {
        viewModel.refresh(context)
        leaderViewModel.refresh()
        loadHeadcountReport(api, preferences, headcountReport, headcountFailed, isHeadcountLeader)
    }

    // Back is intercepted only while a sub-screen is open, and it returns to the main screen; on
    // the main screen, back passes to the handlers further out.
    BackHandler(enabled = subScreen.value != null) { subScreen.value = null }

    // Each branch draws its screen and returns early, so the dialogs and the main column are not
    // composed underneath a sub-screen.
    when (subScreen.value) {
        "weekly", "weekly-direct" -> {
            // "weekly" was opened from the trend screen, so back returns there.
            val backTarget = if (subScreen.value == "weekly") "trend" else null
            // The weekly report gets the current calendar year. Its back action goes to
            // backTarget, which is "trend" or null depending on how it was opened.
            WeeklyReportScreen(FinanceApi(apiClient), LocalDate.now().year, { subScreen.value = backTarget })
            return
        }
        "trend" -> {
            // Back from the trend screen goes to the main screen. Its second action opens
            // "weekly", so back from that weekly report returns here.
            HeadcountTrendScreen(api, { subScreen.value = null }, { subScreen.value = "weekly" })
            return
        }
        "usher" -> {
            // The session can be gone by the time this recomposes, for example after a refresh.
            val session = activeAttendance.value?.session
            if (session != null) {
                UsherScreen(
                    apiClient = apiClient,
                    sessionTitle = session.title,
                    sessionId = session.id,
                    onBack = {
                        subScreen.value = null
                        viewModel.refresh(context)
                    },
                )
            } else {
                // If the session is gone, writing null during composition triggers a recomposition
                // that shows the main screen again.
                subScreen.value = null
            }
            return
        }
        "scan" -> {
            // Check in by scanning the church's or an event's QR code.
            EventScanScreen(api) {
                // Closing the scanner also refreshes the attendance state, so a check-in made by
                // scanning shows up on the main screen.
                subScreen.value = null
                viewModel.refresh(context)
            }
            return
        }
        "visitor" -> {
            // The visitor screen is closed by a single back action that leads to the main screen.
            VisitorScreen(api, { subScreen.value = null })
            return
        }
        "sessions" -> {
            // The session list's trailing lambda is its back action.
            AttendanceSessionList(apiClient) { subScreen.value = null }
            return
        }
    }

    // Dismissing the manual dialog also refreshes, so members checked in through it appear in the
    // counts and the household card.
    if (showEntryDialog.value) {
        ManualCheckInDialog(api, onDismiss = {
            showEntryDialog.value = false
            viewModel.refresh(context)
        })
    }
    if (showLeaderAccessDialog.value) {
        // The first action only closes the dialog, while the second closes it and refreshes the
        // attendance state.
        LeaderAccessDialog(
            leaderViewModel,
            { showLeaderAccessDialog.value = false },
            {
                showLeaderAccessDialog.value = false
                viewModel.refresh(context)
            },
        )
    }

    // isRefreshing stays true until all three loads in the launched coroutine have returned, and
    // only then is the indicator cleared.
    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = {
            scope.launch {
                isRefreshing.value = true
                viewModel.refresh(context)
                leaderViewModel.refresh()
                loadHeadcountReport(api, preferences, headcountReport, headcountFailed, isHeadcountLeader)
                isRefreshing.value = false
            }
        },
        modifier = Modifier.fillMaxSize().background(backgroundColor),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The values are copied into locals so that session can be smart-cast to non-null for
            // the card's parameter.
            val active = activeAttendance.value
            val session = active?.session
            if (hasActiveSession && session != null) {
                // A null family list counts as zero. For example, members [checked, not checked,
                // checked] give a count of 2.
                ActiveSessionCard(
                    session = session,
                    checkedInCount = active.familyMembers.orEmpty().count { it.checkedIn },
                    title = stringResource(R.string.txt_attendance_screen),
                    onOpenUsher = { subScreen.value = "usher" },
                    onAddEntry = { showEntryDialog.value = true },
                )
                // CheckInCard also returns early when no session exists, but here it is only
                // reached when there is an active session.
                CheckInCard(viewModel)
            }
            TextButton(onClick = { subScreen.value = "scan" }, modifier = Modifier.fillMaxWidth()) {
                Text(localized("Scan QR code"))
            }
            // The Sunday card is drawn only after sundayInfo has a value.
            sundayInfo.value?.let { info ->
                SundayCheckInCard(
                    isLoading = isLoading.value,
                    info = info,
                    onRefresh = { viewModel.refresh(context) },
                    onOpenVisitors = { subScreen.value = "visitor" },
                )
            }
            if (showLeaderTools) {
                // Even when leader tools are shown because of another signal, the headcount card
                // appears only once a report has loaded.
                headcountReport.value?.let { report ->
                    HeadcountCard(
                        report,
                        onOpenTrend = { subScreen.value = "trend" },
                        onOpenWeekly = { subScreen.value = "weekly-direct" },
                    )
                }
                // The church's check-in code that members scan.
                ChurchCodeCard(api)
                // The past sessions, where a leader reviews and corrects the statuses.
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    TextButton(onClick = { subScreen.value = "sessions" }, modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                        Text(stringResource(R.string.attendance_past_sessions))
                    }
                }
            }
            // This check is separate from showLeaderTools, so a headcount leader without leader
            // access sees both the tools and the access card.
            if (!hasLeaderAccess.value) {
                LeaderAccessCard(onRequestAccess = { showLeaderAccessDialog.value = true })
            }
        }
    }
}

// ── Check-in dialog ──────────────────────────────────────────────────────────

@Composable
fun ManualCheckInDialog(api: AttendanceApi, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val preferences = remember { context.getSharedPreferences("com.melvaza.churchos.settings", 0) }
    val step = remember { mutableStateOf(0) }
    val isSubmitting = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val successMessage = remember { mutableStateOf<String?>(null) }
    val selectedIds = remember { mutableStateOf(emptySet<String>()) }
    val pendingCode = remember { mutableStateOf<String?>(null) }
    // After a submit with no error, isDone hides the search field and submit button, leaving the
    // messages and the close button.
    val isDone = remember { mutableStateOf(false) }
    val title = stringResource(R.string.txt_attendance_screen)
    // The members are found in the open session and recorded present in it.
    val viewModel = remember { CheckInViewModel(api, "", null) }
    val suggestions = viewModel.suggestions.collectAsState()
    val query = remember { mutableStateOf("") }
    LaunchedEffect(Unit) { viewModel.refresh() }
    // Keying on the query cancels the previous effect on every keystroke, so only the run started
    // for the latest text can finish.
    LaunchedEffect(query.value) { SearchDelayedSubmit(viewModel, query).run() }
    // The "%s" in this template is filled at submit with the comma-joined names.
    val checkedIn = localized("%s checked in.")
    // Turning off the platform default width lets the card fill the window's width apart from its
    // own 16dp padding.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AppCard(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(title, color = primaryTextColor, style = bodyStyle)
                if (!isDone.value) {
                    OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), label = { Text(localized("Search members")) })
                    // A member the session already counts present shows ticked off and can't be chosen.
                    suggestions.value.forEach { person ->
                        val row = ActiveAttendanceFamilyMember(person.memberId, person.name, "", checkedIn = person.status == "present")
                        // The set is replaced rather than changed in place, so the state sees a
                        // new value and the rows recompose with the new tick.
                        FamilyMemberRow(row, person.memberId in selectedIds.value) {
                            selectedIds.value = if (person.memberId in selectedIds.value) selectedIds.value - person.memberId
                                                else selectedIds.value + person.memberId
                        }
                    }
                    TextButton(
                        onClick = {
                            scope.launch {
                                // Members are submitted one at a time, and the loop stops at the
                                // first error. For example, with a, b, c selected and b failing,
                                // only a's name is reported, the error is shown, and isDone stays
                                // false so a retry is possible.
                                isSubmitting.value = true
                                errorMessage.value = null
                                val names = mutableListOf<String>()
                                for (id in selectedIds.value) {
                                    // Only the first part of the returned pair, the error, is
                                    // used; null means the check-in went through.
                                    val (error, _) = viewModel.confirmCheckIn(id, "present")
                                    if (error != null) { errorMessage.value = error; break }
                                    // The name comes from the session roster; if the roster is
                                    // missing or has no entry for this id, the id itself is shown.
                                    names += viewModel.session.value?.roster?.firstOrNull { it.memberId == id }?.memberName ?: id
                                }
                                // A success message is set only if at least one member went
                                // through before any error.
                                if (names.isNotEmpty()) successMessage.value = String.format(checkedIn, names.joinToString())
                                // Closing out needs an error-free run; a partial success still
                                // leaves the form open.
                                isDone.value = errorMessage.value == null
                                isSubmitting.value = false
                            }
                        },
                        enabled = selectedIds.value.isNotEmpty() && !isSubmitting.value,
                    ) {
                        Text(stringResource(R.string.attendance_check_in))
                    }
                }
                if (isSubmitting.value) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                }
                errorMessage.value?.let { Text(it, color = tertiaryTextColor, style = captionStyle) }
                successMessage.value?.let { Text(it, color = successColor, style = captionStyle) }
                TextButton(onClick = onDismiss) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    }
}

// ── Household check-in card ──────────────────────────────────────────────────

@Composable
fun CheckInCard(viewModel: LocationViewModel) {
    val context = LocalContext.current
    val activeAttendance = viewModel.activeAttendance.collectAsState()
    val isCheckingIn = viewModel.isCheckingIn.collectAsState()
    val checkInMessage = viewModel.checkInMessage.collectAsState()
    val distance = viewModel.distance.collectAsState()
    // Without a session the card returns before drawing anything.
    val session = activeAttendance.value?.session ?: return
    val memberId = activeAttendance.value?.memberId
    val selfCheckedIn = activeAttendance.value?.checkedIn == true
    // The user's own entry is removed from the household list because the user is handled
    // separately through memberId.
    val familyMembers = (activeAttendance.value?.familyMembers ?: emptyList()).filter { it.id != memberId }
    val preferences = remember { context.getSharedPreferences("com.melvaza.churchos.settings", 0) }
    // Ticked household members are remembered per member; by default everyone is ticked.
    val tickedIds = remember(memberId) {
        mutableStateOf(
            memberId?.let { preferences.getStringSet("rr_checkin_household_ticks_$it", null)?.toSet() }
                ?: familyMembers.map { it.id }.toSet()
        )
    }
    // This is rebuilt on each recomposition. For example, the user not checked in, A ticked, B
    // ticked but checked in, and C unticked give {user, A}.
    val selectedIds = buildSet {
        if (!selfCheckedIn && memberId != null) add(memberId)
        addAll(familyMembers.filter { !it.checkedIn && tickedIds.value.contains(it.id) }.map { it.id })
    }
    // Members whose cooldown timestamp is still in the future.
    val lockedIds = buildSet {
        if (memberId != null) {
            val until = activeAttendance.value?.cooldownUntil?.let { runCatching { Instant.parse(it) }.getOrNull() }
            if (until != null && until.isAfter(Instant.now())) add(memberId)
        }
        addAll(familyMembers.filter { member ->
            val until = member.cooldownUntil?.let { runCatching { Instant.parse(it) }.getOrNull() }
            until != null && until.isAfter(Instant.now())
        }.map { it.id })
    }
    // Check-in is allowed inside the radius or when no coordinates apply; any other distance state
    // disables the button.
    val nearby = distance.value is InsideRadius || distance.value is NoCoordinates
    val canCheckIn = !isCheckingIn.value && nearby
    val title = stringResource(R.string.txt_attendance_screen)
    val subtitle = stringResource(R.string.txt_subtitle_2)
    val undoFailed = localized("Unable to undo the check-in. Please try again.")
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            LabeledValue(title, session.title, Modifier)
            familyMembers.forEach { member ->
                FamilyMemberRow(
                    member = member,
                    selected = member.id in selectedIds,
                    onToggle = {
                        val ticks = if (member.id in tickedIds.value) tickedIds.value - member.id
                                    else tickedIds.value + member.id
                        tickedIds.value = ticks
                        if (memberId != null) {
                            // The ticks are saved only when memberId is known; otherwise they live
                            // only in memory until the card leaves composition.
                            preferences.edit().putStringSet("rr_checkin_household_ticks_$memberId", ticks).apply()
                        }
                    },
                )
            }
            checkInMessage.value?.let { Text(it, color = secondaryTextColor, style = captionStyle) }
            // Locked members are removed before sending. For example, selected {user, A} with the
            // user locked sends only {A}, and the button is disabled when nothing is left.
            TextButton(
                onClick = { viewModel.checkIn(context, selectedIds - lockedIds) },
                enabled = canCheckIn && (selectedIds - lockedIds).isNotEmpty(),
            ) {
                Text(subtitle)
            }
            // Check-ins still within their undo window are taken back together (CheckInAction kind 0).
            if (lockedIds.isNotEmpty()) {
                // The undo button appears whenever any id is locked and receives all locked ids;
                // it is disabled while a check-in is running.
                TextButton(onClick = CheckInAction(viewModel, lockedIds.toList(), context, undoFailed, 0), enabled = !isCheckingIn.value) {
                    Text(localized("Undo"))
                }
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Leader report loading
// ─────────────────────────────────────────────────────────────────────────────

@JvmName("requestHeadcountLeader")
suspend fun loadHeadcountReport(
    api: AttendanceApi,
    preferences: SharedPreferences,
    headcountReport: MutableState<HeadcountReport?>,
    headcountFailed: MutableState<Boolean>,
    isHeadcountLeader: MutableState<Boolean>,
) {
    // Each of the three outcomes sets both the report and the failure flag, so values from an
    // earlier call never survive a later one.
    when (val result = api.getHeadcount("12w", null, null)) {
        is APIResult.Success -> {
            // A successful load marks the user as a headcount leader and caches that, so the next
            // screen start shows leader tools at once.
            headcountReport.value = result.data
            headcountFailed.value = false
            isHeadcountLeader.value = true
            preferences.edit().putBoolean("rr_headcount_leader", true).apply()
        }
        is APIResult.Error -> {
            // Only a 403 clears the leader flag and its cached value. Other errors leave the flag
            // as it was, so a leader whose request fails keeps the leader tools but gets no
            // report.
            if (result.code == 403) {
                // Not a headcount leader: hide the report instead of showing an error.
                headcountReport.value = null
                headcountFailed.value = false
                isHeadcountLeader.value = false
                preferences.edit().putBoolean("rr_headcount_leader", false).apply()
            } else {
                headcountReport.value = null
                headcountFailed.value = true
            }
        }
        else -> {
            // Any result that is neither Success nor Error is treated like a failure, but the
            // leader flag is left unchanged.
            headcountReport.value = null
            headcountFailed.value = true
        }
    }
}

// The check-in card's names for the active-attendance fields.
private val ActiveAttendanceFamilyMember.id: String get() = memberId
/**
 * These private properties only rename fields. The cooldown values read the undo timestamps, so a
 * member counts as locked in CheckInCard while the undo timestamp is in the future.
 */
private val ActiveAttendanceFamilyMember.name: String get() = memberName
private val ActiveAttendanceFamilyMember.cooldownUntil: String? get() = undoUntil
private val ActiveAttendanceResponse.memberId: String? get() = myMemberId
private val ActiveAttendanceResponse.cooldownUntil: String? get() = myUndoUntil
