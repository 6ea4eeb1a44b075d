/*
 * Implements one three-argument function that renders four different Compose screens, with the
 * branch chosen by the variant each constructor fixes: 0 for the navigation host, 1 for the
 * membership settings form, 2 for the claim submit button item, and 3 (the else branch) for post
 * tab content. Each constructor stores its arguments in the seventeen generic fields, so a field's
 * real type depends on the variant, and invoke casts it back before use. Every branch first
 * decides from the changed bits in p3 whether composer.D() may short-circuit the call to
 * composer.Q(). Otherwise it builds its callbacks and stores them through composer.g0, rebuilding
 * one only when its inputs report a change or its slot holds Composer.Empty. It then passes them
 * with the shared MutableState objects to the screen or button composables, and invoke always
 * returns Unit.
 */
package app.navigation

import app.api.ApiClient
import app.churchsettings.CardContentPair
import app.churchsettings.CardContentTriple
import app.churchsettings.SaveSettingsAction
import app.churchsettings.StateAction
import app.components.ButtonVariant
import app.components.StateContent
import app.composegroups.ReplaceGroups
import app.composehelpers.ComposerHelpers
import app.composeremember.GroupHelpers
import app.core.CoreServices
import app.datastore.MemberRepository
import app.feed.PostFeedViewModel
import app.finance.ui3.DraftClaimLine
import app.finance.claims.SubmitClaimAction
import app.finance.ui3.UploadQueue
import app.finance.viewmodel.PettyCashViewModel
import app.management2.LeadershipViewModel
import app.media.MediaHandler
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.post.create.CreatePostCallback
import app.post.ui.PostActionCallback
import app.post.ui.RefreshAction
import app.post.ui.StateSetter
import app.post.ui.TabSelectionEffect
import app.screens.PostScreens
import app.screens.ScrollModifiers
import app.notifications.SessionViewModel
import app.settings.SettingsRepository
import app.ui.Buttons
import app.ui.Cards
import app.ui.Headers
import app.ui.Localization
import app.ui.ProfileScreens
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.Dimens
import com.melvaza.churchos.network.Member

/**
 * Composable content lambdas sharing one class, selected by [variant]:
 * 0 = navigation host content, 1 = membership settings form,
 * 2 = claim submit button item, other = post tab content for a tab id.
 */
class SettingsTabContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Set once by the chosen constructor (0, 2, 1 or 3) and never changed, so one instance always
     * renders the same branch of invoke.
     */
    val variant: Int
    /**
     * Holds a k2.B_2 in variant 0, a Z6.d_2 in variant 1, an UploadQueue in variant 2 and a
     * MediaHandler in variant 3; each branch casts it to its own type.
     */
    val fifth: Any
    /**
     * SessionViewModel in variants 0, 1 and 3, but the Z6.d_2 scope in variant 2.
     */
    val first: Any
    /**
     * Always a MutableState: the loading flag in variant 1, the draft claim line list in variant
     * 2, and the state passed to CreatePostCallback in variant 3.
     */
    val second: androidx.compose.runtime.MutableState
    /**
     * MutableIntState in variant 0, the Function1 handed to SubmitClaimAction in variant 2, and a
     * MutableState in variants 1 and 3; invoke casts it separately in each branch.
     */
    val sixth: Any
    /**
     * CoreServices in variant 0; in the other variants a MutableState, the submitting flag in
     * variant 2 and the refreshing flag in variant 3.
     */
    val eighth: Any
    /**
     * In variant 1 this holds the nullable load error text; in variant 2 it is one of the three
     * text fields that must be non-blank before submit.
     */
    val third: androidx.compose.runtime.MutableState
    /**
     * In variant 1 this is the start state of the second card; in variant 2 it is another required
     * text field; in variant 3 it holds the nullable error text for the feed.
     */
    val seventh: androidx.compose.runtime.MutableState
    /**
     * In variant 1 this is the start state of the first card; in variant 3 it holds the nullable
     * post list.
     */
    val fourth: androidx.compose.runtime.MutableState
    /**
     * PettyCashViewModel in variant 0; in variant 2 a non-null value switches the submit label to
     * "Submit anyway".
     */
    val ninth: Any
    /**
     * MinistryViewModel in variant 0; in variant 3 it holds the nullable current Member whose id
     * becomes memberId.
     */
    val tenth: Any
    /**
     * PostFeedViewModel in variants 0 and 3; a MutableState in variants 1 and 2.
     */
    val eleventh: Any
    /**
     * A String in variants 0, 2 and 3, but the end state of the third card in variant 1.
     */
    val twelfth: Any
    /**
     * LeadershipViewModel in variant 0; in variant 1 it holds the nullable status message shown
     * under the cards.
     */
    val thirteenth: Any
    /**
     * MembershipViewModel in variant 0; in variant 1 it is the Boolean that picks the success or
     * failure color of the status message.
     */
    val fourteenth: Any
    /**
     * SettingsRepository in variant 0; in variant 1 it is the saving flag that disables the save
     * button.
     */
    val fifteenth: Any
    /**
     * ApiClient in variants 0 and 2; in variant 1 it is the reissuing flag that disables the
     * reissue button.
     */
    val sixteenth: Any
    /**
     * MemberRepository in variant 0; in variant 1 it is the state handed to the reissue
     * StateAction.
     */
    val seventeenth: Any

    /**
     * Builds the navigation-host variant 0; the parameter order matches the argument order invoke
     * later passes to AppNavGraphBuilder, so both must change together.
     */
    constructor(
        eighth: CoreServices,
        first: SessionViewModel,
        sixteenth: ApiClient,
        seventeenth: MemberRepository,
        fifteenth: SettingsRepository,
        thirteenth: LeadershipViewModel,
        fourteenth: MembershipViewModel,
        twelfth: String,
        fifth: k2.B_2,
        tenth: MinistryViewModel,
        ninth: PettyCashViewModel,
        eleventh: PostFeedViewModel,
        second: androidx.compose.runtime.MutableState,
        third: androidx.compose.runtime.MutableState,
        fourth: androidx.compose.runtime.MutableState,
        sixth: androidx.compose.runtime.MutableIntState,
        seventh: androidx.compose.runtime.MutableIntState,
    ) {
        variant = 0
        this.fifth = fifth
        this.first = first
        this.second = second
        this.sixth = sixth
        this.eighth = eighth
        this.third = third
        this.seventh = seventh
        this.fourth = fourth
        this.ninth = ninth
        this.tenth = tenth
        this.eleventh = eleventh
        this.twelfth = twelfth
        this.thirteenth = thirteenth
        this.fourteenth = fourteenth
        this.fifteenth = fifteenth
        this.sixteenth = sixteenth
        this.seventeenth = seventeenth
    }

    /**
     * Builds variant 2, the claim submit button; most MutableState arguments are passed on unread
     * to SubmitClaimAction, and only second, third, fourth, seventh, eighth and ninth are read to
     * compute the label and enabled state.
     */
    constructor(
        sixth: Function1<*, *>,
        sixteenth: ApiClient,
        fifth: UploadQueue,
        first: Z6.d_2,
        twelfth: String,
        second: androidx.compose.runtime.MutableState,
        third: androidx.compose.runtime.MutableState,
        fourth: androidx.compose.runtime.MutableState,
        seventh: androidx.compose.runtime.MutableState,
        eighth: androidx.compose.runtime.MutableState,
        ninth: androidx.compose.runtime.MutableState,
        tenth: androidx.compose.runtime.MutableState,
        eleventh: androidx.compose.runtime.MutableState,
        thirteenth: androidx.compose.runtime.MutableState,
        fourteenth: androidx.compose.runtime.MutableState,
        fifteenth: androidx.compose.runtime.MutableState,
        seventeenth: androidx.compose.runtime.MutableState,
    ) {
        variant = 2
        this.fifth = fifth
        this.first = first
        this.sixteenth = sixteenth
        this.twelfth = twelfth
        this.sixth = sixth
        this.second = second
        this.third = third
        this.fourth = fourth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
        this.eleventh = eleventh
        this.thirteenth = thirteenth
        this.fourteenth = fourteenth
        this.fifteenth = fifteenth
        this.seventeenth = seventeenth
    }

    /**
     * Builds variant 1, the membership settings form; apart from the Z6.d_2 scope and the
     * SessionViewModel, every argument is a MutableState that the form reads and that
     * SaveSettingsAction shares.
     */
    constructor(
        fifth: Z6.d_2,
        first: SessionViewModel,
        second: androidx.compose.runtime.MutableState,
        third: androidx.compose.runtime.MutableState,
        fourth: androidx.compose.runtime.MutableState,
        sixth: androidx.compose.runtime.MutableState,
        seventh: androidx.compose.runtime.MutableState,
        eighth: androidx.compose.runtime.MutableState,
        ninth: androidx.compose.runtime.MutableState,
        tenth: androidx.compose.runtime.MutableState,
        eleventh: androidx.compose.runtime.MutableState,
        twelfth: androidx.compose.runtime.MutableState,
        thirteenth: androidx.compose.runtime.MutableState,
        fourteenth: androidx.compose.runtime.MutableState,
        fifteenth: androidx.compose.runtime.MutableState,
        sixteenth: androidx.compose.runtime.MutableState,
        seventeenth: androidx.compose.runtime.MutableState,
    ) {
        variant = 1
        this.fifth = fifth
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
        this.eleventh = eleventh
        this.twelfth = twelfth
        this.thirteenth = thirteenth
        this.fourteenth = fourteenth
        this.fifteenth = fifteenth
        this.sixteenth = sixteenth
        this.seventeenth = seventeenth
    }

    /**
     * Builds variant 3, the post tab content; the PostFeedViewModel goes to eleventh, the
     * MediaHandler to fifth and the String to twelfth, which the else branch casts back.
     */
    constructor(
        eleventh: PostFeedViewModel,
        first: SessionViewModel,
        twelfth: String,
        fifth: MediaHandler,
        second: androidx.compose.runtime.MutableState,
        third: androidx.compose.runtime.MutableState,
        fourth: androidx.compose.runtime.MutableState,
        sixth: androidx.compose.runtime.MutableState,
        seventh: androidx.compose.runtime.MutableState,
        eighth: androidx.compose.runtime.MutableState,
        ninth: androidx.compose.runtime.MutableState,
        tenth: androidx.compose.runtime.MutableState,
        thirteenth: androidx.compose.runtime.MutableState,
        fourteenth: androidx.compose.runtime.MutableState,
        fifteenth: androidx.compose.runtime.MutableState,
        sixteenth: androidx.compose.runtime.MutableState,
        seventeenth: androidx.compose.runtime.MutableState,
    ) {
        variant = 3
        this.eleventh = eleventh
        this.first = first
        this.twelfth = twelfth
        this.fifth = fifth
        this.second = second
        this.third = third
        this.fourth = fourth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
        this.thirteenth = thirteenth
        this.fourteenth = fourteenth
        this.fifteenth = fifteenth
        this.sixteenth = sixteenth
        this.seventeenth = seventeenth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                // Navigation host inside the scaffold's inner padding
                val innerPadding = p1 as androidx.compose.foundation.layout.PaddingValues
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // When bits 0b110 of changed are clear, the padding's state is derived here: 4 if
                // composer.g reports it, else 2. Example: changed = 16 with composer.g false gives
                // dirty = 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(innerPadding)) 4 else 2) else changed
                // Only the mask 0x13 equal to 18 lets composer.D() decide on the short path; with
                // dirty = 18 and D() true only composer.Q() runs, while dirty = 20 (16 or 4) gives
                // 16 after the mask and the body runs.
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val startRoute = AppScreen.Home.route
                    val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.ui.Modifier, innerPadding)
                    composer.W(-276080862)
                    // Every captured field takes part in this OR, so a change in any one of the
                    // seventeen values forces a new AppNavGraphBuilder.
                    val changedInputs = composer.i(first as SessionViewModel) or composer.i(fifth as k2.B_2) or
                        composer.g(second) or composer.g(sixth as androidx.compose.runtime.MutableIntState) or composer.i(eighth as CoreServices) or
                        composer.g(third) or composer.g(seventh as androidx.compose.runtime.MutableIntState) or composer.g(fourth) or
                        composer.i(ninth as PettyCashViewModel) or composer.i(tenth as MinistryViewModel) or
                        composer.i(eleventh as PostFeedViewModel) or composer.g(twelfth as String) or
                        composer.i(thirteenth as LeadershipViewModel) or composer.i(fourteenth as MembershipViewModel) or
                        composer.i(fifteenth as SettingsRepository) or composer.i(sixteenth as ApiClient) or
                        composer.i(seventeenth as MemberRepository)
                    // The value read here is reused as is unless changedInputs is true or it is
                    // the Composer.Empty sentinel; only then is a new builder made and passed to
                    // composer.g0.
                    var navGraph = composer.M()
                    if (changedInputs || navGraph === androidx.compose.runtime.Composer.Empty) {
                        val builder = AppNavGraphBuilder(
                            eighth as CoreServices,
                            first as SessionViewModel,
                            sixteenth as ApiClient,
                            seventeenth as MemberRepository,
                            fifteenth as SettingsRepository,
                            thirteenth as LeadershipViewModel,
                            fourteenth as MembershipViewModel,
                            twelfth as String,
                            fifth as k2.B_2,
                            tenth as MinistryViewModel,
                            ninth as PettyCashViewModel,
                            eleventh as PostFeedViewModel,
                            second,
                            third,
                            fourth,
                            sixth as androidx.compose.runtime.MutableIntState,
                            seventh as androidx.compose.runtime.MutableIntState,
                        )
                        composer.g0(builder)
                        navGraph = builder
                    }
                    // The builder, new or reused, is itself the Function1 passed as graph content,
                    // so whatever the nav graph shows comes from the fields captured at
                    // construction.
                    val graphContent = navGraph as Function1<*, *>
                    composer.q(false)
                    // The start route is always AppScreen.Home.route, and the same k2.B_2 held in
                    // fifth is both an input to the builder and the first argument here.
                    X3.a_2.a(fifth as k2.B_2, startRoute, modifier, null, null, null, null, null, graphContent, composer, 48)
                }
            }
            1 -> {
                // Membership settings form
                val padding = p1 as androidx.compose.foundation.layout.PaddingValues
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // Same change-bit derivation as the navigation branch, applied to the padding:
                // clear 0b110 bits become 4 or 2 depending on composer.g.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val baseModifier = androidx.compose.ui.Modifier
                    // The column modifier is built from the inner padding, then the remembered
                    // scroll, then Dimens.screenPadding, then fixed values 8 and 48 with mask 5
                    // passed to a_2.q.
                    val columnModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.a_2.o(
                            ScrollModifiers.applyScroll(
                                androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, padding),
                                ScrollModifiers.rememberScroll(composer),
                            ),
                            Dimens.screenPadding,
                            0.0f,
                            2,
                        ),
                        0.0f,
                        8.0f,
                        0.0f,
                        48.0f,
                        5,
                    )
                    // The column policy uses an 18-unit value from b0.k_2.h; it is applied through
                    // the setMeasurePolicy setter below.
                    val columnPolicy = b0.w.a(b0.k_2.h(18.0f), H0.b_2.Z, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = H0.a_2.c(columnModifier, composer)
                    val nodeConstructor = g1.j_2.b
                    composer.a0()
                    // The branch taken on composer.O uses the same nodeConstructor that the
                    // loading box below reuses, so both nodes come from g1.j_2.b.
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setKeyHash = g1.j_2.g
                    // The key hash step runs only when composer.O is true or composer.M() differs
                    // from the hash read from composer.P before the node was set up.
                    if (composer.O || composer.M() != columnHash) {
                        ComposerHelpers.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnMaterialized, composer)
                    // The header title and subtitle go through Localization.localized, while the
                    // "CHURCH SETTINGS" label is passed as a fixed string.
                    Headers.titledHeader(
                        Localization.localized("Membership Settings", composer),
                        "CHURCH SETTINGS",
                        Localization.localized("Church code, directory privacy, and Sunday GPS calibration.", composer),
                        null,
                        composer,
                        48,
                        8,
                    )
                    // Loading wins over everything: while second is true only the header and a box
                    // with a progress indicator are shown, even if an error or form data exists.
                    if (second.value as Boolean) {
                        // Loading indicator in a fixed-height box
                        composer.W(1236127860)
                        // The box gets full width from d_2.f with 1.0f and a fixed 40-unit value
                        // from a_2.m.
                        val boxModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.d_2.f(baseModifier, 1.0f),
                            40.0f,
                        )
                        // The box repeats the column's node setup with its own policy, hash,
                        // locals and modifier, and reuses the setter objects captured above.
                        val boxPolicy = b0.q_2.e(H0.b_2.R, false)
                        val boxHash = composer.P
                        val boxLocals = composer.n()
                        val boxMaterialized = H0.a_2.c(boxModifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeConstructor)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                        v0.d_2.W(setLocals, boxLocals, composer)
                        if (composer.O || composer.M() != boxHash) {
                            ComposerHelpers.setCompositeKeyHash(boxHash, composer, boxHash, setKeyHash)
                        }
                        v0.d_2.W(setModifier, boxMaterialized, composer)
                        // The indicator's only varying input is AppColors.primary for this
                        // composer; the other arguments are fixed.
                        r0.G3_2.a(0.0f, 0, 0, 29, AppColors.primary(composer), 0L, null, composer)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        // The error text is checked only after loading is false; a non-null
                        // string, even an empty one, shows the error card instead of the form.
                        val loadErrorState = third
                        if ((loadErrorState.value as String?) != null) {
                            composer.W(1236368141)
                            // StateContent receives the same error state object rather than a
                            // copied string, so the card reads the current value when it composes.
                            Cards.card(
                                androidx.compose.foundation.layout.d_2.f(baseModifier, 1.0f),
                                0.0f,
                                null,
                                D0.f_2.b(-283704903, StateContent(14, loadErrorState), composer),
                                composer,
                                3078,
                                6,
                            )
                            composer.q(false)
                        } else {
                            // The form is shown only when not loading and the error text is null.
                            composer.W(1236853229)
                            val firstCardModifier = androidx.compose.foundation.layout.d_2.f(baseModifier, 1.0f)
                            // These two states are passed both to the first card and to
                            // SaveSettingsAction, so edits in the card are what the save reads.
                            val firstCardStart = fourth
                            val firstCardEnd = sixth as androidx.compose.runtime.MutableState
                            Cards.card(
                                firstCardModifier,
                                0.0f,
                                null,
                                D0.f_2.b(-820046631, CardContentPair(1, firstCardStart, firstCardEnd), composer),
                                composer,
                                3078,
                                6,
                            )
                            // The second card's three states (seventh, eighth, ninth) are also
                            // captured by SaveSettingsAction in the same order.
                            val secondCardModifier = androidx.compose.foundation.layout.d_2.f(baseModifier, 1.0f)
                            val secondCardStart = seventh
                            val secondCardMiddle = eighth as androidx.compose.runtime.MutableState
                            val secondCardEnd = ninth as androidx.compose.runtime.MutableState
                            Cards.card(
                                secondCardModifier,
                                0.0f,
                                null,
                                D0.f_2.b(
                                    1632163536,
                                    CardContentTriple(secondCardStart, secondCardMiddle, secondCardEnd, 2),
                                    composer,
                                ),
                                composer,
                                3078,
                                6,
                            )
                            // The third card takes tenth, eleventh and twelfth, which are the last
                            // three values SaveSettingsAction receives.
                            val thirdCardModifier = androidx.compose.foundation.layout.d_2.f(baseModifier, 1.0f)
                            val thirdCardStart = tenth as androidx.compose.runtime.MutableState
                            val thirdCardMiddle = eleventh as androidx.compose.runtime.MutableState
                            val thirdCardEnd = twelfth as androidx.compose.runtime.MutableState
                            Cards.card(
                                thirdCardModifier,
                                0.0f,
                                null,
                                D0.f_2.b(
                                    631107665,
                                    CardContentTriple(thirdCardStart, thirdCardMiddle, thirdCardEnd, 3),
                                    composer,
                                ),
                                composer,
                                3078,
                                6,
                            )
                            composer.W(1979674478)
                            val statusMessageState = thirteenth as androidx.compose.runtime.MutableState
                            // The status line is shown only when the message is non-null;
                            // statusSuccessState picks trueStateColor or falseStateColor for it.
                            val statusMessage = statusMessageState.value as String?
                            val statusSuccessState = fourteenth as androidx.compose.runtime.MutableState
                            if (statusMessage != null) {
                                // The message is read again from the state after the null check;
                                // the !! relies on it still being non-null at that point.
                                val message = (statusMessageState.value as String?)!!
                                val style = AppTypography.bodySmall
                                r0.k5_2.b(
                                    message,
                                    null,
                                    if (statusSuccessState.value as Boolean) {
                                        ReplaceGroups.trueStateColor(composer, 1979680865, composer, false)
                                    } else {
                                        ReplaceGroups.falseStateColor(composer, 1979681568, composer, false)
                                    },
                                    0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                                    65530,
                                )
                            }
                            composer.q(false)
                            // One saving flag drives both the label and the enabled state: true
                            // gives "Saving…" and a disabled button.
                            val savingState = fifteenth as androidx.compose.runtime.MutableState
                            val saveKey: Int
                            val saveLabel: String
                            if (savingState.value as Boolean) {
                                saveKey = 1979685299
                                saveLabel = "Saving\u2026"
                            } else {
                                saveKey = 1979686329
                                saveLabel = "Save Settings"
                            }
                            // Each label is paired with its own group key, so the two texts are
                            // grouped apart rather than sharing one key.
                            val saveText = ComposerHelpers.groupText(composer, saveKey, saveLabel, composer, false)
                            val primaryVariant = ButtonVariant.Primary
                            val saveModifier = androidx.compose.foundation.layout.d_2.f(baseModifier, 1.0f)
                            val saveEnabled = !(savingState.value as Boolean)
                            composer.W(1979696807)
                            val scope = fifth as Z6.d_2
                            val scopeChanged = composer.i(scope)
                            val session = first as SessionViewModel
                            // Only the scope and the session are checked for changes; the
                            // MutableState arguments are not part of this test.
                            val saveInputsChanged = scopeChanged or composer.i(session)
                            var saveAction = composer.M()
                            val empty = androidx.compose.runtime.Composer.Empty
                            // A new SaveSettingsAction is made only when the scope or session
                            // changed or the slot holds Composer.Empty; otherwise the earlier
                            // action keeps its captured states.
                            if (saveInputsChanged || saveAction === empty) {
                                saveAction = SaveSettingsAction(
                                    scope,
                                    session,
                                    savingState,
                                    statusMessageState,
                                    statusSuccessState,
                                    firstCardStart,
                                    firstCardEnd,
                                    secondCardStart,
                                    secondCardMiddle,
                                    secondCardEnd,
                                    thirdCardStart,
                                    thirdCardMiddle,
                                    thirdCardEnd,
                                )
                                composer.g0(saveAction)
                            }
                            val onSave = saveAction as Function0<*>
                            composer.q(false)
                            Buttons.button(saveText, saveModifier, primaryVariant, saveEnabled, null, onSave, composer, 432, 16)
                            // The reissue button follows the save pattern: true gives "Reissuing…"
                            // and disables the button.
                            val reissuingState: androidx.compose.runtime.State = sixteenth as androidx.compose.runtime.MutableState
                            val reissueKey: Int
                            val reissueLabel: String
                            if (reissuingState.value as Boolean) {
                                reissueKey = 1979818646
                                reissueLabel = "Reissuing\u2026"
                            } else {
                                reissueKey = 1979819778
                                reissueLabel = "Reissue All Member IDs"
                            }
                            val reissueText = ComposerHelpers.groupText(composer, reissueKey, reissueLabel, composer, false)
                            val secondaryVariant = ButtonVariant.Secondary
                            val reissueModifier = androidx.compose.foundation.layout.d_2.f(baseModifier, 1.0f)
                            val reissueEnabled = !(reissuingState.value as Boolean)
                            composer.W(1979826934)
                            var reissueAction = composer.M()
                            // Unlike the save action this has no input check, so a StateAction is
                            // created only when the slot is Composer.Empty and then keeps the
                            // seventeenth state captured at that time.
                            if (reissueAction === empty) {
                                val reissueConfirmState = seventeenth as androidx.compose.runtime.MutableState
                                // The reissue click goes through StateAction with the seventeenth
                                // state; whatever runs on the click is decided there.
                                reissueAction = StateAction(18, reissueConfirmState)
                                composer.g0(reissueAction)
                            }
                            val onReissue = reissueAction as Function0<*>
                            composer.q(false)
                            // The reissue button uses the Secondary variant and the same
                            // full-width modifier form as the save button.
                            Buttons.button(
                                reissueText,
                                reissueModifier,
                                secondaryVariant,
                                reissueEnabled,
                                null,
                                onReissue,
                                composer,
                                197040,
                                16,
                            )
                            composer.q(false)
                        }
                    }
                    composer.q(true)
                }
            }
            2 -> {
                // Claim submit button item
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // This branch never reads p1 for change bits; the short path applies only when
                // changed masked with 0x11 is exactly 16, so 16 can skip while 17 always runs the
                // body.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val claimLinesState = second
                    // The value is cast unchecked to List<DraftClaimLine>; an empty list passes
                    // the all() check, so then only the three text fields decide completeness.
                    val claimLines = claimLinesState.value as List<DraftClaimLine>
                    // Every line needs a description and a positive amount, and the three text fields must be filled
                    val formComplete = claimLines.all { line -> !line.description.isBlank() && line.amount() > 0.0 } &&
                        !(third.value as String).isBlank() &&
                        !(fourth.value as String).isBlank() &&
                        !(seventh.value as String).isBlank()
                    val submittingState: androidx.compose.runtime.State = eighth as androidx.compose.runtime.MutableState
                    val submitKey: Int
                    val submitLabel: String
                    // Label priority: submitting comes first, then a non-null ninth value gives
                    // "Submit anyway", else "Submit claim". Example: submitting false and ninth
                    // non-null shows "Submit anyway".
                    if (submittingState.value as Boolean) {
                        submitKey = 1179477712
                        submitLabel = "Submitting\u2026"
                    } else if (((ninth as androidx.compose.runtime.MutableState).value as String?) != null) {
                        submitKey = 1179479826
                        submitLabel = "Submit anyway"
                    } else {
                        submitKey = 1179481041
                        submitLabel = "Submit claim"
                    }
                    val submitText = ComposerHelpers.groupLabel(composer, submitKey, submitLabel, composer, false)
                    val submitModifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                    val uploadQueue = fifth as UploadQueue
                    // Enabled needs all three: a complete form, not submitting, and an upload
                    // queue that is not uploading. Example: a complete form with an upload still
                    // running stays disabled.
                    val submitEnabled = formComplete && !(submittingState.value as Boolean) && !uploadQueue.isUploading()
                    composer.W(1179488703)
                    val queueChanged = composer.g(uploadQueue)
                    val scope = first as Z6.d_2
                    val submitInputsChanged = queueChanged or composer.i(scope) or composer.i(sixteenth as ApiClient) or
                        composer.g(twelfth as String) or composer.g(sixth as Function1<*, *>)
                    var submitAction = composer.M()
                    // A new SubmitClaimAction is made only when one of those inputs changed or the
                    // slot holds Composer.Empty; otherwise the stored action is reused.
                    if (submitInputsChanged || submitAction === androidx.compose.runtime.Composer.Empty) {
                        val action = SubmitClaimAction(
                            sixth as Function1<*, *>,
                            sixteenth as ApiClient,
                            fifth as UploadQueue,
                            scope,
                            twelfth as String,
                            tenth as androidx.compose.runtime.MutableState,
                            eighth as androidx.compose.runtime.MutableState,
                            ninth as androidx.compose.runtime.MutableState,
                            claimLinesState,
                            eleventh as androidx.compose.runtime.MutableState,
                            thirteenth as androidx.compose.runtime.MutableState,
                            third,
                            fourth,
                            seventh,
                            fourteenth as androidx.compose.runtime.MutableState,
                            fifteenth as androidx.compose.runtime.MutableState,
                            seventeenth as androidx.compose.runtime.MutableState,
                        )
                        composer.g0(action)
                        submitAction = action
                    }
                    val onSubmit = submitAction as Function0<*>
                    composer.q(false)
                    // The button is passed a null variant, unlike the settings buttons, which pass
                    // Primary or Secondary.
                    Buttons.button(submitText, submitModifier, null, submitEnabled, null, onSubmit, composer, 48, 20)
                }
            }
            else -> {
                // Post tab content for the given tab id
                val tabId = p1 as String
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = (p3 as Number).toInt()
                // When bits 0b110 are clear the tab id's state is derived: 4 if composer.g reports
                // it, else 2. Example: changed = 0 with composer.g true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(tabId)) 4 else 2)
                }
                // As in the other branches, only a mask result of 18 lets composer.D() take the
                // short path to composer.Q().
                if ((changed and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-715422302)
                    // tabIdBits keeps bits 0xe of changed; only the value 4 counts as the tab id
                    // having changed. Example: changed = 4 gives true, changed = 2 gives false.
                    val tabIdBits = changed and 0xe
                    val tabIdChanged = tabIdBits == 4
                    val feed = eleventh as PostFeedViewModel
                    // The tab selection effect is rebuilt when the tab id or the feed changes, or
                    // when the slot holds Composer.Empty.
                    val effectInputsChanged = tabIdChanged or composer.i(feed)
                    var tabEffect = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // memberId stays null unless the feed branch finds a current Member below; the
                    // create and profile branches never set it.
                    var memberId: String? = null
                    if (effectInputsChanged || tabEffect === empty) {
                        tabEffect = TabSelectionEffect(tabId, feed, null)
                        composer.g0(tabEffect)
                    }
                    val effectBlock = tabEffect as Function2<*, *, *>
                    composer.q(false)
                    // The effect block is passed with tabId as its second argument, so a new id
                    // comes with a new TabSelectionEffect built for it.
                    v0.d_2.e(effectBlock, tabId, composer)
                    // Tab ids are matched exactly: "create" and "profile" have their own screens,
                    // and any other id, including an empty one, gets the feed screen.
                    if (tabId == "create") {
                        // The create callback is created only when the slot holds Composer.Empty,
                        // with no input check, so it keeps the second and third states captured
                        // then.
                        var createAction = ReplaceGroups.nestedRemembered(-715410448, -715409005, composer)
                        if (createAction === empty) {
                            val createThird = third
                            val createSecond = second
                            createAction = CreatePostCallback(8, createSecond, createThird)
                            composer.g0(createAction)
                        }
                        val onCreate = createAction as Function1<*, *>
                        composer.q(false)
                        PostScreens.createPostScreen(onCreate, composer, 6)
                        composer.q(false)
                    } else if (tabId == "profile") {
                        // The profile screen receives only the SessionViewModel from first, with
                        // fixed defaults for the other arguments.
                        composer.W(-715395480)
                        ProfileScreens.profileScreen(first as SessionViewModel, null, null, false, null, false, null, composer, 0, 126)
                        composer.q(false)
                    } else {
                        composer.W(-715392446)
                        // All feed values are read here, once per run of this branch, and passed
                        // down as plain values rather than as states.
                        val posts = fourth.value as List<*>?
                        val loading = (sixth as androidx.compose.runtime.MutableState).value as Boolean
                        val errorText = seventh.value as String?
                        val refreshing = (eighth as androidx.compose.runtime.MutableState).value as Boolean
                        val selectedIds = (ninth as androidx.compose.runtime.MutableState).value as Set<*>?
                        val currentMember = (tenth as androidx.compose.runtime.MutableState).value as Member?
                        if (currentMember != null) {
                            // Only the id of a non-null current Member is passed on; a null member
                            // leaves memberId null.
                            memberId = currentMember.id
                        }
                        composer.W(-715380336)
                        val refreshFeedChanged = composer.i(feed)
                        var refreshAction = composer.M()
                        // The refresh action is rebuilt only when the feed changes or the slot
                        // holds Composer.Empty.
                        if (refreshFeedChanged || refreshAction === empty) {
                            refreshAction = RefreshAction(feed, 1)
                            composer.g0(refreshAction)
                        }
                        val onRefresh = refreshAction as Function0<*>
                        // Each StateSetter slot has no input check, so a setter is created only
                        // once for each of the thirteenth to seventeenth states, numbered 9 to 13.
                        var thirteenthSetter = GroupHelpers.nextGroupRemembered(-715378628, composer, false)
                        if (thirteenthSetter === empty) {
                            val thirteenthState = thirteenth as androidx.compose.runtime.MutableState
                            thirteenthSetter = StateSetter(9, thirteenthState)
                            composer.g0(thirteenthSetter)
                        }
                        val setThirteenth = thirteenthSetter as Function1<*, *>
                        composer.q(false)
                        composer.W(-715376586)
                        val itemFeedChanged = composer.i(feed)
                        var itemAction = composer.M()
                        // The item callback depends only on the feed and is rebuilt when it
                        // changes, like the refresh and post actions.
                        if (itemFeedChanged || itemAction === empty) {
                            itemAction = FeedItemCallback(18, feed)
                            composer.g0(itemAction)
                        }
                        val onItemAction = itemAction as Function2<*, *, *>
                        composer.q(false)
                        composer.W(-715373700)
                        val firstPostFeedChanged = composer.i(feed)
                        var firstPostAction = composer.M()
                        if (firstPostFeedChanged || firstPostAction === empty) {
                            // The two PostActionCallback instances differ only in the second
                            // argument, 1 or 2, and go to different feedScreen parameters.
                            firstPostAction = PostActionCallback(feed, 1)
                            composer.g0(firstPostAction)
                        }
                        val onFirstPostAction = firstPostAction as Function1<*, *>
                        var fourteenthSetter = GroupHelpers.nextGroupRemembered(-715371752, composer, false)
                        if (fourteenthSetter === empty) {
                            val fourteenthState = fourteenth as androidx.compose.runtime.MutableState
                            fourteenthSetter = StateSetter(10, fourteenthState)
                            composer.g0(fourteenthSetter)
                        }
                        val setFourteenth = fourteenthSetter as Function1<*, *>
                        var fifteenthSetter = GroupHelpers.nextGroupRemembered(-715369994, composer, false)
                        if (fifteenthSetter === empty) {
                            val fifteenthState = fifteenth as androidx.compose.runtime.MutableState
                            fifteenthSetter = StateSetter(11, fifteenthState)
                            composer.g0(fifteenthSetter)
                        }
                        val setFifteenth = fifteenthSetter as Function1<*, *>
                        composer.q(false)
                        composer.W(-715368199)
                        val secondPostFeedChanged = composer.i(feed)
                        var secondPostAction = composer.M()
                        if (secondPostFeedChanged || secondPostAction === empty) {
                            secondPostAction = PostActionCallback(feed, 2)
                            composer.g0(secondPostAction)
                        }
                        val onSecondPostAction = secondPostAction as Function1<*, *>
                        var sixteenthSetter = GroupHelpers.nextGroupRemembered(-715366325, composer, false)
                        if (sixteenthSetter === empty) {
                            val sixteenthState = sixteenth as androidx.compose.runtime.MutableState
                            sixteenthSetter = StateSetter(12, sixteenthState)
                            composer.g0(sixteenthSetter)
                        }
                        val setSixteenth = sixteenthSetter as Function1<*, *>
                        var seventeenthSetter = GroupHelpers.nextGroupRemembered(-715363909, composer, false)
                        if (seventeenthSetter === empty) {
                            val seventeenthState = seventeenth as androidx.compose.runtime.MutableState
                            seventeenthSetter = StateSetter(13, seventeenthState)
                            composer.g0(seventeenthSetter)
                        }
                        val setSeventeenth = seventeenthSetter as Function1<*, *>
                        composer.q(false)
                        // fifth holds a MediaHandler only in variant 3; it is passed to the feed
                        // screen as is.
                        val mediaHandler = fifth as MediaHandler
                        // The last argument passes the tab id's change bits on with 0xc00000
                        // added. Example: tabIdBits = 4 gives 0xc00004.
                        PostScreens.feedScreen(
                            tabId,
                            posts,
                            loading,
                            errorText,
                            refreshing,
                            selectedIds,
                            memberId,
                            twelfth as String,
                            mediaHandler,
                            onRefresh,
                            setThirteenth,
                            onItemAction,
                            onFirstPostAction,
                            setFourteenth,
                            setFifteenth,
                            onSecondPostAction,
                            setSixteenth,
                            setSeventeenth,
                            composer,
                            tabIdBits or 0xc00000,
                        )
                        composer.q(false)
                    }
                }
            }
        }
        // Every branch, including the short path, ends here, so callers always get Unit.
        return Unit
    }
}
