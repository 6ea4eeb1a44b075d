/*
 * Draws one of sixteen screen sections or action buttons, picked by the integer kind that each
 * public constructor fixes, and is called as a two-argument function with a composer and a change
 * mask. The constructors reorder their repositories, scopes, callbacks, keys and state holders
 * into the same thirteen fields, so a field such as text holds a key in one kind and a state
 * holder in another. invoke dispatches on kind; every branch, inline or in a private render, first
 * tests the change mask against composer.D(). Button actions and field updaters are rebuilt only
 * when a change check fires or the value read back equals the empty marker; otherwise the earlier
 * object is reused. User input flows through those objects into the shared holders, which later
 * passes read back to choose what to draw.
 */
package app.finance.ui2

import accounts.AccountsState
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.ministry.model.EventMetaProposal
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import com.melvaza.churchos.ministry.model.MinistryTeamSeat
import com.melvaza.churchos.network.APIClient
import components.ButtonVariant
import components.ItemAction
import components.ItemContent
import components.SelectionAction
import components.StateAction
import components.TextStateSetter
import editors.EditorParts
import editors.EditorRepository
import editors.EditorSaveAction
import events.EventFormParts
import events.LoadingStates
import events.MenuExpandedChange
import events.SeatParts
import java.util.Locale
import members.MemberRepository
import pettycash.PettyCashRepository
import app.finance.ui4.R7_2
import requests.RequestRepository
import screens.AccountRows
import screens.AccountToggleAction
import screens.DismissAction
import screens.InputCallback
import screens.NodeHelpers
import screens.PhotoParts
import screens.SwitcherParts
import screens.UploadAction
import session.AppSession
import setup.SetupController
import shared.BusyLabel
import teams.TeamRepository
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import uikit.AppButtons
import uikit.ButtonColorSets
import uikit.Clipping
import uikit.Features
import uikit.Images
import uikit.PinEntry
import uikit.Texts
import widgets.SelectionLabel
import workflow.AccountDialogParts
import workflow.AccountFormParts
import workflow.AllowanceParts
import workflow.AllowancePlan
import workflow.AllowanceUi
import workflow.CarryOverSummary
import workflow.ExpandToggle
import workflow.FlagToggle
import workflow.LayoutNodes
import workflow.MemberDialogParts
import workflow.MemberEditParts
import workflow.MemberSaveAction
import workflow.PlanChange
import workflow.PlanMember
import workflow.PlanOverride
import workflow.ProposalMenu
import workflow.RequestDecisionAction
import workflow.TextStateUpdate

/**
 * Composable content for several finance and ministry screens; [kind] selects which one is drawn.
 */
class FinanceScreenContent2 private constructor(
    @JvmField val kind: Int,
    @JvmField val subject: Any?,
    @JvmField val dependency: Any?,
    @JvmField val resource: Any?,
    @JvmField val text: Any?,
    @JvmField val extra: Any?,
    @JvmField val firstState: v0.U_2,
    @JvmField val secondState: v0.U_2,
    @JvmField val thirdState: v0.U_2,
    @JvmField val fourthState: v0.U_2,
    @JvmField val fifthState: v0.U_2,
    @JvmField val sixthValue: Any?,
    @JvmField val seventhValue: Any?
) : (Any?, Any?) -> Unit {

    /**
     * Kind 15, drawn by invoke's else branch. controller becomes subject and onDone becomes
     * dependency. eighthState, ninthState and tenthState go to resource, text and extra, so that
     * branch casts text to a state holder rather than a String. sixthState and seventhState become
     * sixthValue and seventhValue, and firstState to fifthState keep their positions.
     */
    constructor(
        controller: SetupController, onDone: () -> Unit, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2,
        fourthState: v0.U_2, fifthState: v0.U_2, sixthState: v0.U_2, seventhState: v0.U_2, eighthState: v0.U_2,
        ninthState: v0.U_2, tenthState: v0.U_2
    ) : this(15, controller, onDone, eighthState, ninthState, tenthState, firstState, secondState, thirdState,
        fourthState, fifthState, sixthState, seventhState)

    /**
     * Kind 0, the request panel. panelState is subject, scope is dependency and repository is
     * resource, and the two keys go to text and extra. sixthState becomes the holder for the typed
     * input, and seventhState becomes the holder given to StateAction by the confirm button.
     */
    constructor(
        panelState: RequestPanelState, scope: Z6.d_2, repository: RequestRepository, firstKey: String?,
        secondKey: String?, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2,
        fifthState: v0.U_2, sixthState: v0.U_2, seventhState: v0.U_2
    ) : this(0, panelState, scope, repository, firstKey, secondKey, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Kind 7. The scope, although it is the third parameter, goes to subject; members goes to
     * dependency and onDone to resource. The keys go to text and extra, and all seven states are
     * later passed to MemberSaveAction.
     */
    constructor(
        onDone: () -> Unit, members: MemberRepository, scope: U6.w, firstKey: String?, secondKey: String?,
        firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2,
        sixthState: v0.U_2, seventhState: v0.U_2
    ) : this(7, scope, members, onDone, firstKey, secondKey, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Kind 9. pettyCash is subject, entry is dependency, onDone is resource and key is text, while
     * eighthState is stored in extra. firstState is the flag that turns the save button off while
     * it is true.
     */
    constructor(
        onDone: () -> Unit, pettyCash: PettyCashRepository, entry: PettyCashFundEntry, key: String?,
        firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2,
        sixthState: v0.U_2, seventhState: v0.U_2, eighthState: v0.U_2
    ) : this(9, pettyCash, entry, onDone, key, eighthState, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Kind 12. seat is subject, scope is dependency and client is resource, and the keys go to
     * text and extra. person and onDone go to the last two fields, sixthValue and seventhValue, so
     * the seat branch casts those fields to a person and a function instead of state holders.
     */
    constructor(
        onDone: () -> Unit, scope: Z6.d_2, person: MinistryTeamPerson, seat: MinistryTeamSeat, client: APIClient,
        firstKey: String?, secondKey: String?, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2,
        fourthState: v0.U_2, fifthState: v0.U_2
    ) : this(12, seat, scope, client, firstKey, secondKey, firstState, secondState, thirdState, fourthState,
        fifthState, person, onDone)

    /**
     * Kind 8. scope is subject, onSaved is dependency, members is resource and key is text, and
     * eighthState is kept in extra. The seventh and eighth states reach the action ahead of the
     * other states.
     */
    constructor(
        onSaved: (Any?) -> Unit, members: MemberRepository, scope: U6.w, key: String?, firstState: v0.U_2,
        secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2, sixthState: v0.U_2,
        seventhState: v0.U_2, eighthState: v0.U_2
    ) : this(8, scope, onSaved, members, key, eighthState, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Kind 5, the account dialog save button. onSaved is subject, eighthState and ninthState
     * become dependency and resource, key is text and tenthState is extra. The button's enabled
     * check reads firstState, secondState and thirdState.
     */
    constructor(
        onSaved: (Any?) -> Unit, key: String?, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2,
        fourthState: v0.U_2, fifthState: v0.U_2, sixthState: v0.U_2, seventhState: v0.U_2, eighthState: v0.U_2,
        ninthState: v0.U_2, tenthState: v0.U_2
    ) : this(5, onSaved, eighthState, ninthState, key, tenthState, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Kind 1. context goes to subject although it is the third parameter; scope is dependency and
     * repository is resource. The keys go to text and extra in the order given.
     */
    constructor(
        repository: RequestRepository, scope: Z6.d_2, context: Context, firstKey: String?, secondKey: String?,
        firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2,
        sixthState: v0.U_2, seventhState: v0.U_2
    ) : this(1, context, scope, repository, firstKey, secondKey, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Kind 11. firstKey and secondKey go to text and extra, thirdKey goes to resource, and
     * fourthKey goes to the last field, seventhValue. The team save render casts all four back to
     * String?. sixthState becomes sixthValue.
     */
    constructor(
        scope: U6.w, teams: TeamRepository, firstKey: String?, secondKey: String?, thirdKey: String?,
        fourthKey: String?, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2,
        fifthState: v0.U_2, sixthState: v0.U_2
    ) : this(11, scope, teams, thirdKey, firstKey, secondKey, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, fourthKey)

    /**
     * Kind 10. scope is subject, editor is dependency, eighthState is resource, key is text and
     * ninthState is extra. firstState holds the message drawn above the button.
     */
    constructor(
        scope: U6.w, key: String?, editor: EditorRepository, firstState: v0.U_2, secondState: v0.U_2,
        thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2, sixthState: v0.U_2, seventhState: v0.U_2,
        eighthState: v0.U_2, ninthState: v0.U_2
    ) : this(10, scope, editor, eighthState, key, ninthState, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Kind 2, the photo viewer. The first key parameter becomes text and decides whether the
     * back-side tabs and back upload appear. secondKey becomes extra and is used for the front
     * upload. onClose becomes seventhValue and drives the close button.
     */
    constructor(
        key: String?, scope: Z6.d_2, context: Context, session: AppSession, secondKey: String?, onClose: () -> Unit,
        firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2,
        sixthState: v0.U_2
    ) : this(2, context, scope, session, key, secondKey, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, onClose)

    /**
     * Kind 14. client is subject, scope is dependency and onSaved is resource, the keys go to text
     * and extra, and onDone becomes seventhValue. firstState gives the save button its enabled
     * flag.
     */
    constructor(
        key: String?, scope: Z6.d_2, client: APIClient, onSaved: () -> Unit, onDone: () -> Unit, secondKey: String?,
        firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2,
        sixthState: v0.U_2
    ) : this(14, client, scope, onSaved, key, secondKey, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, onDone)

    /**
     * Kind 13. The proposals list is subject, and eighthState to tenthState become dependency,
     * resource and extra. firstState holds the selected proposal id that the picker matches
     * against list entries.
     */
    constructor(
        proposals: List<*>, firstState: v0.U_2, key: String?, secondState: v0.U_2, thirdState: v0.U_2,
        fourthState: v0.U_2, fifthState: v0.U_2, sixthState: v0.U_2, seventhState: v0.U_2, eighthState: v0.U_2,
        ninthState: v0.U_2, tenthState: v0.U_2
    ) : this(13, proposals, eighthState, ninthState, key, tenthState, firstState, secondState, thirdState,
        fourthState, fifthState, sixthState, seventhState)

    /**
     * Kind 3, the account switcher. session is subject, scope is dependency, preferences is
     * resource, key is text and onClose is extra. firstState must hold an AccountsState? because
     * the switcher casts it to choose between the account list and the PIN pad.
     */
    constructor(
        firstState: v0.U_2, scope: Z6.d_2, session: AppSession, preferences: SharedPreferences, key: String?,
        onClose: () -> Unit, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2,
        sixthState: v0.U_2, seventhState: v0.U_2
    ) : this(3, session, scope, preferences, key, onClose, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Kind 4, the account form fields. row is subject, eighthState (read as remarks) is
     * dependency, ninthState (the account type code) is resource and tenthState (the active flag)
     * is extra. key becomes text, which the form draws as a danger-colored caption when it is
     * non-null.
     */
    constructor(
        firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2,
        sixthState: v0.U_2, row: ManualAccountRow, seventhState: v0.U_2, eighthState: v0.U_2, key: String?,
        ninthState: v0.U_2, tenthState: v0.U_2
    ) : this(4, row, eighthState, ninthState, key, tenthState, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Kind 6, the carry-over panel. eighthState becomes subject and is given to the approve and
     * reject actions. ninthState becomes resource and is given to the edit and remove actions. key
     * is text and client is extra, and both are used by the allow-negative switch.
     */
    constructor(
        firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2,
        sixthState: v0.U_2, seventhState: v0.U_2, eighthState: v0.U_2, ninthState: v0.U_2, scope: Z6.d_2,
        client: APIClient, key: String?
    ) : this(6, eighthState, scope, ninthState, key, client, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState)

    /**
     * Renders kind 3. When firstState holds an AccountsState with a current profile, it shows a
     * header with role and name, a checkbox row per other account and an apply button. Otherwise
     * it shows a PIN pad with a close button and an error overlay. fifthState carries the error
     * text in both paths, thirdState is the submitting flag given to both actions, and
     * seventhValue is the busy flag read in the list path.
     */
    private fun renderAccountSwitcher(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as v0.o_2
        // When the low two bits of the change mask equal 2 and composer.D() holds, only
        // composer.Q() runs and nothing below is built. Every other branch in this class starts
        // with the same test.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            // A null state or a null current profile both lead to the PIN branch, so the account
            // list is never drawn without a profile to label its header.
            val state = firstState.value as AccountsState?
            val profile = state?.current
            // Values read back from the composer are compared with this marker. A match forces the
            // callback to be built even when none of the change checks fire.
            val empty = v0.l_2.a
            val scope = dependency as Z6.d_2
            val rectangle = O0.N_2.a
            val modifier = H0.n_2.N
            if (state != null && profile != null) {
                composer.W(1877347754)
                // A null account list counts as empty. The current account is filtered out by id,
                // so it never gets its own checkbox row.
                val accounts = state.accounts ?: emptyList()
                val currentId = state.currentId
                val others = accounts.filter { it.id != currentId }
                val skipCurrent = state.skipCurrent
                // sixthValue holds the set of ids the user has ticked. It is read as a Set<*>,
                // both for building selection and for each row's checked flag.
                val selectedState = sixthValue as v0.U_2
                // The current account is kept unless the state says to skip it.
                val selection = buildSet<String?> {
                    if (!skipCurrent && currentId != null) {
                        add(currentId)
                    }
                    // Only accounts that are not disabled and whose id is in the ticked set are
                    // added. Example: current a not skipped, with others b (disabled, ticked) and
                    // c (ticked), gives the set {a, c}.
                    addAll(others.filter { !it.disabled && (selectedState.value as Set<*>).contains(it.id) }.map { it.id })
                }
                val root = androidx.compose.foundation.layout.a_2.m(
                    app.finance.ui4.N4_2.d(
                        androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c,
                            AppColors.background(composer), rectangle),
                        app.finance.ui4.N4_2.c(composer)
                    ), 20f
                )
                val columnSpacing = b0.k_2.h(12f)
                val start = H0.b_2.Z
                val columnPolicy = b0.w.a(columnSpacing, start, composer, 6)
                val columnKey = composer.P
                val columnLocals = composer.n()
                val columnModifier = H0.a_2.c(root, composer)
                val factory = g1.j_2.b
                // Each layout node follows one sequence. The measure policy, key and locals are
                // captured first, and composer.O picks between composer.m(factory) and
                // composer.j0(). Then policy, locals, key hash and modifier are written through
                // the g1.j_2 setters in that order. The key hash is written only when composer.O
                // holds or the value read back differs from the key.
                composer.a0()
                if (composer.O) composer.m(factory) else composer.j0()
                val setPolicy = g1.j_2.f
                v0.d_2.W(setPolicy, columnPolicy, composer)
                val setLocals = g1.j_2.e
                v0.d_2.W(setLocals, columnLocals, composer)
                val setKeyHash = g1.j_2.g
                if (composer.O || composer.M() != columnKey) {
                    NodeHelpers.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
                }
                val setModifier = g1.j_2.d
                v0.d_2.W(setModifier, columnModifier, composer)
                val centerVertically = H0.b_2.X
                val headerPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                val headerKey = composer.P
                val headerLocals = composer.n()
                val headerModifier = H0.a_2.c(modifier, composer)
                composer.a0()
                if (composer.O) composer.m(factory) else composer.j0()
                v0.d_2.W(setPolicy, headerPolicy, composer)
                v0.d_2.W(setLocals, headerLocals, composer)
                if (composer.O || composer.M() != headerKey) {
                    NodeHelpers.updateKeyHash(headerKey, composer, headerKey, setKeyHash)
                }
                v0.d_2.W(setModifier, headerModifier, composer)
                // The weight is 1, so the info column takes the row width left over beside the
                // header action. The guard and the clamp to Float.MAX_VALUE leave that value
                // unchanged.
                if (!(1.0f > 0.0)) {
                    val message = "invalid weight ${1.0f}; must be greater than zero"
                    throw IllegalArgumentException(message)
                }
                val weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE
                val element = LayoutWeightElement(weight, true)
                val infoPolicy = b0.w.a(b0.k_2.c, start, composer, 0)
                val infoKey = composer.P
                val infoLocals = composer.n()
                val infoModifier = H0.a_2.c(element, composer)
                composer.a0()
                if (composer.O) composer.m(factory) else composer.j0()
                v0.d_2.W(setPolicy, infoPolicy, composer)
                v0.d_2.W(setLocals, infoLocals, composer)
                if (composer.O || composer.M() != infoKey) {
                    NodeHelpers.updateKeyHash(infoKey, composer, infoKey, setKeyHash)
                }
                v0.d_2.W(setModifier, infoModifier, composer)
                // Uppercasing with Locale.ROOT gives the same role label whatever the device
                // language is.
                val role = profile.role.uppercase(Locale.ROOT)
                val captionStyle = AppTypography.caption
                val bold = u1.t_2.U
                val roleStyle = p1.H_2.a(captionStyle, 0L, 0L, bold, null, null, 0L, null, 0, 0L, null, 16777211)
                r0.k5_2.b(role, null, AppColors.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, roleStyle, composer, 0, 0, 65530)
                val bodyStyle = AppTypography.body
                val nameStyle = p1.H_2.a(bodyStyle, 0L, 0L, bold, null, null, 0L, null, 0, 0L, null, 16777211)
                val nameColor = AppColors.textPrimary(composer)
                r0.k5_2.b(profile.name, null, nameColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    nameStyle, composer, 0, 0, 65530)
                composer.q(true)
                val headerContent = SwitcherParts.headerActionContent
                // The header action calls extra, which the kind 3 constructor fills with onClose.
                r0.G2_2.k(extra as () -> Unit, null, false, null, null, null, headerContent, composer, 805306368, 510)
                composer.q(true)
                // seventhValue is the busy flag. It hides the list and the apply button, and it is
                // also handed to the apply action.
                val busyState = seventhValue as v0.U_2
                val busy = busyState.value as Boolean
                val errorState = fifthState
                // The list and the apply button are drawn unless the busy flag is set, or the
                // current account is skipped with nothing ticked; in those cases only the message
                // is drawn. Example: skipCurrent true with an empty selection shows the message,
                // while skipCurrent false shows the list even when there are no other accounts.
                if (!busy && (!skipCurrent || !selection.isEmpty())) {
                    composer.W(1427962430)
                    composer.W(-92484848)
                    // The list title and rows appear only when there is at least one other
                    // account.
                    if (!others.isEmpty()) {
                        val listTitle = R7_2.b(2131691416, composer)
                        val listTitleStyle = p1.H_2.a(captionStyle, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L,
                            null, 16777211)
                        r0.k5_2.b(listTitle, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, listTitleStyle, composer, 0, 0, 65530)
                        for (account in others) {
                            // checked comes straight from the ticked set, so a disabled account
                            // whose id is in the set shows as checked but is not part of
                            // selection.
                            val checked = (selectedState.value as Set<*>).contains(account.id)
                            composer.W(-1765361156)
                            // The toggle is rebuilt when the account, the current id or the
                            // preferences object changes. selectedState is not part of the check,
                            // although the toggle is given it.
                            val changedAccount = composer.g(account) or composer.g(currentId)
                            val preferences = resource as SharedPreferences
                            val changedAll = changedAccount or composer.i(preferences)
                            var onToggle = composer.M()
                            if (changedAll || onToggle == empty) {
                                val toggle = AccountToggleAction(account, currentId, preferences, selectedState, 0)
                                composer.g0(toggle)
                                onToggle = toggle
                            }
                            composer.q(false)
                            AccountRows.row(account, checked, onToggle as () -> Unit, composer, 0)
                        }
                    }
                    composer.q(false)
                    val submittingState = thirdState
                    // Apply is enabled when nothing is submitting and selection is non-empty.
                    // While the current account is included, the set has at least one id, so only
                    // the submitting flag can turn the button off.
                    val enabled = !(submittingState.value as Boolean) && !selection.isEmpty()
                    val buttonModifier = androidx.compose.foundation.layout.d_2.h(
                        androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 52f)
                    val shape = h0.e_2.b(14f)
                    val colors = ButtonColorSets.custom(AppColors.accent(composer), AppColors.onAccent(composer), 0L,
                        0L, composer, 12)
                    composer.W(-92461773)
                    val changedScope = composer.i(scope)
                    val session = subject as AppSession
                    // The apply action is rebuilt when the scope, session, selection set or
                    // account key fails its check. It receives fourthState, thirdState, the busy
                    // flag and the error holder along with those values.
                    val changedSession = changedScope or composer.i(session) or composer.i(selection)
                    val accountKey = text as String?
                    val changedAll = changedSession or composer.g(accountKey)
                    var onApply = composer.M()
                    if (changedAll || onApply == empty) {
                        val action = SelectionAction(scope, fourthState, submittingState, session, selection,
                            accountKey, busyState, errorState, 6)
                        composer.g0(action)
                        onApply = action
                    }
                    composer.q(false)
                    // The label is built by SelectionLabel from the selection set and the
                    // submitting flag.
                    r0.G2_2.b(onApply as () -> Unit, buttonModifier, enabled, shape, colors, null, null, null,
                        D0.f_2.b(946712285, SelectionLabel(selection, 3, submittingState), composer), composer,
                        805306416, 480)
                    composer.q(false)
                } else {
                    composer.W(1427723482)
                    val message = R7_2.b(2131691444, composer)
                    val messageStyle = p1.H_2.a(bodyStyle, 0L, 0L, bold, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(message, null, AppColors.info(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, messageStyle, composer, 0, 0, 65530)
                    composer.q(false)
                }
                // The error caption below the list reads fifthState, the same holder the apply
                // action receives.
                val error = errorState.value as String?
                composer.W(-92415490)
                if (error != null) {
                    val errorStyle = AppTypography.caption
                    r0.k5_2.b(error, null, AppColors.danger(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, errorStyle, composer, 0, 0, 65530)
                }
                n0.a_2.q(composer, false, true, false)
            } else {
                // PIN branch. A full-size box holds the pin pad, a close button padded by 12 and,
                // when fifthState is non-null, the error text drawn after the pad.
                composer.W(1875286688)
                val fillMax: FillElement = androidx.compose.foundation.layout.d_2.c
                val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                val boxKey = composer.P
                val boxLocals = composer.n()
                val boxModifier = H0.a_2.c(fillMax, composer)
                val factory = g1.j_2.b
                composer.a0()
                if (composer.O) composer.m(factory) else composer.j0()
                v0.d_2.W(g1.j_2.f, boxPolicy, composer)
                v0.d_2.W(g1.j_2.e, boxLocals, composer)
                val setKeyHash = g1.j_2.g
                if (composer.O || composer.M() != boxKey) {
                    NodeHelpers.updateKeyHash(boxKey, composer, boxKey, setKeyHash)
                }
                v0.d_2.W(g1.j_2.d, boxModifier, composer)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val pinTitle = R7_2.b(2131691474, composer)
                val pinSubtitle = R7_2.b(2131691473, composer)
                val attemptsState = secondState
                // The attempt count is read as a Number and passed to the pin pad. The same
                // secondState holder is the last argument to InputCallback.
                val attempts = (attemptsState.value as Number).toInt()
                composer.W(-92583662)
                val changedScope = composer.i(scope)
                val session = subject as AppSession
                val changedSession = changedScope or composer.i(session)
                val preferences = resource as SharedPreferences
                val changedPreferences = changedSession or composer.i(preferences)
                val accountKey = text as String?
                val changedAll = changedPreferences or composer.g(accountKey)
                var onPin = composer.M()
                val errorState = fifthState
                // The pin callback is rebuilt when the scope, session, preferences or key fail
                // their checks. It receives firstState, the holder that chose this branch, so a
                // value it writes there changes which branch the next pass draws.
                if (changedAll || onPin == empty) {
                    val callback = InputCallback(scope, thirdState, session, accountKey, fourthState, firstState,
                        errorState, preferences, sixthValue as v0.U_2, attemptsState)
                    onPin = callback
                    composer.g0(callback)
                }
                composer.q(false)
                PinEntry.pinPad(pinTitle, pinSubtitle, onPin as (Any?) -> Unit, attempts, composer, 0, 0)
                val topEnd = boxScope.a(modifier, H0.b_2.P)
                val edge = 12f
                val closeModifier = androidx.compose.foundation.layout.a_2.m(topEnd, edge)
                val closeContent = SwitcherParts.closeContent
                // The close button here also calls extra, as the header action does in the list
                // branch.
                r0.G2_2.k(extra as () -> Unit, closeModifier, false, null, null, null, closeContent, composer,
                    805306368, 508)
                val error = errorState.value as String?
                composer.W(-92540039)
                // The error text is the last child of the same box, after the pad and the close
                // button. It gets padding of 20 at the sides and 90 passed in the fourth slot, a
                // 12 corner clip and a tinted background.
                if (error != null) {
                    val white = O0.v_2.d
                    val errorStyle = AppTypography.bodyMedium
                    val side = 20f
                    r0.k5_2.b(error,
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.b(
                                Clipping.clip(
                                    androidx.compose.foundation.layout.a_2.q(boxScope.a(modifier, H0.b_2.U), side,
                                        0.0f, side, 90f, 2),
                                    h0.e_2.b(edge)
                                ),
                                O0.v_2.b(0.8f, O0.v_2.b), rectangle
                            ), edge
                        ), white,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 384, 0, 65528)
                }
                n0.a_2.q(composer, false, true, false)
            }
        }
    }

    /**
     * Renders kind 4, the manual account form. It draws a name field, five account type options,
     * bank fields only for the bank type, then detail, currency, notes and remarks fields, an
     * active checkbox, an archived checkbox and captions. Each text field writes back through a
     * TextStateUpdate built for its own holder. The captions compare the currency with
     * row.displayCurrency and read the row's status and balance.
     */
    private fun renderAccountTypeAndFields(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as v0.o_2
        // The usual mask test written the other way round: the form is drawn unless the low bits
        // equal 2 and composer.D() holds.
        if (((changedArg as Number).toInt() and 3) != 2 || !composer.D()) {
            val modifier = H0.n_2.N
            val scrolled = app.finance.ui4.N4_2.d(modifier, app.finance.ui4.N4_2.c(composer))
            // Fields are stacked with spacing 9 inside the modifier built on the line above.
            val columnPolicy = b0.w.a(b0.k_2.h(9f), H0.b_2.Z, composer, 6)
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnModifier = H0.a_2.c(scrolled, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) composer.m(factory) else composer.j0()
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, columnLocals, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != columnKey) {
                NodeHelpers.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            // firstState holds the account name. Like the other text holders it is read as String?
            // and given to its field along with its own updater.
            val nameState = firstState
            val name = nameState.value as String?
            val nameWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(16540667)
            val changedName = composer.g(nameState)
            var onName = composer.M()
            val empty = v0.l_2.a
            // Each field's updater is rebuilt only when its holder fails the check or nothing was
            // stored; the integer given to TextStateUpdate differs for each field.
            if (changedName || onName == empty) {
                onName = TextStateUpdate(2, nameState)
                composer.g0(onName)
            }
            composer.q(false)
            r0.u3_2.a(name, onName as (Any?) -> Unit, nameWidth, false, false, null, AccountFormParts.accountNameLabel,
                null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573248,
                0, 8388536)
            // The type title, drawn in the muted color, sits between the name field and the five
            // options.
            val typeTitle = R7_2.b(2131692814, composer)
            val labelStyle = AppTypography.label
            r0.k5_2.b(typeTitle, null, AppColors.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, labelStyle, composer, 0, 0, 65530)
            composer.W(16553356)
            val centerVertically = H0.b_2.X
            val typeState = resource as v0.U_2
            // The stored keys are the lowercase codes, and only the titles pass through
            // Texts.localized. typeState holds the chosen code, so a code outside this list leaves
            // every option unselected.
            for ((typeKey, typeTitleText) in listOf("bank" to "Bank", "cash" to "Cash", "petty_cash" to "Petty Cash",
                "ewallet" to "E-Wallet", "other" to "Other")) {
                val optionWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(534092698)
                val changedOption = composer.g(typeState) or composer.g(typeKey)
                var onRow = composer.M()
                // The whole row is clickable and builds an OptionSelect for this key and holder
                // with 7. The radio builds its own OptionSelect with 8, so a tap on either reaches
                // the same holder.
                if (changedOption || onRow == empty) {
                    onRow = OptionSelect(typeKey, typeState, 7)
                    composer.g0(onRow)
                }
                composer.q(false)
                val clickable = androidx.compose.foundation.a_2.f(optionWidth, false, null, null, onRow as () -> Unit, 7)
                val rowPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                val rowKey = composer.P
                val rowLocals = composer.n()
                val rowModifier = H0.a_2.c(clickable, composer)
                val rowFactory = g1.j_2.b
                composer.a0()
                if (composer.O) composer.m(rowFactory) else composer.j0()
                v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                v0.d_2.W(g1.j_2.e, rowLocals, composer)
                val rowKeySetter = g1.j_2.g
                if (composer.O || composer.M() != rowKey) {
                    NodeHelpers.updateKeyHash(rowKey, composer, rowKey, rowKeySetter)
                }
                v0.d_2.W(g1.j_2.d, rowModifier, composer)
                // An option is selected only when the holder's value equals its code exactly; bank
                // does not match Bank.
                val selected = (typeState.value as String?) == typeKey
                composer.W(1234707161)
                val changedRadio = composer.g(typeState) or composer.g(typeKey)
                var onRadio = composer.M()
                if (changedRadio || onRadio == empty) {
                    onRadio = OptionSelect(typeKey, typeState, 8)
                    composer.g0(onRadio)
                }
                composer.q(false)
                r0.I3_2.a(selected, onRadio as () -> Unit, null, false, null, composer, 0, 60)
                r0.k5_2.b(Texts.localized(typeTitleText, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, AppTypography.bodyMedium, composer, 0, 0, 65534)
                composer.q(true)
            }
            // Bank name, account number and branch appear only while the type code is bank.
            // Nothing here clears those holders when another type is picked, so their values stay
            // for the save action.
            if ((A.e_2.i(composer, false, 16565332, typeState) as String?) == "bank") {
                val bankNameState = secondState
                val bankName = bankNameState.value as String?
                val bankNameWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(16567007)
                val changedBankName = composer.g(bankNameState)
                var onBankName = composer.M()
                if (changedBankName || onBankName == empty) {
                    onBankName = TextStateUpdate(5, bankNameState)
                    composer.g0(onBankName)
                }
                composer.q(false)
                r0.u3_2.a(bankName, onBankName as (Any?) -> Unit, bankNameWidth, false, false, null,
                    AccountFormParts.bankNameLabel, null, null, null, null, null, null, false, null, null, null, false,
                    0, 0, null, null, composer, 1573248, 0, 8388536)
                val bankAccountState = thirdState
                val bankAccount = bankAccountState.value as String?
                val bankAccountWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(16572740)
                val changedBankAccount = composer.g(bankAccountState)
                var onBankAccount = composer.M()
                if (changedBankAccount || onBankAccount == empty) {
                    onBankAccount = TextStateUpdate(6, bankAccountState)
                    composer.g0(onBankAccount)
                }
                composer.q(false)
                r0.u3_2.a(bankAccount, onBankAccount as (Any?) -> Unit, bankAccountWidth, false, false, null,
                    AccountFormParts.bankAccountLabel, null, null, null, null, null, null, false, null, null, null,
                    false, 0, 0, null, null, composer, 1573248, 0, 8388536)
                val bankBranchState = fourthState
                val bankBranch = bankBranchState.value as String?
                val bankBranchWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(16578557)
                val changedBankBranch = composer.g(bankBranchState)
                var onBankBranch = composer.M()
                if (changedBankBranch || onBankBranch == empty) {
                    onBankBranch = TextStateUpdate(7, bankBranchState)
                    composer.g0(onBankBranch)
                }
                composer.q(false)
                r0.u3_2.a(bankBranch, onBankBranch as (Any?) -> Unit, bankBranchWidth, false, false, null,
                    AccountFormParts.bankBranchLabel, null, null, null, null, null, null, false, null, null, null,
                    false, 0, 0, null, null, composer, 1573248, 0, 8388536)
            }
            composer.q(false)
            val detailState = fifthState
            val detail = detailState.value as String?
            val detailWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(16584732)
            val changedDetail = composer.g(detailState)
            var onDetail = composer.M()
            if (changedDetail || onDetail == empty) {
                onDetail = TextStateUpdate(8, detailState)
                composer.g0(onDetail)
            }
            composer.q(false)
            r0.u3_2.a(detail, onDetail as (Any?) -> Unit, detailWidth, false, false, null, AccountFormParts.detailLabel,
                null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573248,
                0, 8388536)
            // sixthValue holds the currency code. It is read as String? for the field, but the
            // blank checks below cast it to a non-null String.
            val currencyState = sixthValue as v0.U_2
            val currency = currencyState.value as String?
            val currencyEnabled = !Features.isEnabled("finance.foreign_cash", composer)
            val currencyWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(16590355)
            val changedCurrency = composer.g(currencyState)
            var onCurrency = composer.M()
            if (changedCurrency || onCurrency == empty) {
                onCurrency = TextStateUpdate(9, currencyState)
                composer.g0(onCurrency)
            }
            composer.q(false)
            r0.u3_2.a(currency, onCurrency as (Any?) -> Unit, currencyWidth, currencyEnabled, false, null,
                AccountFormParts.currencyLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0,
                null, null, composer, 1573248, 12582912, 8257456)
            composer.W(16598744)
            // The beta notice appears only while that feature is on, the opposite of the condition
            // that sets currencyEnabled.
            if (Features.isEnabled("finance.foreign_cash", composer)) {
                Features.betaNotice(0, 1, null, composer)
            }
            // The foreign note shows for any non-blank currency other than MYR. The mismatch note
            // below shows for any non-blank currency that differs from row.displayCurrency.
            // Example: USD on a row whose display currency is MYR shows both notes, and MYR on
            // that row shows neither.
            if (!(A.e_2.i(composer, false, 16603707, currencyState) as String).isBlank()
                && (currencyState.value as String?) != "MYR") {
                val foreignNote = R7_2.b(2131691908, composer)
                val captionStyle = AppTypography.caption
                r0.k5_2.b(foreignNote, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
            }
            // A blank currency hides the mismatch note even when row.displayCurrency holds a code.
            val currencyBlank = (A.e_2.i(composer, false, 16608796, currencyState) as String).isBlank()
            val row = subject as ManualAccountRow
            if (!currencyBlank && (currencyState.value as String?) != row.displayCurrency) {
                val mismatchNote = R7_2.b(2131691831, composer)
                val captionStyle = AppTypography.caption
                r0.k5_2.b(mismatchNote, null, AppColors.danger(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, captionStyle, composer, 0, 0, 65530)
            }
            composer.q(false)
            // seventhValue holds the notes and dependency holds the remarks. Both fields pass
            // true, and the extra argument the currency field uses, in slots where the name and
            // bank fields pass false and 0.
            val notesState = seventhValue as v0.U_2
            val notes = notesState.value as String?
            val notesWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(16615845)
            val changedNotes = composer.g(notesState)
            var onNotes = composer.M()
            if (changedNotes || onNotes == empty) {
                onNotes = TextStateUpdate(3, notesState)
                composer.g0(onNotes)
            }
            composer.q(false)
            r0.u3_2.a(notes, onNotes as (Any?) -> Unit, notesWidth, false, false, null, AccountFormParts.notesLabel,
                null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573248,
                12582912, 8257464)
            val remarksState = dependency as v0.U_2
            val remarks = remarksState.value as String?
            val remarksWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(16621954)
            val changedRemarks = composer.g(remarksState)
            var onRemarks = composer.M()
            if (changedRemarks || onRemarks == empty) {
                onRemarks = TextStateUpdate(4, remarksState)
                composer.g0(onRemarks)
            }
            composer.q(false)
            r0.u3_2.a(remarks, onRemarks as (Any?) -> Unit, remarksWidth, false, false, null,
                AccountFormParts.remarksLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0,
                null, null, composer, 1573248, 12582912, 8257464)
            val flagsPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
            val flagsKey = composer.P
            val flagsLocals = composer.n()
            val flagsModifier = H0.a_2.c(modifier, composer)
            val flagsFactory = g1.j_2.b
            composer.a0()
            if (composer.O) composer.m(flagsFactory) else composer.j0()
            v0.d_2.W(g1.j_2.f, flagsPolicy, composer)
            v0.d_2.W(g1.j_2.e, flagsLocals, composer)
            val flagsKeySetter = g1.j_2.g
            if (composer.O || composer.M() != flagsKey) {
                NodeHelpers.updateKeyHash(flagsKey, composer, flagsKey, flagsKeySetter)
            }
            v0.d_2.W(g1.j_2.d, flagsModifier, composer)
            // extra holds the active flag. The archived checkbox passes archiveAllowed in the slot
            // where the active checkbox passes false.
            val activeState = extra as v0.U_2
            val active = activeState.value as Boolean
            composer.W(534167582)
            val changedActive = composer.g(activeState)
            var onActive = composer.M()
            if (changedActive || onActive == empty) {
                onActive = FlagToggle(8, activeState)
                composer.g0(onActive)
            }
            composer.q(false)
            r0.I3_2.a(active, onActive as () -> Unit, null, false, null, composer, 0, 60)
            r0.k5_2.b(R7_2.b(2131692828, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070)
            b0.b_2.b(androidx.compose.foundation.layout.d_2.t(modifier, 10f), composer)
            // Archiving is only offered for archived rows or rows with a (near) zero balance.
            val archiveAllowed: Boolean
            if (row.status != "archived" && !(Math.abs(row.balance) < 0.005)) {
                archiveAllowed = false
            } else {
                archiveAllowed = true
            }
            // The archived checkbox shows the inverse of the active flag. Both checkboxes write to
            // activeState through FlagToggle, with 8 for active and 9 for archived. Example: an
            // active row with balance 12.50 blocks archiving, while a balance of 0.004 allows it.
            val archived = !(activeState.value as Boolean)
            composer.W(534181727)
            val changedArchived = composer.g(activeState)
            var onArchived = composer.M()
            if (changedArchived || onArchived == empty) {
                onArchived = FlagToggle(9, activeState)
                composer.g0(onArchived)
            }
            composer.q(false)
            r0.I3_2.a(archived, onArchived as () -> Unit, null, archiveAllowed, null, composer, 0, 52)
            // The label color comes from A.e_2.B when archiving is allowed and from A.e_2.y
            // otherwise.
            r0.k5_2.b(R7_2.b(2131692994, composer), null,
                if (archiveAllowed) A.e_2.B(composer, 534185936, composer, false) else A.e_2.y(composer, 534186485, composer, false),
                0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            composer.q(true)
            composer.W(16651038)
            // This test is the exact negation of archiveAllowed, so the balance note appears
            // whenever archiving is blocked and at no other time.
            if (row.status != "archived" && Math.abs(row.balance) >= 0.005) {
                val balanceNote = R7_2.b(2131695194, composer)
                val captionStyle = AppTypography.caption
                r0.k5_2.b(balanceNote, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
            }
            composer.q(false)
            // The footnote is drawn in every pass of the form, followed by the error caption when
            // text is non-null.
            val footNote = R7_2.b(2131694838, composer)
            val captionStyle = AppTypography.caption
            r0.k5_2.b(footNote, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, captionStyle, composer, 0, 0, 65530)
            composer.W(16662544)
            // text carries this kind's error string. It uses the same caption style as the
            // footnote, but in the danger color.
            val error = text as String?
            if (error != null) {
                r0.k5_2.b(error, null, AppColors.danger(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, captionStyle, composer, 0, 0, 65530)
            }
            composer.q(false)
            composer.q(true)
        } else {
            composer.Q()
        }
    }

    /**
     * Renders kind 6, the carry-over panel. A title row carries an expand toggle on firstState.
     * When expanded, the panel adds year chips, info and error captions, the carry-over summary
     * and the allowance plan. The summary lists entries that have a request or a carried-over
     * amount and offers approve and reject for pending requests. The plan lists members, overrides
     * and up to 15 changes; decisions go to subject and edit or remove targets go to resource.
     */
    private fun renderCarryOverPanel(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as v0.o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = H0.n_2.N
            val padded = androidx.compose.foundation.layout.a_2.m(modifier, 14f)
            val gap = 8f
            val spacing = b0.k_2.h(gap)
            val start = H0.b_2.Z
            val columnPolicy = b0.w.a(spacing, start, composer, 6)
            // Nodes here use v0.d_2.H, composer.z and composer.C with NodeHelpers.applyColumn or
            // applyRow in place of the direct setter calls the other renders make. The steps come
            // in the same order.
            val columnKey = v0.d_2.H(composer)
            val columnLocals = composer.z()
            val columnModifier = H0.a_2.c(padded, composer)
            val columnFactory = LayoutNodes.start(g1.k_2.H, composer)
            if (composer.C()) composer.m(columnFactory) else composer.j0()
            val columnKeySetter = NodeHelpers.applyColumn(composer, columnPolicy, composer, columnLocals)
            if (composer.C() || composer.M() != columnKey) {
                NodeHelpers.updateKeyHash(columnKey, composer, columnKey, columnKeySetter)
            }
            v0.d_2.W(g1.j_2.b(), columnModifier, composer)
            composer.W(1228053320)
            val centerVertically = H0.b_2.X
            val headerPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
            val headerKey = v0.d_2.H(composer)
            val headerLocals = composer.z()
            val headerModifier = H0.a_2.c(modifier, composer)
            val headerFactory = g1.j_2.a()
            composer.a0()
            if (composer.C()) composer.m(headerFactory) else composer.j0()
            val headerKeySetter = NodeHelpers.applyRow(composer, headerPolicy, composer, headerLocals)
            if (composer.C() || composer.M() != headerKey) {
                NodeHelpers.updateKeyHash(headerKey, composer, headerKey, headerKeySetter)
            }
            v0.d_2.W(g1.j_2.b(), headerModifier, composer)
            val rowScope = b0.s0_2.a
            val title = R7_2.b(2131690338, composer)
            val headingStyle = AppTypography.headingStyle()
            val titleStyle = p1.H_2.a(headingStyle, 0L, 0L, q3.s6_2.b(), null, null, 0L, null, 0, 0L, null, 16777211)
            val titleColor = AppColors.textPrimary(composer)
            r0.k5_2.b(title, b0.r0_2.a(rowScope, modifier, 1.0f), titleColor, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, titleStyle, composer, 0, 0, 65528)
            composer.W(-252393975)
            var onExpand = composer.M()
            val empty = v0.l_2.a
            val expandedState = firstState
            // The expand toggle has no change check. It is built once and keeps the firstState
            // holder from the first pass.
            if (onExpand == empty) {
                onExpand = ExpandToggle(4, expandedState)
                composer.g0(onExpand)
            }
            composer.t()
            // The button's content is an ExpandHeader over the same expanded holder that the
            // toggle flips.
            r0.G2_2.k(onExpand as () -> Unit, null, false, null, null, null,
                D0.f_2.b(-725034945, ExpandHeader(24, expandedState), composer), composer, 805306374, 510)
            composer.s()
            // When collapsed, the panel ends after the header row.
            if (!(expandedState.value as Boolean)) {
                composer.t()
            } else {
                val yearState = secondState
                val year = yearState.value as Int?
                composer.W(-98924640)
                val top = H0.b_2.W
                val selectedYearState = thirdState
                // Chips appear only when secondState holds a year, and they offer that year and
                // the next one.
                if (year != null) {
                    val chipsPolicy = b0.p0.b(b0.k_2.h(gap), top, composer, 6)
                    val chipsKey = v0.d_2.H(composer)
                    val chipsLocals = composer.z()
                    val chipsModifier = H0.a_2.c(modifier, composer)
                    val chipsFactory = g1.j_2.a()
                    composer.a0()
                    if (composer.C()) composer.m(chipsFactory) else composer.j0()
                    val chipsKeySetter = NodeHelpers.applyRow(composer, chipsPolicy, composer, chipsLocals)
                    if (composer.C() || composer.M() != chipsKey) {
                        NodeHelpers.updateKeyHash(chipsKey, composer, chipsKey, chipsKeySetter)
                    }
                    v0.d_2.W(g1.j_2.b(), chipsModifier, composer)
                    composer.W(159497761)
                    // A chip is selected when its year equals selectedYearState, or the base year
                    // while nothing is selected. Example: base 2024 with no selection marks 2024,
                    // and after 2025 is chosen only 2025 is marked.
                    for (option in listOf(year, year + 1)) {
                        val selectedYear = selectedYearState.value as Int?
                        val selected = (selectedYear ?: year) == option
                        composer.W(2018955259)
                        val changedOption = composer.e(option)
                        var onSelect = composer.M()
                        // The chip action is checked against option only. selectedYearState is
                        // captured when the action is built.
                        if (changedOption || onSelect == empty) {
                            onSelect = YearSelect(option, selectedYearState, 4)
                            composer.g0(onSelect)
                        }
                        composer.t()
                        r0.i0_2.c(selected, onSelect as () -> Unit, D0.f_2.b(-1286731689, YearLabel(option, 7), composer),
                            null, false, null, null, null, null, composer, 384, 4088)
                    }
                    composer.t()
                    composer.s()
                }
                composer.t()
                // fourthState and fifthState are separate info and error captions. Each is drawn
                // only when non-null, and both come before the summary.
                val info = fourthState.value as String?
                composer.W(-98915533)
                if (info != null) {
                    val infoStyle = AppTypography.captionStyle()
                    r0.k5_2.b(info, null, AppColors.info(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, infoStyle, composer, 0, 0, 65530)
                }
                composer.t()
                val errorState = fifthState
                val error = errorState.value as String?
                composer.W(-98912812)
                if (error != null) {
                    val errorStyle = AppTypography.captionStyle()
                    r0.k5_2.b(error, null, AppColors.danger(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, errorStyle, composer, 0, 0, 65530)
                }
                composer.t()
                // sixthValue holds the summary and seventhValue the plan. The plan holder is read
                // once for the pending count and again for its own section.
                val summaryState = sixthValue as v0.U_2
                val summary = summaryState.value as CarryOverSummary?
                composer.W(-98908119)
                val planState = seventhValue as v0.U_2
                if (summary != null) {
                    // Entries with neither a request nor a carried-over amount are dropped before
                    // they are drawn and before the empty check.
                    val entries = summary.entries.filter { it.request != null || it.carriedOver != null }
                    val currentPlan = planState.value as AllowancePlan?
                    val pendingCount = currentPlan?.members?.count { !it.eligible } ?: 0
                    val summaryYear = summary.year
                    val yearText = R7_2.c(2131690328, arrayOf<Any?>(summaryYear), composer)
                    val yearStyle = AppTypography.labelStyle()
                    r0.k5_2.b(yearText, null, AppColors.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, yearStyle, composer, 0, 0, 65530)
                    composer.W(-98899408)
                    if (pendingCount > 0) {
                        val pendingText = R7_2.c(2131690310, arrayOf<Any?>(pendingCount, summaryYear), composer)
                        val pendingStyle = AppTypography.captionStyle()
                        r0.k5_2.b(pendingText, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, pendingStyle, composer, 0, 0, 65530)
                    }
                    composer.t()
                    composer.W(-98894820)
                    if (entries.isEmpty()) {
                        val note = summary.note
                        // When no entries remain, the empty caption is formatted with
                        // summary.note, or with an empty string when the note is null.
                        val emptyText = R7_2.c(2131690316, arrayOf<Any?>(note ?: ""), composer)
                        val emptyStyle = AppTypography.captionStyle()
                        r0.k5_2.b(emptyText, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0, 65530)
                    }
                    composer.t()
                    composer.W(-98888634)
                    // Each entry starts with a call to r0.G2_2.f, then its full name, a balance
                    // line, an optional request block and an optional carried-over line.
                    for (entry in entries) {
                        r0.G2_2.f(null, 0.0f, 0L, composer, 0, 7)
                        val entryName = AllowanceUi.fullName(entry.firstName, entry.lastName)
                        val bodyStyle = AppTypography.bodyStyle()
                        val entryStyle = p1.H_2.a(bodyStyle, 0L, 0L, q3.s6_2.d(), null, null, 0L, null, 0, 0L, null,
                            16777211)
                        r0.k5_2.b(entryName, null, AppColors.textPrimary(composer), 0L, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, entryStyle, composer, 0, 0, 65530)
                        // The balance and carried-over lines are labelled with the year before
                        // summaryYear, for example 2023 for a 2024 summary.
                        val previousYear = summaryYear - 1
                        val balance = entry.previousBalance
                        // previousBalance goes through toInt before AllowanceUi.formatCount. A
                        // null balance shows a dash in its place.
                        val balanceText = balance?.let { AllowanceUi.formatCount(it.toInt()) } ?: "\u2014"
                        val balanceLine = R7_2.c(2131690348, arrayOf<Any?>(previousYear, balanceText), composer)
                        val balanceStyle = AppTypography.captionStyle()
                        r0.k5_2.b(balanceLine, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, balanceStyle, composer, 0, 0, 65530)
                        composer.W(-98875779)
                        val request = entry.request
                        if (request != null) {
                            AllowanceUi.requestStatusBadge(request, composer, 0)
                            composer.W(159545547)
                            // Approve and reject appear only when the summary allows review and
                            // the request status is exactly PENDING. Other statuses show only the
                            // badge.
                            if (summary.canReview && request.status == "PENDING") {
                                val actionsPolicy = b0.p0.b(b0.k_2.h(gap), top, composer, 6)
                                val actionsKey = v0.d_2.H(composer)
                                val actionsLocals = composer.z()
                                val actionsModifier = H0.a_2.c(modifier, composer)
                                val actionsFactory = LayoutNodes.start(g1.k_2.H, composer)
                                if (composer.C()) composer.m(actionsFactory) else composer.j0()
                                val actionsKeySetter = NodeHelpers.applyRow(composer, actionsPolicy, composer, actionsLocals)
                                if (composer.C() || composer.M() != actionsKey) {
                                    NodeHelpers.updateKeyHash(actionsKey, composer, actionsKey, actionsKeySetter)
                                }
                                v0.d_2.W(g1.j_2.b(), actionsModifier, composer)
                                val approveColors = ButtonColorSets.custom(0L, 0L, 0L, 0L, composer, 15)
                                composer.W(2137692937)
                                val changedApprove = composer.g(entry) or composer.g(request)
                                var onApprove = composer.M()
                                val decisionState = subject as v0.U_2
                                if (changedApprove || onApprove == empty) {
                                    // Approve and reject build the same RequestDecisionAction type
                                    // over subject's holder, told apart by the last argument: 0
                                    // for approve, 1 for reject. Both are rebuilt when the entry
                                    // or the request changes.
                                    onApprove = RequestDecisionAction(entry, request, decisionState, 0)
                                    composer.g0(onApprove)
                                }
                                composer.t()
                                r0.G2_2.b(onApprove as () -> Unit, null, false, null, approveColors, null, null, null,
                                    AllowanceParts.approveContent, composer, 805306368, 494)
                                composer.W(2137698122)
                                val changedReject = composer.g(entry) or composer.g(request)
                                var onReject = composer.M()
                                if (changedReject || onReject == empty) {
                                    onReject = RequestDecisionAction(entry, request, decisionState, 1)
                                    composer.g0(onReject)
                                }
                                composer.t()
                                r0.G2_2.i(onReject as () -> Unit, null, false, null, null, null, null,
                                    AllowanceParts.rejectContent, composer, 805306368, 510)
                                composer.s()
                            }
                            composer.t()
                        }
                        composer.t()
                        composer.W(-98855916)
                        val carriedOver = entry.carriedOver
                        // The carried-over amount also goes through toInt and is drawn in the
                        // warning color with the previous year.
                        if (carriedOver != null) {
                            val carriedArgs = arrayOfNulls<Any>(2)
                            val carriedValue = carriedOver.toInt()
                            carriedArgs[0] = previousYear
                            carriedArgs[1] = AllowanceUi.formatCount(carriedValue)
                            val carriedText = R7_2.c(2131690301, carriedArgs, composer)
                            val carriedStyle = AppTypography.captionStyle()
                            r0.k5_2.b(carriedText, null, AppColors.warning(composer), 0L, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, carriedStyle, composer, 0, 0, 65530)
                        }
                        composer.t()
                    }
                    composer.t()
                }
                composer.t()
                val plan = planState.value as AllowancePlan?
                composer.W(-98845971)
                if (plan != null) {
                    val sectionGap = 6f
                    b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, sectionGap), composer)
                    // The plan heading formats plan.title into a string. editable is read once and
                    // decides both the member edit buttons and the override remove buttons.
                    val planTitle = R7_2.c(2131690326, arrayOf<Any?>(plan.title), composer)
                    val planTitleStyle = AppTypography.labelStyle()
                    r0.k5_2.b(planTitle, null, AppColors.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, planTitleStyle, composer, 0, 0, 65530)
                    composer.W(-98841349)
                    val editable = plan.editable
                    val editTarget = resource as v0.U_2
                    // Each member row holds an info column, with the row scope modifier from
                    // b0.r0_2.a, followed by the amount and the optional edit and allow-negative
                    // controls.
                    for (member: PlanMember in plan.members) {
                        r0.G2_2.f(null, 0.0f, 0L, composer, 0, 7)
                        val arrangementStart = b0.k_2.a
                        val rowPolicy = b0.p0.b(arrangementStart, centerVertically, composer, 48)
                        val rowKey = v0.d_2.H(composer)
                        val rowLocals = composer.z()
                        val rowModifier = H0.a_2.c(modifier, composer)
                        val rowFactory = LayoutNodes.start(g1.k_2.H, composer)
                        if (composer.C()) composer.m(rowFactory) else composer.j0()
                        val rowKeySetter = NodeHelpers.applyRow(composer, rowPolicy, composer, rowLocals)
                        if (composer.C() || composer.M() != rowKey) {
                            NodeHelpers.updateKeyHash(rowKey, composer, rowKey, rowKeySetter)
                        }
                        v0.d_2.W(g1.j_2.b(), rowModifier, composer)
                        val infoWeight = b0.r0_2.a(rowScope, modifier, 1.0f)
                        val infoPolicy = b0.w.a(b0.k_2.c, start, composer, 0)
                        val infoKey = v0.d_2.H(composer)
                        val infoLocals = composer.z()
                        val infoModifier = H0.a_2.c(infoWeight, composer)
                        val infoFactory = g1.j_2.a()
                        composer.a0()
                        if (composer.C()) composer.m(infoFactory) else composer.j0()
                        val infoKeySetter = NodeHelpers.applyColumn(composer, infoPolicy, composer, infoLocals)
                        if (composer.C() || composer.M() != infoKey) {
                            NodeHelpers.updateKeyHash(infoKey, composer, infoKey, infoKeySetter)
                        }
                        v0.d_2.W(g1.j_2.b(), infoModifier, composer)
                        // A member with a note gets a middle-dot prefix before the name.
                        val memberName = (if (member.note != null) "\u00b7 " else "") +
                            AllowanceUi.fullName(member.firstName, member.lastName)
                        val memberBaseStyle = AppTypography.bodyStyle()
                        val memberStyle = p1.H_2.a(memberBaseStyle, 0L, 0L, q3.s6_2.d(), null, null, 0L, null, 0, 0L,
                            null, 16777211)
                        r0.k5_2.b(memberName, null, AppColors.textPrimary(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, memberStyle, composer, 0, 0, 65530)
                        composer.W(2137730617)
                        val updatedBy = member.updatedBy
                        // The update line needs both updatedBy and updatedAt. If either is null
                        // the line is skipped, and updatedAt goes through R6.q_2.d0 with 10 before
                        // formatting.
                        if (updatedBy != null) {
                            val updatedAt = member.updatedAt
                            if (updatedAt != null) {
                                val updateText = R7_2.c(2131690341, arrayOf<Any?>(updatedBy, R6.q_2.d0(10, updatedAt)),
                                    composer)
                                val updateStyle = AppTypography.captionStyle()
                                r0.k5_2.b(updateText, null, AppColors.textMuted(composer), 0L, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, updateStyle, composer, 0, 0, 65530)
                            }
                        }
                        composer.t()
                        composer.s()
                        composer.W(2019051208)
                        val eligible = member.eligible
                        // Ineligible members show a fixed string in the warning color instead of
                        // an amount. Eligible members with a null amount show the formatted 0.0.
                        val amountText = if (eligible) {
                            val amount = member.amount
                            AllowanceUi.formatAmount(amount ?: 0.0)
                        } else {
                            R7_2.b(2131690318, composer)
                        }
                        composer.t()
                        val amountStyle = p1.H_2.a(AppTypography.bodyStyle(), 0L, 0L, q3.s6_2.d(), null, null, 0L,
                            null, 0, 0L, null, 16777211)
                        val amountColor: Long
                        if (eligible) {
                            composer.W(2019057074)
                            amountColor = AppColors.textPrimary(composer)
                        } else {
                            composer.W(2019057622)
                            amountColor = AppColors.warning(composer)
                        }
                        composer.t()
                        r0.k5_2.b(amountText, null, amountColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, amountStyle, composer, 0, 0, 65530)
                        composer.s()
                        composer.W(-98814631)
                        // The edit button appears only on editable plans. It builds an ItemAction
                        // with the member, 19 and the resource holder, rebuilt when the member
                        // changes.
                        if (editable) {
                            composer.W(159605012)
                            val changedMember = composer.g(member)
                            var onEdit = composer.M()
                            if (changedMember || onEdit == empty) {
                                onEdit = ItemAction(member, 19, editTarget)
                                composer.g0(onEdit)
                            }
                            composer.t()
                            r0.G2_2.k(onEdit as () -> Unit, null, false, null, null, null,
                                D0.f_2.b(173881798, ItemContent(13, member), composer), composer, 805306368, 510)
                        }
                        composer.t()
                        composer.W(-98807794)
                        // The allow-negative control is for eligible members only. With
                        // plan.allowToggle a switch is drawn; otherwise a caption appears only
                        // when member.allowNegative is already true.
                        if (eligible) {
                            if (plan.allowToggle) {
                                composer.W(159612626)
                                val togglePolicy = b0.p0.b(arrangementStart, centerVertically, composer, 48)
                                val toggleKey = v0.d_2.H(composer)
                                val toggleLocals = composer.z()
                                val toggleModifier = H0.a_2.c(modifier, composer)
                                val toggleFactory = g1.j_2.a()
                                composer.a0()
                                if (composer.C()) composer.m(toggleFactory) else composer.j0()
                                val toggleKeySetter = NodeHelpers.applyRow(composer, togglePolicy, composer, toggleLocals)
                                if (composer.C() || composer.M() != toggleKey) {
                                    NodeHelpers.updateKeyHash(toggleKey, composer, toggleKey, toggleKeySetter)
                                }
                                v0.d_2.W(g1.j_2.b(), toggleModifier, composer)
                                val toggleLabel = R7_2.b(2131690291, composer)
                                val toggleStyle = AppTypography.captionStyle()
                                val toggleColor = AppColors.textPrimary(composer)
                                r0.k5_2.b(toggleLabel, b0.r0_2.a(rowScope, modifier, 1.0f), toggleColor, 0L, null,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, toggleStyle, composer, 0, 0, 65528)
                                composer.W(2019077169)
                                val scope = dependency as Z6.d_2
                                val changedScope = composer.i(scope)
                                val client = extra as APIClient
                                val changedDeps = changedScope or composer.i(client) or composer.i(plan) or
                                    composer.g(member)
                                val planKey = text as String?
                                val changedAll = changedDeps or composer.g(planKey)
                                var onToggle = composer.M()
                                // The switch callback is rebuilt when the scope, client, plan,
                                // member or plan key changes. It also receives the error,
                                // selected-year, year, plan and summary holders.
                                if (changedAll || onToggle == empty) {
                                    val callback = InputCallback(scope, client, plan, member, planKey, errorState,
                                        selectedYearState, yearState, planState, summaryState)
                                    composer.g0(callback)
                                    onToggle = callback
                                }
                                composer.t()
                                androidx.compose.material3.a_2.a(member.allowNegative, onToggle as (Any?) -> Unit, null,
                                    false, null, composer, 0, 124)
                                composer.s()
                                composer.t()
                            } else {
                                if (member.allowNegative) {
                                    composer.W(653796973)
                                    val allowedText = R7_2.b(2131690311, composer)
                                    val allowedStyle = AppTypography.captionStyle()
                                    r0.k5_2.b(allowedText, null, AppColors.textSecondary(composer), 0L, null, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, null, allowedStyle, composer, 0, 0, 65530)
                                } else {
                                    composer.W(653894034)
                                }
                                composer.t()
                            }
                        }
                        composer.t()
                    }
                    composer.t()
                    composer.W(-98775175)
                    // The overrides and changes sections appear only when their lists are
                    // non-empty. Each is preceded by a b0.b_2.b call sized 6, like the plan
                    // heading.
                    val overrides = plan.overrides
                    if (!overrides.isEmpty()) {
                        b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, sectionGap), composer)
                        val overridesTitle = R7_2.b(2131690327, composer)
                        val overridesStyle = AppTypography.labelStyle()
                        r0.k5_2.b(overridesTitle, null, AppColors.textMuted(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, overridesStyle, composer, 0, 0, 65530)
                        // Each override shows its full name and an amount. The remove button
                        // builds an ItemAction with 20 over the same resource holder the member
                        // edit uses.
                        for (planOverride in overrides as List<PlanOverride>) {
                            val overridePolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                            val overrideKey = v0.d_2.H(composer)
                            val overrideLocals = composer.z()
                            val overrideModifier = H0.a_2.c(modifier, composer)
                            val overrideFactory = LayoutNodes.start(g1.k_2.H, composer)
                            if (composer.C()) composer.m(overrideFactory) else composer.j0()
                            val overrideKeySetter = NodeHelpers.applyRow(composer, overridePolicy, composer, overrideLocals)
                            if (composer.C() || composer.M() != overrideKey) {
                                NodeHelpers.updateKeyHash(overrideKey, composer, overrideKey, overrideKeySetter)
                            }
                            v0.d_2.W(g1.j_2.b(), overrideModifier, composer)
                            val overrideName = AllowanceUi.fullName(planOverride.firstName, planOverride.lastName)
                            val overrideBaseStyle = AppTypography.bodyStyle()
                            val overrideStyle = p1.H_2.a(overrideBaseStyle, 0L, 0L, q3.s6_2.d(), null, null, 0L, null,
                                0, 0L, null, 16777211)
                            val overrideColor = AppColors.textPrimary(composer)
                            r0.k5_2.b(overrideName, b0.r0_2.a(rowScope, modifier, 1.0f), overrideColor, 0L, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, overrideStyle, composer, 0, 0, 65528)
                            // A non-null amount is converted to Double and formatted. A null
                            // amount falls back to the same string resource that ineligible
                            // members show.
                            val overrideAmount = planOverride.amount
                            var overrideText: String?
                            if (overrideAmount != null) {
                                overrideText = AllowanceUi.formatAmount(overrideAmount.toDouble())
                            } else {
                                overrideText = null
                            }
                            composer.W(2019115645)
                            if (overrideText == null) {
                                overrideText = R7_2.b(2131690318, composer)
                            }
                            composer.t()
                            r0.k5_2.b(overrideText, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                AppTypography.bodyStyle(), composer, 0, 0, 65534)
                            composer.W(2019119977)
                            if (editable) {
                                composer.W(2019121107)
                                val changedOverride = composer.g(planOverride)
                                var onRemove = composer.M()
                                if (changedOverride || onRemove == empty) {
                                    onRemove = ItemAction(planOverride, 20, editTarget)
                                    composer.g0(onRemove)
                                }
                                composer.t()
                                r0.G2_2.k(onRemove as () -> Unit, null, false, null, null, null,
                                    AllowanceParts.removeContent, composer, 805306368, 510)
                            }
                            composer.t()
                            composer.s()
                        }
                    }
                    composer.t()
                    composer.W(-98746723)
                    // Changes appear in the order plan.changes gives them, as a headline line and
                    // a detail line each.
                    val changes = plan.changes
                    if (!changes.isEmpty()) {
                        b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, sectionGap), composer)
                        val changesTitle = R7_2.b(2131690309, composer)
                        val changesStyle = AppTypography.labelStyle()
                        r0.k5_2.b(changesTitle, null, AppColors.textMuted(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, changesStyle, composer, 0, 0, 65530)
                        // Only the first 15 changes are drawn; any after that are not shown.
                        for (change in (changes as Collection<PlanChange>).take(15)) {
                            composer.W(-252201260)
                            val changeText: String
                            // For the allow_negative field, the text is one of two strings chosen
                            // by change.flag, and a null flag gets the same string as false. Other
                            // fields show old → new formatted amounts, with a dash for a missing
                            // side.
                            if (change.field == "allow_negative") {
                                changeText = R7_2.b(if (change.flag == true) 2131690311 else 2131690313, composer)
                            } else {
                                val oldValue = change.oldValue?.let { AllowanceUi.formatAmount(it.toDouble()) } ?: "\u2014"
                                val newValue = change.newValue?.let { AllowanceUi.formatAmount(it.toDouble()) } ?: "\u2014"
                                changeText = oldValue + " \u2192 " + newValue
                            }
                            composer.t()
                            val changeSubject = change.subject ?: "\u2014"
                            // A missing subject shows a dash. The detail line joins the actor, the
                            // result of R6.q_2.d0(16, change.id) and an optional note with middle
                            // dots.
                            val headline = changeSubject + " \u00b7 " + changeText
                            val headlineBaseStyle = AppTypography.captionStyle()
                            val headlineStyle = p1.H_2.a(headlineBaseStyle, 0L, 0L, q3.s6_2.d(), null, null, 0L, null,
                                0, 0L, null, 16777211)
                            r0.k5_2.b(headline, null, AppColors.textPrimary(composer), 0L, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, headlineStyle, composer, 0, 0, 65530)
                            val actor = change.actor
                            val shortId = R6.q_2.d0(16, change.id)
                            val note = change.note
                            val noteSuffix = if (note != null) " \u00b7 " + note else ""
                            val detail = actor + " \u00b7 " + shortId + noteSuffix
                            val detailStyle = AppTypography.captionStyle()
                            r0.k5_2.b(detail, null, AppColors.textMuted(composer), 0L, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530)
                        }
                    }
                    composer.t()
                }
                composer.t()
                composer.t()
            }
            composer.s()
        }
    }

    /**
     * Builds kind 11's team save button. The ClickAction gets the scope, repository, four keys,
     * five states and sixthValue. Only the scope, repository and keys are checked, so a new action
     * is made only when one of them changes or nothing was stored.
     */
    private fun renderTeamSaveAction(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as v0.o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(1019355533)
            val changedScope = composer.i(subject as U6.w)
            val teams = dependency as TeamRepository
            val changedAll = changedScope or composer.i(teams) or composer.g(text as String?) or
                composer.g(extra as String?) or composer.g(resource as String?) or composer.g(seventhValue as String?)
            var onSave = composer.M()
            if (changedAll || onSave == v0.l_2.a) {
                // The keys are passed as text, seventhValue, extra, resource. In the kind 11
                // constructor these hold firstKey, fourthKey, secondKey and thirdKey.
                val action = ClickAction(subject as U6.w, teams, text as String?, seventhValue as String?,
                    extra as String?, resource as String?, firstState, secondState, thirdState, fourthState,
                    fifthState, sixthValue as v0.U_2)
                composer.g0(action)
                onSave = action
            }
            composer.q(false)
            r0.G2_2.k(onSave as () -> Unit, null, false, null, null, null, EditorParts.saveContent, composer,
                805306368, 510)
        }
    }

    /**
     * Builds kind 12's confirm button in the danger color. It is disabled while
     * LoadingStates.isLoading reports secondState as loading. The action gets onDone from
     * seventhValue and the person from sixthValue, together with the seat, scope, client, both
     * keys and five states.
     */
    private fun renderTeamSeatAction(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as v0.o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-1349247357)
            val changedSeat = composer.g(subject as MinistryTeamSeat)
            val scope = dependency as Z6.d_2
            val changedScope = changedSeat or composer.i(scope)
            val client = resource as APIClient
            val changedClient = changedScope or composer.i(client)
            val person = sixthValue as MinistryTeamPerson
            val changedAll = changedClient or composer.i(person) or composer.g(text as String?) or
                composer.g(extra as String?) or composer.g(seventhValue as () -> Unit)
            var onConfirm = composer.M()
            if (changedAll || onConfirm == v0.l_2.a) {
                val action = ClickAction(seventhValue as () -> Unit, scope, person, subject as MinistryTeamSeat, client,
                    text as String?, extra as String?, firstState, secondState, thirdState, fourthState, fifthState)
                composer.g0(action)
                onConfirm = action
            }
            composer.q(false)
            r0.G2_2.b(onConfirm as () -> Unit, null, !LoadingStates.isLoading(secondState), null,
                ButtonColorSets.custom(AppColors.danger(composer), 0L, 0L, 0L, composer, 14), null, null, null,
                SeatParts.confirmContent, composer, 805306368, 490)
        }
    }

    /**
     * Renders kind 13's linked proposal picker: a localized heading and a dropdown whose open flag
     * lives in a holder created here rather than in a field. The shown title is the proposal whose
     * id equals firstState's value, or a placeholder when no id matches.
     */
    private fun renderLinkedProposalPicker(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as v0.o_2
        if (((changedArg as Number).toInt() and 3) != 2 || !composer.D()) {
            val padded = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, Dimens.screenPadding)
            val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnModifier = H0.a_2.c(padded, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) composer.m(factory) else composer.j0()
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, columnLocals, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != columnKey) {
                NodeHelpers.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val heading = Texts.localized("LINKED PROPOSAL (OPTIONAL)", composer)
            val headingStyle = AppTypography.label
            r0.k5_2.b(heading, null, AppColors.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, headingStyle, composer, 0, 1572864, 65530)
            composer.W(66647015)
            var expanded = composer.M()
            val empty = v0.l_2.a
            // The open flag is created once with false and reused on later passes. The same holder
            // goes to the change callback and to ProposalMenu.
            if (expanded == empty) {
                expanded = v0.d_2.N(false, v0.O_2.S)
                composer.g0(expanded)
            }
            val expandedState = expanded as v0.U_2
            composer.q(false)
            val proposals = subject as List<EventMetaProposal>
            val selectedState = firstState
            val proposal = proposals.firstOrNull { it.id == (selectedState.value as String?) }
            val title = proposal?.title ?: "\u2014 No linked proposal \u2014"
            val isExpanded = expandedState.value as Boolean
            composer.W(66654902)
            var onExpandedChange = composer.M()
            // MenuExpandedChange is built once, with no change check, over the local open flag.
            if (onExpandedChange == empty) {
                onExpandedChange = MenuExpandedChange(20, expandedState)
                composer.g0(onExpandedChange)
            }
            composer.q(false)
            val seventhState = seventhValue as v0.U_2
            val eighthState = dependency as v0.U_2
            val key = text as String?
            val sixthState = sixthValue as v0.U_2
            val ninthState = resource as v0.U_2
            val tenthState = extra as v0.U_2
            // ProposalMenu receives the title, the open flag, the list, the selected holder, the
            // key and nine more holders, secondState through tenthState, taken from their fields.
            r0.U1_2.a(isExpanded, onExpandedChange as (Any?) -> Unit, null,
                D0.f_2.b(1866089333, ProposalMenu(title, expandedState, proposals, selectedState, key, secondState,
                    thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState),
                    composer), composer, 3120)
            composer.q(true)
        } else {
            composer.Q()
        }
    }

    /**
     * Renders kind 14's event save button, enabled by firstState. The SaveAction is rebuilt when
     * the key, scope, client, either callback or extra changes. It also receives secondState to
     * fifthState and sixthValue.
     */
    private fun renderEventSaveAction(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as v0.o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val colors = ButtonColorSets.primary(composer)
            val enabled = firstState.value as Boolean
            composer.W(1456112598)
            val changedKey = composer.g(text as String?)
            val scope = dependency as Z6.d_2
            val changedAll = changedKey or composer.i(scope) or composer.i(subject as APIClient) or
                composer.g(resource as () -> Unit) or composer.g(seventhValue as () -> Unit) or composer.g(extra as String?)
            var onSave = composer.M()
            if (changedAll || onSave == v0.l_2.a) {
                val action = SaveAction(text as String?, scope, secondState, thirdState, subject as APIClient,
                    resource as () -> Unit, seventhValue as () -> Unit, extra as String?, fourthState, fifthState,
                    sixthValue as v0.U_2)
                composer.g0(action)
                onSave = action
            }
            composer.q(false)
            r0.G2_2.k(onSave as () -> Unit, null, enabled, null, colors, null, EventFormParts.saveContent, composer,
                805306368, 490)
        }
    }

    /**
     * Kinds 3, 4, 6 and 11 to 14 go to the private renders, and the others are drawn inline. Any
     * kind outside 0 to 14 reaches the setup save button, which only the kind 15 constructor
     * selects.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = H0.n_2.N
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, Dimens.screenPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(12f), H0.b_2.Z, composer, 6)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(padded, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, columnLocals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != columnKey) {
                        NodeHelpers.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    // Kind 0. With an active request it shows the request's creation date and a
                    // secondary button that runs ActiveRequestAction. Without one it shows a
                    // description, an input field and a destructive confirm button. firstState is
                    // the busy flag for both buttons.
                    val panelState = subject as RequestPanelState
                    val empty = v0.l_2.a
                    val request = panelState.active
                    val busyState = firstState
                    if (request != null) {
                        composer.W(-631796242)
                        // request.createdAt is formatted by DateFormats.format and placed into a
                        // resource string.
                        val summary = R7_2.c(2131689580, arrayOf<Any?>(DateFormats.format(request.createdAt)), composer)
                        val summaryStyle = p1.H_2.a(AppTypography.heading, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0,
                            0L, null, 16777211)
                        r0.k5_2.b(summary, null, AppColors.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, summaryStyle, composer, 0, 0, 65530)
                        // While busy, the button shows a different string and is disabled at the
                        // same time.
                        val buttonText = if (busyState.value as Boolean)
                            A.e_2.x(composer, -20368098, 2131689582, composer, false)
                        else
                            A.e_2.x(composer, -20366332, 2131689551, composer, false)
                        val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        val variant = ButtonVariant.Secondary
                        val enabled = !(busyState.value as Boolean)
                        composer.W(-20356741)
                        val scope = dependency as Z6.d_2
                        val changedScope = composer.i(scope)
                        val repository = resource as RequestRepository
                        val changedRepository = changedScope or composer.i(repository)
                        val firstKey = text as String?
                        val changedFirst = changedRepository or composer.g(firstKey)
                        val secondKey = extra as String?
                        val changedAll = changedFirst or composer.g(secondKey)
                        var onClick = composer.M()
                        // ActiveRequestAction is rebuilt when the scope, repository or either key
                        // changes. It receives the busy flag first, then secondState to
                        // fifthState.
                        if (changedAll || onClick == empty) {
                            val action = ActiveRequestAction(scope, repository, firstKey, secondKey, busyState,
                                secondState, thirdState, fourthState, fifthState)
                            composer.g0(action)
                            onClick = action
                        }
                        composer.q(false)
                        AppButtons.button(buttonText, fullWidth, variant, enabled, null, onClick as () -> Unit, composer,
                            432, 16)
                        composer.q(false)
                    } else {
                        val busy: v0.L0_2 = busyState
                        composer.W(-630421144)
                        val description = R7_2.b(2131689570, composer)
                        val captionStyle = AppTypography.caption
                        r0.k5_2.b(description, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                        // sixthValue holds the typed text. The field passes a different argument
                        // set from the other forms, including the input label and placeholder.
                        val inputState = sixthValue as v0.U_2
                        val input = inputState.value as String?
                        val keyboard = v1.r_2()
                        val inputWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(-20328578)
                        var onInput = composer.M()
                        // The input setter and the confirm action have no change check. Each is
                        // built once and keeps the holder it captured on the first pass.
                        if (onInput == empty) {
                            onInput = TextStateSetter(1, inputState)
                            composer.g0(onInput)
                        }
                        composer.q(false)
                        r0.u3_2.a(input, onInput as (Any?) -> Unit, inputWidth, false, false, null,
                            RequestPanelParts.inputLabel, RequestPanelParts.inputPlaceholder, null, null, null, null,
                            null, false, keyboard, null, null, true, 0, 0, null, null, composer, 14156208, 12582912,
                            8240952)
                        val confirmText = if (busy.value as Boolean)
                            A.e_2.x(composer, -20310370, 2131689582, composer, false)
                        else
                            A.e_2.x(composer, -20308603, 2131689576, composer, false)
                        val confirmWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        val variant = ButtonVariant.Destructive
                        // Confirm needs the busy flag off and at least one character; whitespace
                        // counts, so a single space turns it on. inputState must hold a non-null
                        // String here.
                        val enabled = !(busy.value as Boolean) && (inputState.value as String).length > 0
                        composer.W(-20298650)
                        var onConfirm = composer.M()
                        if (onConfirm == empty) {
                            val confirmState = seventhValue as v0.U_2
                            // The confirm action is a StateAction over seventhValue, not over the
                            // repository or the keys.
                            onConfirm = StateAction(16, confirmState)
                            composer.g0(onConfirm)
                        }
                        composer.q(false)
                        AppButtons.button(confirmText, confirmWidth, variant, enabled, null, onConfirm as () -> Unit,
                            composer, 197040, 16)
                        composer.q(false)
                    }
                    composer.q(true)
                }
            }
            1 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Kind 1 draws only a submit button in the danger colors. Its ClickAction is
                    // rebuilt when the scope, repository, context or either key changes, and it
                    // receives extra before text.
                    composer.W(556394189)
                    val scope = dependency as Z6.d_2
                    val changedAll = composer.i(scope) or composer.i(resource as RequestRepository) or
                        composer.i(subject as Context) or composer.g(text as String?) or composer.g(extra as String?)
                    var onSubmit = composer.M()
                    if (changedAll || onSubmit == v0.l_2.a) {
                        val action = ClickAction(resource as RequestRepository, scope, subject as Context,
                            extra as String?, text as String?, firstState, secondState, thirdState, fourthState,
                            fifthState, sixthValue as v0.U_2, seventhValue as v0.U_2)
                        composer.g0(action)
                        onSubmit = action
                    }
                    composer.q(false)
                    r0.G2_2.b(onSubmit as () -> Unit, null, false, null,
                        ButtonColorSets.custom(AppColors.danger(composer), AppColors.onDanger(composer), 0L, 0L,
                            composer, 12), null, null, null, RequestPanelParts.submitContent, composer, 805306368, 494)
                }
            }
            2 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Kind 2, the photo viewer. It draws a title with a close button, optional
                    // front and back tabs, the decoded image or an indicator, a hint, captions,
                    // upload buttons and a dismiss button. firstState is the side (0 front, 1
                    // back), secondState and thirdState are the front and back paths, fourthState
                    // is the error and fifthState is a notice.
                    val modifier = H0.n_2.N
                    val fillMax: FillElement = androidx.compose.foundation.layout.d_2.c
                    val background = AppColors.background(composer)
                    val rectangle = O0.N_2.a
                    // The column spaces its children 14 apart inside a padded root of 20.
                    val root = androidx.compose.foundation.layout.a_2.m(
                        app.finance.ui4.N4_2.d(androidx.compose.foundation.a_2.b(fillMax, background, rectangle),
                            app.finance.ui4.N4_2.c(composer)), 20f)
                    val centerHorizontally = H0.b_2.a0
                    val gap = 14f
                    val columnPolicy = b0.w.a(b0.k_2.h(gap), centerHorizontally, composer, 54)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(root, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    val setPolicy = g1.j_2.f
                    v0.d_2.W(setPolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != columnKey) {
                        NodeHelpers.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val headerWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val centerVertically = H0.b_2.X
                    val headerPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                    val headerKey = composer.P
                    val headerLocals = composer.n()
                    val headerModifier = H0.a_2.c(headerWidth, composer)
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    v0.d_2.W(setPolicy, headerPolicy, composer)
                    v0.d_2.W(setLocals, headerLocals, composer)
                    if (composer.O || composer.M() != headerKey) {
                        NodeHelpers.updateKeyHash(headerKey, composer, headerKey, setKeyHash)
                    }
                    v0.d_2.W(setModifier, headerModifier, composer)
                    // The same string id is passed again with the image further down.
                    val title = R7_2.b(2131691450, composer)
                    val titleStyle = AppTypography.heading
                    val titleColor = AppColors.textPrimary(composer)
                    if (!(1.0f > 0.0)) {
                        val message = "invalid weight ${1.0f}; must be greater than zero"
                        throw IllegalArgumentException(message)
                    }
                    val weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE
                    r0.k5_2.b(title, LayoutWeightElement(weight, true), titleColor, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528)
                    val closeContent = PhotoParts.closeContent
                    r0.G2_2.k(seventhValue as () -> Unit, null, false, null, null, null, closeContent, composer,
                        805306368, 510)
                    composer.q(true)
                    composer.W(-245700978)
                    val empty = v0.l_2.a
                    val sideState = firstState
                    val backKey = text as String?
                    val side: v0.L0_2 = sideState
                    // Tabs appear only when text holds a back key. Without it the side is still
                    // read, but no tab is drawn here to change it.
                    if (backKey != null) {
                        val tabsPolicy = b0.p0.b(b0.k_2.h(8f), H0.b_2.W, composer, 6)
                        val tabsKey = composer.P
                        val tabsLocals = composer.n()
                        val tabsModifier = H0.a_2.c(modifier, composer)
                        composer.a0()
                        if (composer.O) composer.m(factory) else composer.j0()
                        v0.d_2.W(setPolicy, tabsPolicy, composer)
                        v0.d_2.W(setLocals, tabsLocals, composer)
                        if (composer.O || composer.M() != tabsKey) {
                            NodeHelpers.updateKeyHash(tabsKey, composer, tabsKey, setKeyHash)
                        }
                        v0.d_2.W(setModifier, tabsModifier, composer)
                        // Front is selected at 0 and back at 1. Any other value leaves both tabs
                        // unselected, while the path and the hint fall back to the back side.
                        val frontSelected = (sideState.value as Number).toInt() == 0
                        composer.W(2119671305)
                        var onFront = composer.M()
                        if (onFront == empty) {
                            // TabSelect gets 28 for front and 29 for back over the same holder,
                            // and each is built once.
                            onFront = TabSelect(28, sideState)
                            composer.g0(onFront)
                        }
                        composer.q(false)
                        r0.i0_2.c(frontSelected, onFront as () -> Unit, PhotoParts.frontLabel, null, false, null, null,
                            null, null, composer, 432, 4088)
                        val backSelected = (sideState.value as Number).toInt() == 1
                        composer.W(2119675689)
                        var onBack = composer.M()
                        if (onBack == empty) {
                            onBack = TabSelect(29, sideState)
                            composer.g0(onBack)
                        }
                        composer.q(false)
                        val backLabel = PhotoParts.backLabel
                        r0.i0_2.c(backSelected, onBack as () -> Unit, backLabel, null, false, null, null, null, null,
                            composer, 432, 4088)
                        composer.q(true)
                    }
                    composer.q(false)
                    val path: String?
                    if ((side.value as Number).toInt() == 0) {
                        path = secondState.value as String?
                    } else {
                        path = thirdState.value as String?
                    }
                    composer.W(-245685557)
                    val changedPath = composer.g(path)
                    var decoded = composer.M()
                    // Decoding runs only when the path fails its check or nothing was stored, with
                    // 720 passed to Images.decodeSampled. A null path stores null, so no image is
                    // drawn.
                    if (changedPath || decoded == empty) {
                        decoded = if (path != null) Images.decodeSampled(720, path) else null
                        composer.g0(decoded)
                    }
                    val bitmap = decoded as Bitmap?
                    composer.q(false)
                    val errorState = fourthState
                    // Three outcomes are possible. A bitmap draws the image; no bitmap and no
                    // error draws an accent-colored r0.G3_2 element; no bitmap with an error draws
                    // nothing here and leaves the error caption below.
                    if (bitmap != null) {
                        composer.W(973830166)
                        app.finance.ui4.M4_2.b(O0.h_2(bitmap), R7_2.b(2131691450, composer),
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.a_2.b(
                                    Clipping.clip(
                                        androidx.compose.foundation.layout.a_2.f(
                                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 1.0f),
                                        h0.e_2.b(16f)
                                    ),
                                    O0.v_2.d, rectangle
                                ), gap
                            ), null, composer, 0, 248)
                        composer.q(false)
                    } else if ((errorState.value as String?) == null) {
                        composer.W(974178451)
                        r0.G3_2.a(0.0f, 0, 0, 29, AppColors.accent(composer), 0L, null, composer)
                        composer.q(false)
                    } else {
                        composer.W(974256292)
                        composer.q(false)
                    }
                    // The hint string is chosen by the same 0 test on the side that picks the
                    // path.
                    val hint = R7_2.b(if ((side.value as Number).toInt() == 0) 2131691462 else 2131691457, composer)
                    val captionStyle = AppTypography.caption
                    r0.k5_2.b(hint, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    val error = errorState.value as String?
                    composer.W(-245661440)
                    if (error != null) {
                        r0.k5_2.b(error, null, AppColors.danger(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, captionStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    // fifthState's notice is drawn in the info color after the error caption, when
                    // it is non-null.
                    val notice = fifthState.value as String?
                    composer.W(-245658618)
                    if (notice != null) {
                        val noticeStyle = p1.H_2.a(captionStyle, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null,
                            16777211)
                        r0.k5_2.b(notice, null, AppColors.info(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, noticeStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.W(-245654045)
                    val scope = dependency as Z6.d_2
                    val changedScope = composer.i(scope)
                    val context = subject as Context
                    val changedContext = changedScope or composer.i(context)
                    val session = resource as AppSession
                    val changedSession = changedContext or composer.i(session)
                    val frontKey = extra as String?
                    val changedAll = changedSession or composer.g(frontKey)
                    var onUpload = composer.M()
                    // The front upload action is rebuilt when the scope, context, session or extra
                    // changes, and it receives fourthState for errors.
                    if (changedAll || onUpload == empty) {
                        onUpload = UploadAction(scope, context, session, frontKey, errorState, 0)
                        composer.g0(onUpload)
                    }
                    composer.q(false)
                    // The front upload button is drawn in every pass at full width; its content
                    // comes from PhotoParts.uploadContent.
                    r0.G2_2.i(onUpload as () -> Unit, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false,
                        null, null, null, null, PhotoParts.uploadContent, composer, 805306416, 508)
                    composer.W(-245645372)
                    // The back upload button uses the same condition as the tabs. Its action gets
                    // both keys and the same error holder.
                    if (backKey != null) {
                        composer.W(-245643534)
                        val changedBack = composer.i(scope) or composer.i(context) or composer.i(session) or
                            composer.g(backKey) or composer.g(frontKey)
                        var onBackUpload = composer.M()
                        if (changedBack || onBackUpload == empty) {
                            onBackUpload = PhotoUploadAction(scope, context, session, backKey, frontKey, errorState, 3)
                            composer.g0(onBackUpload)
                        }
                        composer.q(false)
                        r0.G2_2.i(onBackUpload as () -> Unit, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                            false, null, null, null, null, PhotoParts.backUploadContent, composer, 805306416, 508)
                    }
                    // The dismiss action is built once over sixthValue, with no change check.
                    var onDismiss = n0.a_2.d(-245633161, composer, false)
                    if (onDismiss == empty) {
                        val dismissState = sixthValue as v0.U_2
                        onDismiss = DismissAction(0, dismissState)
                        composer.g0(onDismiss)
                    }
                    composer.q(false)
                    r0.G2_2.k(onDismiss as () -> Unit, null, false, null, null, null, PhotoParts.dismissContent,
                        composer, 805306374, 510)
                    composer.q(true)
                }
            }
            3 -> renderAccountSwitcher(composerArg, changedArg)
            4 -> renderAccountTypeAndFields(composerArg, changedArg)
            5 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = ButtonColorSets.primary(composer)
                    // Bank accounts also need the bank detail filled in.
                    val canSave = !(firstState.value as String).isBlank() &&
                        ((secondState.value as String?) != "bank" || !(thirdState.value as String).isBlank())
                    // Example: a name of Main with type bank and an empty third field leaves the
                    // button off, while type cash turns it on with only a name. firstState and
                    // thirdState must hold non-null Strings.
                    composer.W(-242781596)
                    // Only the callback and the key are checked. The twelve-argument ClickAction
                    // keeps the holders it first captured unless one of those two changes.
                    val changedAll = composer.g(subject as (Any?) -> Unit) or composer.g(text as String?)
                    var onSave = composer.M()
                    if (changedAll || onSave == v0.l_2.a) {
                        // The action receives fourthState ahead of firstState and thirdState near
                        // the end, an order that differs from the field order.
                        val action = ClickAction(subject as (Any?) -> Unit, text as String?, fourthState, firstState,
                            secondState, fifthState, sixthValue as v0.U_2, seventhValue as v0.U_2, thirdState,
                            dependency as v0.U_2, resource as v0.U_2, extra as v0.U_2)
                        composer.g0(action)
                        onSave = action
                    }
                    composer.q(false)
                    r0.G2_2.k(onSave as () -> Unit, null, canSave, null, colors, null, AccountDialogParts.saveContent,
                        composer, 805306368, 490)
                }
            }
            6 -> renderCarryOverPanel(composerArg, changedArg)
            7 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Kind 7 save button. MemberSaveAction gets the callback from resource, the
                    // repository, the scope, both keys and seven holders. It is rebuilt when the
                    // scope, repository, keys or callback change.
                    composer.W(-1273935862)
                    val changedAll = composer.i(subject as U6.w) or composer.i(dependency as MemberRepository) or
                        composer.g(text as String?) or composer.g(extra as String?) or composer.g(resource as () -> Unit)
                    var onSave = composer.M()
                    if (changedAll || onSave == v0.l_2.a) {
                        val action = MemberSaveAction(resource as () -> Unit, dependency as MemberRepository,
                            subject as U6.w, text as String?, extra as String?, firstState, secondState, thirdState,
                            fourthState, fifthState, sixthValue as v0.U_2, seventhValue as v0.U_2)
                        composer.g0(action)
                        onSave = action
                    }
                    composer.q(false)
                    r0.G2_2.k(onSave as () -> Unit, null, false, null, null, null, MemberDialogParts.saveContent,
                        composer, 805306368, 510)
                }
            }
            8 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-1323266356)
                    // Here the holders themselves are part of the change check, along with the
                    // scope, callback, key and repository. seventhValue and extra are passed to
                    // the action but are not checked.
                    val changedFirst = composer.g(firstState) or composer.g(secondState) or composer.g(thirdState) or
                        composer.i(subject as U6.w) or composer.g(dependency as (Any?) -> Unit) or
                        composer.g(text as String?) or composer.i(resource as MemberRepository)
                    val fourth = fourthState
                    val changedAll = changedFirst or composer.g(fourth) or composer.g(fifthState) or
                        composer.g(sixthValue as v0.U_2)
                    var onSave = composer.M()
                    if (changedAll || onSave == v0.l_2.a) {
                        val action = ClickAction(dependency as (Any?) -> Unit, resource as MemberRepository,
                            subject as U6.w, text as String?, seventhValue as v0.U_2, extra as v0.U_2, firstState,
                            secondState, thirdState, fourth, fifthState, sixthValue as v0.U_2)
                        composer.g0(action)
                        onSave = action
                    }
                    composer.q(false)
                    r0.G2_2.k(onSave as () -> Unit, null, false, null, null, null, MemberEditParts.saveContent,
                        composer, 805306368, 510)
                }
            }
            9 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = ButtonColorSets.primary(composer)
                    // The petty cash save button is on while firstState is false. Its content is
                    // an ItemContent over the entry.
                    val enabled = !(firstState.value as Boolean)
                    composer.W(-822461147)
                    val changedKey = composer.g(text as String?) or composer.i(subject as PettyCashRepository)
                    val entry = dependency as PettyCashFundEntry
                    val changedAll = changedKey or composer.i(entry) or composer.g(resource as () -> Unit)
                    var onSave = composer.M()
                    if (changedAll || onSave == v0.l_2.a) {
                        // The action takes onDone, the repository, the entry and the key, then
                        // secondState to fifthState, firstState, sixthValue, seventhValue and
                        // extra, in that order.
                        val action = ClickAction(resource as () -> Unit, subject as PettyCashRepository,
                            dependency as PettyCashFundEntry, text as String?, secondState, thirdState, fourthState,
                            fifthState, firstState, sixthValue as v0.U_2, seventhValue as v0.U_2, extra as v0.U_2)
                        composer.g0(action)
                        onSave = action
                    }
                    composer.q(false)
                    r0.G2_2.k(onSave as () -> Unit, null, enabled, null, colors, null,
                        D0.f_2.b(-1950864296, ItemContent(24, entry), composer), composer, 805306368, 490)
                }
            }
            10 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, Dimens.screenPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(padded, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) composer.m(factory) else composer.j0()
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, columnLocals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != columnKey) {
                        NodeHelpers.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    // Kind 10 draws firstState's message in the danger color, or an empty string
                    // when it is null, above a secondary button. EditorSaveAction receives that
                    // same message holder near the end of its arguments.
                    val messageState = firstState
                    val message = messageState.value as String?
                    val shown = message ?: ""
                    val captionStyle = AppTypography.caption
                    r0.k5_2.b(shown, null, AppColors.danger(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, captionStyle, composer, 0, 0, 65530)
                    val buttonText = R7_2.b(2131691313, composer)
                    val variant = ButtonVariant.Secondary
                    composer.W(-1951676954)
                    val scope = subject as U6.w
                    val changedScope = composer.i(scope)
                    val key = text as String?
                    val changedKey = changedScope or composer.g(key)
                    val editor = dependency as EditorRepository
                    val changedAll = changedKey or composer.i(editor)
                    var onClick = composer.M()
                    // The editor action is rebuilt when the scope, key or editor changes; the
                    // holders it receives are not checked.
                    if (changedAll || onClick == v0.l_2.a) {
                        val action = EditorSaveAction(scope, editor, secondState, key, thirdState, fourthState,
                            fifthState, sixthValue as v0.U_2, seventhValue as v0.U_2, resource as v0.U_2,
                            extra as v0.U_2, messageState, 1)
                        composer.g0(action)
                        onClick = action
                    }
                    composer.q(false)
                    AppButtons.button(buttonText, null, variant, false, null, onClick as () -> Unit, composer, 384, 26)
                    composer.q(true)
                }
            }
            11 -> renderTeamSaveAction(composerArg, changedArg)
            12 -> renderTeamSeatAction(composerArg, changedArg)
            13 -> renderLinkedProposalPicker(composerArg, changedArg)
            14 -> renderEventSaveAction(composerArg, changedArg)
            else -> {
                // Kind 15's setup save button. It is enabled while extra's busy flag is false and
                // firstState is non-blank, and its label comes from BusyLabel over the same busy
                // holder.
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-726061000)
                    val changedAll = composer.i(subject as SetupController) or composer.g(dependency as () -> Unit)
                    var onSave = composer.M()
                    // Only the controller and onDone are checked. The action takes the controller,
                    // nine holders including text, and onDone last.
                    if (changedAll || onSave == v0.l_2.a) {
                        val action = SaveAction(subject as SetupController, firstState, secondState, thirdState,
                            fourthState, fifthState, sixthValue as v0.U_2, seventhValue as v0.U_2, resource as v0.U_2,
                            text as v0.U_2, dependency as () -> Unit)
                        composer.g0(action)
                        onSave = action
                    }
                    composer.q(false)
                    val busyState = extra as v0.U_2
                    r0.G2_2.b(onSave as () -> Unit, null,
                        !(busyState.value as Boolean) && !(firstState.value as String).isBlank(), null,
                        ButtonColorSets.custom(AppColors.accent(composer), AppColors.onAccent(composer), 0L, 0L,
                            composer, 12), null, null, null, D0.f_2.b(39344724, BusyLabel(4, busyState), composer),
                        composer, 805306368, 490)
                }
            }
        }
    }
}
