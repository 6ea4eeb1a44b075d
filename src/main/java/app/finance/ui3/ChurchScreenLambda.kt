/*
 * Renders six unrelated screen bodies (an event form card, petty cash, prayer and care requests,
 * newcomer detail, event-meta dropdown items, volunteering) through one function object that takes
 * a receiver, a Composer and change flags. Each public constructor stores a fixed integer kind
 * plus four untyped captured values and nine MutableState slots, and each uses its own slot order.
 * invoke checks that kind to pick one private composable, and that composable casts the slots back
 * to the types its constructor put there. The UNCHECKED_CAST suppression covers those generic
 * casts, so every constructor and its reader must be changed together.
 */
@file:Suppress("UNCHECKED_CAST")

package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.EventViewModel
import app.finance.viewmodel.PettyCashViewModel
import app.finance.ui.EmptyState
import app.finance.ui.PettyCashAccountsLink
import app.finance.ui.PettyCashRequestCard
import app.finance.ui.PettyCashSummaryCard
import app.membership.MembershipViewModel
import app.membership.ui.AddNoteLabel
import app.membership.ui.CareRequestCard
import app.membership.ui.CareRequestChipLabel
import app.membership.ui.CareRequestForm
import app.membership.ui.CareRequestsError
import app.membership.ui.CompleteFollowUpLabel
import app.membership.ui.LinkMemberLabel
import app.membership.ui.LogContactLabel
import app.membership.ui.LogVisitLabel
import app.membership.ui.AddPrayerLabel
import app.membership.ui.NewcomerCommunicationRow
import app.membership.ui.NewcomerContactDetails
import app.membership.ui.NewcomerJourney
import app.membership.ui.NewcomerPrayerRow
import app.membership.ui.NewcomerSummary
import app.membership.ui.NewcomerVisitRow
import app.membership.ui.NoCareRequestsContent
import app.membership.ui.PrayerRequestChipLabel
import app.membership.ui.RetryLabel
import app.ministry.VolunteerViewModel
import app.ministry.ui.ClearProposalLabel
import app.ministry.ui.EventDetailsForm
import app.ministry.ui.EventMetaProposalLabel
import app.ministry.ui.VolunteerAvailability
import app.ministry.ui.VolunteerConflictsBanner
import app.ministry.ui.VolunteerErrorContent
import app.ministry.ui.VolunteerIncomingRequests
import app.ministry.ui.VolunteerIntroContent
import app.ministry.ui.VolunteerMyAssignments
import app.ministry.ui.VolunteerRota
import app.ministry.ui.VolunteerTab
import app.ministry.ui.VolunteerTabLabel
import app.ministry.ui.VolunteerUnitManager
import app.ministry.ui.applyEventMetaProposal
import app.ui.components.ChurchCard
import app.ui.components.ScreenHeader
import app.ui.components.localized
import app.ui.components.localizedDynamic
import app.ui.theme.ChurchColors
import app.ui.theme.ChurchDimens
import app.ui.theme.ChurchType
import com.melvaza.churchos.finance.model.PettyCashAccountsSummary
import com.melvaza.churchos.finance.model.PettyCashCapabilitiesResponse
import com.melvaza.churchos.finance.model.PettyCashRequestRow
import com.melvaza.churchos.membership.model.CareRequestRecord
import com.melvaza.churchos.membership.model.NewcomerDetailRecord
import com.melvaza.churchos.ministry.model.EventMetaProposal
import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

/**
 * The kind field selects the branch in invoke; captured0 to captured3 hold non-state values and
 * state0 to state8 hold observable state, in an order that each secondary constructor fixes. The
 * primary constructor is private, so kind can only be 0, 1, 2, 3, 4 or 5, and the slot types are
 * only as right as the constructor that filled them.
 */
class ChurchScreenLambda private constructor(
    private val kind: Int,
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val state0: MutableState<*>,
    private val state1: MutableState<*>,
    private val state2: MutableState<*>,
    private val state3: MutableState<*>,
    private val state4: MutableState<*>,
    private val state5: MutableState<*>,
    private val state6: MutableState<*>,
    private val state7: MutableState<*>,
    private val state8: MutableState<*>
) : (Any, Composer, Int) -> Unit {

    /**
     * Kind 0 (event form card): captured0 is the scope, captured1 the view model, captured2 the
     * event id and captured3 onBack. The eight field states fill state0 to state7, and the counter
     * goes into state8, which EventFormItem later casts back to MutableIntState.
     */
    constructor(
        onBack: () -> Unit,
        viewModel: EventViewModel,
        scope: CoroutineScope,
        eventId: String,
        fieldState1: MutableState<*>,
        fieldState2: MutableState<*>,
        fieldState3: MutableState<*>,
        fieldState4: MutableState<*>,
        fieldState5: MutableState<*>,
        fieldState6: MutableState<*>,
        fieldState7: MutableState<*>,
        fieldState8: MutableState<*>,
        counter: MutableIntState
    ) : this(
        0, scope, viewModel, eventId, onBack,
        fieldState1, fieldState2, fieldState3, fieldState4, fieldState5, fieldState6, fieldState7, fieldState8, counter
    )

    /**
     * Kind 1 (petty cash): summary, view model, filtered list and accounts fill captured0 to
     * captured3, and capabilities moves to state0. The plain lists are fixed references for this
     * instance, while the remaining MutableStates fill state1 to state8 in parameter order.
     */
    constructor(
        summary: PettyCashAccountsSummary?,
        viewModel: PettyCashViewModel,
        filteredRequests: List<*>,
        capabilities: MutableState<*>,
        accounts: List<*>,
        showAccounts: MutableState<*>,
        showFundManager: MutableState<*>,
        monthlyFiling: MutableState<*>,
        filter: MutableState<*>,
        error: MutableState<*>,
        actionError: MutableState<*>,
        loading: MutableState<*>,
        requests: MutableState<*>
    ) : this(
        1, summary, viewModel, filteredRequests, accounts,
        capabilities, showAccounts, showFundManager, monthlyFiling, filter, error, actionError, loading, requests
    )

    /**
     * Kind 2 (prayer and care): categories sit in captured1 and the requests state in captured2,
     * so it is read through a captured slot and not a state slot. state7 is loading and state8 is
     * the error string; formState1 to formState5 fill state2 to state6.
     */
    constructor(
        viewModel: MembershipViewModel,
        showTypeChoice: MutableState<*>,
        careSelected: MutableState<*>,
        onSubmitted: () -> Unit,
        categories: List<*>,
        formState1: MutableState<*>,
        formState2: MutableState<*>,
        formState3: MutableState<*>,
        formState4: MutableState<*>,
        formState5: MutableState<*>,
        loading: MutableState<*>,
        requests: MutableState<*>,
        error: MutableState<*>
    ) : this(
        2, viewModel, categories, requests, onSubmitted,
        showTypeChoice, careSelected, formState1, formState2, formState3, formState4, formState5, loading, error
    )

    /**
     * Kind 4 (event-meta dropdown): fieldState7 and fieldState8 go into captured1 and captured3
     * because the state slots run out, while expanded and selectedProposal take state0 and state1.
     * EventMetaMenuItems reassembles all nine field states in their original order when a proposal
     * is applied.
     */
    constructor(
        proposals: List<*>,
        expanded: MutableState<*>,
        selectedProposal: MutableState<*>,
        eventId: String,
        fieldState1: MutableState<*>,
        fieldState2: MutableState<*>,
        fieldState3: MutableState<*>,
        fieldState4: MutableState<*>,
        fieldState5: MutableState<*>,
        fieldState6: MutableState<*>,
        fieldState7: MutableState<*>,
        fieldState8: MutableState<*>,
        fieldState9: MutableState<*>
    ) : this(
        4, proposals, fieldState7, eventId, fieldState8,
        expanded, selectedProposal, fieldState1, fieldState2, fieldState3, fieldState4, fieldState5, fieldState6,
        fieldState9
    )

    /**
     * Kind 5 (volunteer): view model, assignment filter state, API client and URI handler fill
     * captured0 to captured3. notice, error, overview, selectedTab, loading, myAssignments, busy,
     * sunday and availability fill state0 to state8 in that order.
     */
    constructor(
        viewModel: VolunteerViewModel,
        notice: MutableState<*>,
        error: MutableState<*>,
        overview: MutableState<*>,
        selectedTab: MutableState<*>,
        loading: MutableState<*>,
        myAssignments: MutableState<*>,
        busy: MutableState<*>,
        sunday: MutableState<*>,
        assignmentFilter: MutableState<*>,
        client: APIClient,
        uriHandler: UriHandler,
        availability: MutableState<*>
    ) : this(
        5, viewModel, assignmentFilter, client, uriHandler,
        notice, error, overview, selectedTab, loading, myAssignments, busy, sunday, availability
    )

    /**
     * Kind 3 (newcomer detail) is declared after kind 5 but keeps the number 3. canLinkMember and
     * showLinkDialog are placed in captured1 and captured3, and the five dialog flags fill state5
     * to state8 after loading, detail, error, canManage and canEdit.
     */
    constructor(
        loading: MutableState<*>,
        detail: MutableState<*>,
        error: MutableState<*>,
        viewModel: MembershipViewModel,
        newcomerId: String,
        canManage: MutableState<*>,
        canEdit: MutableState<*>,
        showVisitDialog: MutableState<*>,
        showContactDialog: MutableState<*>,
        showPrayerDialog: MutableState<*>,
        canLinkMember: MutableState<*>,
        showLinkDialog: MutableState<*>,
        showNoteDialog: MutableState<*>
    ) : this(
        3, viewModel, canLinkMember, newcomerId, showLinkDialog,
        loading, detail, error, canManage, canEdit, showVisitDialog, showContactDialog, showPrayerDialog,
        showNoteDialog
    )

    /**
     * Kinds 1, 2, 3 and 5 cast the receiver to PaddingValues, so callers of those kinds must pass
     * padding. Kinds 0 and 4 ignore the receiver entirely.
     */
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when (kind) {
                // This branch and kind 4 are the only ones that take no padding argument.
                0 -> EventFormItem()
                1 -> PettyCashContent(receiver as PaddingValues)
                2 -> CareRequestContent(receiver as PaddingValues)
                3 -> NewcomerDetailContent(receiver as PaddingValues)
                4 -> EventMetaMenuItems()
                else -> VolunteerContent(receiver as PaddingValues)
            }
        }
        // Runs the composable body with the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun EventFormItem() {
        // These casts assume the kind-0 constructor layout: scope first, then view model, event id
        // and back callback.
        val scope = captured0 as CoroutineScope
        val viewModel = captured1 as EventViewModel
        val eventId = captured2 as String
        val onBack = captured3 as () -> Unit
        ChurchCard(modifier = Modifier.fillMaxWidth()) {
            // All nine state slots are handed on in constructor order; state8 is the counter from
            // the kind-0 constructor, which is why it is cast to MutableIntState.
            EventDetailsForm(
                onBack, viewModel, scope, eventId,
                state0, state1, state2, state3, state4, state5, state6, state7, state8 as MutableIntState
            )
        }
    }

    @Composable
    private fun PettyCashContent(padding: PaddingValues) {
        val summary = captured0 as PettyCashAccountsSummary?
        val viewModel = captured1 as PettyCashViewModel
        // This list is the one passed at construction and is not read from any state here, so a
        // changed filter shows new rows only when the caller supplies a new instance.
        val filteredRequests = captured2 as List<PettyCashRequestRow>
        val accounts = captured3 as List<*>
        // Capabilities are read from state0.value, so a capability change recomposes this body and
        // decides which of the sections below are shown.
        val capabilities = state0.value as PettyCashCapabilitiesResponse
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(ChurchColors.background)
                .verticalScroll(rememberScrollState())
                .padding(ChurchDimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ScreenHeader(
                stringResource(2131692570),
                "FINANCE",
                if (capabilities.monitor) {
                    // The subtitle depends on capabilities.monitor: monitors see the permissions
                    // wording, and everyone else sees the string resource in the else branch.
                    localized("Church petty-cash requests visible under your Finance permissions.")
                } else {
                    stringResource(2131692572)
                }
            )
            // The summary card appears only once a summary exists; a null summary just omits the
            // card and leaves the rest of the screen in place.
            if (summary != null) {
                PettyCashSummaryCard(summary, accounts)
            }
            // The link does not navigate itself; it raises the showAccounts flag in state1, and
            // the caller watches that flag.
            PettyCashAccountsLink(onClick = { (state1 as MutableState<Boolean>).value = true })
            // The fund-manager card is shown only when canManageFund is set, and tapping it raises
            // the showFundManager flag in state2.
            if (capabilities.canManageFund) {
                ChurchCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { (state2 as MutableState<Boolean>).value = true }
                ) {
                    ManageFundCardContent()
                }
            }
            if (capabilities.canFileMonthly) {
                // The monthlyFiling state object itself is handed to the view model, so the view
                // model can open the filing flow by writing to it.
                TextButton(onClick = { viewModel.openMonthlyFiling(state3) }) {
                    FileMonthlyButtonContent()
                }
            } else {
                // When monthly filing is not allowed, an explanatory note is shown only if the
                // server supplied a non-blank fileNote; a null or blank note shows nothing.
                val fileNote = capabilities.fileNote?.takeIf { !it.isBlank() }
                if (fileNote != null) {
                    Text(
                        fileNote,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ChurchColors.card, RoundedCornerShape(10.dp))
                            .padding(12.dp),
                        color = ChurchColors.textPrimary,
                        style = ChurchType.body
                    )
                }
            }
            // The chip row scrolls horizontally so that all five filters stay reachable on narrow
            // screens.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The chip labels double as the stored filter values; for example, tapping "Paid"
                // writes "Paid" into the filter state and marks only that chip selected.
                for (filter in listOf("All", "Pending", "Approved", "Paid", "Rejected")) {
                    val filterState = state4 as MutableState<String>
                    FilterChip(
                        selected = filterState.value == filter,
                        onClick = { filterState.value = filter },
                        label = { Text(filter) }
                    )
                }
            }
            // The load error and the action error come from separate states and are shown stacked,
            // so both can be visible at once.
            val error = state5.value as String?
            if (error != null) {
                Text(error, color = ChurchColors.danger, style = ChurchType.bodySmall)
            }
            val actionError = state6.value as String?
            if (actionError != null) {
                Text(actionError, color = ChurchColors.danger, style = ChurchType.bodySmall)
            }
            // The order of checks below matters. With loading true and no rows, a spinner shows.
            // With loading false and no rows, the "no requests yet" state shows. With rows present
            // but an empty filtered list, the "no matching requests" state shows; otherwise the
            // filtered rows are listed.
            val requests = state8.value as List<*>
            // A refresh that already has rows skips the spinner and keeps the list visible while
            // loading.
            if (state7.value as Boolean && requests.isEmpty()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = ChurchColors.accent
                )
            } else if (requests.isEmpty()) {
                EmptyState(
                    "No petty cash requests yet",
                    localized("Requests you submit will appear here with their approval status.")
                )
            } else if (filteredRequests.isEmpty()) {
                EmptyState(localized("No matching requests"), "No petty cash requests match this filter.")
            } else {
                for (row in filteredRequests) {
                    // Each card passes its own row to openRequest, so the view model decides what
                    // opening a request does.
                    PettyCashRequestCard(row, onClick = { viewModel.openRequest(row) })
                }
            }
            // This bottom spacer leaves room at the end of the scrolled list, so the last card is
            // not left flush against the bottom edge.
            Spacer(Modifier.height(72.dp))
        }
    }

    @Composable
    private fun CareRequestContent(innerPadding: PaddingValues) {
        // These casts assume the kind-2 layout. Here the requests list is reached through the
        // MutableState in captured2, unlike the petty cash branch, which takes a plain list.
        val viewModel = captured0 as MembershipViewModel
        val categories = captured1 as List<*>
        val requestsState = captured2 as MutableState<*>
        val onSubmitted = captured3 as () -> Unit
        // showTypeChoice decides whether the user may pick between prayer and care at all. When it
        // is false, the prayer form is shown whatever careSelected holds.
        val showTypeChoice = state0
        val careSelected = state1 as MutableState<Boolean>
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ChurchColors.background)
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ScreenHeader(
                "Prayer & Care Request",
                "MEMBERSHIP",
                "Send a request privately to the church care team and track its status."
            )
            // The two chips are mutually exclusive views of the one boolean careSelected: false
            // selects prayer and true selects care.
            if (showTypeChoice.value as Boolean) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    FilterChip(
                        selected = !careSelected.value,
                        onClick = { careSelected.value = false },
                        label = { PrayerRequestChipLabel() }
                    )
                    FilterChip(
                        selected = careSelected.value,
                        onClick = { careSelected.value = true },
                        label = { CareRequestChipLabel() }
                    )
                }
            }
            // The care form replaces the whole prayer section, including the request history
            // below, so the list of past requests is visible only in prayer mode.
            if (showTypeChoice.value as Boolean && careSelected.value) {
                CareRequestForm(viewModel)
            } else {
                ChurchCard(modifier = Modifier.fillMaxWidth()) {
                    // The five prayer form states (state2 to state6) are passed straight through,
                    // so the form owns their editing while this screen owns their lifetime.
                    PrayerRequestForm(viewModel, onSubmitted, categories, state2, state3, state4, state5, state6)
                }
                val requests = requestsState.value as List<CareRequestRecord>
                // The spinner shows only while loading with nothing to show yet. The error card
                // comes next and therefore stays hidden during that first load. Existing requests
                // are listed before the empty card is considered.
                if (state7.value as Boolean && requests.isEmpty()) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(24.dp),
                            color = ChurchColors.accent
                        )
                    }
                } else if (state8.value as String? != null) {
                    ChurchCard(modifier = Modifier.fillMaxWidth()) {
                        // The error state itself is passed, not its text, so the error content can
                        // read it and possibly change it.
                        CareRequestsError(state8)
                    }
                } else if (requests.isNotEmpty()) {
                    Text(localized("MY REQUESTS"), color = ChurchColors.textMuted, style = ChurchType.overline)
                    for (request in requests) {
                        CareRequestCard(request)
                    }
                } else {
                    ChurchCard(modifier = Modifier.fillMaxWidth()) {
                        NoCareRequestsContent()
                    }
                }
            }
        }
    }

    @Composable
    private fun NewcomerDetailContent(innerPadding: PaddingValues) {
        // These casts assume the kind-3 layout, where the link permission and the link-dialog flag
        // sit in the captured slots and not in the state slots.
        val viewModel = captured0 as MembershipViewModel
        val canLinkMember = captured1 as MutableState<*>
        val newcomerId = captured2 as String
        val showLinkDialog = captured3 as MutableState<Boolean>
        val loading = state0
        val detailState = state1
        val errorState = state2
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ChurchColors.background)
                .padding(innerPadding)
        ) {
            // A spinner replaces the screen only while loading with no record yet; once a record
            // exists, a reload keeps it on screen. If loading is false and both the error and the
            // record are null, the box stays empty.
            if (loading.value as Boolean && detailState.value as NewcomerDetailRecord? == null) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ChurchColors.accent)
                }
            } else if (errorState.value as String? != null && detailState.value as NewcomerDetailRecord? == null) {
                // The load error takes the whole screen only when no record has loaded. An error
                // arriving after a successful load leaves the record shown.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            errorState.value as String? ?: "Unable to load newcomer",
                            color = ChurchColors.danger,
                            style = ChurchType.titleSmall
                        )
                        // Retry calls loadNewcomer again with the same id; it is the only way out
                        // of this error view offered here.
                        Button(
                            onClick = { viewModel.loadNewcomer(newcomerId) },
                            colors = ButtonDefaults.buttonColors()
                        ) {
                            RetryLabel()
                        }
                    }
                }
            } else if (detailState.value as NewcomerDetailRecord? != null) {
                // The cast is repeated here without a null check because the branch above has just
                // confirmed that a record is present.
                val record = detailState.value as NewcomerDetailRecord
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    ChurchCard(modifier = Modifier.fillMaxWidth()) {
                        NewcomerSummary(record)
                    }
                    val canManage = state3
                    val canEdit = state4
                    // The whole action block, its heading included, appears only for users who may
                    // manage or edit. Either flag alone is enough.
                    if (canManage.value as Boolean || canEdit.value as Boolean) {
                        Text(
                            stringResource(2131693629),
                            color = ChurchColors.textMuted,
                            style = ChurchType.caption.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // The visit, contact and prayer buttons only raise dialog flags
                            // (state5, state6, state7), and the caller shows the matching dialogs.
                            // Weight 1f gives the three equal widths.
                            Button(
                                onClick = { (state5 as MutableState<Boolean>).value = true },
                                modifier = Modifier.weight(1f),
                                colors = ButtonDefaults.buttonColors(ChurchColors.card, ChurchColors.textPrimary),
                                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp)
                            ) {
                                LogVisitLabel()
                            }
                            Button(
                                onClick = { (state6 as MutableState<Boolean>).value = true },
                                modifier = Modifier.weight(1f),
                                colors = ButtonDefaults.buttonColors(ChurchColors.card, ChurchColors.textPrimary),
                                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp)
                            ) {
                                LogContactLabel()
                            }
                            Button(
                                onClick = { (state7 as MutableState<Boolean>).value = true },
                                modifier = Modifier.weight(1f),
                                colors = ButtonDefaults.buttonColors(ChurchColors.card, ChurchColors.textPrimary),
                                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp)
                            ) {
                                AddPrayerLabel()
                            }
                        }
                        // Linking is offered only to users allowed to link and only while the
                        // newcomer has no memberId, so the button disappears once a member is
                        // linked.
                        if (canLinkMember.value as Boolean && record.memberId == null) {
                            Button(
                                onClick = { showLinkDialog.value = true },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(ChurchColors.card, ChurchColors.textPrimary)
                            ) {
                                LinkMemberLabel()
                            }
                        }
                        // The note button raises the flag in state8, the last slot filled by the
                        // kind-3 constructor.
                        OutlinedButton(
                            onClick = { (state8 as MutableState<Boolean>).value = true },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            AddNoteLabel()
                        }
                        // Completing follow-up calls the view model with this newcomer's id, and
                        // the button is hidden once the record reports followUpCompleted.
                        if (!record.followUpCompleted) {
                            Button(
                                onClick = { viewModel.completeFollowUp(newcomerId) },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(containerColor = ChurchColors.accent)
                            ) {
                                CompleteFollowUpLabel()
                            }
                        }
                    }
                    Text(
                        stringResource(2131693448),
                        color = ChurchColors.textMuted,
                        style = ChurchType.caption.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                    )
                    ChurchCard(modifier = Modifier.fillMaxWidth()) {
                        NewcomerContactDetails(record)
                    }
                    // The journey section appears if any one of these three fields holds data. For
                    // example, an empty class status with at least one ministry interest still
                    // shows it.
                    if (!record.membershipClassStatus.isNullOrBlank() ||
                        !record.membershipClassGraduationDate.isNullOrBlank() ||
                        !record.ministryInterests.isNullOrEmpty()
                    ) {
                        Text(
                            localized("JOURNEY"),
                            color = ChurchColors.textMuted,
                            style = ChurchType.caption.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                        )
                        ChurchCard(modifier = Modifier.fillMaxWidth()) {
                            NewcomerJourney(record)
                        }
                    }
                    // Each optional list below shows its heading only when the list is non-empty.
                    // orEmpty on the loops turns a null list into no rows.
                    if (!record.visits.isNullOrEmpty()) {
                        Text(
                            stringResource(2131694997),
                            color = ChurchColors.textMuted,
                            style = ChurchType.caption.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                        )
                        for (visit in record.visits.orEmpty()) {
                            ChurchCard(modifier = Modifier.fillMaxWidth()) {
                                NewcomerVisitRow(visit)
                            }
                        }
                    }
                    if (!record.prayers.isNullOrEmpty()) {
                        // The heading includes the count. For example, three prayers produce
                        // "PRAYER REQUESTS (3)", and localizedDynamic handles this text because it
                        // is built at runtime.
                        Text(
                            localizedDynamic("PRAYER REQUESTS (${record.prayers.orEmpty().size})"),
                            color = ChurchColors.textMuted,
                            style = ChurchType.caption.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                        )
                        for (prayer in record.prayers.orEmpty()) {
                            ChurchCard(modifier = Modifier.fillMaxWidth()) {
                                // The canManage and canEdit states are passed down so each prayer
                                // row can decide which actions it offers.
                                NewcomerPrayerRow(prayer, viewModel, newcomerId, canManage, canEdit)
                            }
                        }
                    }
                    if (!record.communications.isNullOrEmpty()) {
                        Text(
                            localized("COMMUNICATION LOG"),
                            color = ChurchColors.textMuted,
                            style = ChurchType.caption.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                        )
                        for (communication in record.communications.orEmpty()) {
                            ChurchCard(modifier = Modifier.fillMaxWidth()) {
                                NewcomerCommunicationRow(communication)
                            }
                        }
                    }
                    if (!record.timeline.isNullOrEmpty()) {
                        Text(
                            localized("TIMELINE"),
                            color = ChurchColors.textMuted,
                            style = ChurchType.caption.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                        )
                        for (entry in record.timeline.orEmpty()) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                Box(
                                    modifier = Modifier
                                        .padding(top = 5.dp)
                                        .size(8.dp)
                                        .clip(CircleShape)
                                        .background(ChurchColors.accentSoft)
                                )
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    // A null parameter map becomes empty, so each lookup below
                                    // returns null and takes its fallback branch.
                                    val labelParams = entry.labelParams ?: emptyMap()
                                    // Known label codes are shown as localized text, others fall back to the raw label or kind.
                                    val label = when (entry.labelCode) {
                                        "registered" -> {
                                            // The source parameter chooses one of three inner
                                            // strings: one for "qr", one for "usher_card" and a
                                            // third for any other value, including a missing one.
                                            val source = labelParams["source"]
                                            stringResource(
                                                2131691170,
                                                stringResource(
                                                    if (source == "qr") 2131691173
                                                    else if (source == "usher_card") 2131691174
                                                    else 2131691172
                                                )
                                            )
                                        }
                                        "seen_again" -> stringResource(
                                            2131691171,
                                            labelParams["date"] ?: "",
                                            stringResource(if (labelParams["by"] == "phone") 2131691166 else 2131691165)
                                        )
                                        "consent" -> stringResource(
                                            if (labelParams["value"] == "yes") 2131691168 else 2131691167
                                        )
                                        "followup_routed" -> stringResource(2131691169)
                                        else -> entry.label ?: entry.kind ?: ""
                                    }
                                    // Whichever branch produced it, the label is shown in the
                                    // semibold title style, above the optional body and meta line.
                                    Text(
                                        label,
                                        color = ChurchColors.textPrimary,
                                        style = ChurchType.titleSmall.copy(fontWeight = FontWeight.SemiBold)
                                    )
                                    // The body, time and author lines are each shown only when
                                    // non-blank, so sparse entries collapse to the label alone.
                                    val body = entry.body
                                    if (body != null && !body.isBlank()) {
                                        Text(body, color = ChurchColors.textSecondary, style = ChurchType.caption)
                                    }
                                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                        val occurredAt = entry.occurredAt
                                        if (occurredAt != null && !occurredAt.isBlank()) {
                                            Text(
                                                occurredAt,
                                                color = ChurchColors.textMuted,
                                                style = ChurchType.caption.copy(fontSize = 9.5.sp)
                                            )
                                        }
                                        // The author line is built as a runtime string and so goes
                                        // through localizedDynamic.
                                        val createdByName = entry.createdByName
                                        if (createdByName != null && !createdByName.isBlank()) {
                                            Text(
                                                localizedDynamic("by " + entry.createdByName),
                                                color = ChurchColors.textMuted,
                                                style = ChurchType.caption.copy(fontSize = 9.5.sp)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun EventMetaMenuItems() {
        // The proposals list and the event id come from the captured slots in the kind-4 layout;
        // captured1 and captured3 are MutableStates here, read only when a proposal is applied.
        val proposals = captured0 as List<EventMetaProposal>
        val eventId = captured2 as String
        val expanded = state0 as MutableState<Boolean>
        val selectedProposal = state1 as MutableState<EventMetaProposal?>
        // The first item clears any chosen proposal and closes the menu without touching the field
        // states.
        DropdownMenuItem(
            text = { ClearProposalLabel() },
            onClick = {
                selectedProposal.value = null
                expanded.value = false
            }
        )
        // One menu item is added per proposal in list order; an empty list leaves only the clear
        // item.
        for (proposal in proposals) {
            DropdownMenuItem(
                text = { EventMetaProposalLabel(proposal) },
                onClick = {
                    applyEventMetaProposal(
                        proposal, eventId, state0, state2, state3, state4, state5, state6, state7,
                        captured1 as MutableState<*>, captured3 as MutableState<*>, state8, state1
                    )
                }
            )
        }
    }

    @Composable
    private fun VolunteerContent(innerPadding: PaddingValues) {
        // These casts assume the kind-5 layout. state0 holds the notice, state1 the error, state2
        // the overview, state3 the tab, state4 loading, state5 my assignments, state6 busy, state7
        // the Sunday and state8 availability.
        val viewModel = captured0 as VolunteerViewModel
        val assignmentFilter = captured1 as MutableState<Any?>
        val client = captured2 as APIClient
        val uriHandler = captured3 as UriHandler
        val overviewState = state2
        val selectedTab = state3 as MutableState<VolunteerTab>
        val sundayState = state7 as MutableState<String?>
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ChurchColors.background)
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            ChurchCard(modifier = Modifier.fillMaxWidth()) {
                VolunteerIntroContent()
            }
            // The success notice and the error are independent states and can show together above
            // the tabs.
            val notice = state0.value as String?
            if (notice != null) {
                Text(
                    notice,
                    color = ChurchColors.success,
                    style = ChurchType.bodySmall.copy(fontWeight = FontWeight.Medium)
                )
            }
            val error = state1.value as String?
            if (error != null) {
                Text(error, color = ChurchColors.danger, style = ChurchType.bodySmall)
            }
            // A missing overview or a null conflicts list both become an empty list, so the banner
            // is skipped.
            val conflicts = (overviewState.value as VolunteerOverviewResponse?)?.conflicts ?: emptyList()
            if (conflicts.isNotEmpty()) {
                ChurchCard(modifier = Modifier.fillMaxWidth()) {
                    VolunteerConflictsBanner(conflicts)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One chip is drawn per VolunteerTab entry, and the selected one is marked by
                // comparing with the current tab state.
                for (tab in VolunteerTab.entries) {
                    val selected = tab == selectedTab.value
                    // Badge counts exist only for ordinal 0 (the size of myPendingAssignments) and
                    // ordinal 3 (pendingIncomingCount). For example, with no overview loaded both
                    // are 0, and the other tabs are always 0.
                    val pendingCount = when (tab.ordinal) {
                        0 -> (overviewState.value as VolunteerOverviewResponse?)?.myPendingAssignments?.size ?: 0
                        3 -> (overviewState.value as VolunteerOverviewResponse?)?.pendingIncomingCount ?: 0
                        else -> 0
                    }
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (selected) ChurchColors.chipSelected else ChurchColors.chipBackground)
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextButton(
                            onClick = { selectedTab.value = tab },
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            VolunteerTabLabel(tab, selected, pendingCount)
                        }
                    }
                }
            }
            // The spinner and the error card replace the tabs' content only while no overview
            // exists. Once an overview is loaded, the tabs keep rendering during reloads and after
            // later errors, and each tab receives the overview even if it is null.
            if (state4.value as Boolean && overviewState.value as VolunteerOverviewResponse? == null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = ChurchColors.accent)
                }
            } else if (state1.value as String? != null && overviewState.value as VolunteerOverviewResponse? == null) {
                ChurchCard(modifier = Modifier.fillMaxWidth()) {
                    VolunteerErrorContent(state1)
                }
            } else {
                val busy = state6
                // The branches depend on VolunteerTab's ordinal order. Adding or reordering
                // entries shifts which content each tab shows, and any ordinal above 3 throws.
                when (selectedTab.value.ordinal) {
                    // The respond callback passes the tab and Sunday states so the view model can
                    // reload the same view afterwards. The filter callback writes whatever value
                    // it is given into the assignment filter state.
                    0 -> VolunteerMyAssignments(
                        overviewState.value as VolunteerOverviewResponse?,
                        state5.value as List<*>,
                        busy.value as Boolean,
                        { assignmentId: String -> viewModel.respondToAssignment(assignmentId, selectedTab, sundayState) },
                        { value: Any? -> assignmentFilter.value = value }
                    )
                    // The unit manager appears only when the overview allows managing the unit and
                    // supplies a unitId; the rota below is shown in every case.
                    1 -> Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                        val unitId = (overviewState.value as VolunteerOverviewResponse?)?.unitId
                        val overview = overviewState.value as VolunteerOverviewResponse?
                        if (overview != null && overview.canManageUnit && unitId != null) {
                            // A non-blank Sunday from the overview takes precedence over the
                            // locally chosen one. For example, an overview Sunday of "" falls back
                            // to sundayState.value.
                            val sunday = (overviewState.value as VolunteerOverviewResponse?)?.sunday
                                ?.takeIf { !it.isBlank() } ?: sundayState.value
                            VolunteerUnitManager(
                                client,
                                unitId,
                                sunday,
                                { viewModel.loadOverview(selectedTab, sundayState) }
                            )
                        }
                        // Choosing a Sunday in the rota only updates sundayState, and links open
                        // through the platform URI handler.
                        VolunteerRota(
                            overviewState.value as VolunteerOverviewResponse?,
                            sundayState.value,
                            { sunday: String -> sundayState.value = sunday },
                            { url: String -> uriHandler.openUri(url) }
                        )
                    }
                    2 -> {
                        // Availability here is the local state8 flag, and toggling it writes
                        // straight back to that state.
                        val availability = state8 as MutableState<Boolean>
                        VolunteerAvailability(
                            overviewState.value as VolunteerOverviewResponse?,
                            availability.value,
                            { available: Boolean -> availability.value = available }
                        )
                    }
                    // Accept and decline both pass the tab and Sunday states so that the same view
                    // can be reloaded after the response; busy disables nothing here and is passed
                    // down for the list to use.
                    3 -> VolunteerIncomingRequests(
                        overviewState.value as VolunteerOverviewResponse?,
                        busy.value as Boolean,
                        { requestId: String -> viewModel.acceptIncoming(requestId, selectedTab, sundayState) },
                        { requestId: String -> viewModel.declineIncoming(requestId, selectedTab, sundayState) }
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
