/*
 * Renders six different Compose bodies through one Function3 object: a profile-photo sheet, a
 * finance summary page, the finance and accounting settings page, a month option list, a keyed tab
 * host, and ministry or outreach destination screens. Each constructor stores its arguments in the
 * same set of shared fields and fixes variant, and invoke dispatches on variant to the render
 * method for that constructor. That method casts the fields back to the types the constructor
 * received, so a field means something different in each variant. Click handlers are stored in the
 * composer and rebuilt only when the value read back is Composer.Empty or, for some of them, when
 * a checked input reports a change. Results reach the caller by writing into the MutableState
 * objects that were passed in.
 */
package app.finance.ui

import app.compose.GroupOutlines
import app.compose.remember.RememberOutlines
import app.finance.screens.AccountingYearForm
import app.finance.screens.FinanceRulesEditor
import app.finance.screens.FinanceSettingsSections
import app.finance.screens.FinanceSummary
import app.finance.screens.GuidanceSection
import app.finance.screens.SaveAccountingYearAction
import app.finance.screens.SelectMonthAction
import app.finance.screens.SummaryCardContent
import app.finance.settings.ChangeOutlines
import app.finance.settings.FinanceAuditCard
import app.finance.ui4.OutreachScreens
import app.finance.ui4.RosterScreen
import app.layout.LayoutOutlines
import app.management2.LeadershipViewModel
import app.membership.MembershipViewModel
import app.membership.ui.ProposalScreen
import app.ministry.MinistryViewModel
import app.campaign.ui.Department
import app.ministry.nav.DestinationAction
import app.campaign.ui.Event
import app.ministry.nav.Meeting
import app.ministry.nav.MemberDetail
import app.ministry.nav.MinistryDestination
import app.ministry.nav.Overview
import app.campaign.ui.Proposal
import app.campaign.ui.Report
import app.ministry.nav.Roster
import app.ministry.ui.EventScreen
import app.ministry.ui.MinistryRoute
import ministry.ui.MinistryScreens
import app.ministry.ui.NavigateBackAction
import app.ministry.ui.NavigateToAction
import app.ministry.ui.NavigateWithResultAction
import app.notifications.NotificationsViewModel
import app.outreach.OutreachViewModel
import app.outreach.ui.OpenAction
import app.outreach.ui.SelectItemAction
import app.notifications.SessionViewModel
import app.state.AppCoordinator
import app.ui.AppButton
import app.ui.AppCard
import app.ui.FeatureGate
import app.ui.Localized
import app.ui.MembershipProfileScreen
import app.ui.ScreenHeader
import app.ui.theme.ColorTokens
import app.ui.theme.MonthOptionLabel
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.Member
import org.json.JSONObject
import app.finance.ui4.N4_2
import app.finance.ui4.R7_2
import app.finance.ui4.W6_2
import r0.G3_2
import r0.k5_2
import r0.s2_2
import java.util.Locale

/** Composable body shared by several screens; [variant] selects which one [invoke] renders. */
class MainScreenContent : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Chooses the body invoke renders: 0 photo sheet, 1 finance summary, 2 accounting-year
     * settings, 3 month options, 4 tab content, 5 destination screens. Each constructor assigns
     * its own fixed value, and because this is a val it never changes for the life of the object.
     */
    val variant: Int
    /**
     * The shared fields hold different objects per variant. For example, primaryState is the sheet
     * state in variant 0, the summary state in 1, the loading flag in 2, the menu state in 3 and
     * the caller's state in 4 and 5. client holds an APIClient in variants 0, 3, 4 and 5, but the
     * notice state in 1 and the error state in 2. Render methods cast the fields back with plain
     * as-casts, so pairing a render method with the wrong constructor fails with a
     * ClassCastException at composition time.
     */
    val source: Any?
    val target: Any?
    val key: Any?
    val detail: Any?
    val host: Any?
    val client: Any?
    val extra: Any?
    val auxiliary: Any?
    val pending: Any?
    val primaryState: androidx.compose.runtime.MutableState?
    val trailing: Any?

    constructor(
        stateHolder: E0.l_2?,
        route: MinistryRoute?,
        session: SessionViewModel?,
        ministryViewModel: MinistryViewModel?,
        coordinator: AppCoordinator?,
        client: APIClient?,
        leadershipViewModel: LeadershipViewModel?,
        membershipViewModel: MembershipViewModel?,
        notificationsViewModel: NotificationsViewModel?,
        state: androidx.compose.runtime.MutableState?,
        backStack: androidx.compose.runtime.snapshots.SnapshotStateList?
    ) {
        // Tab-host variant for renderTabContent. The state holder goes into source, and the route,
        // session, view models, coordinator, client, state and back stack are forwarded unchanged
        // into a TabScreenContent for every tab that is rendered.
        variant = 4
        source = stateHolder
        target = route
        key = session
        detail = ministryViewModel
        host = coordinator
        this.client = client
        extra = leadershipViewModel
        auxiliary = membershipViewModel
        pending = notificationsViewModel
        primaryState = state
        trailing = backStack
    }

    /**
     * Accounting-year settings variant for renderVariant2. Its MutableState arguments are handed
     * both to AccountingYearForm and to SaveAccountingYearAction, so the form, the save button and
     * the footnotes all work on the same state objects.
     */
    constructor(
        scope: Z6.d_2?,
        session: SessionViewModel?,
        loadingState: androidx.compose.runtime.MutableState?,
        accountingYear: String?,
        canSaveState: androidx.compose.runtime.MutableState?,
        savingState: androidx.compose.runtime.MutableState?,
        selectionState: androidx.compose.runtime.MutableState?,
        options: List<*>?,
        formState: androidx.compose.runtime.MutableIntState?,
        errorState: androidx.compose.runtime.MutableState?,
        messageState: androidx.compose.runtime.MutableState?
    ) {
        variant = 2
        // The scope is kept in host and the session in source. renderVariant2 later casts source
        // to a non-null SessionViewModel, so the session argument must not be null for this
        // variant.
        host = scope
        source = session
        primaryState = loadingState
        key = accountingYear
        auxiliary = canSaveState
        pending = savingState
        target = selectionState
        detail = options
        trailing = formState
        client = errorState
        extra = messageState
    }

    /**
     * Profile-photo variant for renderVariant0. The two launchers back the two picker options.
     * currentPhoto only decides whether a third, current-photo option is offered. memberId,
     * onPhotoChanged and the error, busy and counter states are passed to PhotoSheetAction.
     */
    constructor(
        firstLauncher: d.h_2?,
        secondLauncher: d.h_2?,
        currentPhoto: String?,
        scope: Z6.d_2?,
        client: APIClient?,
        memberId: String?,
        onPhotoChanged: (() -> Unit)?,
        sheetState: androidx.compose.runtime.MutableState?,
        errorState: androidx.compose.runtime.MutableState?,
        busyState: androidx.compose.runtime.MutableState?,
        counterState: androidx.compose.runtime.MutableIntState?
    ) {
        variant = 0
        source = firstLauncher
        target = secondLauncher
        // currentPhoto is stored in key and is read only as a null test. Its text is never shown
        // or parsed by this class.
        key = currentPhoto
        host = scope
        this.client = client
        detail = memberId
        extra = onPhotoChanged
        primaryState = sheetState
        auxiliary = errorState
        pending = busyState
        trailing = counterState
    }

    /**
     * Month option variant for renderMonthOptions. startMonth, kept in key, is where the generated
     * range begins. The entry's date field and minimumMonth together fix where the range ends.
     * entryId is given to every SelectMonthAction built for an item.
     */
    constructor(
        startMonth: String?,
        entry: JSONObject?,
        minimumMonth: String?,
        menuState: androidx.compose.runtime.MutableState?,
        scope: Z6.d_2?,
        client: APIClient?,
        entryId: String?,
        savingState: androidx.compose.runtime.MutableState?,
        errorState: androidx.compose.runtime.MutableState?,
        selectionState: androidx.compose.runtime.MutableState?,
        messageState: androidx.compose.runtime.MutableState?
    ) {
        variant = 3
        // Both key and detail must be non-null Strings and source a non-null JSONObject here,
        // because renderMonthOptions casts them to non-null types.
        key = startMonth
        source = entry
        detail = minimumMonth
        primaryState = menuState
        host = scope
        this.client = client
        target = entryId
        auxiliary = savingState
        pending = errorState
        extra = selectionState
        trailing = messageState
    }

    /**
     * Finance summary variant for renderVariant1. summaryState and loadingState are read by the
     * page itself and are also handed to SummaryCardContent along with every other state, so the
     * page and the card share the same objects.
     */
    constructor(
        summaryState: androidx.compose.runtime.MutableState?,
        loadingState: androidx.compose.runtime.MutableState?,
        scope: Z6.d_2?,
        session: SessionViewModel?,
        reportKey: String?,
        reportLabel: String?,
        pendingState: androidx.compose.runtime.MutableState?,
        errorState: androidx.compose.runtime.MutableState?,
        noticeState: androidx.compose.runtime.MutableState?,
        selectionState: androidx.compose.runtime.MutableState?,
        detailState: androidx.compose.runtime.MutableState?
    ) {
        variant = 1
        // renderVariant1 applies !! to primaryState and a non-null cast to the loading, error and
        // notice states, so those four arguments must be non-null. The selection, detail and
        // pending states may be null.
        primaryState = summaryState
        auxiliary = loadingState
        host = scope
        source = session
        key = reportKey
        detail = reportLabel
        pending = pendingState
        target = errorState
        client = noticeState
        extra = selectionState
        trailing = detailState
    }

    /**
     * Destination variant for renderVariant5. A non-null destination picks a ministry screen, and
     * otherwise the tab string picks a profile or outreach screen. Every NavigateToAction,
     * DestinationAction, NavigateBackAction and NavigateWithResultAction built here receives this
     * same back stack.
     */
    constructor(
        destination: MinistryDestination?,
        ministryViewModel: MinistryViewModel?,
        session: SessionViewModel?,
        client: APIClient?,
        leadershipViewModel: LeadershipViewModel?,
        membershipViewModel: MembershipViewModel?,
        outreachViewModel: OutreachViewModel?,
        state: androidx.compose.runtime.MutableState?,
        backStack: androidx.compose.runtime.snapshots.SnapshotStateList?,
        openState: androidx.compose.runtime.MutableState?,
        selectionState: androidx.compose.runtime.MutableState?
    ) {
        variant = 5
        source = destination
        target = ministryViewModel
        // session is cast to a non-null SessionViewModel at the top of renderVariant5, so it must
        // be present even for tabs and destinations that never read it.
        key = session
        this.client = client
        detail = leadershipViewModel
        host = membershipViewModel
        extra = outreachViewModel
        primaryState = state
        trailing = backStack
        auxiliary = openState
        pending = selectionState
    }

    /**
     * Emits one dropdown item per element produced by w6.n_2.Q over W6_2.h("") and a generated
     * list of year-month strings. Each item carries its own SelectMonthAction, bound to that
     * element's month string.
     */
    private fun renderMonthOptions(scope: Any?, composer: Any?, flags: Any?) {
        val composeComposer = composer as androidx.compose.runtime.Composer
        val flag = (flags as Number).toInt()
        // Early exit. With flags 16, 16 and 0x11 is 16, so when D also returns true the body calls
        // Q and emits nothing. With flags 17, the masked value is 17 and the items are always
        // built.
        if ((flag and 0x11) == 16 && composeComposer.D()) {
            composeComposer.Q()
            return
        }
        val list = W6_2.h("")
        val entry = source as JSONObject
        val contentDate = entry.optString("date")
        // contentMonth is derived from the entry's date field. A missing date reaches R6.q_2.d0 as
        // the String that optString returns for absent keys.
        val contentMonth = R6.q_2.d0(7, contentDate)
        val contextDate = detail as String
        // Takes the greater of minimumMonth and contentMonth by plain String comparison. For
        // zero-padded values in the same shape, such as "2024-03" against "2024-01", that picks
        // the later month, so the range end is not before minimumMonth.
        val contextMonth = if (contextDate > contentMonth) contextDate else contentMonth
        val contentParsed = R6.q_2.V(key as String, arrayOf("-"), 6)
        // Only the pieces for which R6.x_2.r returns a number are kept. Non-numeric pieces are
        // dropped silently rather than failing.
        val content = ArrayList<Int>()
        for (part in contentParsed) {
            val value = R6.x_2.r(part)
            if (value != null) {
                content.add(value)
            }
        }
        val contextParsed = R6.q_2.V(contextMonth, arrayOf("-"), 6)
        // The end of the range is parsed the same way as the start. Both lists must come out with
        // exactly two numbers, year then month, for the range below to be built.
        val yearSections = ArrayList<Int>()
        for (month in contextParsed) {
            val value = R6.x_2.r(month)
            if (value != null) {
                yearSections.add(value)
            }
        }
        // Every year-month from the start month up to the later month, at most 60 entries.
        val extendedMonths: Iterable<String>
        // Example: a start of [2023, 11] and an end of [2024, 2] give "2023-11", "2023-12",
        // "2024-01" and "2024-02". After "2024-02" the month becomes 3, the year equals the end
        // year, and 3 > 2 ends the loop. A start after the end, such as [2025, 1] against [2024,
        // 6], breaks on the first pass and leaves the list empty.
        if (content.size == 2 && yearSections.size == 2) {
            val monthList = ArrayList<String>()
            extendedMonths = monthList
            val contextYear = content[0]
            var month = content[1]
            var year = contextYear
            while (true) {
                // The loop continues while year is below the end year, or equals it with month not
                // past the end month. A year above the end year stops at once. A month value
                // outside 1 to 12 is not rejected and is formatted as it stands.
                if (!(year < yearSections[0])) {
                    if (year != yearSections[0]) {
                        break
                    }
                    if (month > yearSections[1]) {
                        break
                    }
                }
                // The cap of 60 entries bounds the list when the end lies far ahead. Once 60
                // strings are held, the loop stops even if the end month has not been reached.
                if (monthList.size < 60) {
                    // Locale.US keeps the digits ASCII whatever the device locale is. %04d and
                    // %02d zero-pad, so year 2024 and month 3 give "2024-03", and month 13 never
                    // appears because the counter rolls to 1 with the year advanced.
                    monthList.add(String.format(Locale.US, "%04d-%02d", year, month))
                    month++
                    if (month > 12) {
                        year++
                        month = 1
                    }
                } else {
                    break
                }
            }
        } else {
            // When either side did not yield exactly two numbers, w6.v_2.N is used in place of the
            // generated range.
            extendedMonths = w6.v_2.N
        }
        val merged = w6.n_2.Q(list, extendedMonths)
        for (month in merged) {
            val month2 = month as String
            // Each item's label is built from MonthOptionLabel with the month string, the constant
            // 1 and the entry, so the label for every month is computed from the same entry.
            val element = D0.f_2.b(-1818779642, MonthOptionLabel(month2, 1, entry), composeComposer)
            composeComposer.W(603391042)
            val menuState = primaryState
            // The stored handler is replaced when menuState, the scope, the client, entryId or the
            // month string reports a change, or when nothing is stored yet. A change in any of
            // these inputs therefore yields a fresh SelectMonthAction for that item.
            val stateChanged = composeComposer.g(menuState)
            val launchScope = host as Z6.d_2?
            val scopeChanged = stateChanged or composeComposer.i(launchScope)
            val apiClient = client as APIClient?
            val clientChanged = scopeChanged or composeComposer.i(apiClient)
            val entryId = target as String?
            val changed = clientChanged or composeComposer.g(entryId) or composeComposer.g(month2)
            var remembered = composeComposer.M()
            if (changed || remembered == androidx.compose.runtime.Composer.Empty) {
                // The selection, saving, error and message states are not part of the change
                // check. They are passed as objects and are read only when the action is first
                // built.
                val selectionState = extra as androidx.compose.runtime.MutableState?
                val savingState = auxiliary as androidx.compose.runtime.MutableState?
                val errorState = pending as androidx.compose.runtime.MutableState?
                val messageState = trailing as androidx.compose.runtime.MutableState?
                remembered = SelectMonthAction(launchScope, menuState, savingState, apiClient, entryId, month2, errorState, selectionState, messageState)
                composeComposer.g0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelect = remembered as () -> Unit
            composeComposer.q(false)
            DropdownMenuItemSlot(element, onSelect, composeComposer)
        }
    }

    /**
     * Forwards one label and one click handler to r0.r_2.b. Every other argument is passed as null
     * or false, with the fixed integers 6 and 508 at the end.
     */
    private fun DropdownMenuItemSlot(element: D0.e_2, onClick: () -> Unit, composer: androidx.compose.runtime.Composer) {
        r0.r_2.b(element, onClick, null, null, null, false, null, null, composer, 6, 508)
    }

    /**
     * Renders one tab for the tab-host variant. It builds a key from the tab name and the route,
     * then hands that key and a TabScreenContent carrying every stored view model to the E0.l_2
     * held in source.
     */
    private fun renderTabContent(tab: Any?, composer: Any?, flags: Any?) {
        val currentTab = tab as String
        val composeComposer = composer as androidx.compose.runtime.Composer
        val flag = (flags as Number).toInt()
        // When bits 1 and 2 of the flags are clear, the tab's own change bit is added: 4 if the
        // check on the tab reports a change, otherwise 2. With flags 16 this gives 20 or 18. Only
        // 18 (18 and 0x13 = 18) allows the early return, so a changed tab name always renders.
        val dirty = if ((flag and 6) == 0) flag or (if (composeComposer.g(currentTab)) 4 else 2) else flag
        if ((dirty and 0x13) == 18 && composeComposer.D()) {
            composeComposer.Q()
            return
        }
        val route = target as MinistryRoute?
        val stateKey = "tab:$currentTab" + (route?.let { ":$it" } ?: "")
        val session = key as SessionViewModel?
        val state = primaryState
        val backStack = trailing as androidx.compose.runtime.snapshots.SnapshotStateList?
        val ministryViewModel = detail as MinistryViewModel?
        val coordinator = host as AppCoordinator?
        val apiClient = client as APIClient?
        val leadershipViewModel = extra as LeadershipViewModel?
        val membershipViewModel = auxiliary as MembershipViewModel?
        val notificationsViewModel = pending as NotificationsViewModel?
        val component = D0.f_2.b(
            -1595925771,
            TabScreenContent(route, session, ministryViewModel, coordinator, apiClient, leadershipViewModel, membershipViewModel, notificationsViewModel, currentTab, state, backStack),
            composeComposer
        )
        (source as E0.l_2).a(stateKey, component, composeComposer, 48)
    }

    /**
     * Function3 entry point. p1 is the scope, the padding values or the tab string depending on
     * variant, p2 is the Composer, and p3 is the integer flags. Any variant value outside 0 to 4
     * falls through to renderVariant5.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> renderVariant0(p1, p2, p3)
            1 -> renderVariant1(p1, p2, p3)
            2 -> renderVariant2(p1, p2, p3)
            3 -> renderMonthOptions(p1, p2, p3)
            4 -> renderTabContent(p1, p2, p3)
            else -> renderVariant5(p1, p2, p3)
        }
    }

    /**
     * Profile-photo sheet. It lays out a column with the localized "Profile Photo" title, then
     * either the restricted notice or two picker options, then a current-photo option when key is
     * non-null, and finally a spacer.
     */
    private fun renderVariant0(scope: Any?, composer: Any?, flags: Any?) {
        val composeComposer = composer as androidx.compose.runtime.Composer
        val flag = (flags as Number).toInt()
        if ((flag and 0x11) == 16 && composeComposer.D()) {
            composeComposer.Q()
            return
        }
        val modifier = androidx.compose.ui.Modifier
        val content = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 24f, 16f)
        val columnPolicy = b0.w.a(b0.k_2.h(12f), H0.b_2.Z, composeComposer, 6)
        val keyHash = composeComposer.P
        val localMap = composeComposer.n()
        val materialized = H0.a_2.c(content, composeComposer)
        val factory = g1.j_2.b
        // The column node is set up the same way as in the other column and box blocks of this
        // class. It is created from g1.j_2.b when O is true and otherwise goes through j0, and
        // then the policy, the locals, the key hash and the modifier are applied in that order.
        composeComposer.a0()
        if (composeComposer.O) {
            composeComposer.m(factory)
        } else {
            composeComposer.j0()
        }
        v0.d_2.W(g1.j_2.f, columnPolicy, composeComposer)
        v0.d_2.W(g1.j_2.e, localMap, composeComposer)
        val setHash = g1.j_2.g
        // setCompositeKeyHash is called on first insertion, or when the value read back differs
        // from the current keyHash.
        if (composeComposer.O || composeComposer.M() != keyHash) {
            LayoutOutlines.setCompositeKeyHash(keyHash, composeComposer, keyHash, setHash)
        }
        v0.d_2.W(g1.j_2.d, materialized, composeComposer)
        val view = Localized.text("Profile Photo", composeComposer)
        val titleStyle = TextStyles.sheetTitleStyle
        k5_2.b(view, null, ColorTokens.getHeading(composeComposer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composeComposer, 0, 0, 65530)
        // The feature key "membership.photos" decides the branch. When it is restricted, neither
        // picker option nor any launcher action is composed. The current-photo option further down
        // is still offered if a photo exists, because its check sits outside this branch.
        val item = FeatureGate.isRestricted("membership.photos", composeComposer)
        val empty = androidx.compose.runtime.Composer.Empty
        val sheetState = primaryState
        if (item) {
            composeComposer.W(1003193420)
            FeatureGate.RestrictedNotice(0, 1, null, composeComposer)
            composeComposer.q(false)
        } else {
            composeComposer.W(1003283568)
            composeComposer.W(32373221)
            val firstLauncher = source as d.h_2?
            val firstChanged = composeComposer.i(firstLauncher)
            var firstRemembered = composeComposer.M()
            // LaunchPickerAction is rebuilt only when the launcher check reports a change or
            // nothing is stored yet. The first option passes index 0 and the second passes index
            // 1, and both share the one sheet state.
            if (firstChanged || firstRemembered == empty) {
                firstRemembered = LaunchPickerAction(firstLauncher, sheetState, 0)
                composeComposer.g0(firstRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onFirst = firstRemembered as () -> Unit
            composeComposer.q(false)
            // Each option's click handler is attached through androidx.compose.foundation.a_2.f on
            // a plain Modifier. The same sheet headline and icon slots from ProfilePhotoSheetSlots
            // are then used with the integer 24582.
            val firstOption = androidx.compose.foundation.a_2.f(modifier, false, null, null, onFirst, 7)
            s2_2.a(ProfilePhotoSheetSlots.launchHeadline, firstOption, ProfilePhotoSheetSlots.launchIcon, null, 0.0f, 0.0f, composeComposer, 24582)
            composeComposer.W(32388715)
            val secondLauncher = target as d.h_2?
            val secondChanged = composeComposer.i(secondLauncher)
            var secondRemembered = composeComposer.M()
            if (secondChanged || secondRemembered == empty) {
                secondRemembered = LaunchPickerAction(secondLauncher, sheetState, 1)
                composeComposer.g0(secondRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onSecond = secondRemembered as () -> Unit
            composeComposer.q(false)
            val secondOption = androidx.compose.foundation.a_2.f(modifier, false, null, null, onSecond, 7)
            s2_2.a(ProfilePhotoSheetSlots.launchAltHeadline, secondOption, ProfilePhotoSheetSlots.launchAltIcon, null, 0.0f, 0.0f, composeComposer, 24582)
            composeComposer.q(false)
        }
        composeComposer.W(32395468)
        // The current-photo group is opened and closed even when key is null, so with no photo it
        // is simply empty. Only the presence of key matters here, not its text.
        if (key as String? != null) {
            composeComposer.W(32406743)
            val launchScope = host as Z6.d_2?
            val scopeChanged = composeComposer.i(launchScope)
            val apiClient = client as APIClient?
            val clientChanged = scopeChanged or composeComposer.i(apiClient)
            val memberId = detail as String?
            val idChanged = clientChanged or composeComposer.g(memberId)
            @Suppress("UNCHECKED_CAST")
            val onPhotoChanged = extra as (() -> Unit)?
            val changed = idChanged or composeComposer.g(onPhotoChanged)
            var remembered = composeComposer.M()
            if (changed || remembered == empty) {
                val busyState = pending as androidx.compose.runtime.MutableState?
                val errorState = auxiliary as androidx.compose.runtime.MutableState?
                val counterState = trailing as androidx.compose.runtime.MutableIntState?
                remembered = PhotoSheetAction(sheetState, launchScope, apiClient, memberId, onPhotoChanged, errorState, busyState, counterState, 0)
                composeComposer.g0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onAction = remembered as () -> Unit
            composeComposer.q(false)
            val modifier2 = androidx.compose.foundation.a_2.f(modifier, false, null, null, onAction, 7)
            s2_2.a(ProfilePhotoSheetSlots.currentPhotoHeadline, modifier2, ProfilePhotoSheetSlots.currentPhotoIcon, null, 0.0f, 0.0f, composeComposer, 24582)
        }
        composeComposer.q(false)
        b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, 8f), composeComposer)
        composeComposer.q(true)
    }

    /**
     * Finance summary page inside the given padding. While loading, only a box with the G3_2 call
     * is shown. Otherwise the page shows either the summary with its row cards, action card,
     * footnotes and guidance sections, or, when there is no summary, only the error footnote.
     */
    private fun renderVariant1(padding: Any?, composer: Any?, flags: Any?) {
        val paddingValues = padding as androidx.compose.foundation.layout.PaddingValues
        val composeComposer = composer as androidx.compose.runtime.Composer
        val flag = (flags as Number).toInt()
        // Uses the same change-bit handling as renderTabContent, applied here to the padding
        // values: 4 if they report a change, 2 if not, and only a dirty value whose 0x13 bits
        // equal 18 may return early.
        val dirty = if ((flag and 6) == 0) flag or (if (composeComposer.g(paddingValues)) 4 else 2) else flag
        if ((dirty and 0x13) == 18 && composeComposer.D()) {
            composeComposer.Q()
            return
        }
        val modifier = androidx.compose.ui.Modifier
        val content = androidx.compose.foundation.layout.a_2.q(
            androidx.compose.foundation.layout.a_2.o(
                N4_2.d(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, paddingValues), N4_2.c(composeComposer)),
                ThemeSpacing.screenPadding, 0.0f, 2
            ),
            0.0f, 8f, 0.0f, 48f, 5
        )
        val columnPolicy = b0.w.a(b0.k_2.h(16f), H0.b_2.Z, composeComposer, 6)
        val keyHash = composeComposer.P
        val localMap = composeComposer.n()
        val materialized = H0.a_2.c(content, composeComposer)
        val factory = g1.j_2.b
        composeComposer.a0()
        if (composeComposer.O) {
            composeComposer.m(factory)
        } else {
            composeComposer.j0()
        }
        val setPolicy = g1.j_2.f
        v0.d_2.W(setPolicy, columnPolicy, composeComposer)
        val setLocals = g1.j_2.e
        v0.d_2.W(setLocals, localMap, composeComposer)
        val setHash = g1.j_2.g
        if (composeComposer.O || composeComposer.M() != keyHash) {
            LayoutOutlines.setCompositeKeyHash(keyHash, composeComposer, keyHash, setHash)
        }
        val setModifier = g1.j_2.d
        v0.d_2.W(setModifier, materialized, composeComposer)
        val summaryState = primaryState
        // primaryState must be non-null because of the !!, but its value may be null, and a null
        // value selects the no-summary branch further down. loadingState is a non-null cast and
        // must also be present.
        val summary = summaryState!!.value as FinanceSummary?
        val loadingState = auxiliary as androidx.compose.runtime.MutableState
        // While loading is true, nothing else on the page is composed, including any pending error
        // or notice text.
        if (loadingState.value as Boolean) {
            composeComposer.W(-581052322)
            val boxModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 32f)
            val boxPolicy = b0.q_2.e(H0.b_2.R, false)
            val boxKeyHash = composeComposer.P
            val boxLocalMap = composeComposer.n()
            val boxMaterialized = H0.a_2.c(boxModifier, composeComposer)
            composeComposer.a0()
            if (composeComposer.O) {
                composeComposer.m(factory)
            } else {
                composeComposer.j0()
            }
            v0.d_2.W(setPolicy, boxPolicy, composeComposer)
            v0.d_2.W(setLocals, boxLocalMap, composeComposer)
            if (composeComposer.O || composeComposer.M() != boxKeyHash) {
                LayoutOutlines.setCompositeKeyHash(boxKeyHash, composeComposer, boxKeyHash, setHash)
            }
            v0.d_2.W(setModifier, boxMaterialized, composeComposer)
            G3_2.a(0.0f, 0, 0, 29, ColorTokens.getAccent(composeComposer), 0L, null, composeComposer)
            composeComposer.q(true)
            composeComposer.q(false)
        } else {
            // errorState is read in both the summary and the no-summary branches, so it must be
            // non-null for variant 1 even before any summary has been loaded.
            val errorState = target as androidx.compose.runtime.MutableState
            if (summary != null) {
                composeComposer.W(-580669906)
                // The heading text comes from R7_2.c with resource id 2131689564 and summary.label
                // as its single argument.
                val s = R7_2.c(2131689564, arrayOf<Any?>(summary.label), composeComposer)
                val counterStyle = TextStyles.counterStyle
                k5_2.b(s, null, ColorTokens.getInk(composeComposer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, counterStyle, composeComposer, 0, 0, 65530)
                composeComposer.W(-711466437)
                // One AppCard is drawn per entry of summary.rows, in list order, each with
                // SummaryRowContent(2, row). An empty list draws no row cards, and the page
                // continues with the action card.
                for (row in summary.rows) {
                    AppCard.Card(
                        androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                        D0.f_2.b(198082299, SummaryRowContent(2, row), composeComposer), composeComposer, 3078, 6
                    )
                }
                composeComposer.q(false)
                val cardModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val launchScope = host as Z6.d_2?
                val session = source as SessionViewModel?
                val reportKey = key as String?
                val reportLabel = detail as String?
                val pendingState = pending as androidx.compose.runtime.MutableState?
                val noticeState = client as androidx.compose.runtime.MutableState
                val selectionState = extra as androidx.compose.runtime.MutableState?
                val detailState = trailing as androidx.compose.runtime.MutableState?
                val cardContent = SummaryCardContent(summary, launchScope, session, reportKey, reportLabel, pendingState, errorState, noticeState, summaryState, loadingState, selectionState, detailState)
                val notices: androidx.compose.runtime.State = noticeState
                AppCard.Card(cardModifier, 0.0f, null, D0.f_2.b(1350036226, cardContent, composeComposer), composeComposer, 3078, 6)
                // The error and the notice are read after the card is composed. Each footnote is
                // drawn only when its value is non-null, so both can appear together: the error in
                // the soft critical colour and the notice in the warning colour.
                val errorMessage = errorState.value as String?
                composeComposer.W(-711354799)
                if (errorMessage != null) {
                    val footnoteStyle = TextStyles.footnoteStyle
                    k5_2.b(errorMessage, null, ColorTokens.getCriticalSoft(composeComposer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footnoteStyle, composeComposer, 0, 0, 65530)
                }
                composeComposer.q(false)
                val notice = notices.value as String?
                composeComposer.W(-711351888)
                if (notice != null) {
                    val footnoteStyle = TextStyles.footnoteStyle
                    k5_2.b(notice, null, ColorTokens.getWarning(composeComposer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footnoteStyle, composeComposer, 0, 0, 65530)
                }
                composeComposer.q(false)
                // There are three guidance sections with fixed resource id lists of six, four and
                // two entries. The detail line, formatted from resource 2131689578 and
                // summary.detail, sits between the second and third sections.
                GuidanceSection.section(
                    0, R7_2.b(2131689560, composeComposer),
                    w6.o_2.l(arrayOf(2131689554, 2131689555, 2131689556, 2131689557, 2131689558, 2131689559)), composeComposer
                )
                GuidanceSection.section(
                    0, R7_2.b(2131689569, composeComposer),
                    w6.o_2.l(arrayOf(2131689565, 2131689566, 2131689567, 2131689568)), composeComposer
                )
                val detailText = R7_2.c(2131689578, arrayOf<Any?>(summary.detail), composeComposer)
                val detailStyle = TextStyles.footnoteStyle
                k5_2.b(detailText, null, ColorTokens.getInk(composeComposer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, composeComposer, 0, 0, 65530)
                GuidanceSection.section(0, R7_2.b(2131689573, composeComposer), w6.o_2.l(arrayOf(2131689571, 2131689572)), composeComposer)
                composeComposer.q(false)
            } else {
                // No summary and not loading. Only a possible error footnote is shown, with no
                // heading, cards or guidance.
                composeComposer.W(-575981590)
                val errorMessage = errorState.value as String?
                if (errorMessage != null) {
                    val footnoteStyle = TextStyles.footnoteStyle
                    k5_2.b(errorMessage, null, ColorTokens.getCriticalSoft(composeComposer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footnoteStyle, composeComposer, 0, 0, 65530)
                }
                composeComposer.q(false)
            }
        }
        composeComposer.q(true)
    }

    /**
     * Finance and accounting settings page. It shows a header, then either a loading box or the
     * accounting-year form with its footnotes, the save button and the finance settings sections.
     */
    private fun renderVariant2(padding: Any?, composer: Any?, flags: Any?) {
        val paddingValues = padding as androidx.compose.foundation.layout.PaddingValues
        val composeComposer = composer as androidx.compose.runtime.Composer
        val flag = (flags as Number).toInt()
        val dirty = if ((flag and 6) == 0) flag or (if (composeComposer.g(paddingValues)) 4 else 2) else flag
        if ((dirty and 0x13) == 18 && composeComposer.D()) {
            composeComposer.Q()
            return
        }
        val modifier = androidx.compose.ui.Modifier
        val content = androidx.compose.foundation.layout.a_2.q(
            androidx.compose.foundation.layout.a_2.o(
                N4_2.d(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, paddingValues), N4_2.c(composeComposer)),
                ThemeSpacing.screenPadding, 0.0f, 2
            ),
            0.0f, 8f, 0.0f, 48f, 5
        )
        val columnPolicy = b0.w.a(b0.k_2.h(16f), H0.b_2.Z, composeComposer, 6)
        val keyHash = composeComposer.P
        val localMap = composeComposer.n()
        val materialized = H0.a_2.c(content, composeComposer)
        val factory = g1.j_2.b
        composeComposer.a0()
        if (composeComposer.O) {
            composeComposer.m(factory)
        } else {
            composeComposer.j0()
        }
        val setPolicy = g1.j_2.f
        v0.d_2.W(setPolicy, columnPolicy, composeComposer)
        val setLocals = g1.j_2.e
        v0.d_2.W(setLocals, localMap, composeComposer)
        val setHash = g1.j_2.g
        if (composeComposer.O || composeComposer.M() != keyHash) {
            LayoutOutlines.setCompositeKeyHash(keyHash, composeComposer, keyHash, setHash)
        }
        val setModifier = g1.j_2.d
        v0.d_2.W(setModifier, materialized, composeComposer)
        // The title and the description are localized, but the eyebrow text "CHURCH SETTINGS" is
        // passed to ScreenHeader as a literal.
        val title = Localized.text("Finance & Accounting", composeComposer)
        val command = Localized.text("Set the accounting year used by Finance reports and budgets.", composeComposer)
        ScreenHeader.Header(title, "CHURCH SETTINGS", command, null, composeComposer, 48, 8)
        // In this variant primaryState is the loading flag and must be non-null. While it is true,
        // nothing below the header is composed, including the save button and all settings
        // sections.
        if (primaryState!!.value as Boolean) {
            composeComposer.W(1768272199)
            val boxModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 40f)
            val boxPolicy = b0.q_2.e(H0.b_2.R, false)
            val boxKeyHash = composeComposer.P
            val boxLocalMap = composeComposer.n()
            val boxMaterialized = H0.a_2.c(boxModifier, composeComposer)
            composeComposer.a0()
            if (composeComposer.O) {
                composeComposer.m(factory)
            } else {
                composeComposer.j0()
            }
            v0.d_2.W(setPolicy, boxPolicy, composeComposer)
            v0.d_2.W(setLocals, boxLocalMap, composeComposer)
            if (composeComposer.O || composeComposer.M() != boxKeyHash) {
                LayoutOutlines.setCompositeKeyHash(boxKeyHash, composeComposer, boxKeyHash, setHash)
            }
            v0.d_2.W(setModifier, boxMaterialized, composeComposer)
            G3_2.a(0.0f, 0, 0, 29, ColorTokens.getAccent(composeComposer), 0L, null, composeComposer)
            composeComposer.q(true)
            composeComposer.q(false)
        } else {
            composeComposer.W(1768650089)
            val formModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            // options, the accounting year, the selection state and the form state may be null and
            // are passed to AccountingYearForm as they are. canSaveState and savingState are
            // non-null casts.
            val options = detail as List<*>?
            val accountingYear = key as String?
            val canSaveState: androidx.compose.runtime.State = auxiliary as androidx.compose.runtime.MutableState
            val savingState = pending as androidx.compose.runtime.MutableState
            val selectionState = target as androidx.compose.runtime.MutableState?
            val formState = trailing as androidx.compose.runtime.MutableIntState?
            AppCard.Card(
                formModifier, 0.0f, null,
                D0.f_2.b(1732061963, AccountingYearForm(accountingYear, canSaveState, savingState, selectionState, options, formState, 0), composeComposer),
                composeComposer, 3078, 6
            )
            composeComposer.W(472781198)
            val errorState = client as androidx.compose.runtime.MutableState
            // Each footnote reads its state twice: the first read decides whether to draw, and the
            // second supplies the text. Errors use the soft critical colour and messages the
            // warning colour, and either, both or neither may show.
            if (errorState.value as String? != null) {
                val entity = errorState.value as String?
                val style = TextStyles.footnoteStyle
                k5_2.b(entity!!, null, ColorTokens.getCriticalSoft(composeComposer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composeComposer, 0, 0, 65530)
            }
            composeComposer.q(false)
            composeComposer.W(472786097)
            val messageState = extra as androidx.compose.runtime.MutableState
            if (messageState.value as String? != null) {
                val entity = messageState.value as String?
                val style = TextStyles.footnoteStyle
                k5_2.b(entity!!, null, ColorTokens.getWarning(composeComposer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composeComposer, 0, 0, 65530)
            }
            composeComposer.q(false)
            val groupKey: Int
            val buttonLabel: String
            // The label and the group key change together. While saving is true the button reads
            // "Saving…" under key 472792640, and otherwise it reads "Save" under 472793661, so the
            // two labels live in separate groups.
            if (savingState.value as Boolean) {
                groupKey = 472792640
                buttonLabel = "Saving\u2026"
            } else {
                groupKey = 472793661
                buttonLabel = "Save"
            }
            val item = LayoutOutlines.textInGroup(composeComposer, groupKey, buttonLabel, composeComposer, false)
            val buttonVariant = ButtonVariant.Primary
            val pageModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            // Example: canSave true with saving false passes enabled as true. Once saving becomes
            // true, enabled is false until saving returns to false, whatever canSave holds.
            val enabled = canSaveState.value as Boolean && !(savingState.value as Boolean)
            composeComposer.W(472801681)
            val launchScope = host as Z6.d_2?
            val scopeChanged = composeComposer.i(launchScope)
            // session must be a non-null SessionViewModel here. The stored
            // SaveAccountingYearAction is rebuilt only when the scope or the session reports a
            // change. The saving, error, message and form states are not checked, so the action
            // keeps the objects it was first built with.
            val session = source as SessionViewModel
            val changed = scopeChanged or composeComposer.i(session)
            var remembered = composeComposer.M()
            if (changed || remembered == androidx.compose.runtime.Composer.Empty) {
                remembered = SaveAccountingYearAction(launchScope, session, savingState, errorState, messageState, formState, 0)
                composeComposer.g0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onSave = remembered as () -> Unit
            composeComposer.q(false)
            AppButton.Button(item, pageModifier, buttonVariant, enabled, null, onSave, composeComposer, 432, 16)
            // Every section below receives the session's apiClient. They are composed in a fixed
            // order: primary, ledger, report and approval settings, then the rules editor, then
            // the audit card.
            FinanceSettingsSections.primarySettings(session.apiClient, composeComposer, 0)
            val apiClient = session.apiClient
            FinanceSettingsSections.ledgerSettings(apiClient, composeComposer, 0)
            FinanceSettingsSections.reportSettings(apiClient, composeComposer, 0)
            FinanceSettingsSections.approvalSettings(apiClient, composeComposer, 0)
            FinanceRulesEditor.Content(apiClient, composeComposer, 0)
            FinanceAuditCard.Content(apiClient, composeComposer, 0)
            composeComposer.q(false)
        }
        composeComposer.q(true)
    }

    /**
     * Destination screen. With a destination present, its type picks one ministry screen and
     * builds that screen's navigation actions. With no destination, the tab string picks the
     * profile screen or one of the outreach screens.
     */
    private fun renderVariant5(tab: Any?, composer: Any?, flags: Any?) {
        val currentTab = tab as String
        val composeComposer = composer as androidx.compose.runtime.Composer
        val flag = (flags as Number).toInt()
        val dirty = if ((flag and 6) == 0) flag or (if (composeComposer.g(currentTab)) 4 else 2) else flag
        // Uses the same change-bit handling as renderTabContent, applied to the tab string.
        if ((dirty and 0x13) == 18 && composeComposer.D()) {
            composeComposer.Q()
            return
        }
        val empty = androidx.compose.runtime.Composer.Empty
        // session is a non-null cast taken before any branching, so variant 5 fails at once
        // without a session, even for screens that never use it.
        val session = key as SessionViewModel
        val destination = source as MinistryDestination?
        val backStack = trailing as androidx.compose.runtime.snapshots.SnapshotStateList?
        if (destination != null) {
            composeComposer.W(-956166458)
            if (destination is Overview) {
                // Overview gets one NavigateToAction with code 26. Like most actions in this
                // method, it is built only when the stored value is Composer.Empty and has no
                // change check, so it keeps the backStack it was first built with.
                var remembered = GroupOutlines.startNestedGroups(-723581456, -723578033, composeComposer)
                if (remembered == empty) {
                    remembered = NavigateToAction(backStack, 26)
                    composeComposer.g0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onNavigate = remembered as (Any?, Any?) -> Unit
                composeComposer.q(false)
                MinistryScreens.overview(target as MinistryViewModel?, onNavigate, composeComposer, 56)
                composeComposer.q(false)
            } else if (destination is Department) {
                composeComposer.W(-955891798)
                // Department reads canEdit from the session on every composition. It then passes
                // NavigateToAction codes 27, 28 and 29, DestinationAction codes 1, 2 and 3, and
                // NavigateBackAction code 5, in that order.
                val canEdit = session.canEdit()
                composeComposer.W(-723560657)
                var first = composeComposer.M()
                if (first == empty) {
                    first = NavigateToAction(backStack, 27)
                    composeComposer.g0(first)
                }
                @Suppress("UNCHECKED_CAST")
                val onFirst = first as (Any?, Any?) -> Unit
                var second = RememberOutlines.nextRememberedValue(-723556660, composeComposer, false)
                if (second == empty) {
                    second = NavigateToAction(backStack, 28)
                    composeComposer.g0(second)
                }
                @Suppress("UNCHECKED_CAST")
                val onSecond = second as (Any?, Any?) -> Unit
                var third = RememberOutlines.nextRememberedValue(-723552657, composeComposer, false)
                if (third == empty) {
                    third = NavigateToAction(backStack, 29)
                    composeComposer.g0(third)
                }
                @Suppress("UNCHECKED_CAST")
                val onThird = third as (Any?, Any?) -> Unit
                var fourth = RememberOutlines.nextRememberedValue(-723548627, composeComposer, false)
                if (fourth == empty) {
                    fourth = DestinationAction(backStack, 1)
                    composeComposer.g0(fourth)
                }
                @Suppress("UNCHECKED_CAST")
                val onFourth = fourth as (Any?, Any?) -> Unit
                var fifth = RememberOutlines.nextRememberedValue(-723544670, composeComposer, false)
                if (fifth == empty) {
                    fifth = DestinationAction(backStack, 2)
                    composeComposer.g0(fifth)
                }
                @Suppress("UNCHECKED_CAST")
                val onFifth = fifth as (Any?, Any?) -> Unit
                var sixth = RememberOutlines.nextRememberedValue(-723541021, composeComposer, false)
                if (sixth == empty) {
                    sixth = DestinationAction(backStack, 3)
                    composeComposer.g0(sixth)
                }
                @Suppress("UNCHECKED_CAST")
                val onSixth = sixth as (Any?, Any?) -> Unit
                var back = RememberOutlines.nextRememberedValue(-723537767, composeComposer, false)
                if (back == empty) {
                    back = NavigateBackAction(backStack, 5)
                    composeComposer.g0(back)
                }
                @Suppress("UNCHECKED_CAST")
                val onBack = back as () -> Unit
                composeComposer.q(false)
                // The destination's id and title, the ministry view model, the six handlers, the
                // client and canEdit are the only non-null inputs. Every other slot is passed as
                // null.
                MinistryScreens.department(
                    destination.id, destination.title, target as MinistryViewModel?, onFirst, onSecond, onThird, onFourth, onFifth, onSixth,
                    null, null, null, null, null, client as APIClient?, null, canEdit, onBack, composeComposer, 115043840, 12582912, 48640
                )
                composeComposer.q(false)
            } else if (destination is Event) {
                // Event builds a NavigateBackAction with code 6, a NavigateWithResultAction with
                // code 1 that takes three arguments, and a DestinationAction with code 0.
                composeComposer.W(-723533015)
                composeComposer.W(-723525159)
                var back = composeComposer.M()
                if (back == empty) {
                    back = NavigateBackAction(backStack, 6)
                    composeComposer.g0(back)
                }
                @Suppress("UNCHECKED_CAST")
                val onBack = back as () -> Unit
                var result = RememberOutlines.nextRememberedValue(-723521780, composeComposer, false)
                if (result == empty) {
                    result = NavigateWithResultAction(backStack, 1)
                    composeComposer.g0(result)
                }
                @Suppress("UNCHECKED_CAST")
                val onResult = result as (Any?, Any?, Any?) -> Unit
                var open = RememberOutlines.nextRememberedValue(-723516851, composeComposer, false)
                if (open == empty) {
                    open = DestinationAction(backStack, 0)
                    composeComposer.g0(open)
                }
                @Suppress("UNCHECKED_CAST")
                val onOpen = open as (Any?, Any?) -> Unit
                composeComposer.q(false)
                // EventScreen receives the id, the title, the view model and the client before the
                // three handlers, with a null after them.
                EventScreen.Content(destination.id, destination.title, target as MinistryViewModel?, client as APIClient?, onBack, onResult, onOpen, null, composeComposer, 1794560, 128)
                composeComposer.q(false)
            } else if (destination is Meeting) {
                // Meeting passes the destination's title and subtitle, with a NavigateBackAction
                // code 7.
                composeComposer.W(-723511534)
                composeComposer.W(-723502407)
                var back = composeComposer.M()
                if (back == empty) {
                    back = NavigateBackAction(backStack, 7)
                    composeComposer.g0(back)
                }
                @Suppress("UNCHECKED_CAST")
                val onBack = back as () -> Unit
                composeComposer.q(false)
                val title = destination.title
                val subtitle = destination.subtitle
                MinistryScreens.meeting(destination.id, title, subtitle, target as MinistryViewModel?, onBack, composeComposer, 28672)
                composeComposer.q(false)
            } else if (destination is MemberDetail) {
                // For MemberDetail, memberId is taken from the current value of
                // session.currentMember and is null when there is no member. The back action uses
                // code 8.
                composeComposer.W(-953594543)
                val member = v0.d_2.x(session.currentMember, composeComposer).value as Member?
                val memberId = member?.id
                composeComposer.W(-723487687)
                var back = composeComposer.M()
                if (back == empty) {
                    back = NavigateBackAction(backStack, 8)
                    composeComposer.g0(back)
                }
                @Suppress("UNCHECKED_CAST")
                val onBack = back as () -> Unit
                composeComposer.q(false)
                val title = destination.title
                MinistryScreens.member(destination.id, title, target as MinistryViewModel?, onBack, memberId, composeComposer, 3584, 0)
                composeComposer.q(false)
            } else if (destination is Report) {
                // Report builds only a NavigateBackAction with code 9, and passes the destination
                // id and title with the ministry view model.
                composeComposer.W(-723483221)
                composeComposer.W(-723476295)
                var back = composeComposer.M()
                if (back == empty) {
                    back = NavigateBackAction(backStack, 9)
                    composeComposer.g0(back)
                }
                @Suppress("UNCHECKED_CAST")
                val onBack = back as () -> Unit
                composeComposer.q(false)
                val title = destination.title
                MinistryScreens.report(destination.id, title, target as MinistryViewModel?, onBack, composeComposer, 3584)
                composeComposer.q(false)
            } else if (destination is Roster) {
                // Roster uses detail, the LeadershipViewModel in this variant, instead of the
                // ministry view model, with a NavigateBackAction code 10.
                composeComposer.W(-723471882)
                composeComposer.W(-723466599)
                var back = composeComposer.M()
                if (back == empty) {
                    back = NavigateBackAction(backStack, 10)
                    composeComposer.g0(back)
                }
                @Suppress("UNCHECKED_CAST")
                val onBack = back as () -> Unit
                composeComposer.q(false)
                RosterScreen.Content(destination.id, detail as LeadershipViewModel?, onBack, null, composeComposer, 448, 8)
                composeComposer.q(false)
            } else {
                // Proposal is the last type accepted. Any other destination type throws from
                // GroupOutlines.noBranchMatched, so each new destination type needs its own branch
                // here.
                if (destination !is Proposal) {
                    throw GroupOutlines.noBranchMatched(-723580316, composeComposer, false)
                }
                composeComposer.W(-723462158)
                composeComposer.W(-723456999)
                var back = composeComposer.M()
                if (back == empty) {
                    back = NavigateBackAction(backStack, 11)
                    composeComposer.g0(back)
                }
                @Suppress("UNCHECKED_CAST")
                val onBack = back as () -> Unit
                composeComposer.q(false)
                // Proposal passes host, the MembershipViewModel in this variant, with the
                // destination id and a NavigateBackAction code 11.
                ProposalScreen.Content(host as MembershipViewModel?, destination.id, onBack, composeComposer, 392)
                composeComposer.q(false)
            }
            composeComposer.q(false)
        } else {
            // With no destination, the tab names "profile", "activities", "outcomes", "team",
            // "home" and "campaigns" each map to a screen. Any other string, including an empty
            // one, emits an empty group and nothing else.
            composeComposer.W(-952170837)
            val openState = auxiliary as androidx.compose.runtime.MutableState?
            val selectionState = pending as androidx.compose.runtime.MutableState?
            val outreach = extra as OutreachViewModel?
            when (currentTab) {
                "profile" -> {
                    composeComposer.W(-723400568)
                    // The profile screen receives only the session. Every other argument is null
                    // or false.
                    MembershipProfileScreen.Content(session, null, null, false, null, false, null, composeComposer, 0, 126)
                    composeComposer.q(false)
                }
                "activities" -> {
                    ActivitiesRoute(composeComposer, outreach, selectionState)
                }
                "outcomes" -> {
                    OutcomesRoute(composeComposer, outreach, selectionState)
                }
                "team" -> {
                    // The team tab gets a NavigateBackAction with code 4, built once per slot.
                    var remembered = GroupOutlines.startNestedGroups(-723416172, -723412904, composeComposer)
                    if (remembered == empty) {
                        remembered = NavigateBackAction(backStack, 4)
                        composeComposer.g0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onBack = remembered as () -> Unit
                    composeComposer.q(false)
                    OutreachScreens.team(outreach, onBack, composeComposer, 56)
                    composeComposer.q(false)
                }
                "home" -> {
                    HomeRoute(composeComposer, outreach, openState)
                }
                "campaigns" -> {
                    CampaignRoute(composeComposer, outreach, selectionState, openState)
                }
                else -> {
                    composeComposer.W(-950524954)
                    composeComposer.q(false)
                }
            }
            composeComposer.q(false)
        }
    }

    /**
     * Campaigns tab. It passes a SelectItemAction with code 17 on the selection state and an
     * OpenAction with code 6 on the open state, both built only when their stored value is
     * Composer.Empty.
     */
    private fun CampaignRoute(composeComposer: androidx.compose.runtime.Composer, outreach: OutreachViewModel?, selectionState: androidx.compose.runtime.MutableState?, openState: androidx.compose.runtime.MutableState?) {
        var selected = GroupOutlines.startNestedGroups(-723436227, -723433090, composeComposer)
        if (selected == androidx.compose.runtime.Composer.Empty) {
            selected = SelectItemAction(17, selectionState)
            composeComposer.g0(selected)
        }
        @Suppress("UNCHECKED_CAST")
        val onSelect = selected as (Any?) -> Unit
        var opened = RememberOutlines.nextRememberedValue(-723430820, composeComposer, false)
        if (opened == androidx.compose.runtime.Composer.Empty) {
            opened = OpenAction(6, openState)
            composeComposer.g0(opened)
        }
        @Suppress("UNCHECKED_CAST")
        val onOpen = opened as () -> Unit
        composeComposer.q(false)
        OutreachScreens.campaigns(outreach, onSelect, onOpen, composeComposer, 440)
        composeComposer.q(false)
    }

    /**
     * Home tab. Four OpenAction handlers with codes 7, 8, 9 and 4 target primaryState and are
     * rebuilt when that state reports a change. The fifth, code 5, targets openState and is built
     * only once per slot.
     */
    private fun HomeRoute(composeComposer: androidx.compose.runtime.Composer, outreach: OutreachViewModel?, openState: androidx.compose.runtime.MutableState?) {
        composeComposer.W(-723451209)
        composeComposer.W(-723448293)
        val homeState = primaryState
        val firstChanged = composeComposer.g(homeState)
        var first = composeComposer.M()
        if (firstChanged || first == androidx.compose.runtime.Composer.Empty) {
            first = OpenAction(7, homeState)
            composeComposer.g0(first)
        }
        @Suppress("UNCHECKED_CAST")
        val onFirst = first as () -> Unit
        // ChangeOutlines.nextChanged checks homeState again for each further handler under its own
        // group key, so every one of the four handlers follows primaryState on its own.
        val secondChanged = ChangeOutlines.nextChanged(composeComposer, false, -723445796, homeState)
        var second = composeComposer.M()
        if (secondChanged || second == androidx.compose.runtime.Composer.Empty) {
            second = OpenAction(8, homeState)
            composeComposer.g0(second)
        }
        @Suppress("UNCHECKED_CAST")
        val onSecond = second as () -> Unit
        val thirdChanged = ChangeOutlines.nextChanged(composeComposer, false, -723443334, homeState)
        var third = composeComposer.M()
        if (thirdChanged || third == androidx.compose.runtime.Composer.Empty) {
            third = OpenAction(9, homeState)
            composeComposer.g0(third)
        }
        @Suppress("UNCHECKED_CAST")
        val onThird = third as () -> Unit
        val fourthChanged = ChangeOutlines.nextChanged(composeComposer, false, -723441066, homeState)
        var fourth = composeComposer.M()
        if (fourthChanged || fourth == androidx.compose.runtime.Composer.Empty) {
            fourth = OpenAction(4, homeState)
            composeComposer.g0(fourth)
        }
        @Suppress("UNCHECKED_CAST")
        val onFourth = fourth as () -> Unit
        var fifth = RememberOutlines.nextRememberedValue(-723439044, composeComposer, false)
        if (fifth == androidx.compose.runtime.Composer.Empty) {
            fifth = OpenAction(5, openState)
            composeComposer.g0(fifth)
        }
        @Suppress("UNCHECKED_CAST")
        val onFifth = fifth as () -> Unit
        composeComposer.q(false)
        // The handlers reach OutreachScreens.home in the order they were built, with codes 7, 8,
        // 9, 4 and then 5.
        OutreachScreens.home(outreach, onFirst, onSecond, onThird, onFourth, onFifth, composeComposer, 196616)
        composeComposer.q(false)
    }

    /**
     * Outcomes tab. It passes a SelectItemAction with code 19 on the selection state, built only
     * when nothing is stored yet.
     */
    private fun OutcomesRoute(composeComposer: androidx.compose.runtime.Composer, outreach: OutreachViewModel?, selectionState: androidx.compose.runtime.MutableState?) {
        var selected = GroupOutlines.startNestedGroups(-723422025, -723418850, composeComposer)
        if (selected == androidx.compose.runtime.Composer.Empty) {
            selected = SelectItemAction(19, selectionState)
            composeComposer.g0(selected)
        }
        @Suppress("UNCHECKED_CAST")
        val onSelect = selected as (Any?) -> Unit
        composeComposer.q(false)
        OutreachScreens.outcomes(outreach, onSelect, composeComposer, 56)
        composeComposer.q(false)
    }

    /**
     * Activities tab. It passes a SelectItemAction with code 18 on the same selection state that
     * the outcomes and campaigns tabs use.
     */
    private fun ActivitiesRoute(composeComposer: androidx.compose.runtime.Composer, outreach: OutreachViewModel?, selectionState: androidx.compose.runtime.MutableState?) {
        var selected = GroupOutlines.startNestedGroups(-723428039, -723424802, composeComposer)
        if (selected == androidx.compose.runtime.Composer.Empty) {
            selected = SelectItemAction(18, selectionState)
            composeComposer.g0(selected)
        }
        @Suppress("UNCHECKED_CAST")
        val onSelect = selected as (Any?) -> Unit
        composeComposer.q(false)
        OutreachScreens.activities(outreach, onSelect, composeComposer, 56)
        composeComposer.q(false)
    }
}
