/*
 * Builds the Compose content for six different screens from one Function3 class. Each constructor
 * fixes mode and stores its arguments in a shared set of loosely typed fields. invoke then
 * switches on mode, casts those fields back, and builds that content; mode 4 goes through
 * profileContent. The content shown depends on MutableState fields that other code writes. Event
 * handlers such as retry, move, remove, dismiss and open are kept through the composer. They are
 * rebuilt when the check on their captured values returns true, or when Composer.Empty comes back.
 */
package app.finance.ui2

import android.content.Context
import app.church.screens.HomeScreenLambdas
import app.church.screens.WidgetActionLambda
import app.compose.lambdas.ComposableLambdas
import app.compose.lambdas.ProfileActionLambda
import app.compose.lambdas.ProfileSectionLambda
import app.compose.lambdas.StateButtonLambda
import app.compose.lambdas.StatePairLambda
import app.compose.lambdas.StateResetLambda
import app.data.Repository
import app.finance.ui.AssignmentRowLambda
import app.finance.ui.HouseholdClickLambda
import app.finance.ui4.ListLayouts
import app.finance.ui4.MemberScreens
import app.finance.ui4.ScrollHelpers
import app.finance.ui4.StringResources
import app.finance.ui4.WidgetRows
import app.members.viewmodel.MemberProfileViewModel
import app.navigation.AppNavigator
import app.personal.PersonalWidget
import app.personal.PersonalWidgetsModel
import app.personal.extras.PersonalExtrasSection
import app.session.SessionManager
import app.ui.components.ButtonStyles
import app.ui.components.Cards
import app.ui.components.Labels
import app.ui.compose.CallbackLambda
import app.ui.compose.ComposeOutlines
import app.ui.compose.LazyContentLambda
import app.ui.header.HeaderTab
import app.ui.header.ScreenHeaders
import app.ui.lambdas.CapturedContentLambda
import app.ui.state.StateActionLambda
import app.ui.state.StateContentLambda
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.membership.model.MemberAssignmentRecord
import com.melvaza.churchos.membership.model.MemberDirectoryAdmin
import com.melvaza.churchos.membership.model.MemberFullProfileResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.Member
import kotlin.jvm.functions.Function3

// Composable content lambda shared by several screens; [mode] selects which content is drawn.
@Suppress("UNCHECKED_CAST")
class MemberProfileLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Each constructor writes one fixed value from 0 to 5, and
     * anything not matched by 0 to 4 falls into the else branch, which is where mode 5 is handled.
     */
    val mode: Int
    /**
     * extra, name, holder, source, callbacks and label are Any? because each constructor puts a
     * different kind of value into them. For example, callbacks holds an AppNavigator in modes 0
     * and 5, a MutableState in modes 1 and 3, a Context in mode 2 and a Function1 in mode 4. Every
     * cast in invoke assumes the pairing made by the constructor that set mode. Changing one
     * constructor's assignments therefore means changing the matching casts, or a
     * ClassCastException follows.
     */
    val extra: Any?
    val name: Any?
    val holder: Any?
    val source: Any?
    val callbacks: Any?
    val label: Any?
    val firstState: androidx.compose.runtime.MutableState
    /**
     * These three fields and firstState are set by every constructor, but their meaning also
     * depends on mode. firstState is the loading flag in mode 4, the editing flag in mode 5, the
     * entries list in mode 0 and the message text in mode 3.
     */
    val secondState: androidx.compose.runtime.MutableState
    val thirdState: androidx.compose.runtime.MutableState
    val fourthState: androidx.compose.runtime.MutableState

    /**
     * Mode 2 constructor. The items list goes to extra, the key to name, scope to holder, the
     * Repository to source, the Context to callbacks and the MutableIntState to label. Mode 2
     * later hands all of them, with the four states, to a LazyContentLambda.
     */
    constructor(
        repository: Repository,
        scope: Z6.d_2,
        context: Context,
        key: String?,
        items: List<*>?,
        firstState: androidx.compose.runtime.MutableState,
        secondState: androidx.compose.runtime.MutableState,
        thirdState: androidx.compose.runtime.MutableState,
        fourthState: androidx.compose.runtime.MutableState,
        extraState: androidx.compose.runtime.MutableIntState
    ) {
        mode = 2
        extra = items
        name = key
        holder = scope
        source = repository
        callbacks = context
        label = extraState
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
    }

    /**
     * Mode 1 constructor. It takes eight states, keeps the first four in their own fields and
     * parks the fifth to eighth in extra, callbacks, name and label. Mode 1 casts them back in
     * that same order to build its LazyContentLambda.
     */
    constructor(
        repository: Repository,
        scope: Z6.d_2,
        firstState: androidx.compose.runtime.MutableState,
        secondState: androidx.compose.runtime.MutableState,
        thirdState: androidx.compose.runtime.MutableState,
        fourthState: androidx.compose.runtime.MutableState,
        fifthState: androidx.compose.runtime.MutableState,
        sixthState: androidx.compose.runtime.MutableState,
        seventhState: androidx.compose.runtime.MutableState,
        eighthState: androidx.compose.runtime.MutableState
    ) {
        mode = 1
        holder = scope
        source = repository
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        extra = fifthState
        callbacks = sixthState
        name = seventhState
        label = eighthState
    }

    /**
     * Mode 5 constructor. widgetsModel goes to extra, navigator to callbacks, session to source,
     * onOpen to holder, userName to name and subtitle to label. editingState, pickerState,
     * memberState and addState become firstState to fourthState in that order.
     */
    constructor(
        widgetsModel: PersonalWidgetsModel,
        navigator: AppNavigator,
        session: SessionManager,
        userName: String,
        subtitle: String?,
        editingState: androidx.compose.runtime.MutableState,
        pickerState: androidx.compose.runtime.MutableState,
        onOpen: Function1<*, *>,
        memberState: androidx.compose.runtime.MutableState,
        addState: androidx.compose.runtime.MutableState
    ) {
        mode = 5
        extra = widgetsModel
        callbacks = navigator
        source = session
        name = userName
        label = subtitle
        firstState = editingState
        secondState = pickerState
        holder = onOpen
        thirdState = memberState
        fourthState = addState
    }

    /**
     * Mode 0 constructor. entriesState and errorState become firstState and secondState,
     * messageState becomes fourthState, and pendingState goes to extra. The two nullable keys go
     * to name and label and are passed to every entry row.
     */
    constructor(
        entriesState: androidx.compose.runtime.MutableState,
        errorState: androidx.compose.runtime.MutableState,
        focus: F0.A_2,
        scope: Z6.d_2,
        navigator: AppNavigator,
        key: String?,
        secondKey: String?,
        thirdState: androidx.compose.runtime.MutableState,
        messageState: androidx.compose.runtime.MutableState,
        pendingState: androidx.compose.runtime.MutableState
    ) {
        mode = 0
        firstState = entriesState
        secondState = errorState
        source = focus
        holder = scope
        callbacks = navigator
        name = key
        label = secondKey
        this.thirdState = thirdState
        fourthState = messageState
        extra = pendingState
    }

    /**
     * Mode 3 constructor. The message and visibility states become firstState and secondState,
     * errorState goes to callbacks and successState to label. The error and success lines shown
     * under the card are read from those last two.
     */
    constructor(
        messageState: androidx.compose.runtime.MutableState,
        visibleState: androidx.compose.runtime.MutableState,
        scope: Z6.d_2,
        client: APIClient,
        key: String?,
        thirdState: androidx.compose.runtime.MutableState,
        fourthState: androidx.compose.runtime.MutableState,
        fifthState: androidx.compose.runtime.MutableState,
        errorState: androidx.compose.runtime.MutableState,
        successState: androidx.compose.runtime.MutableState
    ) {
        mode = 3
        firstState = messageState
        secondState = visibleState
        holder = scope
        source = client
        name = key
        this.thirdState = thirdState
        this.fourthState = fourthState
        extra = fifthState
        callbacks = errorState
        label = successState
    }

    /**
     * Mode 4 constructor. The loading, profile and error states fill the first three state fields,
     * and the view model goes to source, memberId to name and admin to holder. The household
     * callback goes to callbacks, dialogState to fourthState, pendingState to extra and
     * confirmLabel to label; profileContent reads all of them back.
     */
    constructor(
        loadingState: androidx.compose.runtime.MutableState,
        profileState: androidx.compose.runtime.MutableState,
        errorState: androidx.compose.runtime.MutableState,
        viewModel: MemberProfileViewModel,
        memberId: String,
        admin: MemberDirectoryAdmin?,
        onHouseholdClick: Function1<*, *>,
        dialogState: androidx.compose.runtime.MutableState,
        pendingState: androidx.compose.runtime.MutableState,
        confirmLabel: String?
    ) {
        mode = 4
        firstState = loadingState
        secondState = profileState
        thirdState = errorState
        source = viewModel
        name = memberId
        holder = admin
        callbacks = onHouseholdClick
        fourthState = dialogState
        extra = pendingState
        label = confirmLabel
    }

    /**
     * Emits the mode 4 member profile inside one outer container. The body is chosen from the
     * loading, profile and error states: the loading branch, the error branch with a retry action,
     * the profile sections, or an empty group. p1 is the padding, p2 the Composer and p3 an Int
     * flag word, the same contract as invoke.
     */
    private fun profileContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val innerPadding = p1 as androidx.compose.foundation.layout.PaddingValues
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = (p3 as Number).toInt()
        // If the bits for 2 and 4 in changed are both clear, 4 or 2 is ORed in depending on
        // composer.g(innerPadding), and the result is masked with 0x13. composer.Q() is called,
        // with no content, only when the masked value is 18 (bits 16 and 2 set, bit 1 clear) and
        // composer.D() returns true. Example: changed = 16 with composer.g false gives 18; changed
        // = 0 with composer.g true gives 4, so the content is emitted.
        if (((if ((changed and 6) == 0) changed or (if (composer.g(innerPadding)) 4 else 2) else changed) and 0x13) == 18 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val fillMaxSize = androidx.compose.foundation.layout.d_2.c
            // The root modifier is built from d_2.c with ColorTokens.background and then combined
            // with innerPadding by a_2.l, so every body chosen below sits inside the padding from
            // p1.
            val rootModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.b(fillMaxSize, ColorTokens.background(composer), O0.N_2.a), innerPadding
            )
            val rootPolicy = b0.q_2.e(H0.b_2.N, false)
            val rootHash = composer.P
            val rootLocals = composer.n()
            val rootMaterialized = H0.a_2.c(rootModifier, composer)
            val constructor = g1.j_2.b
            // Every container in this class follows the same order. It computes its policy, reads
            // composer.P and composer.n(), builds the modifier with H0.a_2.c and calls
            // composer.a0(). It then calls composer.m(constructor) if composer.O is true, or
            // composer.j0() if not. Last, it applies policy, locals, hash and modifier through
            // v0.d_2.W.
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = g1.j_2.f
            v0.d_2.W(setMeasurePolicy, rootPolicy, composer)
            val setLocals = g1.j_2.e
            v0.d_2.W(setLocals, rootLocals, composer)
            val setHash = g1.j_2.g
            // The compound hash setter runs only if composer.O is true or composer.M() differs
            // from the value read from composer.P before this container started.
            if (composer.O || composer.M() != rootHash) {
                ComposeOutlines.updateCompoundHash(rootHash, composer, rootHash, setHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, rootMaterialized, composer)
            // The bodies are tried in this order: loading with no profile, error with no profile,
            // any profile, then nothing. Example: loading = true with a profile already present
            // passes the first two checks and shows the profile. loading = false, error = null and
            // no profile reaches the empty group.
            val loading = firstState.value as Boolean
            val center = H0.b_2.R
            val profileState = secondState
            if (loading && profileState.value as MemberFullProfileResponse? == null) {
                // Each body opens with composer.W and its own key constant. This one closes its
                // box with composer.q(true) and then its group with composer.q(false).
                composer.W(-1931436224)
                val boxPolicy = b0.q_2.e(center, false)
                val boxHash = composer.P
                val boxLocals = composer.n()
                val boxModifier = H0.a_2.c(fillMaxSize, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                v0.d_2.W(setLocals, boxLocals, composer)
                if (composer.O || composer.M() != boxHash) {
                    ComposeOutlines.updateCompoundHash(boxHash, composer, boxHash, setHash)
                }
                v0.d_2.W(setModifier, boxModifier, composer)
                r0.G3_2.a(0.0f, 0, 0, 29, ColorTokens.primary(composer), 0L, null, composer)
                composer.q(true)
                composer.q(false)
            } else {
                val errorState = thirdState
                val error = errorState.value as String?
                val empty = androidx.compose.runtime.Composer.Empty
                // viewModel and memberId are cast before the branch because both the retry handler
                // and the profile sections use them. The casts hold only for an object built by
                // the mode 4 constructor.
                val viewModel = source as MemberProfileViewModel
                val memberId = name as String
                if (error != null && profileState.value as MemberFullProfileResponse? == null) {
                    composer.W(-1931175235)
                    val boxPolicy = b0.q_2.e(center, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxModifier = H0.a_2.c(fillMaxSize, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                    v0.d_2.W(setLocals, boxLocals, composer)
                    if (composer.O || composer.M() != boxHash) {
                        ComposeOutlines.updateCompoundHash(boxHash, composer, boxHash, setHash)
                    }
                    v0.d_2.W(setModifier, boxModifier, composer)
                    val centerHorizontally = H0.b_2.a0
                    // The error column passes 8f through b0.k_2.h and holds the message in
                    // ColorTokens.error, followed by a retry button labelled by
                    // ComposableLambdas.retryLabel.
                    val columnPolicy = b0.w.a(b0.k_2.h(8f), centerHorizontally, composer, 54)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    v0.d_2.W(setLocals, columnLocals, composer)
                    if (composer.O || composer.M() != columnHash) {
                        ComposeOutlines.updateCompoundHash(columnHash, composer, columnHash, setHash)
                    }
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val message = errorState.value as String?
                    val text = message ?: "Unable to load profile"
                    r0.k5_2.b(text, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.body, composer, 0, 0, 65530)
                    val retryColors = ButtonStyles.colors(0L, 0L, 0L, 0L, composer, 15)
                    composer.W(-1179479325)
                    // The retry handler returned by composer.M() is reused unless
                    // composer.i(viewModel) or composer.g(memberId) returns true, or the value is
                    // Composer.Empty. In those cases a new ProfileActionLambda(viewModel,
                    // memberId, 1) is passed to composer.g0. Because `or` is used rather than
                    // `||`, both checks run on every pass.
                    val retryInvalid = composer.i(viewModel) or composer.g(memberId)
                    var retry = composer.M()
                    if (retryInvalid || retry === empty) {
                        retry = ProfileActionLambda(viewModel, memberId, 1)
                        composer.g0(retry)
                    }
                    val onRetry = retry as () -> Unit
                    composer.q(false)
                    r0.G2_2.b(onRetry, null, false, null, retryColors, null, null, null, ComposableLambdas.retryLabel, composer,
                        805306368, 494)
                    n0.a_2.q(composer, true, true, false)
                } else if (profileState.value as MemberFullProfileResponse? != null) {
                    composer.W(-1929794123)
                    // The !! follows the same null check made by the branch condition just above.
                    val profile = (profileState.value as MemberFullProfileResponse?)!!
                    val scrollModifier = ScrollHelpers.verticalScroll(fillMaxSize, ScrollHelpers.rememberScroll(composer))
                    // 16f is passed both to a_2.m for the scrolled column and to b0.k_2.h as the
                    // gap between sections.
                    val spacing = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(scrollModifier, spacing)
                    val columnPolicy = b0.w.a(b0.k_2.h(spacing), H0.b_2.Z, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    v0.d_2.W(setLocals, columnLocals, composer)
                    if (composer.O || composer.M() != columnHash) {
                        ComposeOutlines.updateCompoundHash(columnHash, composer, columnHash, setHash)
                    }
                    v0.d_2.W(setModifier, columnModifier, composer)
                    // The sections follow a fixed order, and each card body is a
                    // ProfileSectionLambda over the same profile with its own number. The numbers
                    // are 2 for this first card, 3 under contact, 4 under membership, 5 for
                    // household, 6 under engagement, 0 under finance and 1 under meetings.
                    Cards.card(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                        D0.f_2.b(124642583, ProfileSectionLambda(profile, 2), composer), composer, 3078, 6)
                    composer.W(2142933825)
                    // In mode 4, holder holds a MemberDirectoryAdmin? The admin panel is emitted
                    // only when it is non-null, and it receives memberId, the profile name and the
                    // view model.
                    val admin = holder as MemberDirectoryAdmin?
                    if (admin != null) {
                        MemberScreens.adminPanel(memberId, profile.profile.name, admin, viewModel, composer, 4096)
                    }
                    composer.q(false)
                    // The contact section has no condition: every loaded profile shows its title
                    // and card.
                    MemberScreens.sectionTitle(Labels.sectionLabel("CONTACT & PERSONAL", composer), composer, 0)
                    Cards.card(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                        D0.f_2.b(282866382, ProfileSectionLambda(profile, 3), composer), composer, 3078, 6)
                    composer.W(2142992120)
                    // The membership card needs a non-null membershipApproval. The composer.W and
                    // composer.q(false) around each optional section run whether or not the
                    // section is emitted.
                    if (profile.membershipApproval != null) {
                        MemberScreens.sectionTitle("MEMBERSHIP", composer, 6)
                        Cards.card(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                            D0.f_2.b(341185778, ProfileSectionLambda(profile, 4), composer), composer, 3078, 6)
                    }
                    composer.q(false)
                    composer.W(2143048854)
                    // The household section needs a household object and a name that is neither
                    // null nor blank; a name of "  " hides the whole section. Its card gets a
                    // click handler built from the profile, the number 12 and the Function1 held
                    // in callbacks.
                    if (profile.household != null) {
                        val householdName = profile.household.name
                        if (!householdName.isNullOrBlank()) {
                            MemberScreens.sectionTitle(Labels.sectionLabel("HOUSEHOLD & FAMILY", composer), composer, 0)
                            val rowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                            composer.W(2143056701)
                            // The click handler is rebuilt when composer.i(profile) or
                            // composer.g(onHouseholdClick) returns true, or when nothing is
                            // stored. A new profile object therefore yields a handler that
                            // captures it.
                            val profileChanged = composer.i(profile)
                            val onHouseholdClick = callbacks as Function1<*, *>
                            val clickInvalid = profileChanged or composer.g(onHouseholdClick)
                            var click = composer.M()
                            if (clickInvalid || click === empty) {
                                click = HouseholdClickLambda(profile, 12, onHouseholdClick)
                                composer.g0(click)
                            }
                            val onClick = click as () -> Unit
                            composer.q(false)
                            Cards.card(androidx.compose.foundation.a_2.f(rowModifier, false, null, null, onClick, 7), 0.0f, null,
                                D0.f_2.b(-2072520727, ProfileSectionLambda(profile, 5), composer), composer, 3072, 6)
                        }
                    }
                    composer.q(false)
                    composer.W(2143124510)
                    // Assignments need a non-null, non-empty list. Each MemberAssignmentRecord
                    // gets its own card with an AssignmentRowLambda, so three records give three
                    // cards under one title.
                    if (!profile.assignments.isNullOrEmpty()) {
                        MemberScreens.sectionTitle(Labels.sectionLabel("MINISTRY & LEADERSHIP ASSIGNMENTS", composer), composer, 0)
                        for (record: MemberAssignmentRecord in profile.assignments) {
                            Cards.card(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                                D0.f_2.b(-1649298911, AssignmentRowLambda(12, record), composer), composer, 3078, 6)
                        }
                    }
                    composer.q(false)
                    composer.W(2143224119)
                    // The engagement card is emitted only when profile.engagement is non-null.
                    if (profile.engagement != null) {
                        MemberScreens.sectionTitle("ENGAGEMENT", composer, 6)
                        Cards.card(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                            D0.f_2.b(2131136363, ProfileSectionLambda(profile, 6), composer), composer, 3078, 6)
                    }
                    composer.q(false)
                    composer.W(2143275093)
                    // The management section needs canManage true and isSelf false, so it never
                    // appears on the member's own profile even if canManage is true. Its card gets
                    // a StatePairLambda over dialogState and pendingState, and the dialog below is
                    // emitted only while dialogState is true.
                    if (profile.canManage && !profile.isSelf) {
                        MemberScreens.sectionTitle(StringResources.string(2131691449, composer), composer, 0)
                        val dialogState = fourthState
                        val pendingState = extra as androidx.compose.runtime.MutableState
                        Cards.card(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                            D0.f_2.b(-62002388, StatePairLambda(2, dialogState, pendingState), composer), composer, 3078, 6)
                        if (dialogState.value as Boolean) {
                            composer.W(2143310361)
                            var dismiss = composer.M()
                            // The dismiss handler captures only dialogState, the same object for
                            // the life of this instance. It is built once, when composer.M()
                            // returns Composer.Empty; there is no change check here, unlike the
                            // retry and click handlers.
                            if (dismiss === empty) {
                                dismiss = StateResetLambda(0, dialogState)
                                composer.g0(dismiss)
                            }
                            val onDismiss = dismiss as () -> Unit
                            composer.q(false)
                            // r0.G2_2.a receives the dismiss handler and a ConfirmButtonLambda
                            // carrying the view model, memberId, the confirm label from label and
                            // both states. It also receives a StateButtonLambda over dialogState
                            // and the shared icon and title from ComposableLambdas.
                            r0.G2_2.a(onDismiss,
                                D0.f_2.b(1291606495,
                                    ConfirmButtonLambda(viewModel, memberId, label as String?, dialogState, pendingState, 12), composer),
                                null, D0.f_2.b(1393693725, StateButtonLambda(6, dialogState), composer),
                                ComposableLambdas.dialogIcon, ComposableLambdas.dialogTitle, null, 0L, 0L, 0L, 0L, 0.0f, null,
                                composer, 1772598, 16276)
                        }
                    }
                    composer.q(false)
                    composer.W(2143348864)
                    // Finance needs non-null finance data plus either canManage or isSelf. For
                    // example, canManage = false and isSelf = true still shows it, while both
                    // false hide it even when the data is present.
                    if (profile.finance != null && (profile.canManage || profile.isSelf)) {
                        MemberScreens.sectionTitle("FINANCE", composer, 6)
                        Cards.card(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                            D0.f_2.b(2039826157, ProfileSectionLambda(profile, 0), composer), composer, 3078, 6)
                    }
                    composer.q(false)
                    composer.W(2143390049)
                    if (profile.meetings != null) {
                        val attendanceCount: Int? = profile.meetings.attendanceCount
                        // A null attendanceCount counts as 0, so null or 0 hides the meetings
                        // section and 3 shows it. A meetings object alone is not enough.
                        if ((attendanceCount ?: 0) > 0) {
                            MemberScreens.sectionTitle("MEETINGS", composer, 6)
                            Cards.card(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                                D0.f_2.b(-153312594, ProfileSectionLambda(profile, 1), composer), composer, 3078, 6)
                        }
                    }
                    n0.a_2.q(composer, false, true, false)
                } else {
                    // Reached only when there is no profile, no error and loading is false. The
                    // group is opened and closed with nothing inside.
                    composer.W(-1908067835)
                    composer.q(false)
                }
            }
            composer.q(true)
        }
        return Unit
    }

    /**
     * Dispatches on mode. p2 is always cast to Composer and p3 to Number, while p1 is cast to
     * PaddingValues only in modes 0, 1, 2 and 4. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            // Mode 0 builds a scrolling column: a title from resource 2131689539, a status slot,
            // one card per entry, and then optional error and message lines.
            0 -> {
                val padding = p1 as androidx.compose.foundation.layout.PaddingValues
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // This is the same flag test as in profileContent. A masked value of 18 with
                // composer.D() true means composer.Q() and no content.
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    // The modifier chain applies p1's padding through a_2.l, then
                    // ScrollHelpers.verticalScroll, then ThemeSpacing.screenHorizontal through
                    // a_2.o, and last a_2.q with 8f and 48f.
                    val contentModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.a_2.o(
                            ScrollHelpers.verticalScroll(
                                androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, padding),
                                ScrollHelpers.rememberScroll(composer)
                            ),
                            ThemeSpacing.screenHorizontal, 0.0f, 2
                        ),
                        0.0f, 8f, 0.0f, 48f, 5
                    )
                    val columnPolicy = b0.w.a(b0.k_2.h(14f), H0.b_2.Z, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(contentModifier, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != columnHash) {
                        ComposeOutlines.updateCompoundHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val title = StringResources.string(2131689539, composer)
                    r0.k5_2.b(title, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.title, composer, 0, 0, 65530)
                    // The entries state decides the status slot. Null gives a box with r0.G3_2.a;
                    // an empty list with no error gives the empty-list text from resource
                    // 2131689538; anything else leaves only an empty group. Example: entries = []
                    // with an error set shows neither, and the error appears further down instead.
                    val entries = firstState.value as List<*>?
                    val errorState = secondState
                    if (entries == null) {
                        composer.W(1117899422)
                        val boxOuterModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 32f
                        )
                        val boxPolicy = b0.q_2.e(H0.b_2.R, false)
                        val boxHash = composer.P
                        val boxLocals = composer.n()
                        val boxModifier = H0.a_2.c(boxOuterModifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                        v0.d_2.W(setLocals, boxLocals, composer)
                        if (composer.O || composer.M() != boxHash) {
                            ComposeOutlines.updateCompoundHash(boxHash, composer, boxHash, setHash)
                        }
                        v0.d_2.W(setModifier, boxModifier, composer)
                        r0.G3_2.a(0.0f, 0, 0, 29, ColorTokens.primary(composer), 0L, null, composer)
                        composer.q(true)
                        composer.q(false)
                    } else if (entries.isEmpty() && errorState.value as String? == null) {
                        composer.W(1118116515)
                        val emptyText = StringResources.string(2131689538, composer)
                        r0.k5_2.b(emptyText, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, TextStyles.caption, composer, 0, 0, 65530)
                        composer.q(false)
                    } else {
                        composer.W(1118251055)
                        composer.q(false)
                    }
                    composer.W(451718974)
                    val messageState = fourthState
                    if (entries != null) {
                        // Entries are cast unchecked to List<ListEntry>, so each element must be a
                        // ListEntry. Every row's EntryRowLambda shares the same scope, focus,
                        // navigator, both keys and the selected, error, message and pending
                        // states. A change to any of those states is therefore seen by every row
                        // and by the lines below.
                        for (entry in entries as List<ListEntry>) {
                            val rowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                            val scope = holder as Z6.d_2
                            val firstKey = name as String?
                            val secondKey = label as String?
                            val focus = source as F0.A_2
                            val navigator = callbacks as AppNavigator
                            val selectedState = thirdState
                            val pendingState = extra as androidx.compose.runtime.MutableState
                            Cards.card(rowModifier, 0.0f, null,
                                D0.f_2.b(1687600250,
                                    EntryRowLambda(entry, focus, scope, navigator, firstKey, secondKey, selectedState, errorState,
                                        messageState, pendingState, 0), composer),
                                composer, 3078, 6)
                        }
                    }
                    composer.q(false)
                    // The error and message lines come after the rows and can both appear at once,
                    // the error in ColorTokens.error and the message in ColorTokens.success.
                    val error = errorState.value as String?
                    composer.W(451836085)
                    if (error != null) {
                        r0.k5_2.b(error, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, TextStyles.caption, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    val message = messageState.value as String?
                    composer.W(451838868)
                    if (message != null) {
                        r0.k5_2.b(message, null, ColorTokens.success(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, TextStyles.caption, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return Unit
            }
            // Mode 1 fills a lazy list whose content builder is kept through the composer. The
            // builder is rebuilt when composer.i(scope) or composer.i(repository) returns true, or
            // when nothing is stored. The eight states are captured at build time and are not part
            // of that check.
            1 -> {
                val padding = p1 as androidx.compose.foundation.layout.PaddingValues
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val listModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c, ColorTokens.background(composer), O0.N_2.a),
                        padding
                    )
                    val spacing = 16f
                    // contentPadding takes 16f on all four sides. Items get 12f through b0.k_2.h
                    // here, against 10f in mode 2.
                    val contentPadding = b0.l0_2(spacing, spacing, spacing, spacing)
                    val arrangement = b0.k_2.h(12f)
                    composer.W(1391668798)
                    val scope = holder as Z6.d_2
                    val invalid = composer.i(scope) or composer.i(source as Repository)
                    var content = composer.M()
                    if (invalid || content === androidx.compose.runtime.Composer.Empty) {
                        val sixthState = callbacks as androidx.compose.runtime.MutableState
                        val repository = source as Repository
                        val fifthState = extra as androidx.compose.runtime.MutableState
                        val seventhState = name as androidx.compose.runtime.MutableState
                        val eighthState = label as androidx.compose.runtime.MutableState
                        val builder = LazyContentLambda(repository, scope, firstState, secondState, thirdState, fourthState,
                            fifthState, sixthState, seventhState, eighthState)
                        composer.g0(builder)
                        content = builder
                    }
                    val listContent = content as Function1<Any?, Unit>
                    composer.q(false)
                    ListLayouts.lazyList(listModifier, null, contentPadding, arrangement, null, null, false, listContent, composer,
                        24960, 234)
                }
                return Unit
            }
            2 -> {
                val padding = p1 as androidx.compose.foundation.layout.PaddingValues
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val listModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c, ColorTokens.background(composer), O0.N_2.a),
                        padding
                    )
                    val spacing = 16f
                    val contentPadding = b0.l0_2(spacing, spacing, spacing, spacing)
                    val arrangement = b0.k_2.h(10f)
                    composer.W(-1260335960)
                    // Mode 2 differs from mode 1 in its check. The items list and the key are
                    // checked as well as scope, repository and context, so a new list or key
                    // produces a fresh LazyContentLambda. The four states and the MutableIntState
                    // are captured but not checked.
                    val items = extra as List<*>?
                    val itemsChanged = composer.i(items) or composer.g(name as String?)
                    val scope = holder as Z6.d_2
                    val invalid = itemsChanged or composer.i(scope) or composer.i(source as Repository) or composer.i(callbacks as Context)
                    var content = composer.M()
                    if (invalid || content === androidx.compose.runtime.Composer.Empty) {
                        val extraState = label as androidx.compose.runtime.MutableIntState
                        val key = name as String?
                        val repository = source as Repository
                        val context = callbacks as Context
                        val builder = LazyContentLambda(repository, scope, context, key, items, firstState, secondState, thirdState,
                            fourthState, extraState)
                        composer.g0(builder)
                        content = builder
                    }
                    val listContent = content as Function1<Any?, Unit>
                    composer.q(false)
                    ListLayouts.lazyList(listModifier, null, contentPadding, arrangement, null, null, false, listContent, composer,
                        24960, 234)
                }
                return Unit
            }
            // Mode 3 ignores p1 and tests the flags with 0x11. A value of 16 (bit 16 set, bit 1
            // clear) with composer.D() true leads to composer.Q(). Otherwise up to four parts
            // follow in order: the message, the card, the error line and the success line.
            3 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(1264062809)
                    val messageState = firstState
                    // firstState is cast to a non-null String, so it must hold text. Blank text
                    // such as "" or "  " emits nothing in this group.
                    if (!(messageState.value as String).isBlank()) {
                        val text = messageState.value as String
                        r0.k5_2.b(text, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, TextStyles.subtitle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.W(1264067180)
                    // The card appears only while secondState is true. Its CapturedContentLambda
                    // receives the scope, the APIClient, the key, the third to fifth states and
                    // the error and success states, with code 7.
                    if (secondState.value as Boolean) {
                        val cardModifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                        val scope = holder as Z6.d_2
                        val errorState = callbacks as androidx.compose.runtime.MutableState
                        val successState = label as androidx.compose.runtime.MutableState
                        val client = source as APIClient
                        val key = name as String?
                        val fifthState = extra as androidx.compose.runtime.MutableState
                        Cards.card(cardModifier, 0.0f, null,
                            D0.f_2.b(1372204209,
                                CapturedContentLambda(scope as Any?, client as Any?, key as Any?, thirdState, fourthState, fifthState,
                                    errorState, successState, 7),
                                composer), composer, 3078, 6)
                    }
                    composer.q(false)
                    val error = (callbacks as androidx.compose.runtime.MutableState).value as String?
                    composer.W(1264118412)
                    if (error != null) {
                        r0.k5_2.b(error, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, TextStyles.caption, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    // successState holds an Int? resource id rather than text. It is resolved
                    // through StringResources.string only when non-null.
                    val successMessage = (label as androidx.compose.runtime.MutableState).value as Int?
                    if (successMessage != null) {
                        val text = StringResources.string(successMessage, composer)
                        r0.k5_2.b(text, null, ColorTokens.success(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.caption, composer, 0, 0, 65530)
                    }
                }
                return Unit
            }
            // Mode 4 forwards all three arguments unchanged to profileContent.
            4 -> return profileContent(p1, p2, p3)
            else -> {
                // This branch serves mode 5, the only constructor value not matched above. Like
                // mode 3, it ignores p1 and uses the 0x11 flag test.
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val headerModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    // The outer header container, with its policy from b0.p0.b, holds an inner
                    // container whose policy comes from b0.w.a with ThemeSpacing.section. The
                    // inner one carries the header, greeting, subtitle and hint. The edit controls
                    // that follow sit beside that inner container, inside the outer one closed
                    // later.
                    val headerPolicy = b0.p0.b(b0.k_2.g, H0.b_2.W, composer, 54)
                    val headerHash = composer.P
                    val headerLocals = composer.n()
                    val headerMaterialized = H0.a_2.c(headerModifier, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, headerPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, headerLocals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != headerHash) {
                        ComposeOutlines.updateCompoundHash(headerHash, composer, headerHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, headerMaterialized, composer)
                    val sectionArrangement = b0.k_2.h(ThemeSpacing.section)
                    val start = H0.b_2.Z
                    val titlePolicy = b0.w.a(sectionArrangement, start, composer, 0)
                    val titleHash = composer.P
                    val titleLocals = composer.n()
                    val titleModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, titlePolicy, composer)
                    v0.d_2.W(setLocals, titleLocals, composer)
                    if (composer.O || composer.M() != titleHash) {
                        ComposeOutlines.updateCompoundHash(titleHash, composer, titleHash, setHash)
                    }
                    v0.d_2.W(setModifier, titleModifier, composer)
                    ScreenHeaders.header(null, HeaderTab.PERSONAL, composer, 48, 1)
                    val userName = name as String
                    val greeting: String
                    // An empty userName gives the static "Welcome" string. Any other value, even a
                    // single space (length 1), is formatted into resource 2131690605.
                    if (userName.length == 0) {
                        greeting = ComposeOutlines.staticString(composer, -735423630, "Welcome", composer, false)
                    } else {
                        composer.W(-735421797)
                        greeting = StringResources.formatted(2131690605, arrayOf<Any?>(userName), composer)
                        composer.q(false)
                    }
                    r0.k5_2.b(greeting, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.headline, composer, 0, 0, 65530)
                    // A null subtitle becomes an empty string rather than being left out, so this
                    // line is emitted on every pass through this branch.
                    val subtitle = label as String?
                    r0.k5_2.b(subtitle ?: "", null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, TextStyles.body, composer, 0, 0, 65530)
                    val hint = StringResources.string(2131692596, composer)
                    val hintColor = ColorTokens.textSecondary(composer)
                    r0.k5_2.b(hint, androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 2f, 0.0f, 0.0f, 13), hintColor, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 48, 0, 65528)
                    composer.q(true)
                    val editingState = firstState
                    val editing = editingState.value as Boolean
                    val empty = androidx.compose.runtime.Composer.Empty
                    val pickerState = secondState
                    // While editing, the row holds an add button built on pickerState
                    // (StateActionLambda 14) and a done button on editingState (StateActionLambda
                    // 15). Outside editing, a single customize button uses StateActionLambda 16 on
                    // editingState.
                    if (editing) {
                        composer.W(287638928)
                        val centerVertically = H0.b_2.X
                        val rowPolicy = b0.p0.b(b0.k_2.h(8f), centerVertically, composer, 54)
                        val rowHash = composer.P
                        val rowLocals = composer.n()
                        val rowModifier = H0.a_2.c(modifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                        v0.d_2.W(setLocals, rowLocals, composer)
                        if (composer.O || composer.M() != rowHash) {
                            ComposeOutlines.updateCompoundHash(rowHash, composer, rowHash, setHash)
                        }
                        // Here the stored value comes from A.e_2.h rather than composer.M(), but
                        // the same rule applies: a Composer.Empty result means a new
                        // StateActionLambda is built and passed to composer.g0. Each of these
                        // handlers captures one state field, so no change check is made.
                        var addAction = A.e_2.h(composer, rowModifier, setModifier, composer, -735394098)
                        if (addAction === empty) {
                            addAction = StateActionLambda(14, pickerState)
                            composer.g0(addAction)
                        }
                        val onAdd = addAction as () -> Unit
                        composer.q(false)
                        r0.G2_2.k(onAdd, null, false, null, null, null, HomeScreenLambdas.addLabel, composer, 805306374, 510)
                        composer.W(-735381875)
                        var doneAction = composer.M()
                        if (doneAction === empty) {
                            doneAction = StateActionLambda(15, editingState)
                            composer.g0(doneAction)
                        }
                        val onDone = doneAction as () -> Unit
                        composer.q(false)
                        val doneColor = ColorTokens.primary(composer)
                        r0.G2_2.b(onDone, null, false, null, ButtonStyles.colors(doneColor, 0L, 0L, 0L, composer, 14), null, null, null,
                            HomeScreenLambdas.doneLabel, composer, 805306374, 494)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        var editAction = A.e_2.g(288413711, -1099073939, composer)
                        if (editAction === empty) {
                            editAction = StateActionLambda(16, editingState)
                            composer.g0(editAction)
                        }
                        val onEdit = editAction as () -> Unit
                        composer.q(false)
                        r0.G2_2.g(onEdit, null, false, null, HomeScreenLambdas.customizeLabel, composer, 196614, 30)
                        composer.q(false)
                    }
                    composer.q(true)
                    // Widgets come from widgetsModel.state().widgets(). An empty list shows one
                    // card with StateContentLambda 25 over pickerState; otherwise a column of
                    // widget rows is emitted.
                    val widgetsModel = extra as PersonalWidgetsModel
                    val widgets = widgetsModel.state().widgets()
                    if (widgets.isEmpty()) {
                        composer.W(-1112965021)
                        Cards.card(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                            D0.f_2.b(123002955, StateContentLambda(25, pickerState), composer), composer, 3078, 6)
                        composer.q(false)
                    } else {
                        composer.W(-1112060069)
                        val listPolicy = b0.w.a(b0.k_2.h(12f), start, composer, 6)
                        val listHash = composer.P
                        val listLocals = composer.n()
                        val listModifier = H0.a_2.c(modifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, listPolicy, composer)
                        v0.d_2.W(setLocals, listLocals, composer)
                        if (composer.O || composer.M() != listHash) {
                            ComposeOutlines.updateCompoundHash(listHash, composer, listHash, setHash)
                        }
                        v0.d_2.W(setModifier, listModifier, composer)
                        composer.W(-1099032854)
                        widgets.forEachIndexed { index, item ->
                            val widget = item as PersonalWidget
                            val editingNow = editingState.value as Boolean
                            // The move flags come from the index. With three widgets, index 0
                            // gives (false, true), index 1 (true, true) and index 2 (true, false);
                            // a single widget gives (false, false).
                            val canMoveUp = index > 0
                            val canMoveDown = index < widgets.size - 1
                            composer.W(-735322385)
                            // Move up, move down and remove are separate WidgetActionLambda
                            // instances with codes 0, 1 and 2. Each is rebuilt when
                            // composer.i(widgetsModel) or composer.g(widget) returns true, so the
                            // handlers follow the widget at this index.
                            val upInvalid = composer.i(widgetsModel) or composer.g(widget)
                            var moveUp = composer.M()
                            if (upInvalid || moveUp === empty) {
                                moveUp = WidgetActionLambda(widgetsModel, widget, 0)
                                composer.g0(moveUp)
                            }
                            val onMoveUp = moveUp as () -> Unit
                            composer.q(false)
                            composer.W(-735320399)
                            val downInvalid = composer.i(widgetsModel) or composer.g(widget)
                            var moveDown = composer.M()
                            if (downInvalid || moveDown === empty) {
                                moveDown = WidgetActionLambda(widgetsModel, widget, 1)
                                composer.g0(moveDown)
                            }
                            val onMoveDown = moveDown as () -> Unit
                            composer.q(false)
                            composer.W(-735318417)
                            val removeInvalid = composer.i(widgetsModel) or composer.g(widget)
                            var remove = composer.M()
                            if (removeInvalid || remove === empty) {
                                remove = WidgetActionLambda(widgetsModel, widget, 2)
                                composer.g0(remove)
                            }
                            val onRemove = remove as () -> Unit
                            composer.q(false)
                            composer.W(-735316429)
                            // onOpen from holder is wrapped in a CallbackLambda with code 10. It
                            // is rebuilt only when composer.g(onOpen) returns true or nothing is
                            // stored.
                            val onOpen = holder as Function1<*, *>
                            val openInvalid = composer.g(onOpen)
                            var open = composer.M()
                            if (openInvalid || open === empty) {
                                open = CallbackLambda(onOpen, 10)
                                composer.g0(open)
                            }
                            val onOpenWidget = open as Function1<Any?, Unit>
                            composer.q(false)
                            // thirdState may hold no Member. In that case id is null and
                            // WidgetRows.widget receives null for it, together with the
                            // SessionManager from source.
                            val member = thirdState.value as Member?
                            val id = member?.id
                            WidgetRows.widget(widget, editingNow, canMoveUp, canMoveDown, onMoveUp, onMoveDown, onRemove, onOpenWidget,
                                source as SessionManager, id, composer, 134217728)
                        }
                        // The Boolean returned by n0.a_2.e, which is given editingState, decides
                        // whether an add-widget button follows the rows. Its handler wraps
                        // fourthState in StateActionLambda 17 and is built only once.
                        if (n0.a_2.e(composer, false, true, editingState) as Boolean) {
                            composer.W(518342068)
                            var addWidget = composer.M()
                            if (addWidget === empty) {
                                val addState = fourthState
                                addWidget = StateActionLambda(17, addState)
                                composer.g0(addWidget)
                            }
                            val onAddWidget = addWidget as () -> Unit
                            composer.q(false)
                            r0.G2_2.k(onAddWidget, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, null, null,
                                null, HomeScreenLambdas.addWidgetLabel, composer, 805306422, 508)
                        }
                        composer.q(false)
                    }
                    // The extras section, given the navigator and session, appears only outside
                    // editing. That includes the case where the widget list is empty.
                    if (!(editingState.value as Boolean)) {
                        PersonalExtrasSection.content(callbacks as AppNavigator, source as SessionManager, composer, 64)
                    }
                }
                return Unit
            }
        }
    }
}
