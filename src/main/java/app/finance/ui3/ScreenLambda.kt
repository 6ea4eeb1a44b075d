/*
 * Supplies the composable content of many screens through one three-argument function whose branch
 * is fixed by the integer kind: reconciliation buttons, a form card, a text field with options, a
 * weekly report form and its preview, growth tabs, verse and option menus, a member search field
 * and a reminder editor. Each public constructor stores its arguments in the same five untyped
 * slots, each in its own order. Each branch casts the slots back, so what a slot holds depends on
 * kind. Branches first test the flags and either call composer.Q() or draw. A callback read back
 * through composer.M() is rebuilt only when the empty marker comes back or a tracked input
 * changed.
 */
package app.finance.ui3

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.core.ActionRunner
import app.attendance.PdfStreamHelpers
import app.finance.model.Categorizer
import app.finance.category.CategoryCatalog
import app.finance.category.HiddenCategories
import app.finance.model.TransactionKind
import app.finance.ui.ActionDispatcher
import app.finance.ui.ButtonStyle
import app.finance.ui.FinanceActionLambda
import app.finance.components.HtmlLoader
import app.finance.ui.ScreenComposables
import app.finance.screens.CategoryAssignAction
import app.finance.screens.KindSelectAction
import app.finance.screens.SwitchFunction2
import app.finance.ui4.BibleScreensKt
import app.finance.ui4.BibleStudyScreens
import app.finance.ui4.FinanceComposables
import app.finance.ui4.PlanDetailScreens
import app.finance.ui4.CalmeVikScreenKt
import app.finance.ui4.SermonScreensKt
import app.finance.ui4.StringResources
import app.finance.ui4.StringUtils
import app.finance.ui4.WeekLabels
import app.finance.viewmodel.ReconciliationViewModel
import app.growth.state.StudyState
import app.growth.study.StudyMethodLabel
import app.finance.ui3.ComposableSingletons
import app.growth.ui.CreatePlan
import app.growth.ui.CreateSermonNote
import app.growth.ui.EditPlan
import app.growth.ui.GrowthPages
import app.growth.ui.GrowthRoute
import app.growth.ui.Highlights
import app.growth.ui.MemoryVerses
import app.growth.ui.PassageDetail
import app.growth.ui.PlanDetail
import app.growth.ui.RouteAction
import app.growth.ui.SaveAndReturn
import app.growth.ui.SermonNoteDetail
import app.growth.ui.StudyMethod
import app.growth.ui.StudyMethodDetail
import app.growth.ui.StudyMethods
import app.growth.ui.TabCallback
import app.growth.ui.ViewModelAction
import app.growth.viewmodel.GrowthViewModel
import app.management.ui.ComposeContent
import app.management.ui.DismissAction
import app.management.ui.MemberFieldSingletons
import app.management.ui.PositionNameContent
import app.management.ui.ResetStateAction2
import app.management.ui.RoleTemplateLabel
import app.management.ui.TextLabelContentClass
import app.management.ui.ToggleStateAction
import app.outlines.GroupOutlines
import app.paths.SharedOutlines
import app.profile.ProfileViewModel
import app.screens.AppScreens
import app.screens.Reminder
import app.screens.ReminderUpdate
import app.screens.ReminderViewModel
import app.screens.SetValueLambda
import app.screens.ToggleDaysAction
import app.shared.FormCardContent
import app.shared.StackAction
import app.shared.StateLinkSetter
import app.finance.ui3.ToggleAction
import app.ui.ButtonComponents
import app.ui.CardComponents
import app.ui.IconCache
import app.ui.Localized
import app.ui.PlanScreens
import app.ui.ProfileComponents
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.widgets.OptionListContent
import com.melvaza.churchos.finance.model.TextOutlines
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.growth.model.BiblePassageResponse
import com.melvaza.churchos.growth.model.BiblePassageVerse
import com.melvaza.churchos.management.model.PermissionRegistry
import com.melvaza.churchos.management.model.PositionItem
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import java.util.AbstractList
import java.util.Locale

/**
 * Composable content lambdas for several screens, selected by [kind].
 */
class ScreenLambda private constructor(
    val kind: Int,
    val extra: Any?,
    val payload: Any?,
    val stateOther: Any?,
    val callback: Any?,
    val stateValue: v0.U_2
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Member search field, kind 9. The card goes to extra, members to payload, queryState to
     * stateOther, selectionState to callback and expandedState to stateValue. This is exactly the
     * layout the kind 9 branch of invoke casts back. The card may be null, and it is shown only
     * while the menu is collapsed.
     */
    constructor(
        card: MemberDirectoryCard?,
        expandedState: v0.U_2,
        queryState: v0.U_2,
        members: List<*>,
        selectionState: v0.U_2
    ) : this(9, card, members, queryState, selectionState, expandedState)

    /**
     * General slot order: first goes to extra, second to payload, third to stateOther, fourth to
     * callback and state to stateValue. The caller supplies the kind, so the four untyped values
     * must already have the types that kind's branch casts to. Any kind outside 0 to 13 reaches
     * the reminder editor, which reads extra as Reminder, payload as Context, stateOther as
     * ReminderViewModel and callback as d.h_2.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        state: v0.U_2,
        kind: Int
    ) : this(kind, first, second, third, fourth, state)

    /**
     * Same slot mapping as the previous overload, but the state holder is the third parameter.
     * Because the parameter order differs, the two overloads have distinct signatures and stay
     * separately callable. first lands in extra, second in payload, third in stateOther and fourth
     * in callback.
     */
    constructor(
        first: Any?,
        second: Any?,
        state: v0.U_2,
        third: Any?,
        fourth: Any?,
        kind: Int
    ) : this(kind, first, second, third, fourth, state)

    /**
     * Dropdown overload used by kinds 7 and 8. Options go to extra as (key, label) pairs, the
     * selected key to payload, the field label to stateOther, onSelect to callback and the state
     * to stateValue. The dropdown branches keep their expanded Boolean in that state. A null
     * selected key matches no pair unless some pair has a null key.
     */
    constructor(
        options: List<*>,
        selected: String?,
        label: String?,
        state: v0.U_2,
        onSelect: Function1<*, *>,
        kind: Int
    ) : this(kind, options, selected, label, onSelect, state)

    /**
     * Three-state overload: state becomes stateValue, secondState becomes stateOther and
     * thirdState becomes callback, while first and second fill extra and payload. Kind 0 reads
     * these as the busy flag and the left and right selection holders. Kinds 10 to 12 pass
     * stateOther, callback and stateValue into their pick actions.
     */
    constructor(
        state: v0.U_2,
        secondState: v0.U_2,
        thirdState: v0.U_2,
        first: Any?,
        second: Any?,
        kind: Int
    ) : this(kind, first, second, secondState, thirdState, state)

    // Growth tab content: an open sub-route wins over the selected tab.
    private fun renderTabContent(tabArg: Any?, composerArg: Any?, flags: Any?): Any? {
        // The receiver carries the selected tab key as a String. Any other type throws
        // ClassCastException before anything is drawn.
        val currentTab = tabArg as String
        val composer = composerArg as v0.o_2
        val changed = (flags as Number).toInt()
        // Skip check. When the bits of 6 in flags are clear, 4 is ORed in if
        // composer.g(currentTab) reports a change, and 2 otherwise. With flags 0 and no change the
        // result is 2, and 2 and 0x13 is 2, not 18, so the tab draws. Only a masked value of
        // exactly 18 together with composer.D() returning true leads to composer.Q() and no
        // content.
        if (((if ((changed and 6) == 0) changed or (if (composer.g(currentTab)) 4 else 2) else changed) and 0x13) == 18 && composer.D()) {
            composer.Q()
        } else {
            // Every callback below is compared with this marker after being read back. Equality
            // means nothing is stored yet, so a new instance is built and handed to composer.g0.
            // Otherwise the stored instance is passed on unchanged.
            val empty = v0.l_2.a
            val tabState = stateValue
            // extra carries the open sub-route or null, payload the GrowthViewModel, callback the
            // back stack of type F0.x_2, and stateValue the tab state. stateOther is read only by
            // the profile tab.
            val route = extra as GrowthRoute?
            val viewModel = payload as GrowthViewModel
            val backStack = callback as F0.x_2
            if (route != null) {
                composer.W(2023678616)
                when (route) {
                    is CreatePlan -> {
                        // The CreatePlan callbacks capture only the back stack, so each is built
                        // once and then kept: RouteAction with 0 for saving, StackAction with 5
                        // for back and StackAction with 12 for close. Different integers keep back
                        // and close as separate instances even though both are StackAction.
                        var onSave = GroupOutlines.groupsRemembered(2023622010, -1320191360, composer)
                        if (onSave == empty) {
                            onSave = RouteAction(backStack, 0)
                            composer.g0(onSave)
                        }
                        val onSaveAction = onSave as Function1<*, *>
                        var onBack = SharedOutlines.nextGroupRemembered(-1320186020, composer, false)
                        if (onBack == empty) {
                            onBack = StackAction(backStack, 5)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        var onClose = SharedOutlines.nextGroupRemembered(-1320183049, composer, false)
                        if (onClose == empty) {
                            onClose = StackAction(backStack, 12)
                            composer.g0(onClose)
                        }
                        val onCloseAction = onClose as () -> Unit
                        // Each branch ends with composer.q(false) after its screen call, matching
                        // the W calls visible at the start of the branches. Keep that pairing when
                        // a branch is added or removed.
                        composer.q(false)
                        CalmeVikScreenKt.createPlanScreen(viewModel, onSaveAction, onBackAction, onCloseAction, composer, 3512)
                        composer.q(false)
                    }
                    is EditPlan -> {
                        composer.W(2024165347)
                        composer.W(-1320171769)
                        // The save callback captures backStack, viewModel and tabState. It is
                        // rebuilt when either tabState or viewModel reports a change, because the
                        // two checks are ORed and one changed input is enough. Its last argument,
                        // 0, sets it apart from the sermon-note save below, which passes 1.
                        val saveChanged = composer.g(tabState) or composer.i(viewModel)
                        var onSave = composer.M()
                        if (saveChanged || onSave == empty) {
                            onSave = SaveAndReturn(backStack, viewModel, tabState, 0)
                            composer.g0(onSave)
                        }
                        val onSaveAction = onSave as Function1<*, *>
                        composer.q(false)
                        composer.W(-1320159503)
                        // The back action captures the route itself through NavigationAction, so
                        // opening a different EditPlan route replaces it. Close captures only the
                        // back stack and is built once.
                        val routeChanged = composer.g(route)
                        var onBack = composer.M()
                        if (routeChanged || onBack == empty) {
                            onBack = NavigationAction(backStack, 26, route)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        var onClose = SharedOutlines.nextGroupRemembered(-1320155881, composer, false)
                        if (onClose == empty) {
                            onClose = StackAction(backStack, 14)
                            composer.g0(onClose)
                        }
                        val onCloseAction = onClose as () -> Unit
                        composer.q(false)
                        // route is smart-cast to EditPlan here, so route.plan is the plan being
                        // edited. The screen receives it alongside the same view model that the
                        // save callback captures.
                        CalmeVikScreenKt.editPlanScreen(route.plan, viewModel, onSaveAction, onBackAction, onCloseAction, composer, 24640)
                        composer.q(false)
                    }
                    is PlanDetail -> {
                        composer.W(2024994194)
                        composer.W(-1320145321)
                        // Plan detail needs no save callback. Back and close each capture only the
                        // back stack and are built once, while the plan to show is picked by
                        // route.planId.
                        var onBack = composer.M()
                        if (onBack == empty) {
                            onBack = StackAction(backStack, 15)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        var onClose = SharedOutlines.nextGroupRemembered(-1320142505, composer, false)
                        if (onClose == empty) {
                            onClose = StackAction(backStack, 16)
                            composer.g0(onClose)
                        }
                        val onCloseAction = onClose as () -> Unit
                        composer.q(false)
                        PlanDetailScreens.planDetailScreen(viewModel, route.planId, onBackAction, onCloseAction, composer, 3464)
                        composer.q(false)
                    }
                    is CreateSermonNote -> {
                        // Same shape as the create-plan branch: save through RouteAction with 6,
                        // back through StackAction 17 and close through StackAction 9. All three
                        // capture only the back stack, so each is built once.
                        var onSave = GroupOutlines.groupsRemembered(2025416538, -1320133439, composer)
                        if (onSave == empty) {
                            onSave = RouteAction(backStack, 6)
                            composer.g0(onSave)
                        }
                        val onSaveAction = onSave as Function1<*, *>
                        var onBack = SharedOutlines.nextGroupRemembered(-1320128101, composer, false)
                        if (onBack == empty) {
                            onBack = StackAction(backStack, 17)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        var onClose = SharedOutlines.nextGroupRemembered(-1320125161, composer, false)
                        if (onClose == empty) {
                            onClose = StackAction(backStack, 9)
                            composer.g0(onClose)
                        }
                        val onCloseAction = onClose as () -> Unit
                        composer.q(false)
                        SermonScreensKt.createNoteScreen(viewModel, onSaveAction, onBackAction, onCloseAction, composer, 3512)
                        composer.q(false)
                    }
                    is MemoryVerses -> {
                        // Memory verses and highlights take an open callback instead of a save
                        // callback (RouteAction 5 here, 7 below) plus a back StackAction. Neither
                        // page gets a close action.
                        var onOpen = GroupOutlines.groupsRemembered(2025956527, -1320115890, composer)
                        if (onOpen == empty) {
                            onOpen = RouteAction(backStack, 5)
                            composer.g0(onOpen)
                        }
                        val onOpenAction = onOpen as Function1<*, *>
                        var onBack = SharedOutlines.nextGroupRemembered(-1320106409, composer, false)
                        if (onBack == empty) {
                            onBack = StackAction(backStack, 18)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        composer.q(false)
                        GrowthPages.memoryVersesPage(viewModel, onOpenAction, onBackAction, composer, 440)
                        composer.q(false)
                    }
                    is Highlights -> {
                        var onOpen = GroupOutlines.groupsRemembered(2026534150, -1320097288, composer)
                        if (onOpen == empty) {
                            onOpen = RouteAction(backStack, 7)
                            composer.g0(onOpen)
                        }
                        val onOpenAction = onOpen as Function1<*, *>
                        var onBack = SharedOutlines.nextGroupRemembered(-1320091465, composer, false)
                        if (onBack == empty) {
                            onBack = StackAction(backStack, 19)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        composer.q(false)
                        GrowthPages.highlightsPage(viewModel, onOpenAction, onBackAction, composer, 440)
                        composer.q(false)
                    }
                    is PassageDetail -> {
                        composer.W(2026995368)
                        composer.W(-1320080798)
                        // The passage page gets an action built from the view model alone,
                        // ViewModelAction with 1, which is rebuilt when composer.i(viewModel)
                        // reports a change. The passage to show comes from route.passage.
                        val viewModelChanged = composer.i(viewModel)
                        var onAction = composer.M()
                        if (viewModelChanged || onAction == empty) {
                            onAction = ViewModelAction(viewModel, 1)
                            composer.g0(onAction)
                        }
                        val onViewModelAction = onAction as () -> Unit
                        var onBack = SharedOutlines.nextGroupRemembered(-1320078633, composer, false)
                        if (onBack == empty) {
                            onBack = StackAction(backStack, 20)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        composer.q(false)
                        GrowthPages.passagePage(viewModel, route.passage, onViewModelAction, onBackAction, composer, 3080)
                        composer.q(false)
                    }
                    is SermonNoteDetail -> {
                        composer.W(2027403700)
                        composer.W(-1320067161)
                        // Like the edit-plan save, this SaveAndReturn captures the back stack,
                        // view model and tab state, and is rebuilt when tabState or viewModel
                        // changes. Its last argument is 1 instead of 0.
                        val saveChanged = composer.g(tabState) or composer.i(viewModel)
                        var onSave = composer.M()
                        if (saveChanged || onSave == empty) {
                            onSave = SaveAndReturn(backStack, viewModel, tabState, 1)
                            composer.g0(onSave)
                        }
                        val onSaveAction = onSave as Function1<*, *>
                        var onBack = SharedOutlines.nextGroupRemembered(-1320054921, composer, false)
                        if (onBack == empty) {
                            onBack = StackAction(backStack, 21)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        composer.q(false)
                        SermonScreensKt.noteDetailScreen(route.note, viewModel, onSaveAction, onBackAction, composer, 3136)
                        composer.q(false)
                    }
                    is StudyMethods -> {
                        var onOpen = GroupOutlines.groupsRemembered(2028119676, -1320047723, composer)
                        if (onOpen == empty) {
                            onOpen = RouteAction(backStack, 1)
                            composer.g0(onOpen)
                        }
                        val onOpenAction = onOpen as Function1<*, *>
                        var onBack = SharedOutlines.nextGroupRemembered(-1320043977, composer, false)
                        if (onBack == empty) {
                            onBack = StackAction(backStack, 6)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        composer.q(false)
                        // methodList takes its integer argument first and the back callback before
                        // the open callback, unlike the page calls above. Keep that parameter
                        // order when editing this call.
                        BibleStudyScreens.methodList(54, onBackAction, onOpenAction, composer)
                        composer.q(false)
                    }
                    is StudyMethodDetail -> {
                        composer.W(2028469418)
                        // first throws NoSuchElementException when no entry of StudyMethod.all has
                        // the route's methodId. A detail route must therefore carry only ids
                        // present in that list.
                        val method = StudyMethod.all.first { it.id == route.methodId }
                        composer.W(-1320033449)
                        var onBack = composer.M()
                        if (onBack == empty) {
                            onBack = StackAction(backStack, 7)
                            composer.g0(onBack)
                        }
                        val onBackAction = onBack as () -> Unit
                        composer.q(false)
                        BibleStudyScreens.methodDetail(method, onBackAction, composer, 48)
                        composer.q(false)
                    }
                    else -> throw GroupOutlines.noBranchMatched(-1320192942, composer, false)
                }
                composer.q(false)
            } else {
                composer.W(2028825205)
                // Without a sub-route, the tab key picks the page. Keys are compared as exact
                // strings, and an unknown key only enters and leaves an empty group, so nothing is
                // drawn.
                when (currentTab) {
                    "journey" -> {
                        composer.W(-1319950967)
                        BibleScreensKt.journey(viewModel, composer, 8)
                        composer.q(false)
                    }
                    "profile" -> {
                        composer.W(-1319939858)
                        // Only the profile tab reads stateOther, cast to ProfileViewModel. The
                        // remaining parameters receive null or false, and the trailing integers
                        // are 0 and 126.
                        ProfileComponents.profileScreen(stateOther as ProfileViewModel, null, null, false, null, false, null, composer, 0, 126)
                        composer.q(false)
                    }
                    "home" -> {
                        // Four tab-switch actions, StateAction 15 to 18, each capture tabState and
                        // are rebuilt when tabState reports a change. The back-stack and route
                        // actions that follow capture only the back stack and are built once.
                        val firstChanged = ComposerChecks.startGroupsChanged(composer, -1320027024, -1320025059, tabState)
                        var firstTab = composer.M()
                        if (firstChanged || firstTab == empty) {
                            firstTab = StateAction(15, tabState)
                            composer.g0(firstTab)
                        }
                        val firstTabAction = firstTab as () -> Unit
                        val secondChanged = ComposerChecks.endGroupStartChanged(composer, false, -1320022752, tabState)
                        var secondTab = composer.M()
                        if (secondChanged || secondTab == empty) {
                            secondTab = StateAction(16, tabState)
                            composer.g0(secondTab)
                        }
                        val secondTabAction = secondTab as () -> Unit
                        val thirdChanged = ComposerChecks.endGroupStartChanged(composer, false, -1320020451, tabState)
                        var thirdTab = composer.M()
                        if (thirdChanged || thirdTab == empty) {
                            thirdTab = StateAction(17, tabState)
                            composer.g0(thirdTab)
                        }
                        val thirdTabAction = thirdTab as () -> Unit
                        val fourthChanged = ComposerChecks.endGroupStartChanged(composer, false, -1320018177, tabState)
                        var fourthTab = composer.M()
                        if (fourthChanged || fourthTab == empty) {
                            fourthTab = StateAction(18, tabState)
                            composer.g0(fourthTab)
                        }
                        val fourthTabAction = fourthTab as () -> Unit
                        var firstStack = SharedOutlines.nextGroupRemembered(-1320015817, composer, false)
                        if (firstStack == empty) {
                            firstStack = StackAction(backStack, 8)
                            composer.g0(firstStack)
                        }
                        val firstStackAction = firstStack as () -> Unit
                        var firstRoute = SharedOutlines.nextGroupRemembered(-1320012532, composer, false)
                        if (firstRoute == empty) {
                            firstRoute = RouteAction(backStack, 2)
                            composer.g0(firstRoute)
                        }
                        val firstRouteAction = firstRoute as Function1<*, *>
                        var secondStack = SharedOutlines.nextGroupRemembered(-1320008614, composer, false)
                        if (secondStack == empty) {
                            secondStack = StackAction(backStack, 10)
                            composer.g0(secondStack)
                        }
                        val secondStackAction = secondStack as () -> Unit
                        var thirdStack = SharedOutlines.nextGroupRemembered(-1320005324, composer, false)
                        if (thirdStack == empty) {
                            thirdStack = StackAction(backStack, 11)
                            composer.g0(thirdStack)
                        }
                        val thirdStackAction = thirdStack as () -> Unit
                        // TabCallback depends on both the tab state and the view model, so a
                        // change in either rebuilds it. Its last argument, 0, separates it from
                        // the devotion callback, which passes 1.
                        val callbackChanged = ComposerChecks.endGroupStartChanged(composer, false, -1320001880, tabState) or composer.i(viewModel)
                        var tabCallback = composer.M()
                        if (callbackChanged || tabCallback == empty) {
                            tabCallback = TabCallback(viewModel, tabState, 0)
                            composer.g0(tabCallback)
                        }
                        val tabCallbackAction = tabCallback as Function1<*, *>
                        var secondRoute = SharedOutlines.nextGroupRemembered(-1319989780, composer, false)
                        if (secondRoute == empty) {
                            secondRoute = RouteAction(backStack, 3)
                            composer.g0(secondRoute)
                        }
                        val secondRouteAction = secondRoute as Function1<*, *>
                        composer.q(false)
                        // home takes eleven callbacks by position. Most of them share the same
                        // function type, so reordering any of the values above compiles but wires
                        // a control to the wrong action.
                        BibleScreensKt.home(
                            viewModel,
                            firstTabAction,
                            secondTabAction,
                            thirdTabAction,
                            fourthTabAction,
                            firstStackAction,
                            firstRouteAction,
                            secondStackAction,
                            thirdStackAction,
                            tabCallbackAction,
                            secondRouteAction,
                            composer,
                            115015688,
                            6,
                            0
                        )
                        composer.q(false)
                    }
                    "bible" -> {
                        composer.W(-1319968756)
                        BibleScreensKt.bible(viewModel, composer, 8)
                        composer.q(false)
                    }
                    "plans" -> {
                        // Plans gets a create action, StackAction 13, and an open action,
                        // RouteAction 4. Both capture only the back stack and are built once.
                        var onCreate = GroupOutlines.groupsRemembered(-1319961297, -1319958118, composer)
                        if (onCreate == empty) {
                            onCreate = StackAction(backStack, 13)
                            composer.g0(onCreate)
                        }
                        val onCreateAction = onCreate as () -> Unit
                        var onOpen = SharedOutlines.nextGroupRemembered(-1319954867, composer, false)
                        if (onOpen == empty) {
                            onOpen = RouteAction(backStack, 4)
                            composer.g0(onOpen)
                        }
                        val onOpenAction = onOpen as Function1<*, *>
                        composer.q(false)
                        BibleScreensKt.plans(viewModel, onCreateAction, onOpenAction, composer, 440, 0)
                        composer.q(false)
                    }
                    "devotion" -> {
                        composer.W(-1319966338)
                        composer.W(-1319964510)
                        // The devotion callback is TabCallback with 1. It is rebuilt when the view
                        // model or the tab state reports a change, matching the inputs it
                        // captures.
                        val devotionChanged = composer.i(viewModel) or composer.g(tabState)
                        var onChange = composer.M()
                        if (devotionChanged || onChange == empty) {
                            onChange = TabCallback(viewModel, tabState, 1)
                            composer.g0(onChange)
                        }
                        val onChangeAction = onChange as Function1<*, *>
                        composer.q(false)
                        BibleScreensKt.devotion(viewModel, onChangeAction, composer, 8)
                        composer.q(false)
                    }
                    else -> {
                        // Unknown tab keys end here: an empty group and no content.
                        composer.W(2031593536)
                        composer.q(false)
                    }
                }
                composer.q(false)
            }
        }
        return Unit
    }

    // Read-only dropdown field over a list of (key, label) pairs.
    private fun renderSelectedDropdown(scopeArg: Any?, composerArg: Any?, flags: Any?): Any? {
        // The receiver is cast to r0.P1_2. The same object supplies the field modifier through
        // r0.P1_2.b with the "PrimaryNotEditable" tag, and it receives the later boxScope.a call.
        val boxScope = scopeArg as r0.P1_2
        val composer = composerArg as v0.o_2
        val changed = (flags as Number).toInt()
        // When the bits of 6 in flags are clear, the bit of 8 decides whether the scope is checked
        // with composer.g or composer.i, and the result adds 4 for a change or 2 for none. For
        // flags 0 and an unchanged scope, dirty becomes 2. Since 2 and 0x13 is 2, the field is
        // drawn.
        val dirty = if ((changed and 6) == 0) changed or (if (if ((changed and 8) == 0) composer.g(boxScope) else composer.i(boxScope)) 4 else 2) else changed
        if ((dirty and 0x13) != 18 || !composer.D()) {
            val options = extra as List<*>
            // The shown label is the second item of the first pair whose first item equals the
            // payload key. With options [("a", "Cash"), ("b", "Card")] and payload "b", the label
            // is "Card". An unknown key finds no pair, and the label falls back to an empty
            // string. A non-Pair entry reached during the search throws ClassCastException.
            val selected = options.firstOrNull { (it as Pair<*, *>).first == (payload as String?) } as Pair<*, *>?
            val label = (selected?.second as String?) ?: ""
            val fieldModifier = androidx.compose.foundation.layout.d_2.f(r0.P1_2.b(boxScope, H0.n_2.N, "PrimaryNotEditable"), 1.0f)
            composer.W(1743030780)
            var onValueChange = composer.M()
            val empty = v0.l_2.a
            if (onValueChange == empty) {
                // The value-change callback captures nothing and is built once with 18. The text
                // passed to the field is always the label derived from the selection.
                onValueChange = ValueCallback(18)
                composer.g0(onValueChange)
            }
            val onValueChangeAction = onValueChange as (String) -> Unit
            composer.q(false)
            // stateValue holds the expanded Boolean. ExpandIcon 20 reads it, the menu opens from
            // its value, and ToggleStateAction 19 on the same holder is the dismiss callback,
            // built once.
            val expandedState = stateValue
            r0.u3_2.a(
                label, onValueChangeAction, fieldModifier, false, true, null,
                D0.f_2.b(-412686537, TextLabelContentClass(stateOther as String, 2), composer), null, null,
                D0.f_2.b(738808634, ExpandIcon(20, expandedState), composer), null, null, null, false, null, null, null, false, 0, 0,
                null, null, composer, 806903856, 0, 8388008
            )
            val expanded = expandedState.value as Boolean
            composer.W(1743039434)
            var onDismiss = composer.M()
            if (onDismiss == empty) {
                onDismiss = ToggleStateAction(19, expandedState)
                composer.g0(onDismiss)
            }
            val onDismissAction = onDismiss as () -> Unit
            composer.q(false)
            // The last flags value forwards the scope's dirty bits. With dirty 4: 4 shl 3 is 32,
            // masking with 0x70 keeps 32, and ORing with 6 gives 38. Selection happens inside
            // OptionMenuContent, which receives the options, the callback slot cast to a function,
            // and the expanded state.
            boxScope.a(
                expanded, onDismissAction, null, null, false, null, 0L, 0.0f, 0.0f,
                D0.f_2.b(-1744142829, OptionMenuContent(options, callback as Function1<*, *>, expandedState, 4), composer), composer, 48,
                6 or ((dirty shl 3) and 0x70)
            )
        } else {
            composer.Q()
        }
        return Unit
    }

    // Read-only dropdown field over a list of (key, label) pairs, listed with option rows.
    private fun renderDropdownField(scopeArg: Any?, composerArg: Any?, flags: Any?): Any? {
        val boxScope = scopeArg as r0.P1_2
        val composer = composerArg as v0.o_2
        val changed = (flags as Number).toInt()
        val dirty = if ((changed and 6) == 0) changed or (if (if ((changed and 8) == 0) composer.g(boxScope) else composer.i(boxScope)) 4 else 2) else changed
        if ((dirty and 0x13) != 18 || !composer.D()) {
            // Same field as kind 7, but extra must be a java.util.AbstractList, and a list not
            // derived from it fails the cast. Options are still (key, label) pairs matched against
            // the payload key, with an empty label when no pair matches.
            val options = extra as AbstractList<*>
            val selected = options.firstOrNull { (it as Pair<*, *>).first == (payload as String?) } as Pair<*, *>?
            val label = (selected?.second as String?) ?: ""
            val fieldModifier = androidx.compose.foundation.layout.d_2.f(r0.P1_2.b(boxScope, H0.n_2.N, "PrimaryNotEditable"), 1.0f)
            composer.W(-1326077908)
            var onValueChange = composer.M()
            val empty = v0.l_2.a
            if (onValueChange == empty) {
                onValueChange = ValueCallback(21)
                composer.g0(onValueChange)
            }
            val onValueChangeAction = onValueChange as (String) -> Unit
            composer.q(false)
            val expandedState = stateValue
            // This differs from kind 7 in its integers: 21 for the value callback, 5 for the label
            // content and 28 for ExpandIcon. It also dismisses through DismissAction 17, and
            // OptionListContent (with false and 24) draws the option rows.
            r0.u3_2.a(
                label, onValueChangeAction, fieldModifier, false, true, null,
                D0.f_2.b(1182941405, TextLabelContentClass(stateOther as String, 5), composer), null, null,
                D0.f_2.b(665897082, ExpandIcon(28, expandedState), composer), null, null, null, false, null, null, null, false, 0, 0,
                null, null, composer, 806903856, 0, 8388008
            )
            val expanded = expandedState.value as Boolean
            composer.W(-1326068486)
            var onDismiss = composer.M()
            if (onDismiss == empty) {
                onDismiss = DismissAction(17, expandedState)
                composer.g0(onDismiss)
            }
            val onDismissAction = onDismiss as () -> Unit
            composer.q(false)
            boxScope.a(
                expanded, onDismissAction, null, null, false, null, 0L, 0.0f, 0.0f,
                D0.f_2.b(31612545, OptionListContent(options, callback as Function1<*, *>, false, expandedState, 24), composer), composer, 48,
                6 or ((dirty shl 3) and 0x70)
            )
        } else {
            composer.Q()
        }
        return Unit
    }

    // Role template choices of the permission registry.
    private fun renderRoleTemplateMenu(scopeArg: Any?, composerArg: Any?, flags: Any?): Any? {
        val columnScope = scopeArg as b0.z_2
        val composer = composerArg as v0.o_2
        val changed = (flags as Number).toInt()
        // Skip rule for the menu bodies: flags masked with 0x11 must equal 16 and composer.D()
        // must return true. Flags 16 skip when D allows it, while flags 0 mask to 0 and always
        // draw.
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            // One menu item is drawn per role template, in registry order, so an empty template
            // list draws no items. Each item's label comes from RoleTemplateLabel 7 for that
            // template.
            for (template in (extra as PermissionRegistry).roleTemplates) {
                val label = D0.f_2.b(462856174, RoleTemplateLabel(7, template), composer)
                composer.W(603649416)
                // The pick action captures the template, the selection list from payload, and the
                // holders from stateOther, callback and stateValue. It is rebuilt when the
                // template or the selection list reports a change; the three holders are not
                // compared.
                val templateChanged = composer.i(template)
                val selection = payload as List<*>
                val pickChanged = templateChanged or composer.i(selection)
                var onPick = composer.M()
                if (pickChanged || onPick == v0.l_2.a) {
                    onPick = ActionRunner(template, selection, stateOther as v0.U_2, callback as v0.U_2, stateValue, 19)
                    composer.g0(onPick)
                }
                val onPickAction = onPick as () -> Unit
                composer.q(false)
                r0.r_2.b(label, onPickAction, null, null, null, false, null, null, composer, 6, 508)
            }
        }
        return Unit
    }

    // Positions other than the current one.
    private fun renderPositionMenu(scopeArg: Any?, composerArg: Any?, flags: Any?): Any? {
        val columnScope = scopeArg as b0.z_2
        val composer = composerArg as v0.o_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            // Collects every position whose id differs from the payload position's id. With
            // positions of ids 1, 2 and 3 and current id 2, the menu lists 1 and 3. Every entry
            // sharing the current id is dropped, not just the first, and an empty list gives an
            // empty menu.
            val otherPositions = ArrayList<Any?>()
            for (position in extra as List<*>) {
                if ((position as PositionItem).id != (payload as PositionItem).id) {
                    otherPositions.add(position)
                }
            }
            for (position in otherPositions) {
                val item = position as PositionItem
                val label = D0.f_2.b(-1864123818, PositionNameContent(item, 0), composer)
                composer.W(603681940)
                val itemChanged = composer.i(item)
                var onPick = composer.M()
                // ActionDispatcher with 26 captures the item and the holders from stateValue,
                // stateOther and callback. Only a change of the item, checked with composer.i,
                // rebuilds it.
                if (itemChanged || onPick == v0.l_2.a) {
                    onPick = ActionDispatcher(item, stateValue, stateOther as v0.U_2, callback as v0.U_2, 26)
                    composer.g0(onPick)
                }
                val onPickAction = onPick as () -> Unit
                composer.q(false)
                r0.r_2.b(label, onPickAction, null, null, null, false, null, null, composer, 6, 508)
            }
        }
        return Unit
    }

    // Study method choices.
    private fun renderStudyMethodMenu(scopeArg: Any?, composerArg: Any?, flags: Any?): Any? {
        val columnScope = scopeArg as b0.z_2
        val composer = composerArg as v0.o_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            // extra is cast to List<String> without checking its elements. A non-String entry
            // throws ClassCastException when the loop reaches it. Each method becomes a row
            // labelled through StudyMethodLabel 8.
            for (method in extra as List<String>) {
                val label = D0.f_2.b(-723063819, StudyMethodLabel(method, 8), composer)
                composer.W(1282364603)
                val study = payload as StudyState
                // The pick action for each method captures the StudyState from payload, the method
                // string and the three state holders. It is rebuilt when the study state or the
                // method string reports a change.
                val pickChanged = composer.i(study) or composer.g(method)
                var onPick = composer.M()
                if (pickChanged || onPick == v0.l_2.a) {
                    onPick = ActionRunner(study, method, stateValue, stateOther as v0.U_2, callback as v0.U_2, 29)
                    composer.g0(onPick)
                }
                val onPickAction = onPick as () -> Unit
                composer.q(false)
                r0.r_2.b(label, onPickAction, null, null, null, false, null, null, composer, 6, 508)
            }
        }
        return Unit
    }

    // Category choices: expenses and giving, or income, without hidden categories.
    private fun renderCategoryMenu(scopeArg: Any?, composerArg: Any?, flags: Any?): Any? {
        val columnScope = scopeArg as b0.z_2
        val composer = composerArg as v0.o_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            // extra selects the layout. EXPENSE shows two titled sections, expenses then giving,
            // separated by a divider. Any other kind, GIVING included, shows one untitled income
            // list. payload is the CategoryCatalog, callback the Categorizer and stateOther the
            // assign target of type J6.g_2.
            val expense = TransactionKind.EXPENSE
            val empty = v0.l_2.a
            val kind = extra as TransactionKind
            val state = stateValue
            val categorizer = callback as Categorizer
            val onAssign = stateOther as J6.g_2
            val catalog = payload as CategoryCatalog
            if (kind == expense) {
                composer.W(1223874737)
                val expensesTitle = Localized.text("Expenses", composer)
                val expensesStyle = TextStyles.sectionLabel
                val expensesColor = ColorTokens.secondaryText(composer)
                val modifier = H0.n_2.N
                val horizontal = 12f
                val vertical = 4f
                r0.k5_2.b(
                    expensesTitle, androidx.compose.foundation.layout.a_2.n(modifier, horizontal, vertical), expensesColor, 0L, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, expensesStyle, composer, 48, 1572864, 65528
                )
                // Hidden names are dropped before listing. With expense categories ["Rent",
                // "Fees"] and "Fees" in HiddenCategories.names, only ["Rent"] is shown. Entries
                // must be Strings or the cast throws, and an empty result still draws the section
                // header above it.
                val expenseCategories = catalog.categoriesFor(expense)
                val visibleExpenses = ArrayList<Any?>()
                for (category in expenseCategories) {
                    if (!HiddenCategories.names.contains(category as String)) {
                        visibleExpenses.add(category)
                    }
                }
                // The kind-select action depends only on the catalog. The assign action depends on
                // onAssign and the categorizer, and also captures stateValue. The integers 0, 1
                // and 2 across the expense, giving and income sections give each section its own
                // action instances.
                composer.W(-1207437691)
                val catalogChanged = composer.i(catalog)
                var onKind = composer.M()
                if (catalogChanged || onKind == empty) {
                    onKind = KindSelectAction(catalog, 0)
                    composer.g0(onKind)
                }
                val onKindAction = onKind as Function1<*, *>
                composer.q(false)
                composer.W(-1207436193)
                val assignChanged = composer.g(onAssign) or composer.i(categorizer)
                var onCategory = composer.M()
                if (assignChanged || onCategory == empty) {
                    onCategory = CategoryAssignAction(onAssign, categorizer, state, 0)
                    composer.g0(onCategory)
                }
                val onCategoryAction = onCategory as J6.e_2
                composer.q(false)
                FinanceComposables.categoryList(visibleExpenses, onKindAction, onCategoryAction, composer, 0)
                // Divider between the expense and giving sections, drawn only on the EXPENSE path.
                r0.G2_2.f(null, 0.0f, ColorTokens.dividerColor(composer), composer, 0, 3)
                val givingTitle = Localized.text("Giving", composer)
                val givingStyle = TextStyles.sectionLabel
                val givingColor = ColorTokens.secondaryText(composer)
                r0.k5_2.b(
                    givingTitle, androidx.compose.foundation.layout.a_2.n(modifier, horizontal, vertical), givingColor, 0L, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, givingStyle, composer, 48, 1572864, 65528
                )
                // The giving section repeats the expense steps with TransactionKind.GIVING, using
                // its own header, filter and actions (KindSelectAction 1 and CategoryAssignAction
                // 1).
                val givingCategories = catalog.categoriesFor(TransactionKind.GIVING)
                val visibleGiving = ArrayList<Any?>()
                for (category in givingCategories) {
                    if (!HiddenCategories.names.contains(category as String)) {
                        visibleGiving.add(category)
                    }
                }
                composer.W(-1207420828)
                val givingCatalogChanged = composer.i(catalog)
                var onGivingKind = composer.M()
                if (givingCatalogChanged || onGivingKind == empty) {
                    onGivingKind = KindSelectAction(catalog, 1)
                    composer.g0(onGivingKind)
                }
                val onGivingKindAction = onGivingKind as Function1<*, *>
                composer.q(false)
                composer.W(-1207419362)
                val givingAssignChanged = composer.g(onAssign) or composer.i(categorizer)
                var onGivingCategory = composer.M()
                if (givingAssignChanged || onGivingCategory == empty) {
                    onGivingCategory = CategoryAssignAction(onAssign, categorizer, state, 1)
                    composer.g0(onGivingCategory)
                }
                val onGivingCategoryAction = onGivingCategory as J6.e_2
                composer.q(false)
                FinanceComposables.categoryList(visibleGiving, onGivingKindAction, onGivingCategoryAction, composer, 0)
                composer.q(false)
            } else {
                composer.W(1224864939)
                // Income list: the same hidden-name filter and the same kind of actions (numbered
                // 2), but no header text and no divider.
                val incomeCategories = catalog.categoriesFor(TransactionKind.INCOME)
                val visibleIncome = ArrayList<Any?>()
                for (category in incomeCategories) {
                    if (!HiddenCategories.names.contains(category as String)) {
                        visibleIncome.add(category)
                    }
                }
                composer.W(-1207410524)
                val catalogChanged = composer.i(catalog)
                var onKind = composer.M()
                if (catalogChanged || onKind == empty) {
                    onKind = KindSelectAction(catalog, 2)
                    composer.g0(onKind)
                }
                val onKindAction = onKind as Function1<*, *>
                composer.q(false)
                composer.W(-1207409058)
                val assignChanged = composer.g(onAssign) or composer.i(categorizer)
                var onCategory = composer.M()
                if (assignChanged || onCategory == empty) {
                    onCategory = CategoryAssignAction(onAssign, categorizer, state, 2)
                    composer.g0(onCategory)
                }
                val onCategoryAction = onCategory as J6.e_2
                composer.q(false)
                FinanceComposables.categoryList(visibleIncome, onKindAction, onCategoryAction, composer, 0)
                composer.q(false)
            }
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 0 to 3 and 6 never read the receiver. The other kinds cast it to
     * the scope, padding or tab key they expect, and a wrong type throws ClassCastException.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, flags: Any?): Any? {
        when (kind) {
            0 -> {
                // Reconciliation actions: auto match and manual match.
                val composer = composerArg as v0.o_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val empty = v0.l_2.a
                    // The restriction is looked up under the key "finance.reconciliation". When
                    // restricted, a notice is drawn above the button row, and both buttons below
                    // are disabled.
                    val restricted = PlanScreens.isRestricted("finance.reconciliation", composer)
                    composer.W(-2016039584)
                    val modifier = H0.n_2.N
                    if (restricted) {
                        PlanScreens.restrictedNotice(6, 0, androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, 6.0f, 7), composer)
                    }
                    composer.q(false)
                    val rowPolicy = b0.p0.b(b0.k_2.h(8.0f), H0.b_2.W, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    // The key hash goes to PdfStreamHelpers.updateKeyHash only when composer.O is
                    // true or the value read back differs from composer.P, so an unchanged hash
                    // triggers no update.
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, rowModifier, composer)
                    val rowScope = b0.s0_2.a
                    val autoMatchText = StringResources.string(2131689588, composer)
                    val autoMatchModifier = rowScope.b(modifier, 1.0f, true)
                    val autoMatchStyle = ButtonStyle.Secondary
                    // Auto match needs three things: not busy, not restricted, and a non-empty
                    // extra list. With busy false, restricted false and two entries in the list,
                    // it is enabled; an empty list or a true busy flag disables it. extra must be
                    // an ArrayList or the cast throws.
                    val autoMatchEnabled = !(stateValue.value as Boolean) && !restricted && !(extra as ArrayList<*>).isEmpty()
                    // The icon vector is built on the first call and stored in
                    // IconCache.autoFixHigh. Later calls, including those of other instances, find
                    // it non-null and skip the path building.
                    var icon = IconCache.autoFixHigh
                    if (icon == null) {
                        val builder = U0.e_2("Filled.AutoFixHigh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = U0.H_2.a
                        val fillColor = O0.v_2.b
                        val brush = O0.V_2(fillColor)
                        val path = SharedOutlines.startPath(7.5f, 5.6f, 10.0f, 7.0f)
                        path.l(8.6f, 4.5f)
                        path.l(10.0f, 2.0f)
                        path.l(7.5f, 3.4f)
                        path.l(5.0f, 2.0f)
                        SharedOutlines.relativeThenLine(path, 1.4f, 2.5f, 5.0f, 7.0f)
                        path.n(19.5f, 15.4f)
                        path.l(17.0f, 14.0f)
                        path.m(1.4f, 2.5f)
                        path.l(17.0f, 19.0f)
                        path.m(2.5f, -1.4f)
                        path.l(22.0f, 19.0f)
                        SharedOutlines.relativeThenLine(path, -1.4f, -2.5f, 22.0f, 14.0f)
                        path.n(22.0f, 2.0f)
                        path.m(-2.5f, 1.4f)
                        path.l(17.0f, 2.0f)
                        path.m(1.4f, 2.5f)
                        path.l(17.0f, 7.0f)
                        path.m(2.5f, -1.4f)
                        SharedOutlines.lineThenRelative(path, 22.0f, 7.0f, -1.4f, -2.5f)
                        path.n(14.37f, 7.29f)
                        path.i(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.l(1.29f, 18.96f)
                        path.i(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.m(2.34f, 2.34f)
                        path.i(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.l(16.7f, 11.05f)
                        path.i(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.m(-2.33f, -2.35f)
                        path.g()
                        path.n(13.34f, 12.78f)
                        path.m(-2.12f, -2.12f)
                        path.m(2.44f, -2.44f)
                        path.m(2.12f, 2.12f)
                        path.m(-2.44f, 2.44f)
                        path.g()
                        U0.e_2.a(builder, path.a, 0, brush)
                        icon = builder.b()
                        IconCache.autoFixHigh = icon
                    }
                    composer.W(-1216301750)
                    val viewModel = payload as ReconciliationViewModel
                    val viewModelChanged = composer.i(viewModel)
                    var autoMatch = composer.M()
                    if (viewModelChanged || autoMatch == empty) {
                        // The bound reference viewModel::autoMatch is rebuilt only when
                        // composer.i(viewModel) reports a change, so a new view model instance
                        // gets its own callback.
                        autoMatch = viewModel::autoMatch
                        composer.g0(autoMatch)
                    }
                    val autoMatchAction = autoMatch as () -> Unit
                    composer.q(false)
                    ButtonComponents.button(autoMatchText, autoMatchModifier, autoMatchStyle, autoMatchEnabled, icon, autoMatchAction, composer, 384, 0)
                    val matchText = Localized.text("Match", composer)
                    val matchModifier = rowScope.b(modifier, 1.0f, true)
                    val busy = stateValue.value as Boolean
                    val leftSelection = stateOther as v0.U_2
                    val rightSelection = callback as v0.U_2
                    // Manual match also needs both selection holders to hold non-null Strings.
                    // With left "t1" and right null, the button stays disabled until both are set.
                    val matchEnabled = !busy && !restricted && (leftSelection.value as String?) != null &&
                        (rightSelection.value as String?) != null
                    composer.W(-1216295475)
                    val matchChanged = composer.i(viewModel)
                    var onMatch = composer.M()
                    if (matchChanged || onMatch == empty) {
                        // FinanceActionLambda with 8 captures the view model and both selection
                        // holders, but only a view-model change rebuilds it.
                        onMatch = FinanceActionLambda(viewModel, leftSelection, rightSelection, 8)
                        composer.g0(onMatch)
                    }
                    val onMatchAction = onMatch as () -> Unit
                    composer.q(false)
                    ButtonComponents.button(matchText, matchModifier, null, matchEnabled, null, onMatchAction, composer, 0, 20)
                    // Ends the row with composer.q(true), the counterpart of the composer.a0()
                    // call that began it. The layout branches below follow the same a0 to q(true)
                    // shape.
                    composer.q(true)
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as v0.o_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Kind 1 only wraps a full-width card around FormCardContent. FormCardContent
                    // receives all five slots as state holders, in the order stateValue,
                    // stateOther, callback, extra, payload, plus 1. Every slot must therefore be a
                    // v0.U_2 for this kind.
                    val cardModifier = androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f)
                    CardComponents.card(
                        cardModifier, 0.0f, null,
                        D0.f_2.b(
                            650833925,
                            FormCardContent(stateValue, stateOther as v0.U_2, callback as v0.U_2, extra as v0.U_2, payload as v0.U_2, 1),
                            composer
                        ),
                        composer, 3078, 6
                    )
                }
                return Unit
            }

            2 -> {
                // Text field with a dropdown of options next to it.
                val composer = composerArg as v0.o_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Kind 2 lays out a row holding the editable text, then a box with the options
                    // button and its menu. The row and the box each open with a0 and close with
                    // one of the two q(true) calls at the end.
                    val empty = v0.l_2.a
                    val modifier = H0.n_2.N
                    val alignment = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.h(8.0f), alignment, composer, 54)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = g1.j_2.f
                    v0.d_2.W(setPolicy, rowPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, rowModifier, composer)
                    // The field shows stateValue as a String. StateSetter 26 on the same holder is
                    // its change callback, built once.
                    val text = stateValue.value as String
                    // The weight is the constant 1.0, so the greater-than-zero check passes and
                    // the clamp against Float.MAX_VALUE keeps 1.0. LayoutWeightElement(1.0, true)
                    // then gives the field the row space left beside the box.
                    if (!(1.0f > 0.0)) {
                        val message = TextOutlines.join("invalid weight ", 1.0f, "; must be greater than zero").toString()
                        throw IllegalArgumentException(message)
                    }
                    val weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE
                    val weightElement = LayoutWeightElement(weight, true)
                    composer.W(500981451)
                    var onTextChange = composer.M()
                    if (onTextChange == empty) {
                        onTextChange = StateSetter(26, stateValue)
                        composer.g0(onTextChange)
                    }
                    val onTextChangeAction = onTextChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(
                        text, onTextChangeAction, weightElement, false, false, null, null, SingletonContent.placeholder, null, null, null, null, null,
                        false, null, null, null, true, 0, 0, null, null, composer, 12582960, 12582912, 8257400
                    )
                    val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, boxPolicy, composer)
                    v0.d_2.W(setLocals, boxLocals, composer)
                    if (composer.O || composer.M() != boxKeyHash) {
                        PdfStreamHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    // setModifierRemembered receives the box modifier and its setter and returns
                    // the stored value for the open callback. FlagAction 15 on the expanded holder
                    // in stateOther is built only when that value is the empty marker.
                    var onOpen = GroupOutlines.setModifierRemembered(composer, boxModifier, setModifier, composer, 294826768)
                    val expandedState = stateOther as v0.U_2
                    if (onOpen == empty) {
                        onOpen = FlagAction(15, expandedState)
                        composer.g0(onOpen)
                    }
                    val onOpenAction = onOpen as () -> Unit
                    composer.q(false)
                    val selectedState = callback as v0.U_2
                    // extra holds the Locale used by SelectedOptionLabel and by the option rows.
                    // callback holds the selected-option holder, and payload the option list that
                    // goes to ScreenComposables with 3.
                    val locale = extra as Locale
                    r0.G2_2.i(
                        onOpenAction, null, false, null, null, null, null,
                        D0.f_2.b(-1350842142, SelectedOptionLabel(selectedState, locale), composer), composer, 805306374, 510
                    )
                    // The menu opens from the expanded Boolean read after the button is drawn.
                    // FlagAction 16 on the same holder is the dismiss callback, built once.
                    val expanded = expandedState.value as Boolean
                    composer.W(294832529)
                    var onDismiss = composer.M()
                    if (onDismiss == empty) {
                        onDismiss = FlagAction(16, expandedState)
                        composer.g0(onDismiss)
                    }
                    val onDismissAction = onDismiss as () -> Unit
                    composer.q(false)
                    val options = payload as List<*>
                    r0.r_2.a(
                        expanded, onDismissAction, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        D0.f_2.b(-1789981995, ScreenComposables(options, selectedState, expandedState, locale, 3), composer), composer, 48
                    )
                    // The two q(true) calls close the box and then the row, the reverse of the
                    // order in which they were begun.
                    composer.q(true)
                    composer.q(true)
                }
                return Unit
            }

            3 -> {
                // Weekly report form.
                val composer = composerArg as v0.o_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val empty = v0.l_2.a
                    val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    // Kind 3 wraps the report page in a box whose modifier comes from extra, which
                    // must be an H0.q_2.
                    val boxModifier = H0.a_2.c(extra as H0.q_2, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, boxPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, boxModifier, composer)
                    val reportFields = ReceiptHelpers.fields
                    // stateValue must hold a WeeklyReportRow. Its date is passed to the page as
                    // is, and WeekLabels.format also combines it with weekLabel into the page
                    // title.
                    val date = (stateValue.value as WeeklyReportRow).date
                    val title = WeekLabels.format(
                        (stateValue.value as WeeklyReportRow).date,
                        (stateValue.value as WeeklyReportRow).weekLabel, composer
                    )
                    // stateOther holds an optional Bitmap and callback an optional String. Both
                    // are read once per call and passed straight to reportPage, which also
                    // receives the settings from payload.
                    val bitmap = (stateOther as v0.U_2).value as Bitmap?
                    val text = (callback as v0.U_2).value as String?
                    composer.W(-1659145442)
                    var onRowChange = composer.M()
                    if (onRowChange == empty) {
                        // RowUpdater 18 captures the row holder and is built once. The page
                        // receives it as its row-change callback.
                        onRowChange = RowUpdater(18, stateValue)
                        composer.g0(onRowChange)
                    }
                    val onRowChangeAction = onRowChange as Function1<*, *>
                    composer.q(false)
                    ReceiptHelpers.reportPage(payload as WeeklyReportFormSettings, date, title, bitmap, text, onRowChangeAction, composer, 196608)
                    composer.q(true)
                }
                return Unit
            }

            4 -> {
                // Report preview in a web view with a print button.
                val padding = receiver as b0.k0_2
                val composer = composerArg as v0.o_2
                val changed = (flags as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val empty = v0.l_2.a
                    val modifier = H0.n_2.N
                    val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                    val pageModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(fill, O0.N_2.d(4293256677L), O0.N_2.a), padding
                    )
                    val columnPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(pageModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = g1.j_2.f
                    v0.d_2.W(setPolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val previewArea = androidx.compose.foundation.layout.d_2.f(b0.z_2.b(modifier), 1.0f)
                    val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxModifier = H0.a_2.c(previewArea, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, boxPolicy, composer)
                    v0.d_2.W(setLocals, boxLocals, composer)
                    if (composer.O || composer.M() != boxKeyHash) {
                        PdfStreamHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, boxModifier, composer)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // stateOther holds the HTML or null. While it is null, r0.G3_2.a is drawn in
                    // place of the preview. Once a String is present, the web view branch runs
                    // instead.
                    val html = (stateOther as v0.U_2).value as String?
                    val webViewState = callback as v0.U_2
                    if (html == null) {
                        composer.W(-77929655)
                        r0.G3_2.a(0.0f, 0, 0, 30, 0L, 0L, boxScope.a(modifier, H0.b_2.R), composer)
                        composer.q(false)
                    } else {
                        // The factory, StateLinkSetter 21, captures stateValue and the WebView
                        // holder in callback, and is rebuilt when stateValue reports a change. Its
                        // type, (Context) -> WebView, makes it the creator of the view.
                        val readyChanged = ComposerChecks.startGroupsChanged(composer, -77792852, 967325639, stateValue)
                        var factory = composer.M()
                        if (readyChanged || factory == empty) {
                            factory = StateLinkSetter(21, stateValue, webViewState)
                            composer.g0(factory)
                        }
                        val factoryAction = factory as (Context) -> WebView
                        composer.q(false)
                        composer.W(967352217)
                        // HtmlLoader 11 captures the HTML string and is rebuilt whenever
                        // composer.g(html) reports a change. New HTML therefore yields a new
                        // update callback of type (WebView) -> Unit.
                        val htmlChanged = composer.g(html)
                        var update = composer.M()
                        if (htmlChanged || update == empty) {
                            update = HtmlLoader(html, 11)
                            composer.g0(update)
                        }
                        val updateAction = update as (WebView) -> Unit
                        composer.q(false)
                        androidx.compose.ui.viewinterop.a_2.b(factoryAction, fill, updateAction, composer, 48, 0)
                        composer.q(false)
                    }
                    composer.q(true)
                    val printText = Localized.text("Print / Save PDF", composer)
                    val buttonModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 16.0f
                    )
                    // Print needs stateValue true and a WebView stored in the callback holder.
                    // With stateValue true but the holder still null, the button stays disabled.
                    val printEnabled = (stateValue.value as Boolean) && (webViewState.value as WebView?) != null
                    composer.W(-914300763)
                    val context = extra as Context
                    val contextChanged = composer.i(context)
                    val row = payload as WeeklyReportRow
                    val printChanged = contextChanged or composer.i(row)
                    var onPrint = composer.M()
                    if (printChanged || onPrint == empty) {
                        // The print action captures the WebView holder, the Context from extra and
                        // the WeeklyReportRow from payload. It is rebuilt when the context or the
                        // row reports a change.
                        onPrint = FinanceActionLambda(webViewState, context, row)
                        composer.g0(onPrint)
                    }
                    val onPrintAction = onPrint as () -> Unit
                    composer.q(false)
                    ButtonComponents.button(printText, buttonModifier, null, printEnabled, null, onPrintAction, composer, 48, 20)
                    composer.q(true)
                }
                return Unit
            }

            5 -> return renderTabContent(receiver, composerArg, flags)

            6 -> {
                // Verse menu: copy and share.
                val composer = composerArg as v0.o_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val empty = v0.l_2.a
                    // Kind 6 draws two menu items, copy then share, with their texts and icons
                    // taken from ComposableSingletons.
                    val copyText = ComposableSingletons.copyText
                    composer.W(1201117089)
                    val clipboard = extra as h1.h0_2
                    val clipboardChanged = composer.i(clipboard)
                    val response = payload as BiblePassageResponse
                    val responseChanged = clipboardChanged or composer.i(response)
                    val verse = stateOther as BiblePassageVerse
                    // The copy action captures the clipboard from extra, the passage response from
                    // payload, the verse from stateOther, and stateValue. A change in the
                    // clipboard, response or verse rebuilds it.
                    val copyChanged = responseChanged or composer.g(verse)
                    var onCopy = composer.M()
                    if (copyChanged || onCopy == empty) {
                        onCopy = SnapshotCache(clipboard, response, verse, stateValue)
                        composer.g0(onCopy)
                    }
                    val onCopyAction = onCopy as () -> Unit
                    composer.q(false)
                    r0.r_2.b(copyText, onCopyAction, null, ComposableSingletons.copyIcon, null, false, null, null, composer, 3078, 500)
                    val shareText = ComposableSingletons.shareText
                    composer.W(1201136796)
                    val shareResponseChanged = composer.i(response)
                    val context = callback as Context
                    val shareChanged = shareResponseChanged or composer.i(context)
                    var onShare = composer.M()
                    if (shareChanged || onShare == empty) {
                        // The share action is BudgetOptionClickHandler with 2, capturing the
                        // response, the Context from callback, and stateValue. It is rebuilt when
                        // the response or the context reports a change.
                        onShare = BudgetOptionClickHandler(response, context, stateValue, 2)
                        composer.g0(onShare)
                    }
                    val onShareAction = onShare as () -> Unit
                    composer.q(false)
                    r0.r_2.b(shareText, onShareAction, null, ComposableSingletons.shareIcon, null, false, null, null, composer, 3078, 500)
                }
                return Unit
            }

            7 -> return renderSelectedDropdown(receiver, composerArg, flags)

            8 -> return renderDropdownField(receiver, composerArg, flags)

            9 -> {
                // Member search field: shows the typed query while open, else the chosen member.
                val boxScope = receiver as r0.P1_2
                val composer = composerArg as v0.o_2
                // Same dirty computation as in the dropdowns: the bit of 8 picks composer.g or
                // composer.i for the scope, adding 4 on change and 2 otherwise. The result is kept
                // in a var because its shifted bits are forwarded to the menu call at the end.
                var changed = (flags as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (if ((changed and 8) == 0) composer.g(boxScope) else composer.i(boxScope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val empty = v0.l_2.a
                    val expandedState = stateValue
                    val isExpanded = expandedState.value as Boolean
                    val queryState = stateOther as v0.U_2
                    // Choosing the text: while expanded, the card is ignored and the typed query
                    // is shown. While collapsed, a non-null card shows its name, and a null card
                    // falls back to the query. With a chosen card named "M1" and query "M", the
                    // field reads "M" when open and "M1" when closed.
                    val card = if (!isExpanded) extra as MemberDirectoryCard? else null
                    val name = if (card != null) card.name else queryState.value as String
                    val fieldModifier = r0.P1_2.b(boxScope, androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f), "PrimaryEditable")
                    composer.W(-1732131693)
                    var onQueryChange = composer.M()
                    if (onQueryChange == empty) {
                        // StateLinkSetter 27 captures the query and expanded holders and is built
                        // once. It is the field's value callback.
                        onQueryChange = StateLinkSetter(27, queryState, expandedState)
                        composer.g0(onQueryChange)
                    }
                    val onQueryChangeAction = onQueryChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(
                        name, onQueryChangeAction, fieldModifier, false, false, null, MemberFieldSingletons.label, MemberFieldSingletons.placeholder, null,
                        D0.f_2.b(217782942, ComposeContent(22, expandedState), composer), null, null, null, false, null, null,
                        null, true, 0, 0, null, null, composer, 819462192, 12582912, 8256824
                    )
                    val expanded = expandedState.value as Boolean
                    composer.W(-1732112574)
                    var onDismiss = composer.M()
                    if (onDismiss == empty) {
                        // ResetStateAction2 24 on the expanded holder is the dismiss callback,
                        // built once.
                        onDismiss = ResetStateAction2(24, expandedState)
                        composer.g0(onDismiss)
                    }
                    val onDismissAction = onDismiss as () -> Unit
                    composer.q(false)
                    val members = payload as List<*>
                    val selectionState = callback as v0.U_2
                    // The member list from payload, the selection holder from callback, and the
                    // query and expanded holders go to MemberMenuContent, which draws the rows.
                    // The final flags carry the dirty bits shifted into 0x70, as in the dropdown
                    // branches.
                    boxScope.a(
                        expanded, onDismissAction, null, null, false, null, 0L, 0.0f, 0.0f,
                        D0.f_2.b(839397029, MemberMenuContent(members, selectionState, queryState, expandedState, 1), composer), composer, 48,
                        6 or ((changed shl 3) and 0x70)
                    )
                }
                return Unit
            }

            10 -> return renderRoleTemplateMenu(receiver, composerArg, flags)

            11 -> return renderPositionMenu(receiver, composerArg, flags)

            12 -> return renderStudyMethodMenu(receiver, composerArg, flags)

            13 -> return renderCategoryMenu(receiver, composerArg, flags)

            else -> {
                // Reminder editor page.
                val columnScope = receiver as b0.z_2
                val composer = composerArg as v0.o_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val empty = v0.l_2.a
                    val modifier = H0.n_2.N
                    // The reminder editor seeds an editable draft from the Reminder in extra;
                    // every control below reads and writes that draft.
                    val initial = extra as Reminder
                    composer.W(700735959)
                    val reminderId = initial.id
                    val idChanged = composer.g(reminderId)
                    var draftState = composer.M()
                    // The draft holder is rebuilt only when the reminder id changes. Edits
                    // therefore survive repeated calls for the same reminder, while another id
                    // starts a fresh draft from that reminder. A changed initial with the same id
                    // does not reset the draft.
                    if (idChanged || draftState == empty) {
                        draftState = v0.d_2.N(initial, v0.O_2.S)
                        composer.g0(draftState)
                    }
                    val draft = draftState as v0.U_2
                    composer.q(false)
                    val title = (draft.value as Reminder).title
                    composer.W(700738431)
                    val titleChanged = composer.g(draft)
                    var onTitle = composer.M()
                    if (titleChanged || onTitle == empty) {
                        // Each field-update callback captures the draft holder and is rebuilt when
                        // composer.g(draft) reports a change: ReminderUpdate 7 for the title, 8
                        // for enabled and 9 for showing the title.
                        onTitle = ReminderUpdate(7, draft)
                        composer.g0(onTitle)
                    }
                    val onTitleAction = onTitle as Function1<*, *>
                    composer.q(false)
                    val titleHint = StringUtils.translate("Title (e.g. Devotion time)", composer)
                    AppScreens.textField(title, onTitleAction, titleHint, null, 0, false, composer, 0, 56)
                    val timeLabel = StringUtils.translate("Time", composer)
                    // Builds the label and a zero-padded time: label "Time", hour 7 and minute 5
                    // give "Time  07:05", with two spaces.
                    val timeText = String.format(
                        "%s  %02d:%02d",
                        timeLabel,
                        (draft.value as Reminder).hour,
                        (draft.value as Reminder).minute
                    )
                    val timeStyle = ButtonStyle.Secondary
                    composer.W(700744512)
                    val context = payload as Context
                    val timeChanged = composer.i(context) or composer.g(draft)
                    var onPickTime = composer.M()
                    if (timeChanged || onPickTime == empty) {
                        // The time button runs SetValueLambda with the Context from payload and
                        // the draft. The action is rebuilt when the context or the draft reports a
                        // change.
                        onPickTime = SetValueLambda(context, 2, draft)
                        composer.g0(onPickTime)
                    }
                    val onPickTimeAction = onPickTime as () -> Unit
                    composer.q(false)
                    ButtonComponents.button(timeText, null, timeStyle, false, null, onPickTimeAction, composer, 384, 26)
                    val daysLabel = StringUtils.translate("Days", composer)
                    val daysStyle = p1.H_2.a(TextStyles.sectionLabel, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(
                        daysLabel, null, ColorTokens.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, daysStyle,
                        composer, 0, 0, 65530
                    )
                    val rowPolicy = b0.p0.b(b0.k_2.h(4.0f), H0.b_2.W, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, rowModifier, composer)
                    composer.W(-1848194986)
                    // An empty day list means every day.
                    for (day in 1..7) {
                        // With days [2, 4], only chips 2 and 4 are selected.
                        val selected = (draft.value as Reminder).days.isEmpty() || (draft.value as Reminder).days.contains(day)
                        composer.W(-128047735)
                        val dayChanged = composer.g(draft) or composer.h(selected) or composer.e(day)
                        var onToggle = composer.M()
                        if (dayChanged || onToggle == empty) {
                            // ToggleDaysAction captures the day, the draft and the selected flag
                            // as drawn, so it is rebuilt when any of the three reports a change.
                            onToggle = ToggleDaysAction(day, draft, selected)
                            composer.g0(onToggle)
                        }
                        val onToggleAction = onToggle as () -> Unit
                        composer.q(false)
                        r0.i0_2.c(
                            selected, onToggleAction, D0.f_2.b(-86995193, ToggleAction(day, 24), composer), null, false, null, null,
                            null, null, composer, 384, 4088
                        )
                    }
                    // The q(false) ends the group opened before the day loop, and q(true) closes
                    // the row of chips.
                    composer.q(false)
                    composer.q(true)
                    val enabledLabel = StringUtils.translate("On", composer)
                    val enabled = (draft.value as Reminder).enabled
                    composer.W(700773793)
                    val enabledChanged = composer.g(draft)
                    var onEnabled = composer.M()
                    if (enabledChanged || onEnabled == empty) {
                        onEnabled = ReminderUpdate(8, draft)
                        composer.g0(onEnabled)
                    }
                    val onEnabledAction = onEnabled as Function1<*, *>
                    composer.q(false)
                    AppScreens.switchRow(enabledLabel, enabled, onEnabledAction, composer, 0)
                    val showTitleLabel = StringUtils.translate("Show the title on the lock screen", composer)
                    val showTitle = (draft.value as Reminder).showTitle
                    composer.W(700777155)
                    val showTitleChanged = composer.g(draft)
                    var onShowTitle = composer.M()
                    if (showTitleChanged || onShowTitle == empty) {
                        onShowTitle = ReminderUpdate(9, draft)
                        composer.g0(onShowTitle)
                    }
                    val onShowTitleAction = onShowTitle as Function1<*, *>
                    composer.q(false)
                    AppScreens.switchRow(showTitleLabel, showTitle, onShowTitleAction, composer, 0)
                    val hint = StringUtils.translate("Off: the lock screen only says \"Devotion time\".", composer)
                    val hintStyle = TextStyles.sectionLabel
                    r0.k5_2.b(
                        hint, null, ColorTokens.mutedText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle,
                        composer, 0, 0, 65530
                    )
                    val saveText = StringUtils.translate("Save", composer)
                    val viewModel = stateOther as ReminderViewModel
                    // canSave is read from the view model on every call. It only controls whether
                    // the Save button is enabled.
                    val canSave = viewModel.canSave()
                    composer.W(700784638)
                    val saveInputsChanged = composer.i(viewModel) or composer.g(draft) or composer.i(context)
                    val launcher = callback as d.h_2
                    val saveChanged = saveInputsChanged or composer.i(launcher)
                    var onSave = composer.M()
                    val state = stateValue
                    if (saveChanged || onSave == empty) {
                        // Save captures the view model, the draft holder, stateValue, the Context
                        // and the d.h_2 from callback. It is rebuilt when the view model, draft,
                        // context or launcher reports a change.
                        onSave = SwitchFunction2(viewModel, draft, state, payload as Context, callback as d.h_2)
                        composer.g0(onSave)
                    }
                    val onSaveAction = onSave as () -> Unit
                    composer.q(false)
                    ButtonComponents.button(saveText, null, null, canSave, null, onSaveAction, composer, 0, 22)
                    // Delete is offered only for a reminder that is already stored.
                    if (viewModel.uiState().reminders.any { (it as Reminder).id == reminderId }) {
                        // The check compares against initial.id rather than the draft, and the
                        // delete action captures initial rather than the draft, so it acts on the
                        // reminder as passed in.
                        val deleteText = StringUtils.translate("Delete reminder", composer)
                        val deleteStyle = ButtonStyle.Ghost
                        composer.W(700794739)
                        val deleteTargetsChanged = composer.i(viewModel) or composer.i(initial)
                        val deleteChanged = composer.i(context) or deleteTargetsChanged or composer.i(launcher)
                        var onDelete = composer.M()
                        if (deleteChanged || onDelete == empty) {
                            // This SwitchFunction2 takes the extra argument 4 that the save call
                            // omits. It is rebuilt on a change of the view model, the initial
                            // reminder, the context or the launcher value.
                            onDelete = SwitchFunction2(viewModel, initial, state, payload as Context, callback as d.h_2, 4)
                            composer.g0(onDelete)
                        }
                        val onDeleteAction = onDelete as () -> Unit
                        composer.q(false)
                        ButtonComponents.button(deleteText, null, deleteStyle, false, null, onDeleteAction, composer, 384, 26)
                    }
                }
                return Unit
            }
        }
    }
}
