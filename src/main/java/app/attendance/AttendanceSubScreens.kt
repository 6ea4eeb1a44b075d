package app.attendance

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.attendance.api.AttendanceApi
import app.attendance.scan.CardScanScreen
import app.attendance2.CheckInViewModel
import app.attendance2.LeaderAccessViewModel
import app.ui.AppCard
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import attendance.model.AttendanceHouseholdMember
import attendance.model.AttendanceMemberSearchResult
import attendance.model.HeadcountReport
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.launch

/*
 * The attendance tab's sub-screens: the headcount trend over a range, the usher's check-in desk for
 * the open session (a member alone or with their household), the visitor card form, and the
 * leader-access dialog.
 */

/** Leader tools open once the church makes the member a leader of a unit; this checks again. */
@Composable
fun LeaderAccessDialog(viewModel: LeaderAccessViewModel, onDismiss: () -> Unit, onGranted: () -> Unit) {
    val scope = rememberCoroutineScope()
    val hasAccess = viewModel.hasLeaderAccess.collectAsState()
    val checked = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(localized("Leader access")) },
        text = {
            Text(
                if (checked.value && !hasAccess.value) localized("No leader access yet. Ask your church admin to add you to a unit's leaders.")
                else localized("Attendance tools are for unit leaders and ushers."),
            )
        },
        confirmButton = {
            TextButton(onClick = {
                scope.launch {
                    viewModel.refresh()
                    checked.value = true
                    if (viewModel.hasLeaderAccess.value) onGranted()
                }
            }) { Text(localized("Check again")) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(localized("Close")) } },
    )
}

/** Sunday headcounts over a chosen range: the last 4, 12 or 52 weeks, or custom dates. */
@Composable
fun HeadcountTrendScreen(api: AttendanceApi, onBack: () -> Unit, onOpenWeekly: () -> Unit) {
    BackHandler(onBack = onBack)
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val range = remember { mutableStateOf("12w") }
    val from = remember { mutableStateOf("") }
    val to = remember { mutableStateOf("") }
    val report = remember { mutableStateOf<HeadcountReport?>(null) }
    val fallback = localized("Unable to load the headcount.")
    val task = remember { CustomRangeSubmitTask(api, fallback, loading, error, range, from, to, report) }
    LaunchedEffect(range.value) { if (range.value != "custom") task.run(this) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(localized("Back")) }
            Text(localized("Headcount"), style = TextStyles.titleStyle, color = ColorTokens.ink, modifier = Modifier.weight(1f))
            TextButton(onClick = onOpenWeekly) { Text(localized("Weekly report")) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("4w", "12w", "52w", "custom").forEach { value ->
                FilterChip(selected = range.value == value, onClick = { range.value = value }, label = { Text(value) })
            }
        }
        if (range.value == "custom") {
            OutlinedTextField(value = from.value, onValueChange = { from.value = it }, label = { Text("YYYY-MM-DD") })
            OutlinedTextField(value = to.value, onValueChange = { to.value = it }, label = { Text("YYYY-MM-DD") })
            Button(onClick = { scope.launch { task.run(this) } }, enabled = !loading.value) { Text(localized("Show")) }
        }
        error.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
        report.value?.let { current ->
            Text("${current.from} – ${current.to}", color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
            if (current.rows.isNotEmpty()) {
                val max = current.rows.maxOf { it.total }.toDouble()
                val averageAdults = current.rows.mapNotNull { it.adults }.takeIf { it.isNotEmpty() }?.average()
                Canvas(Modifier.fillMaxWidth().height(160.dp), onDraw = DrawBarChart(current.rows, averageAdults, ColorTokens.inkSoft, max))
            }
            AppCard(Modifier.fillMaxWidth()) {
                current.rows.forEach { row ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                        Text(row.date, color = ColorTokens.ink, style = TextStyles.bodyStyle, modifier = Modifier.weight(1f))
                        Text(
                            "${row.total} (${row.adults ?: 0} / ${row.children ?: 0} / ${row.visitors ?: 0})",
                            color = ColorTokens.ink,
                            style = TextStyles.bodyStyle,
                        )
                    }
                }
            }
        }
    }
}

/** The usher's desk for the open session: find a member by name and check them in, or their household together. */
@Composable
fun UsherScreen(apiClient: APIClient, sessionTitle: String, sessionId: String, onBack: () -> Unit) {
    BackHandler(onBack = onBack)
    val viewModel = remember(sessionId) { CheckInViewModel(AttendanceApi(apiClient), "", sessionId) }
    val suggestions = viewModel.suggestions.collectAsState()
    val recent = viewModel.recentCheckIns.collectAsState()
    val query = remember { mutableStateOf("") }
    val message = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(sessionId) { viewModel.refresh() }
    LaunchedEffect(query.value) { SearchDelayedSubmit(viewModel, query).run() }
    val checkedIn = localized("%s checked in.")
    val already = localized("%s is already checked in.")
    val failed = localized("Check-in failed: %s")
    val fallback = localized("Unable to complete check-in. Please try again.")
    val scanning = remember { mutableStateOf(false) }
    // The member a card scan found, opened from the scanner's banner: the desk searches for them.
    val opened = remember { mutableStateOf<AttendanceMemberSearchResult?>(null) }
    LaunchedEffect(opened.value) {
        opened.value?.let { member ->
            opened.value = null
            scanning.value = false
            query.value = member.name
        }
    }
    // The member whose household the desk checks in together (RelationsContent), and the panel's states.
    val household = remember { mutableStateOf<AttendanceMemberSearchResult?>(null) }
    val householdLoading = remember { mutableStateOf(false) }
    val householdError = remember { mutableStateOf<String?>(null) }
    val householdMembers = remember { mutableStateOf(emptyList<AttendanceHouseholdMember>()) }
    val householdTicks = remember { mutableStateOf(emptySet<String>()) }
    val householdFooter = remember { mutableStateOf<String?>(null) }
    val householdBusy = remember { mutableStateOf(false) }
    LaunchedEffect(household.value) {
        val person = household.value ?: return@LaunchedEffect
        householdLoading.value = true
        householdTicks.value = emptySet()
        householdFooter.value = null
        val (members, error) = viewModel.loadCheckedIn(person.memberId)
        householdMembers.value = members.filterIsInstance<AttendanceHouseholdMember>()
        householdError.value = error?.ifBlank { fallback }
        householdLoading.value = false
    }
    if (scanning.value) {
        BackHandler { scanning.value = false }
        CardScanScreen(viewModel, { message.value = it }, opened, { scanning.value = false })
        return
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(localized("Back")) }
            Text(sessionTitle, style = TextStyles.titleStyle, color = ColorTokens.ink)
        }
        Button(onClick = { scanning.value = true }) { Text(localized("Scan Membership Card")) }
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            label = { Text(localized("Search members")) },
            modifier = Modifier.fillMaxWidth(),
        )
        viewModel.error.collectAsState().value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
        message.value?.let { Text(it, color = ColorTokens.inkSoft, style = TextStyles.captionStyle) }
        household.value?.let { person ->
            RelationsContent(person, householdLoading, householdError, householdMembers, householdTicks, householdFooter,
                householdBusy, 1, scope, viewModel, { message.value = it }, checkedIn, { household.value = null }, fallback)()
        }
        suggestions.value.forEach { person ->
            AppCard(Modifier.fillMaxWidth().clickable {
                scope.launch { MemberCheckInCoroutine(viewModel, person, checkedIn, already, failed, { message.value = it }, fallback).invoke() }
            }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(person.name, color = ColorTokens.ink, style = TextStyles.bodyStyle, modifier = Modifier.weight(1f))
                    TextButton(onClick = { household.value = person }) { Text(localized("Household")) }
                }
            }
        }
        if (recent.value.isNotEmpty()) {
            Text(localized("Recent check-ins"), color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
            recent.value.forEach { Text(it.memberName, color = ColorTokens.ink, style = TextStyles.bodyStyle) }
        }
    }
}

/** The visitor card: a guest's name, phone, how they heard of the church and their consent. */
@Composable
fun VisitorScreen(api: AttendanceApi, onBack: () -> Unit) {
    BackHandler(onBack = onBack)
    val scope = rememberCoroutineScope()
    val name = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val heardAbout = remember { mutableStateOf("") }
    val consent = remember { mutableStateOf(false) }
    val success = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val submitting = remember { mutableStateOf(false) }
    val alreadyRegistered = localized("%s is already registered.")
    val received = localized("Thank you, %s. Your visitor card was received.")
    val rateLimited = localized("Too many submissions. Please try again later.")
    val unable = localized("Unable to register the visitor.")
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(localized("Back")) }
            Text(localized("Visitor card"), style = TextStyles.titleStyle, color = ColorTokens.ink)
        }
        OutlinedTextField(value = name.value, onValueChange = { name.value = it }, label = { Text(localized("Full name")) }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = phone.value, onValueChange = { phone.value = it }, label = { Text(localized("Phone")) }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = heardAbout.value, onValueChange = { heardAbout.value = it }, label = { Text(localized("How did you hear about us?")) }, modifier = Modifier.fillMaxWidth())
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = consent.value, onCheckedChange = { consent.value = it })
            Text(localized("I agree to be contacted by the church."), color = ColorTokens.ink, style = TextStyles.bodyStyle)
        }
        success.value?.let { Text(it, color = ColorTokens.success, style = TextStyles.captionStyle) }
        error.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
        Button(
            onClick = {
                error.value = null
                success.value = null
                submitting.value = true
                val key = name.value.trim()
                scope.launch {
                    submitExpense(api, key, alreadyRegistered, received, rateLimited, unable, phone, heardAbout, consent, success, name, error, submitting)
                }
            },
            enabled = !submitting.value && name.value.isNotBlank() && phone.value.isNotBlank(),
        ) { Text(localized("Submit")) }
    }
}
