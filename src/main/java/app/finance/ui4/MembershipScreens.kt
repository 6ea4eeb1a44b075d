/*
 * Compose screens for the membership solution: a household list, a searchable member directory, a
 * newcomers screen with counters and a service-entry dialog, an overview with counts, alerts and
 * navigation tiles, and the host screen that wires them together. MembershipSolutionScreen builds
 * one APIClient, MembershipRepository and MembershipViewModel, triggers a single refresh, and
 * passes them to MembershipTabHost. The content screens only collect the view model's flows and
 * call its methods, so they all share one set of lists and one loading flag. Navigation state is a
 * selected tab plus a back stack of destinations, both owned by the host. The row composables are
 * stateless and take a record and a click callback.
 */
@file:JvmName("MembershipScreens")

package app.finance.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.network.service.MembershipApi as CareRepository
import app.finance.ui.MenuItem as DetailSectionContent
import app.finance.ui.buildBadgeCounts
import app.finance.ui.renderMenuGroups
import app.membership.CheckDuplicate
import app.membership.MembershipViewModel
import app.membership.loadNewcomers
import app.network.service.MembershipApi as MembershipRepository
import app.notifications.SessionViewModel as SessionState
import app.ui.SolutionScreen
import app.ui.SectionCard as TextLabelContentClass
import app.ui.TitledHeader
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.domain.model.SolutionCatalog
import com.melvaza.churchos.membership.model.HouseholdRecord
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import com.melvaza.churchos.membership.model.NewcomerRecord
import com.melvaza.churchos.network.APIClient
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * Shows either the user's own household or the full household list. The branch order matters:
 * showMyFamily is checked first, so in that mode the spinner and the empty-list notice never
 * appear, even while loading. The spinner appears only when loading is true and no households are
 * held yet, so a refresh over an existing list keeps the old rows visible.
 */
@Composable
fun HomeContent(
    viewModel: MembershipViewModel,
    onHouseholdClick: (HouseholdRecord) -> Unit
) {
    val households by viewModel.households.collectAsState()

    val loading by viewModel.loading.collectAsState()
    val showMyFamily by viewModel.showMyFamily.collectAsState()
    val myHousehold by viewModel.myHousehold.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        TitledHeader(
            "Households & Families",
            "MEMBERSHIP",
            "See family connections and household care."
        )
        InvitationsSection(viewModel)
        // Composed ahead of the branches, so it stays in the composition whichever branch below is
        // shown.
        LaunchedEffect(Unit) { viewModel.reloadMembers(); viewModel.reloadHouseholds() }

        if (showMyFamily) {
            // Copied into a local val because a delegated property cannot be smart-cast, and the
            // click lambda below needs a non-null value.
            val info = myHousehold
            if (info == null) {
                TextLabelContentClass(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "No family linked yet.",
                        color = ColorTokens.textMuted(),
                        style = TextStyles.caption
                    )
                }
            } else {
                Text(
                    text = stringResource(R.string.households_myfamily),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.label
                )
                TextLabelContentClass(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onHouseholdClick(info.household) }
                ) {
                    Text(
                        text = info.household.displayName,
                        color = ColorTokens.textPrimary(),
                        style = TextStyles.headline
                    )
                }
            }
        } else if (loading && households.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.primary())
            }
        } else if (households.isEmpty()) {
            TextLabelContentClass(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "No households saved yet.",
                    color = ColorTokens.textMuted(),
                    style = TextStyles.caption
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 80.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // No key is given, so each row's composition state follows its position when the
                // list changes.
                items(households) { household ->
                    HouseholdItem(household) { onHouseholdClick(household) }
                }
            }
        }
    }
}

/**
 * A tappable navigation tile: an icon tinted with the primary colour, then a title over a muted
 * subtitle. The icon has no content description, so accessibility services announce only the two
 * texts.
 */
@Composable
fun SectionCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    onClick: () -> Unit
) {
    TextLabelContentClass(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(icon, contentDescription = null, tint = ColorTokens.primary())

            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.headline
                )
                Text(
                    text = subtitle,
                    color = ColorTokens.textMuted(),
                    style = TextStyles.caption,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
        }
    }
}

/**
 * A list row for one household, showing its display name and then its id as "ID: <id>". The whole
 * card is the click target; the caller decides what a tap does.
 */
@Composable
fun HouseholdItem(
    household: HouseholdRecord,
    onClick: () -> Unit
) {
    TextLabelContentClass(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = household.displayName,
                style = TextStyles.headline
            )
            Text(
                text = "ID: ${household.id}",
                style = TextStyles.caption
            )
        }
    }
}

/**
 * A searchable member list. The query is held with plain remember, not rememberSaveable, so it
 * resets when the screen leaves the composition. Filtering runs locally over the members already
 * loaded; typing sends no request.
 */
@Composable
fun MemberDirectoryContent(
    viewModel: MembershipViewModel,
    onClick: (MemberDirectoryCard) -> Unit
) {

    val members by viewModel.members.collectAsState()
    val loading by viewModel.loading.collectAsState()

    var query by remember { mutableStateOf("") }

    // Recomputed only when members or query change. The query is trimmed and lowercased, and a
    // member matches when its name, membershipId, phone, staffPosition or role contains it. Null
    // fields are read as empty, so they never match a non-blank query. Example: " USH " becomes
    // "ush", which matches a staffPosition of "Head Usher". Role is searched even though
    // MemberItem does not show it, so a row can match on text that is not on screen.
    val filtered = remember(members, query) {
        val q = query.trim().lowercase()
        if (q.isBlank()) members
        else members.filter { m ->
            m.name.lowercase().contains(q) ||
                    (m.membershipId ?: "").lowercase().contains(q) ||
                    (m.phone ?: "").lowercase().contains(q) ||
                    (m.staffPosition ?: "").lowercase().contains(q) ||
                    (m.role ?: "").lowercase().contains(q)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        TitledHeader(
            "Member Directory",
            "MEMBERSHIP",
            "Search your church family and member records."
        )
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Name or ID") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ColorTokens.primary(),
                unfocusedBorderColor = ColorTokens.border()
            )
        )

        // When members are loaded but the query filters them all out, the "No members found" card
        // shows even while loading is true.
        if (loading && members.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.primary())
            }
        } else if (filtered.isEmpty()) {
            TextLabelContentClass(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "No members found.",
                    color = ColorTokens.textMuted(),
                    style = TextStyles.caption
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 80.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(filtered) { m ->
                    MemberItem(m) { onClick(m) }
                }
            }
        }
    }
}

/**
 * A list row for one member: the name, then a caption built only from the optional fields that are
 * present.
 */
@Composable
fun MemberItem(
    member: MemberDirectoryCard,
    onClick: () -> Unit
) {
    TextLabelContentClass(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = member.name,
                style = TextStyles.headline
            )
            // Labels each non-null field and joins them with a bullet. Example: membershipId
            // "M12", phone null and staffPosition "Usher" give "ID: M12 • Position: Usher". When
            // all three are null the result is empty and the caption below is skipped.
            val meta = listOfNotNull(
                member.membershipId?.let { "ID: $it" },
                member.phone?.let { "Phone: $it" },
                member.staffPosition?.let { "Position: $it" }
            ).joinToString(" • ")
            if (meta.isNotBlank()) {
                Text(
                    text = meta,
                    style = TextStyles.caption,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
        }
    }
}

/**
 * A non-clickable card with a title over a muted subtitle, used for the overview's needs-attention
 * entries. Both texts are shown exactly as passed, without localized().
 */
@Composable
fun InsightRow(title: String, subtitle: String) {
    TextLabelContentClass(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, color = ColorTokens.textPrimary(), style = TextStyles.label)
            Text(subtitle, color = ColorTokens.textMuted(), style = TextStyles.caption)
        }
    }
}

/**
 * A small label-over-number stat. The label goes through localized(), so callers pass the
 * source-language text. The value is printed with toString(), so there is no digit grouping.
 */
@Composable
fun StatCard(label: String, value: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = localized(label),
            color = ColorTokens.textSecondary(),
            style = TextStyles.label.copy(fontSize = 10.sp)
        )
        Text(
            text = value.toString(),
            color = ColorTokens.primary(),
            style = TextStyles.headline.copy(fontSize = 22.sp, fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * A list row for one newcomer: the full name, then a caption of up to four labelled optional
 * fields, joined with bullets in the order phone, email, assigned leader, follow-up date.
 */
@Composable
fun NewcomerItem(
    visitor: NewcomerRecord,
    onClick: () -> Unit
) {
    TextLabelContentClass(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = visitor.fullName,
                style = TextStyles.headline
            )
            // Example: phone "555" and assignedLeaderName "Pastor" with the other two null give
            // "Phone: 555 • Assigned: Pastor". The follow-up date is inserted through a string
            // template, so it appears in its toString form.
            val meta = listOfNotNull(
                visitor.phone?.let { "Phone: $it" },
                visitor.email?.let { "Email: $it" },
                visitor.assignedLeaderName?.let { "Assigned: $it" },
                visitor.nextFollowUpDate?.let { "Follow-up: $it" }
            ).joinToString(" • ")
            if (meta.isNotBlank()) {
                Text(
                    text = meta,
                    style = TextStyles.caption,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
        }
    }
}

/**
 * The newcomers screen: a header with add actions, an optional "my assigned" section, three
 * counters, a local search box and the list. Lists, stats and permissions come from view-model
 * flows. The search query, dialog visibility and assigned-only toggle are local UI state. All flow
 * collection and local state are set up before the access check, so those calls run whether or not
 * the notice replaces the screen.
 */
@Composable
fun NewcomersContent(
    viewModel: MembershipViewModel,
    onNewcomerClick: (NewcomerRecord) -> Unit,
    onAddNewcomer: () -> Unit
) {

    val newcomers by viewModel.newcomers.collectAsState()
    val newcomerStats by viewModel.newcomerStats.collectAsState()
    val canAddService by viewModel.canAddService.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val newcomersAccessDenied by viewModel.newcomersAccessDenied.collectAsState()

    var query by remember { mutableStateOf("") }
    var showServiceDialog by remember { mutableStateOf(false) }
    val canViewAssigned by viewModel.canViewAssigned.collectAsState()
    val assignedNewcomers by viewModel.assignedNewcomers.collectAsState()

    var showAssignedOnly by remember { mutableStateOf(false) }
    // The archived newcomers take the list's place while their chip is on; each turn on reloads them.
    var showArchived by remember { mutableStateOf(false) }
    val archivedNewcomers by viewModel._newcomersFlow.collectAsState()
    LaunchedEffect(showArchived) { if (showArchived) viewModel.loadNewcomers() }

    // Runs each time the chip toggles, but loads only when it turns on. Every re-selection reloads
    // the assigned list; turning it off keeps the last result.
    LaunchedEffect(showAssignedOnly) {
        if (showAssignedOnly) viewModel.loadAssignedNewcomers()
    }

    // The whole screen is replaced by a notice when newcomers are not accessible.
    if (newcomersAccessDenied) {
        MutedMessageCard(stringResource(R.string.txt_newcomers_content))
        return
    }

    // Uses the same local filtering as the member directory, over fullName, phone, email and
    // assignedLeaderName. The counters below read the unfiltered newcomers, so a search never
    // changes them.
    val listed = if (showArchived) archivedNewcomers else newcomers
    val filtered = remember(listed, query) {
        val q = query.trim().lowercase()
        if (q.isBlank()) listed
        else listed.filter { r ->
            r.fullName.lowercase().contains(q) ||
                    (r.phone ?: "").lowercase().contains(q) ||
                    (r.email ?: "").lowercase().contains(q) ||
                    (r.assignedLeaderName ?: "").lowercase().contains(q)
        }
    }

    // Cancelling and saving both close the dialog by clearing the flag. Leaving the composition
    // drops the dialog's remembered fields, so each new opening starts with empty name fields.
    if (showServiceDialog) {
        ServiceEntryDialog(
            viewModel = viewModel,
            onDismiss = { showServiceDialog = false },
            onSaved = { showServiceDialog = false }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title texts take the width left over after the button row is
            // measured.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.txt_newcomers_content_2),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.label
                )
                Text(
                    text = stringResource(R.string.txt_newcomers_content_3),
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.headline.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
                )
                Text(
                    text = stringResource(R.string.txt_newcomers_content_4),
                    color = ColorTokens.textMuted(),
                    style = TextStyles.caption
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onAddNewcomer) {
                    Text(text = "Add Newcomer")
                }
                // The service-entry button appears only when canAddService is true; Add Newcomer
                // is always shown.
                if (canAddService) {
                    Button(onClick = { showServiceDialog = true }) {
                        Text(text = "Add Service (First-time Visitors)")
                    }
                }
            }
        }

        // The chip appears only when canViewAssigned is true, and it flips showAssignedOnly, which
        // in turn drives the load effect above.
        if (canViewAssigned) {
            FilterChip(
                selected = showAssignedOnly,
                onClick = { showAssignedOnly = !showAssignedOnly },
                label = { Text("My assigned newcomers") }
            )
        }
        FilterChip(selected = showArchived, onClick = { showArchived = !showArchived }, label = { Text("Archived") })
        // The assigned section is shown above the counters and the main list; it does not replace
        // them. Its rows are built in a plain loop, not a lazy list, so every assigned record is
        // composed at once.
        if (showAssignedOnly) {
            if (assignedNewcomers.isEmpty()) {
                Text(
                    text = stringResource(R.string.txt_sermon_library_screen),
                    color = ColorTokens.textMuted(),
                    style = TextStyles.caption
                )
            }
            for (record in assignedNewcomers) {
                TextLabelContentClass(modifier = Modifier.fillMaxWidth()) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = record.fullName,
                            color = ColorTokens.textPrimary(),
                            style = TextStyles.headline
                        )
                        // This button is the row's only action; the card itself has no click
                        // handler.
                        TextButton(onClick = { viewModel.markFollowUpCompleted(record) }) {
                            Text("Mark follow-up done")
                        }
                    }
                }
            }
        }

        // Server stats win; otherwise the counts come from the loaded records.
        val firstTimeVisitors = newcomerStats?.firstTimeVisitors
            ?: newcomers.count { it.journeyStatus == "first_time" }
        // Example with no server stats: four loaded records with statuses first_time, first_time,
        // returning, returning, one of them with followUpCompleted false, give counters of 2, 2
        // and 1.
        val returningVisitors = newcomerStats?.returningVisitors
            ?: newcomers.count { it.journeyStatus == "returning" }
        val followUpPending = newcomerStats?.followUpPending
            ?: newcomers.count { !it.followUpCompleted }

        TextLabelContentClass(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                StatCard("First-Time Visitors", firstTimeVisitors)
                StatCard("Returning Visitors", returningVisitors)
                StatCard("Follow-up Pending", followUpPending)
            }
        }

        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Name, phone, email, leader") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ColorTokens.primary(),
                unfocusedBorderColor = ColorTokens.border()
            )
        )

        // The same spinner rule as the other lists: it shows only when loading is true and nothing
        // is loaded yet.
        if (loading && newcomers.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.primary())
            }
        } else if (filtered.isEmpty()) {
            TextLabelContentClass(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "No newcomers found.",
                    color = ColorTokens.textMuted(),
                    style = TextStyles.caption
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 80.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(filtered) { r ->
                    NewcomerItem(r) { onNewcomerClick(r) }
                }
            }
        }
    }
}

/**
 * A muted message card with 16dp outer padding. NewcomersContent shows it as the whole screen when
 * access is denied.
 */
@Composable
fun MutedMessageCard(message: String) {
    TextLabelContentClass(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = message,
            color = ColorTokens.textMuted(),
            style = TextStyles.caption
        )
    }
}

/**
 * A dialog that collects a name, a service and a date for one service entry. Validation and the
 * in-flight flag are local state; the outcome of the request arrives through the view model's
 * serviceEntrySaved and serviceEntryError flows. A blank first or last name sets a local error and
 * sends nothing. Otherwise the trimmed values go to addServiceEntry, whose completion callback
 * re-enables the button and calls onSaved.
 */
@Composable
fun ServiceEntryDialog(
    viewModel: MembershipViewModel,
    onDismiss: () -> Unit,
    onSaved: () -> Unit
) {
    var title by remember { mutableStateOf("") }
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var serviceName by remember { mutableStateOf("Sunday Service") }
    // LocalDate.toString gives the ISO yyyy-MM-dd form that the field label asks for. The text is
    // sent as typed after trimming and is not parsed here.
    var serviceDate by remember { mutableStateOf(LocalDate.now().toString()) }

    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }

    val saved by viewModel.serviceEntrySaved.collectAsState()
    val savedError by viewModel.serviceEntryError.collectAsState()
    val duplicates by viewModel.membersSearch.collectAsState()
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so clearServiceEntryStatus runs once, when the dialog first enters the
    // composition and before any save can be sent, and not on later recompositions. There is
    // nothing to undo on dispose.
    DisposableEffect(Unit) {
        viewModel.clearServiceEntryStatus()
        viewModel.membersSearch.value = emptyList()
        onDispose { }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    if (firstName.isBlank() || lastName.isBlank()) {
                        // isBlank rejects names made only of spaces. Title, service name and date
                        // are not checked.
                        error = "First and last name are required."
                    } else {
                        error = null
                        // Disables the confirm button through enabled = !saving, so a second tap
                        // cannot send another entry while this one is pending.
                        saving = true
                        viewModel.addServiceEntry(
                            title.trim(),
                            firstName.trim(),
                            lastName.trim(),
                            serviceName.trim(),
                            serviceDate.trim()
                        ) {
                            // Runs from addServiceEntry's completion. On a saved entry, onSaved (in
                            // NewcomersContent) hides the dialog, which also discards these fields;
                            // a failed one keeps it open with its error.
                            saving = false
                            if (viewModel.serviceEntrySaved.value) onSaved()
                        }
                    }
                },
                enabled = !saving
            ) {
                Text(text = if (saving) "Saving…" else "Save Entry")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Cancel")
            }
        },
        title = { Text(text = "Add Service Entry", style = TextStyles.headline) },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A local validation error takes priority over the view model's error, and both
                // show in the warning colour. The saved notice is checked separately, so both can
                // appear at the same time.
                val message = error ?: savedError
                if (!message.isNullOrBlank()) {
                    Text(text = message, color = ColorTokens.warning(), style = TextStyles.caption)
                }
                if (saved) {
                    Text(text = "Service entry saved.", color = ColorTokens.textMuted(), style = TextStyles.caption)
                }

                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Title (Mr/Mrs/Miss/Dr...)") },
                    singleLine = true
                )

                OutlinedTextField(
                    value = firstName,
                    onValueChange = { firstName = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("First Name") },
                    singleLine = true
                )

                OutlinedTextField(
                    value = lastName,
                    onValueChange = { lastName = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Last Name") },
                    singleLine = true
                )
                // The church's members of the same name, before the visitor is recorded as new.
                TextButton(onClick = { scope.launch { CheckDuplicate(viewModel, "${firstName.trim()} ${lastName.trim()}".trim(), "", "")() } }) {
                    Text("Check for duplicates")
                }
                duplicates.forEach { Text("Possible duplicate: ${it.name}", color = ColorTokens.warning(), style = TextStyles.caption) }

                OutlinedTextField(
                    value = serviceName,
                    onValueChange = { serviceName = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Service") },
                    singleLine = true
                )

                OutlinedTextField(
                    value = serviceDate,
                    onValueChange = { serviceDate = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Service Date (YYYY-MM-DD)") },
                    singleLine = true
                )
            }
        }
    )
}

/**
 * The membership landing page: stat counters, a list of items needing attention, and grouped
 * navigation tiles. Counts and insights come from view-model flows, and each tile only calls the
 * navigation callback it was given. onNavigateNewcomers is nullable; passing null removes the
 * Newcomers tile.
 */
@Composable
fun OverviewContent(
    viewModel: MembershipViewModel,
    onNavigateMemberDirectory: () -> Unit,
    onNavigateHouseholds: () -> Unit,
    onNavigateNewcomers: (() -> Unit)?,
    onNavigateMembershipJourney: () -> Unit,
    onNavigateWaterBaptism: () -> Unit,
    onNavigatePrayerCareRequests: () -> Unit,
    onNavigateMinistries: () -> Unit,
    onNavigateMembershipReports: () -> Unit,
    onNavigateStaff: () -> Unit,
    initialRoute: String?,
    client: APIClient
) {

    val members by viewModel.members.collectAsState()
    val households by viewModel.households.collectAsState()
    val newcomerSummary by viewModel.newcomerSummary.collectAsState()
    val reportState by viewModel.membershipReport.collectAsState()
    val newcomerList by viewModel.newcomers.collectAsState()

    // Screens 600dp wide or more get the wide horizontal padding; narrower screens get the
    // standard padding.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600

    // Rebuilt only when the report or the newcomer list changes. Each entry is a title/subtitle
    // pair, added only when its count is above zero; a null report counts as 0 for both report
    // entries. Example: ready_for_review 2, openCare 0 and three first-time newcomers with a
    // follow-up date give two entries, in this fixed order.
    val insights = remember(reportState, newcomerList) {
        buildList {
            val readyForReview = reportState?.stats?.ready_for_review ?: 0
            if (readyForReview > 0) {
                add(
                    "$readyForReview membership(s) ready for review" to
                            "Membership approvals requiring a decision"
                )
            }

            val openCare = reportState?.stats?.openCare ?: 0
            if (openCare > 0) {
                add(
                    "$openCare open care request(s)" to
                            "Prayer and care requests needing attention"
                )
            }

            // Counts first-time newcomers with a non-blank nextFollowUpDate. followUpCompleted is
            // not checked here, unlike the pending counter on the newcomers screen.
            val pendingFollowUps = newcomerList.count { card ->
                card.journeyStatus == "first_time" && !card.nextFollowUpDate.isNullOrBlank()
            }
            if (pendingFollowUps > 0) {
                add(
                    "$pendingFollowUps newcomer(s) with pending follow-up" to
                            "Newcomers requiring follow-up contact"
                )
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background())
            .verticalScroll(rememberScrollState())
            .padding(horizontal = if (isTablet) ThemeSpacing.screenPaddingWide else ThemeSpacing.screenPadding)
            .padding(top = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        TitledHeader(
            "Overview",
            "MEMBERSHIP",
            "Member and family care, ministry involvement and pastoral records."
        )

        val showMyFamily by viewModel.showMyFamily.collectAsState()
        TextLabelContentClass(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                StatCard("Members", members.size)
                // The Households count is hidden in my-family mode, where HomeContent shows only
                // the user's own household.
                if (!showMyFamily) {
                    StatCard("Households", households.size)
                }
                // Reads newcomerSummary, a separate flow from the newcomerStats used on the
                // newcomers screen. A null summary shows 0.
                StatCard("First-Time Visitors", newcomerSummary?.firstTimeVisitors ?: 0)
            }
        }

        if (insights.isNotEmpty()) {

            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {

                Text(
                    text = localized("NEEDS ATTENTION"),
                    color = ColorTokens.warning(),
                    style = TextStyles.label
                )

                for (insight in insights) {
                    InsightRow(insight.first, insight.second)
                }
            }
        }

        // Every tile is filed under one of these two group labels. The journey and baptism tiles
        // also pass a localized title.
        val membershipCard = stringResource(R.string.households_membership)
        val servicesCard = stringResource(R.string.membership_services_title)
        val journeyTitle = localized("Membership Journey")
        val baptismTitle = localized("Water Baptism")

        // Tiles keep the order of the add calls below. The list is not remembered, so it is
        // rebuilt on every recomposition.
        val membershipTiles = buildList {
            add(
                DetailSectionContent("member_directory", membershipCard) {
                    SectionCard(
                        "Member Directory",
                        "Search and view member records.",
                        Icons.Default.Person,
                        onNavigateMemberDirectory
                    )
                }
            )
            add(
                DetailSectionContent("households", membershipCard) {
                    SectionCard(
                        "Households",
                        "Manage household and family groupings.",
                        Icons.Default.Home,
                        onNavigateHouseholds
                    )
                }
            )
            // The only conditional tile: when the callback is null, the Newcomers entry is left
            // out of the list entirely.
            if (onNavigateNewcomers != null) {
                add(
                    DetailSectionContent("newcomers", membershipCard) {
                        SectionCard(
                            "Newcomers",
                            "View first-time and returning visitors, add services, and assign care.",
                            Icons.Default.Face,
                            onNavigateNewcomers
                        )
                    }
                )
            }
            add(
                DetailSectionContent("membership_journey", servicesCard, journeyTitle) {
                    SectionCard(
                        "Membership Journey",
                        "Resources, classes, worker invite, worker applications, and membership applications.",
                        Icons.Default.Star,
                        onNavigateMembershipJourney
                    )
                }
            )
            add(
                DetailSectionContent("prayer_care", servicesCard) {
                    SectionCard(
                        "Prayer & Care Requests",
                        "Prayer and counseling requests for member care.",
                        Icons.Default.Favorite,
                        onNavigatePrayerCareRequests
                    )
                }
            )
            add(
                DetailSectionContent("water_baptism", servicesCard, baptismTitle) {
                    SectionCard(
                        "Water Baptism",
                        "Baptism requests and records.",
                        Icons.Default.CheckCircle,
                        onNavigateWaterBaptism
                    )
                }
            )
            add(
                DetailSectionContent("groups_ministries", servicesCard) {
                    SectionCard(
                        "Groups & Ministries",
                        "Create and manage all group types (LTG, Home Church, Working Groups, Task Forces, and any future group type).",
                        Icons.Default.AccountCircle,
                        onNavigateMinistries
                    )
                }
            )
            add(
                DetailSectionContent("membership_reports", servicesCard) {
                    SectionCard(
                        "Membership Reports",
                        "Export member analytics and history.",
                        Icons.Default.Info,
                        onNavigateMembershipReports
                    )
                }
            )
            add(
                DetailSectionContent("staff", servicesCard) {
                    SectionCard(
                        "Staff",
                        "Manage staff positions and assignments.",
                        Icons.Default.Settings,
                        onNavigateStaff
                    )
                }
            )
        }

        // The same "membership" key goes to both the menu groups and the menu state, along with
        // the initial route.
        renderMenuGroups(
            "membership",
            membershipTiles,
            initialRoute,
            buildBadgeCounts(client, "membership")
        )
    }
}

/**
 * The entry point of the membership solution. It owns the client, repositories, view model,
 * selected tab and back stack, and it routes deep links, Back presses and tab changes. The tab
 * list shown to SolutionScreen drops the newcomers tab while that feature is off for the session.
 */
@Composable
fun MembershipSolutionScreen(
    session: SessionState,
    onReturnToChurchOS: () -> Unit,
    initialRoute: String?
) {
    // These instances are created once and then reused. Because remember has no keys, a later
    // change to session.baseUrl does not rebuild the client, repositories or view model.
    val client = remember { APIClient(session.storage) }
    val repository = remember { MembershipRepository(client) }
    // Constructed directly rather than through a ViewModel provider, so it lives only as long as
    // this remembered value.
    val viewModel = remember { MembershipViewModel(repository) }
    val careRepository = remember { CareRepository(client) }

    // The people, newcomers and families routes select their tab; others start on home. rememberSaveable
    // keeps the tab across configuration changes. The back stack below uses plain remember and
    // does not survive them.
    var selectedTab by rememberSaveable {
        mutableStateOf(initialRoute?.takeIf { it in listOf("people", "newcomers", "families") } ?: "home")
    }

    // Deep links open directly on the matching detail screen.
    val backStack = remember {
        // The three care and baptism routes start with one destination already on the stack, above
        // the home tab. Any other route, including null, leaves the stack empty.
        mutableStateListOf<Any>().apply {
            when (initialRoute) {
                "care-inbox" -> add(CareInboxDestination)
                "care" -> add(CareDestination)
                "baptism" -> add(WaterBaptismDestination)
            }
        }
    }

    // Keyed on Unit, so it refreshes once while the screen stays composed, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.currentMemberId.value = session.currentMember.value?.id
        viewModel.refresh()
    }

    // Intercepts Back only while there is something to undo. Example: on the newcomers tab with
    // one pushed destination, the first Back pops it, the second returns to home, and the third
    // passes through to the system.
    BackHandler(enabled = backStack.isNotEmpty() || selectedTab != "home") {
        if (backStack.isNotEmpty()) {
            backStack.removeAt(backStack.lastIndex)
        } else {
            selectedTab = "home"
        }
    }

    val newcomersEnabled by session.canViewNewcomers.collectAsState()
    val catalog = SolutionCatalog
    // Falls back to the first catalog entry when no solution has the id "membership".
    var definition = catalog.findById("membership") ?: catalog.solutions[0]
    if (!newcomersEnabled) {
        // Works on a copy, so the catalog itself is unchanged. The filter runs again on every
        // recomposition.
        definition = definition.copy(tabs = definition.tabs.filter { it.id != "newcomers" })
    }

    LaunchedEffect(newcomersEnabled) {
        // Leaves the newcomers tab when the feature is off. This also covers a "newcomers" deep
        // link that opens while the feature is disabled.
        if (!newcomersEnabled && selectedTab == "newcomers") {
            selectedTab = "home"
        }
    }

    // The title shown when the church profile has no display name.
    val title = session.churchName.value ?: "Congregation Hub"

    SolutionScreen.SolutionContent(
        definition,
        title,
        onReturnToChurchOS,
        selectedTab,
        { tab ->
            backStack.clear()
            // Tab-bar switches clear the back stack first, so the new tab always opens at its
            // root.
            selectedTab = tab
        }
    ) {
        // onSelectTab changes the tab without clearing the back stack, unlike the tab-bar callback
        // above.
        MembershipTabHost(
            selectedTab = selectedTab,
            backStack = backStack,
            viewModel = viewModel,
            careRepository = careRepository,
            session = session,
            client = client,
            newcomersEnabled = newcomersEnabled,
            onSelectTab = { selectedTab = it }
        )
    }
}

/**
 * Throws only when toIndex is greater than size; an equal value passes, as an exclusive end bound
 * requires. Example: size 5 accepts toIndex 5 and rejects toIndex 6.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
