/*
 * Compose screens for managing a household and for a personal home screen built from widgets.
 * HouseholdDetailScreen collects several flows from MembershipViewModel, loads the household when
 * it is first shown, and opens its dialogs from local flags: MemberSearchList to add someone,
 * HouseholdDetailHeader to edit, and confirmations before removing a member or deleting the
 * household. Each change goes to the view model, and its completion lambda closes the dialog that
 * started it. InvitationsSection lists the signed-in user's pending invitations so they can accept
 * or decline them. HomeScreen reads the widget order from PersonalHomeLayoutStore and draws each
 * widget through ServiceWidget and WidgetContent.
 */
@file:JvmName("HouseholdComposablesKt")

package app.finance.ui4

import com.melvaza.churchos.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.model.PFExporter
import app.finance.update.LedgerRepository
import app.membership.MembershipViewModel
import app.notifications.SessionViewModel
import app.ui.ArrowUpSurface
import app.ui.localized
import app.ui.primaryButtonColors
import app.ui.secondaryButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.membership.model.HouseholdDetailRecord
import com.melvaza.churchos.membership.model.HouseholdMemberRecord
import com.melvaza.churchos.membership.model.HouseholdRoles
import com.melvaza.churchos.membership.model.HouseholdUpdatePayload as HouseholdUpsert
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import personal.layout.PersonalHomeLayoutStore
import personal.layout.PersonalWidgetKind
import personal.layout.PersonalWidgetRegistry
import app.church.screens.HomeTab
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Date
import java.util.Locale

/**
 * Dialog for picking one directory member and a role. Confirming calls onAdd with the member's id
 * and the role but does not close the dialog or clear its own state, so the caller must hide it.
 * While loading, both buttons are disabled, but onDismissRequest still calls onBack, so the caller
 * has to guard that path itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemberSearchList(
    members: ArrayList<MemberDirectoryCard>,
    loading: Boolean,
    onBack: () -> Unit,
    onAdd: (String, String) -> Unit,
) {
    var memberQuery by remember { mutableStateOf("") }
    // Null means nothing is picked, and the confirm button stays disabled.
    var selectedMember by remember { mutableStateOf<MemberDirectoryCard?>(null) }
    // The role defaults to "child" until the user picks another from HouseholdRoles.all.
    var selectedRole by remember { mutableStateOf("child") }
    var roleExpanded by remember { mutableStateOf(false) }
    // Keyed on the list and the query, so filtering reruns only when one of them changes. A blank
    // query keeps every member. Otherwise the query must appear anywhere in the name, ignoring
    // case: "an" matches both "Anna" and "Dan". At most the first 50 matches are kept, so members
    // past that point can only be reached by narrowing the query.
    val filteredMembers = remember(members, memberQuery) {
        members.filter { member ->
            memberQuery.isBlank() || member.name.contains(memberQuery, ignoreCase = true)
        }.take(50)
    }
    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            Button(
                onClick = {
                    selectedMember?.let { onAdd(it.id, selectedRole) }
                },
                enabled = !loading && selectedMember != null,
            ) {
                Text(stringResource(R.string.household_member_add_action))
            }
        },
        dismissButton = {
            TextButton(onClick = onBack, enabled = !loading) {
                Text(stringResource(R.string.action_cancel))
            }
        },
        title = { Text(stringResource(R.string.household_add_member_title)) },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Any edit to the query clears the selection, so a member who has just been
                // filtered out of view cannot stay selected and be added without being seen.
                OutlinedTextField(
                    value = memberQuery,
                    onValueChange = {
                        memberQuery = it
                        selectedMember = null
                    },
                    label = { Text(stringResource(R.string.household_member_search)) },
                    leadingIcon = { AppIcon("search") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Both the row and its radio button select the member, and selection is compared
                // by id rather than by object identity.
                filteredMembers.forEach { member ->
                    val selected = selectedMember?.id == member.id
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selectedMember = member },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = selected, onClick = { selectedMember = member })
                        Column(modifier = Modifier.weight(1f)) {
                            Text(member.name, color = ColorTokens.textPrimary)
                            // A member without a phone number shows a fixed placeholder instead of
                            // a blank line.
                            Text(
                                member.phone ?: stringResource(R.string.household_member_without_phone),
                                style = TextStyles.BodySmall,
                                color = ColorTokens.textSecondary,
                            )
                        }
                    }
                }
                // Shown only when the filter leaves nothing and no operation is running. This also
                // covers an empty member list.
                if (!loading && filteredMembers.isEmpty()) {
                    Text(
                        stringResource(R.string.household_member_no_search_results),
                        color = ColorTokens.textSecondary,
                    )
                }
                // Each tap on the anchor flips the expanded flag, so the same field both opens and
                // closes the menu.
                ExposedDropdownMenuBox(
                    expanded = roleExpanded,
                    onExpandedChange = { roleExpanded = !roleExpanded },
                ) {
                    // The field is read-only and only shows the label for the chosen role. The
                    // PrimaryNotEditable anchor makes a tap open the menu rather than the
                    // keyboard.
                    OutlinedTextField(
                        value = roleLabel(selectedRole),
                        onValueChange = {},
                        readOnly = true,
                        label = { Text(stringResource(R.string.household_member_role)) },
                        trailingIcon = { AppIcon("chevron-down") },
                        modifier = Modifier
                            .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                            .fillMaxWidth(),
                    )
                    ExposedDropdownMenu(
                        expanded = roleExpanded,
                        onDismissRequest = { roleExpanded = false },
                    ) {
                        // Every role in HouseholdRoles.all is offered. Picking one stores the raw
                        // role string, which onAdd receives, and closes the menu.
                        HouseholdRoles.all.forEach { role ->
                            DropdownMenuItem(
                                text = { Text(roleLabel(role)) },
                                onClick = {
                                    selectedRole = role
                                    roleExpanded = false
                                },
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * Edit dialog for a household's name, home address and notes. The fields are seeded from the
 * record once, because remember has no key, so changes to the record while the dialog is open do
 * not overwrite what the user typed. Saving sends trimmed values, turns a blank address or blank
 * notes into null, and always passes null as the fourth argument. For example, name "  Grace House
 * " and address "   " become "Grace House" and null. Save is disabled while the trimmed name is
 * empty, and the dialog does not close itself after onSave.
 */
@Composable
fun HouseholdDetailHeader(
    household: HouseholdDetailRecord,
    onDismiss: () -> Unit,
    onSave: (HouseholdUpsert) -> Unit,
) {
    var name by remember { mutableStateOf(household.name) }
    var address by remember { mutableStateOf(household.homeAddress.orEmpty()) }
    var notes by remember { mutableStateOf(household.notes.orEmpty()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                enabled = name.trim().isNotEmpty(),
                onClick = {
                    onSave(HouseholdUpsert(name.trim(), address.trim().ifEmpty { null }, notes.trim().ifEmpty { null }, null))
                },
            ) {
                Text(stringResource(R.string.action_save))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.action_cancel))
            }
        },
        title = { Text(stringResource(R.string.church_edit)) },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            ) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text(stringResource(R.string.church_name)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = address,
                    onValueChange = { address = it },
                    label = { Text(stringResource(R.string.household_home_address)) },
                    minLines = 2,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = notes,
                    onValueChange = { notes = it },
                    label = { Text(stringResource(R.string.household_notes)) },
                    minLines = 3,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    )
}

/**
 * Card for one household member. Tapping anywhere on the card calls onClick. When canManage is
 * true, a pencil button opens a menu of roles and a trash button calls onRemove. When canManage is
 * false, these controls are left out entirely rather than shown disabled. The busy flag disables
 * both buttons and every item in the menu.
 */
@Composable
fun MemberRow(
    member: HouseholdMemberRecord,
    canManage: Boolean,
    busy: Boolean,
    onClick: () -> Unit,
    onUpdateRole: (String) -> Unit,
    onRemove: () -> Unit,
) {
    // Each row holds its own menu state, so opening one row's menu does not affect the others.
    var roleMenuExpanded by remember { mutableStateOf(false) }
    ArrowUpSurface(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(member.name, style = TextStyles.TitleMedium, color = ColorTokens.textPrimary)
                Text(roleLabel(member.role), style = TextStyles.BodySmall, color = ColorTokens.textSecondary)
            }
            if (canManage) {
                IconButton(onClick = { roleMenuExpanded = true }, enabled = !busy) {
                    AppIcon("pencil")
                }
                DropdownMenu(
                    expanded = roleMenuExpanded,
                    onDismissRequest = { roleMenuExpanded = false },
                ) {
                    // The menu closes before onUpdateRole runs. Picking the member's current role
                    // still calls onUpdateRole.
                    HouseholdRoles.all.forEach { role ->
                        DropdownMenuItem(
                            text = { Text(roleLabel(role)) },
                            enabled = !busy,
                            onClick = {
                                roleMenuExpanded = false
                                onUpdateRole(role)
                            },
                        )
                    }
                }
                // This only reports the request. The caller decides whether to ask for
                // confirmation.
                IconButton(onClick = onRemove, enabled = !busy) { AppIcon("trash") }
            }
        }
    }
}

/**
 * Screen for a single household. What it shows comes from the view model's flows, and which dialog
 * is open comes from the flags below. Members, invitations and the management buttons appear only
 * after detail has loaded. While a change is running, the mutating flag disables the controls that
 * could start another one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HouseholdDetailScreen(
    householdId: String,
    viewModel: MembershipViewModel,
    onBack: () -> Unit,
    onNavigateToMember: (String) -> Unit,
) {
    val detail by viewModel.householdDetail.collectAsState()
    val canManage by viewModel.canManageHousehold.collectAsState()
    val invitations by viewModel.householdInvitations.collectAsState()
    val loading by viewModel.isLoadingDetail.collectAsState()
    val detailError by viewModel.detailError.collectAsState()
    val availableMembers by viewModel.availableMembers.collectAsState()
    val mutating by viewModel.isMutatingHousehold.collectAsState()

    // The edit dialog and the add-member dialog are each open only while their flag is true.
    var showEditForm by remember { mutableStateOf(false) }
    var showAddMember by remember { mutableStateOf(false) }
    // When this is non-null, the remove confirmation is open for that member.
    var managedMember by remember { mutableStateOf<HouseholdMemberRecord?>(null) }
    val householdRequests by viewModel.householdRequests.collectAsState()
    val currentMemberId by viewModel.currentMemberId.collectAsState()
    var showDeleteConfirm by remember { mutableStateOf(false) }

    // Confirming delete passes a completion lambda that closes this dialog and leaves the screen
    // through onBack. Confirm is disabled while mutating, but cancel is not.
    if (showDeleteConfirm) {
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            confirmButton = {
                TextButton(
                    onClick = { viewModel.deleteHousehold(householdId) { showDeleteConfirm = false; onBack() } },
                    enabled = !mutating,
                ) {
                    Text(stringResource(R.string.action_remove))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm = false }) {
                    Text(stringResource(R.string.action_cancel))
                }
            },
            text = { Text(stringResource(R.string.household_delete_message)) },
        )
    }
    val invitationStatus by viewModel.invitationStatus.collectAsState()

    // Keyed on householdId, so the detail loads again if the screen is reused for another
    // household.
    LaunchedEffect(householdId) { viewModel.loadHouseholdDetail(householdId) }
    // Keyed on canManage as well, so the candidate list loads as soon as management rights arrive.
    // It is never loaded for users who cannot manage the household.
    LaunchedEffect(householdId, canManage) {
        if (canManage) viewModel.loadAvailableMembers(householdId)
    }

    // The dialog is composed only while detail is non-null, and the `!!` below relies on that
    // check.
    if (showEditForm && detail != null) {
        HouseholdDetailHeader(
            household = detail!!,
            onDismiss = { showEditForm = false },
            onSave = { values -> viewModel.updateHousehold(householdId, values) { showEditForm = false } },
        )
    }
    // Example: if the directory holds a, b and c and the household already has a member whose
    // memberId is b, then a and c are offered. The list is rebuilt on every recomposition, not
    // remembered.
    if (showAddMember && detail != null) {
        // Only offer directory members that are not yet part of this household.
        val candidates = availableMembers.filterTo(ArrayList()) { card ->
            detail!!.members.none { it.memberId == card.id }
        }
        // Tapping outside the dialog or pressing back is ignored while a change is running. A
        // successful invite closes the dialog through the completion lambda.
        MemberSearchList(
            members = candidates,
            loading = mutating,
            onBack = { if (!mutating) showAddMember = false },
            onAdd = { memberId, role -> viewModel.inviteMemberToHousehold(householdId, memberId, role) { showAddMember = false } },
        )
    }
    // Confirm clears managedMember before the removal request is sent, so this dialog closes at
    // once instead of waiting for the result.
    managedMember?.let { member ->
        AlertDialog(
            onDismissRequest = { if (!mutating) managedMember = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        managedMember = null
                        viewModel.removeHouseholdMember(householdId, member.memberId)
                    },
                    enabled = !mutating,
                ) {
                    Text(stringResource(R.string.action_remove))
                }
            },
            dismissButton = {
                TextButton(onClick = { managedMember = null }, enabled = !mutating) {
                    Text(stringResource(R.string.action_cancel))
                }
            },
            title = { Text(stringResource(R.string.household_member_remove_title)) },
            text = { Text(stringResource(R.string.household_member_remove_message, member.name)) },
        )
    }

    // While detail is null, the title falls back to a generic string and the add and edit actions
    // are hidden.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(detail?.name ?: stringResource(R.string.manage_household_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { AppIcon("arrow-left") }
                },
                actions = {
                    if (canManage && detail != null) {
                        IconButton(onClick = { showAddMember = true }) { AppIcon("users") }
                        IconButton(onClick = { showEditForm = true }) { AppIcon("pencil") }
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The spinner appears only on the first load. Later reloads keep the old detail on
            // screen and show no spinner.
            if (loading && detail == null) {
                item { CircularProgressIndicator() }
            }
            detailError?.let { message ->
                item { Text(message, style = TextStyles.BodySmall, color = ColorTokens.accent) }
            }
            // This item is always added and draws nothing when the status has no mapped label.
            item {
                invitationStatusLabel(invitationStatus)?.let {
                    Text(it, style = TextStyles.BodySmall, color = ColorTokens.accent)
                }
            }
            // Copying the delegated state into a local lets the null check smart-cast for the item
            // builders below.
            val household = detail
            if (household != null) {
                // Keyed by memberId, so each row's own menu state stays with the right member when
                // the list changes. The management controls are turned off on the row for the
                // current user, so no one can change their own role or remove themselves here.
                items(household.members, key = { it.memberId }) { member ->
                    MemberRow(
                        member = member,
                        canManage = canManage && member.memberId != currentMemberId,
                        busy = mutating,
                        onClick = { onNavigateToMember(member.memberId) },
                        onUpdateRole = { role -> viewModel.updateHouseholdMemberRole(householdId, member.memberId, role) },
                        onRemove = { managedMember = member },
                    )
                }
                // Pending invitations are listed after the members. An invitation with a blank
                // member name shows a placeholder.
                items(invitations, key = { it.id }) { invite ->
                    ArrowUpSurface(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Column(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(invite.memberName.ifBlank { stringResource(R.string.household_member_unknown) }, style = TextStyles.TitleMedium, color = ColorTokens.textPrimary)
                            Text(roleLabel(invite.role), style = TextStyles.BodySmall, color = ColorTokens.textSecondary)
                        }
                    }
                }
                // Only the number of pending requests is shown. The requests themselves are not
                // listed.
                if (householdRequests.isNotEmpty()) {
                    item {
                        Text(
                            stringResource(R.string.household_pending_requests, householdRequests.size),
                            style = TextStyles.BodySmall,
                            color = ColorTokens.textSecondary,
                        )
                    }
                }
                // The invitation button opens the same add-member dialog as the people icon in the
                // top bar.
                if (canManage) {
                    item {
                        OutlinedButton(
                            onClick = { showAddMember = true },
                            enabled = !mutating,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(stringResource(R.string.household_invitation_action))
                        }
                    }
                    item {
                        OutlinedButton(
                            onClick = { showDeleteConfirm = true },
                            enabled = !mutating,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(stringResource(R.string.household_delete_title))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws straight into the caller's layout with no container of its own, so the caller controls
 * spacing. Invitations load once, on first composition. The status line and any detail error are
 * shown even when there are no invitations, and the section stops after them if the list is empty.
 * Accept and decline send true or false for the invitation id, and both are disabled while a
 * change is running.
 */
@Composable
fun InvitationsSection(viewModel: MembershipViewModel) {
    val invites by viewModel.myInvites.collectAsState()
    val busy by viewModel.isMutatingHousehold.collectAsState()
    val invitationStatus by viewModel.invitationStatus.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadMyInvites() }
    invitationStatusLabel(invitationStatus)?.let {
        Text(it, color = ColorTokens.accent, style = TextStyles.BodySmall)
    }
    // This reads the same detailError flow that HouseholdDetailScreen uses, so an error from that
    // screen can also appear here.
    viewModel.detailError.collectAsState().value?.let { Text(it, color = ColorTokens.accent, style = TextStyles.BodySmall) }
    // Returning early skips the heading and the list, but the status and error lines above have
    // already been drawn.
    if (invites.isEmpty()) return
    Text(stringResource(R.string.household_invitation_section_title), color = ColorTokens.textPrimary, style = TextStyles.TitleMedium)
    invites.forEach { invitation ->
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(stringResource(R.string.household_invitation_subject, invitation.householdName), style = TextStyles.TitleMedium, color = ColorTokens.textPrimary)
                    Text(roleLabel(invitation.role), style = TextStyles.BodySmall, color = ColorTokens.textSecondary)
                    // The creation time is shown exactly as received, and as an empty line when it
                    // is missing.
                    Text(invitation.createdAt ?: "", style = TextStyles.BodySmall, color = ColorTokens.textSecondary)
                }
                IconButton(onClick = { viewModel.respondToHouseholdInvitation(invitation.id, true) }, enabled = !busy) {
                    AppIcon("check")
                }
                IconButton(onClick = { viewModel.respondToHouseholdInvitation(invitation.id, false) }, enabled = !busy) {
                    AppIcon("x")
                }
            }
        }
    }
}

/**
 * Personal home screen. It shows a greeting, then the widgets in the order the layout store holds,
 * followed by the widget-settings and reset dialogs. The pencil button switches edit mode. In edit
 * mode each widget shows move and remove controls, and the buttons inside widgets are disabled.
 */
@Composable
fun HomeScreen(
    authViewModel: SessionViewModel,
    layout: PersonalHomeLayoutStore,
    financeStore: LedgerRepository,
    onSelectTab: (HomeTab) -> Unit,
) {
    val member by authViewModel.currentMember.collectAsState()
    var editMode by remember { mutableStateOf(false) }
    var showWidgetSettings by remember { mutableStateOf(false) }
    var showResetConfirm by remember { mutableStateOf(false) }
    // The trimmed name is split on single spaces and the first part is taken, so "  Ana Maria
    // Lopez " gives "Ana". A missing member or a missing name gives an empty string.
    val firstName = remember(member) {
        member?.name?.trim()?.split(" ")?.firstOrNull() ?: ""
    }
    // The pattern gives the full weekday name, the day number and the full month name in the
    // device locale. Because remember has no key, the text is computed once and kept while the
    // screen stays composed.
    val today = remember {
        SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(Date())
    }

    HomeScaffold {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The first name is inserted before the text reaches localized, so it receives the
                // full sentence with the name already in it.
                Text(localized("Hello, $firstName"), style = TextStyles.Headline, color = ColorTokens.textPrimary)
                Text(today, style = TextStyles.Caption, color = ColorTokens.textSecondary)
            }
            IconButton(onClick = { editMode = !editMode }) { AppIcon("pencil") }
        }
        if (editMode) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { showWidgetSettings = true }) { Text(localized("Widgets")) }
                TextButton(onClick = { showResetConfirm = true }) { Text(localized("Reset")) }
            }
        }
        val widgets by layout.widgets.collectAsState()
        // The index decides which move buttons are enabled. With three widgets, the first cannot
        // move up and the third cannot move down. The store's methods are called with the widget
        // kind, not its index.
        widgets.forEachIndexed { index, kind ->
            ServiceWidget(
                kind = kind,
                editMode = editMode,
                canMoveUp = index > 0,
                canMoveDown = index < widgets.lastIndex,
                onMoveUp = { layout.moveUp(kind) },
                onMoveDown = { layout.moveDown(kind) },
                onRemove = { layout.remove(kind) },
                onSelectTab = onSelectTab,
                financeViewModel = financeStore,
                memberId = member?.id,
            )
        }
    }

    if (showWidgetSettings) {
        WidgetSettingsDialog(layout = layout, onDismiss = { showWidgetSettings = false })
    }
    // Confirming calls layout.reset() and then closes the dialog. Cancel leaves the layout
    // unchanged.
    if (showResetConfirm) {
        AlertDialog(
            onDismissRequest = { showResetConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    layout.reset()
                    showResetConfirm = false
                }) {
                    Text(localized("Reset"))
                }
            },
            dismissButton = {
                TextButton(onClick = { showResetConfirm = false }) {
                    Text(stringResource(R.string.action_cancel))
                }
            },
            title = { Text(localized("Reset layout?")) },
            text = { Text(localized("Your home widgets will return to the default layout.")) },
        )
    }
}

/**
 * Lists every widget in PersonalWidgetRegistry with a checkbox that is ticked when the layout
 * contains that kind. Each tick calls layout.toggle at once. The boxes read the store's flow, so
 * they always show what the store holds, and Done only closes the dialog because nothing is
 * waiting to be applied.
 */
@Composable
fun WidgetSettingsDialog(
    layout: PersonalHomeLayoutStore,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.action_done))
            }
        },
        title = { Text(stringResource(R.string.personal_widget_settings_title)) },
        text = {
            val widgets by layout.widgets.collectAsState()
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                PersonalWidgetRegistry.widgets.forEach { descriptor ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = descriptor.kind in widgets,
                            onCheckedChange = { layout.toggle(descriptor.kind) },
                        )
                        Text(localized(descriptor.title))
                    }
                }
            }
        },
    )
}

/**
 * Card frame for one home widget: its title, the edit controls when editMode is on, and its
 * content. The kind must have an entry in PersonalWidgetRegistry, because first throws
 * NoSuchElementException when nothing matches.
 */
@Composable
fun ServiceWidget(
    kind: PersonalWidgetKind,
    editMode: Boolean,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onRemove: () -> Unit,
    onSelectTab: (HomeTab) -> Unit,
    financeViewModel: LedgerRepository,
    memberId: String?,
) {
    val descriptor = PersonalWidgetRegistry.widgets.first { it.kind == kind }
    ArrowUpSurface(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    localized(descriptor.title),
                    modifier = Modifier.weight(1f),
                    style = TextStyles.TitleMedium,
                    color = ColorTokens.textPrimary,
                )
                if (editMode) {
                    // In edit mode, remove is always enabled, while the move buttons follow the
                    // flags that HomeScreen works out from the widget's position.
                    IconButton(onClick = onMoveUp, enabled = canMoveUp) { AppIcon("arrow-up") }
                    IconButton(onClick = onMoveDown, enabled = canMoveDown) { AppIcon("arrow-down") }
                    IconButton(onClick = onRemove) { AppIcon("x") }
                }
            }
            WidgetContent(
                kind = kind,
                editMode = editMode,
                onSelectTab = onSelectTab,
                financeViewModel = financeViewModel,
                memberId = memberId,
            )
        }
    }
}

/**
 * Draws the body of one widget. Buttons are disabled in edit mode, and each click handler checks
 * editMode again before it switches tabs.
 */
@Composable
fun WidgetContent(
    kind: PersonalWidgetKind,
    editMode: Boolean,
    onSelectTab: (HomeTab) -> Unit,
    financeViewModel: LedgerRepository,
    memberId: String?,
) {
    // The switch uses the enum constant's position in its declaration, not its name. Reordering or
    // inserting constants in PersonalWidgetKind therefore changes which body each kind gets.
    // Positions 3 to 7, and any above 11, fall through to the placeholder text.
    when (kind.ordinal) {
        // Shortcut buttons
        0 -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LabeledSection(localized("Finance"), Modifier.weight(1f), !editMode, { onSelectTab(HomeTab.FINANCE) })
                LabeledSection(localized("Bible"), Modifier.weight(1f), !editMode, { onSelectTab(HomeTab.GROWTH) })
            }
        }
        // Current month summary
        1 -> {
            val snapshot = financeViewModel.ledger
            // Keyed on the ledger snapshot. The month start is read from YearMonth.now() only when
            // the summary is computed again.
            val summary = remember(snapshot) {
                PFExporter.monthSummary(snapshot.entries, monthStartMillis(YearMonth.now()))
            }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // A net total below zero uses the negative colour. Zero and above use the positive
                // colour.
                Text(
                    text = PFExporter.formatMoney(summary.netMinor, snapshot.currencyCode),
                    style = TextStyles.Headline.copy(fontSize = 22.sp),
                    color = if (summary.netMinor < 0L) ColorTokens.negative else ColorTokens.positive,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val currency = snapshot.currencyCode
                    Text(localized("In " + PFExporter.formatMoney(summary.incomeMinor, currency)), color = ColorTokens.accent, style = TextStyles.Caption)
                    // Outgoing money combines expenses and giving. For example, 3000 minor units
                    // of expenses and 500 of giving are shown as 3500, formatted in the ledger
                    // currency.
                    Text(localized("Out " + PFExporter.formatMoney(summary.expenseMinor + summary.givingMinor, currency)), color = ColorTokens.textSecondary, style = TextStyles.Caption)
                }
                Button(
                    colors = primaryButtonColors(),
                    enabled = !editMode,
                    onClick = { if (!editMode) onSelectTab(HomeTab.FINANCE) },
                ) {
                    Text(localized("Open Finance"))
                }
            }
        }
        // Giving goal for the current month
        2 -> {
            val snapshot = financeViewModel.ledger
            val goal = remember(snapshot) {
                PFExporter.givingGoalProgress(snapshot, monthStartMillis(YearMonth.now()))
            }
            // A null result means no goal exists for the month, so a hint about where to set one
            // is shown instead of a progress bar.
            if (goal == null) {
                Text(localized("Set a giving goal in Finance \u2192 Plan to track it here."), color = ColorTokens.textSecondary, style = TextStyles.Caption)
            } else {
                GoalProgressBar(goal.computePercent())
                val currency = snapshot.currencyCode
                // The given amount and the target are both formatted in the ledger's currency
                // code.
                Text(
                    localized("Given " + PFExporter.formatMoney(goal.givenMinor, currency) + " of " + PFExporter.formatMoney(goal.targetMinor, snapshot.currencyCode)),
                    color = ColorTokens.textSecondary,
                    style = TextStyles.Caption,
                )
            }
        }
        // These two kinds share one body: a button that opens the finance tab.
        8, 9 -> {
            Button(
                colors = primaryButtonColors(),
                enabled = !editMode,
                onClick = { if (!editMode) onSelectTab(HomeTab.FINANCE) },
            ) {
                Text(localized("View details"))
            }
        }
        10 -> {
            Text(localized("Join a church, or switch to yours."), color = ColorTokens.textSecondary, style = TextStyles.BodySmall)
            Button(
                colors = primaryButtonColors(),
                enabled = !editMode,
                onClick = { if (!editMode) onSelectTab(HomeTab.PROFILE) },
            ) {
                Text(localized("Switch church"))
            }
        }
        11 -> {
            // With no member id, the widget keeps its title and frame but has an empty body.
            if (memberId != null) {
                val readingState = resolveTodayReading(null)
                DevotionContent(memberId, readingState, !editMode, { onSelectTab(HomeTab.GROWTH) })
            }
        }
        else -> {
            // The fallback for every position that has no branch of its own.
            Text(
                localized("This widget needs a Personal Finance feature that is coming in a future update."),
                color = ColorTokens.textPrimary,
                style = TextStyles.Caption,
            )
        }
    }
}

/**
 * Outlined button with the secondary colours. The label is limited to one line so that two buttons
 * placed side by side keep the same height.
 */
@Composable
fun LabeledSection(
    label: String,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = secondaryButtonColors(),
    ) {
        Text(label, maxLines = 1)
    }
}

/**
 * Matches the status exactly, including case. The four known statuses map to string resources.
 * Anything else, including null, gives null, and callers then draw nothing.
 */
@Composable
fun invitationStatusLabel(status: String?): String? =
    when (status) {
        "sent" -> stringResource(R.string.household_invitation_status_sent)
        "accepted" -> stringResource(R.string.household_invitation_status_accepted)
        "declined" -> stringResource(R.string.household_invitation_status_declined)
        "cancelled" -> stringResource(R.string.household_invitation_status_cancelled)
        else -> null
    }

/**
 * Uses the string resource for the role when HouseholdRoles has one. Otherwise the first character
 * is uppercased with Locale.ROOT and the result goes through localized, so an unmapped role
 * "lodger" is shown as "Lodger".
 */
@Composable
fun roleLabel(role: String): String =
    HouseholdRoles.labelRes(role)?.let { stringResource(it) }
        ?: localized(role.replaceFirstChar { char -> char.uppercase(Locale.ROOT) })
