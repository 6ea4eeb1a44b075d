/*
 * Renders two sections of a department page: the unit's meetings, with a dialog to create one, and
 * the newcomers routed to the unit, with follow-up and komsel-referral cards. Each section
 * collects its items, loading flag and error from MinistryViewModel, starts a load keyed on
 * unitId, and shows a spinner, an error, an empty note or the list; the spinner and error replace
 * the list only while it is empty. User actions go straight to the view model, and the composables
 * hold only local UI state such as an open dialog or the expanded card. With JvmMultifileClass,
 * these top-level functions compile into the DepartmentScreensKt facade along with any other file
 * of that name.
 */
@file:JvmMultifileClass
@file:JvmName("DepartmentScreensKt")

// The department page's meetings and newcomers sections, moved out of DepartmentScreens.kt (same JVM
// class) so that they build while its finance page waits on the opening balance screen.
package ministry.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ministry.MinistryViewModel
import app.ui.ArrowUpSurface
import app.ui.CurrencyFormatter
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.ministry.model.DepartmentMeetingRow
import com.melvaza.churchos.ministry.model.DepartmentNewcomerRow
import java.util.Locale

/**
 * Five fixed outreach labels in this order; they are English literals, not string resources.
 */
val outreachActions = listOf(
    "Called & Spoke",
    "WhatsApp Sent",
    "Met for Coffee / Chat",
    "Invited to Fellowship",
    "Unreachable / No Answer"
)

@Composable
fun meetingsSection(
    unitId: String,
    unitName: String,
    viewModel: MinistryViewModel,
    onOpenMeeting: (DepartmentMeetingRow) -> Unit
) {
    val meetings = viewModel.departmentMeetings.collectAsState()
    val meetingsLoading = viewModel.departmentMeetingsLoading.collectAsState()
    val meetingsError = viewModel.departmentMeetingsError.collectAsState()
    val showCreate = remember { mutableStateOf(false) }
    // The effect restarts when unitId changes, and the load object is invoked with the effect's
    // own scope, so work launched on that scope belongs to the current unit.
    LaunchedEffect(unitId) {
        LoadDepartmentMeetingsCoroutine(viewModel, unitId)(this)
    }
    // Sorting compares scheduledAt as plain strings, and a missing time counts as "" so it sorts
    // first: "B", null, "A" gives null, "A", "B". The sort is redone only when a new list instance
    // arrives.
    val sortedMeetings = remember(meetings.value) { meetings.value.sortedBy { it.scheduledAt ?: "" } }

    // meetingCreating is collected only while the dialog is shown, and onCreate closes the dialog
    // right after sending the request rather than waiting for its result.
    if (showCreate.value) {
        val creating = viewModel.meetingCreating.collectAsState().value
        CreateMeetingDialog(
            creating,
            onDismiss = { showCreate.value = false },
            onCreate = { title, date, location ->
                viewModel.createDepartmentMeeting(unitId, title, date, location)
                showCreate.value = false
            }
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count comes from the unsorted list, which has the same size: three meetings read
        // "MEETINGS (3)".
        Text(
            localized("MEETINGS (${meetings.value.size})"),
            color = ColorTokens.getInkSoft(),
            style = TextStyles.hintStyle
        )
        TextButton(onClick = { showCreate.value = true }) {
            Text("+ New")
        }
    }

    when {
        // A reload that already has rows keeps showing them; the spinner appears only when nothing
        // is loaded yet.
        meetingsLoading.value && meetings.value.isEmpty() -> {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ColorTokens.getAccent())
            }
        }
        // An error is shown only when there are no rows; with rows on screen, a failed meeting
        // reload shows nothing.
        meetingsError.value != null && meetings.value.isEmpty() -> {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                Text(meetingsError.value ?: "", color = ColorTokens.getDanger(), style = TextStyles.counterStyle)
            }
        }
        sortedMeetings.isEmpty() -> {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                Text("No meetings yet", color = ColorTokens.getInkFaint(), style = TextStyles.counterStyle)
            }
        }
        else -> {
            // Each row's click hands that same row back to onOpenMeeting.
            for (row in sortedMeetings) {
                MeetingRow(row, onClick = { onOpenMeeting(row) })
            }
        }
    }
}

@Composable
fun NewcomerCard(
    row: DepartmentNewcomerRow,
    expanded: Boolean,
    saving: Boolean,
    onToggle: () -> Unit,
    onSave: (String, String, String) -> Unit
) {
    // Follow-up form state resets whenever the card is expanded or collapsed.
    val note = remember(row.id, expanded) { mutableStateOf("") }
    // The date field starts from the saved next follow-up date, or blank when there is none.
    val nextFollowUpDate = remember(row.id, expanded) { mutableStateOf(row.nextFollowUpDate ?: "") }
    ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
        // The form's MutableStates are passed in, so the content edits them in place and they
        // reset under the keys above.
        NewcomerFollowUpContent(row, onToggle, expanded, note, nextFollowUpDate, onSave, saving)
    }
}

@Composable
fun newcomersSection(
    unitId: String,
    viewModel: MinistryViewModel
) {
    val newcomers = viewModel.departmentNewcomers.collectAsState()
    val newcomersLoading = viewModel.departmentNewcomersLoading.collectAsState()
    val newcomersError = viewModel.departmentNewcomersError.collectAsState()
    val expandedId = remember { mutableStateOf<String?>(null) }
    // The effect is keyed on unitId, so switching units reloads the newcomers.
    LaunchedEffect(unitId) {
        viewModel.loadDepartmentNewcomers(unitId)
    }
    // This explanation sits above every state: loading, error, empty or list.
    Text(
        text = localized("Newcomers auto-routed to this department based on their intake answers. Record a follow-up below — it updates the same record shown in Membership → Newcomers."),
        color = ColorTokens.getInkFaint(),
        style = TextStyles.counterStyle
    )

    if (newcomersLoading.value && newcomers.value.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = ColorTokens.getAccent())
        }
    } else if (newcomersError.value != null && newcomers.value.isEmpty()) {
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            Text(newcomersError.value ?: "", color = ColorTokens.getDanger(), style = TextStyles.counterStyle)
        }
    } else if (newcomers.value.isEmpty()) {
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            Text("No newcomers routed here yet", color = ColorTokens.getInkFaint(), style = TextStyles.counterStyle)
        }
    } else {
        val komselGroups = viewModel.komselGroups.collectAsState()
        // Unlike the meetings section, an error with rows on screen is shown above the list, so a
        // failed refresh keeps the old rows and adds the message.
        val error = newcomersError.value
        if (error != null) {
            Text(error, color = ColorTokens.getDanger(), style = TextStyles.counterStyle)
        }
        for (row in newcomers.value) {
            // A komsel_referral row gets a referral card before its usual newcomer card, so it
            // shows two cards.
            if (row.reason == "komsel_referral") {
                ReferralCard(row, komselGroups.value, onRefer = { group ->
                    viewModel.referNewcomerToKomsel(unitId, row, group)
                })
            }
            // expandedId holds a single id, so opening one card closes any other.
            val expanded = expandedId.value == row.id
            // followUpSaving is one flag shared by all cards, so while any save runs every card
            // receives saving = true.
            val saving = viewModel.followUpSaving.collectAsState().value
            NewcomerCard(
                row,
                expanded,
                saving,
                onToggle = { expandedId.value = if (expandedId.value == row.id) null else row.id },
                onSave = { outcome, note, nextDate ->
                    viewModel.recordNewcomerFollowUp(unitId, row, outcome, note, nextDate)
                    expandedId.value = null
                }
            )
        }
    }
}

/**
 * selectedGroup is keyed on row.id and resets when a different row takes this position, but
 * pickerOpen is not keyed and carries over.
 */
@Composable
fun ReferralCard(row: DepartmentNewcomerRow, komselGroups: List<*>, onRefer: (String) -> Unit) {
    val pickerOpen = remember { mutableStateOf(false) }
    val selectedGroup = remember(row.id) { mutableStateOf<String?>(null) }
    ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
        ReferralContent(row, onRefer, pickerOpen, komselGroups, selectedGroup)
    }
}

@Composable
fun MeetingRow(row: DepartmentMeetingRow, onClick: () -> Unit) {
    ArrowUpSurface(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A meeting without scheduledAt shows a blank time beside its chip.
            Text(row.scheduledAt ?: "", color = ColorTokens.getInkSoft(), style = TextStyles.counterStyle)
            MeetingStatusChip(row)
        }
    }
}

@Composable
fun MeetingStatusChip(row: DepartmentMeetingRow) {
    // Draft minutes win over the meeting status: status "completed" with minutesStatus "draft"
    // shows "Draft Minutes" in the warning colour. Any status other than completed or cancelled
    // shows "Scheduled".
    val (label, color) = when {
        row.minutesStatus == "draft" -> "Draft Minutes" to ColorTokens.getWarning()
        row.status == "completed" -> "Completed" to ColorTokens.getSuccess()
        row.status == "cancelled" -> "Cancelled" to ColorTokens.getDanger()
        else -> "Scheduled" to ColorTokens.getAccent()
    }
    // The chip's fill is the label colour at 12% alpha, while the text uses the full colour.
    Box(
        modifier = Modifier
            .background(color.copy(alpha = 0.12f), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp)
    ) {
        Text(
            localized(label),
            color = color,
            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

@Composable
fun CreateMeetingDialog(creating: Boolean, onDismiss: () -> Unit, onCreate: (String, String, String) -> Unit) {
    // These fields live only while the dialog is composed; the caller removes it on close, so
    // reopening starts blank.
    val title = remember { mutableStateOf("") }
    val date = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onCreate(title.value, date.value, location.value) }, enabled = !creating) {
                Text("Create")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = { Text("New Meeting") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(value = title.value, onValueChange = { title.value = it }, label = { Text("Title") })
                OutlinedTextField(value = date.value, onValueChange = { date.value = it }, label = { Text("Date") })
                OutlinedTextField(
                    value = location.value,
                    onValueChange = { location.value = it },
                    label = { Text("Location") }
                )
            }
        }
    )
}
