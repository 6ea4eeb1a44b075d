/*
 * Lays out the attendance screen body as one column. It holds a section header, then an admin-only
 * block with either the active-attendance section or a start action, then one of four bodies
 * (progress box, check-in plus view-model content, content card, or report), and finally two
 * full-width buttons. Screen state arrives through the MutableState fields, which are read and
 * cast on every pass. The click handlers built from that state are StateAction,
 * PreferenceLaunchAction and ViewModelContextAction objects cached through the composer. Each
 * composer.a0() is closed by a later composer.q(true) and the composer.W calls by later
 * composer.q(false) calls, so every branch must open and close the same groups.
 */
package app.attendance

import actions.PreferenceLaunchAction
import actions.ViewModelContextAction
import android.content.Context
import android.content.SharedPreferences
import components.Cards
import components.Headers
import model.ActiveAttendance
import model.AttendanceReport
import model.AttendanceState
import model.ServiceInfo
import app.finance.ui4.N4_2
import app.finance.ui4.R7_2
import r0.G2_2
import r0.G3_2
import repository.AttendanceRepository
import ui.Colors
import ui.Dimens
import ui.ViewModelContent
import viewmodel.AttendanceViewModel

/** Content of the attendance screen's pull-to-refresh box. */
class AttendanceContent(
    val isAdmin: Boolean,
    val scope: Z6.d_2,
    val repository: AttendanceRepository,
    val preferences: SharedPreferences,
    val navigation: Boolean,
    val viewModel: AttendanceViewModel,
    val context: Context,
    val activeAttendanceState: androidx.compose.runtime.MutableState,
    val dialogState: androidx.compose.runtime.MutableState,
    val canStartState: androidx.compose.runtime.MutableState,
    val startEnabledState: androidx.compose.runtime.MutableState,
    val loadingState: androidx.compose.runtime.MutableState,
    val attendanceState: androidx.compose.runtime.MutableState,
    val cardVisibleState: androidx.compose.runtime.MutableState,
    val reportFlagState: androidx.compose.runtime.MutableState,
    val firstActionState: androidx.compose.runtime.MutableState,
    val secondActionState: androidx.compose.runtime.MutableState,
) : (b0.u_2, androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * When (changed and 0x11) equals 16 and composer.D() returns true, the pass only calls
     * composer.Q() and emits nothing. For example, changed = 0x10 masks to 16 and can take that
     * path, while changed = 0x11 masks to 17 and always draws.
     */
    override fun invoke(boxScope: b0.u_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val modifierCompanion = androidx.compose.ui.Modifier
            // The column modifier wraps the base from N4_2.d with Dimens.screenPadding and then
            // the fixed values 4f and 18f, so these numbers set the outer spacing of the whole
            // screen.
            val columnModifier = androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.layout.a_2.o(
                    N4_2.d(androidx.compose.foundation.layout.d_2.c, N4_2.c(composer)),
                    Dimens.screenPadding, 0.0f, 2
                ),
                0.0f, 4f, 0.0f, 18f, 5
            )
            // Column layout node
            val columnPolicy = b0.w.a(b0.k_2.h(16f), H0.b_2.Z, composer, 6)
            // The key hash and local map are read before the node is opened; the key hash is later
            // compared with composer.M() to decide whether it must be written.
            val keyHash = composer.P
            val localMap = composer.n()
            val materializedModifier = H0.a_2.c(columnModifier, composer)
            val nodeConstructor = g1.j_2.b
            composer.a0()
            // When composer.O is true the node is created from nodeConstructor through composer.m;
            // otherwise composer.j0() is called. In both cases the same setters then run in the
            // order measure policy, local map, key hash, modifier.
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = g1.j_2.f
            v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
            val setLocalMap = g1.j_2.e
            v0.d_2.W(setLocalMap, localMap, composer)
            val setKeyHash = g1.j_2.g
            // updateCompositeKeyHash runs only when composer.O is true or the value from
            // composer.M() differs from keyHash, so an unchanged hash is not written again.
            if (composer.O || composer.M() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, materializedModifier, composer)
            // admin is read once so the header text and the admin block below are decided by the
            // same value.
            val admin = isAdmin
            Headers.sectionHeader(
                "Attendance", "ATTENDANCE",
                R7_2.b(if (admin) 2131691435 else 2131691436, composer), null, composer, 54, 8
            )
            // This group is opened whether or not admin is true and is closed after the admin
            // block, so non-admins still pass through an empty group.
            composer.W(-826596122)
            val empty = androidx.compose.runtime.Composer.Empty
            // The same dialogState is captured by StateAction codes 7, 8, 9 and 12.
            val dialog = dialogState
            if (admin) {
                val activeState = activeAttendanceState
                // A non-null ActiveAttendance shows the active section and hides the start action;
                // only a null value falls through to the start check.
                val active = activeState.value as ActiveAttendance?
                if (active != null) {
                    // The two handlers use codes 7 and 8 on dialogState. They are built only when
                    // their cached slot holds Composer.Empty, so once stored they are not rebuilt,
                    // even if a different dialogState is passed later.
                    var firstRemembered = A.e_2.g(-826592695, -826591313, composer)
                    if (firstRemembered === empty) {
                        firstRemembered = StateAction(7, dialog)
                        composer.g0(firstRemembered)
                    }
                    val firstAction = firstRemembered as () -> Unit
                    var secondRemembered = n0.a_2.d(-826590185, composer, false)
                    if (secondRemembered === empty) {
                        secondRemembered = StateAction(8, dialog)
                        composer.g0(secondRemembered)
                    }
                    val secondAction = secondRemembered as () -> Unit
                    composer.q(false)
                    AttendanceSections.activeAttendance(active, firstAction, secondAction, composer, 440)
                    composer.q(false)
                } else {
                    val canStart = canStartState
                    // The start action appears only when canStartState and startEnabledState both
                    // hold true; the as Boolean casts throw if either holds null.
                    if (canStart.value as Boolean && startEnabledState.value as Boolean) {
                        val startEnabled = startEnabledState
                        composer.W(-826587425)
                        composer.W(-826586527)
                        val currentScope = scope
                        // The start handler is rebuilt when any composer.i check on scope,
                        // repository or preferences is true, or when the slot is Composer.Empty.
                        // activeState, canStart and startEnabled are captured but not checked, so
                        // swapping only those state objects reuses the old handler.
                        val scopeChanged = composer.i(currentScope)
                        val currentRepository = repository
                        val repositoryChanged = scopeChanged or composer.i(currentRepository)
                        val currentPreferences = preferences
                        val preferencesChanged = repositoryChanged or composer.i(currentPreferences)
                        var startRemembered = composer.M()
                        if (preferencesChanged || startRemembered === empty) {
                            startRemembered = PreferenceLaunchAction(
                                currentScope, currentRepository, currentPreferences,
                                activeState, canStart, startEnabled, 4
                            )
                            composer.g0(startRemembered)
                        }
                        val startAction = startRemembered as () -> Unit
                        composer.q(false)
                        AttendanceSections.startAction(startAction, composer, 0)
                    } else {
                        // When the start action is hidden, an empty group with another key is
                        // opened, so the composer.q(false) below closes a group on both paths.
                        composer.W(145657029)
                    }
                    composer.q(false)
                }
            }
            composer.q(false)
            val loading = loadingState.value as Boolean
            val stateHolder: androidx.compose.runtime.State = attendanceState
            // The progress box shows only while loading is true and no AttendanceState exists yet.
            // For example, loading true with a loaded state skips the box and keeps showing the
            // content below.
            if (loading && stateHolder.value as AttendanceState? == null) {
                composer.W(145728453)
                val boxModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f), 0.0f, 32f, 1
                )
                // Box layout node holding the progress indicator
                val boxPolicy = b0.q_2.e(H0.b_2.R, false)
                val boxKeyHash = composer.P
                val boxLocalMap = composer.n()
                val boxMaterialized = H0.a_2.c(boxModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                v0.d_2.W(setLocalMap, boxLocalMap, composer)
                if (composer.O || composer.M() != boxKeyHash) {
                    ComposeHelpers.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                v0.d_2.W(setModifier, boxMaterialized, composer)
                G3_2.a(0.0f, 0, 0, 29, Colors.progressColor(composer), 0L, null, composer)
                // q(true) closes the box node and q(false) closes the group opened for the loading
                // branch.
                composer.q(true)
                composer.q(false)
            } else {
                val currentViewModel = viewModel
                // The non-loading body is chosen in order: navigation true gives the check-in
                // branch, otherwise cardVisibleState true gives the content card, otherwise the
                // report branch.
                val showCheckIn = navigation
                val currentContext = context
                if (showCheckIn) {
                    composer.W(145981444)
                    val current = stateHolder.value as AttendanceState?
                    val service: ServiceInfo?
                    if (current != null) {
                        service = current.service
                    } else {
                        service = null
                    }
                    composer.W(-826572877)
                    // The check-in section needs admin, a non-null service and service.enabled;
                    // service is null whenever the AttendanceState is null, so missing state hides
                    // it.
                    if (admin && service != null && service.enabled) {
                        val countSource = stateHolder.value as AttendanceState?
                        val count: Int
                        val countValue: Int?
                        if (countSource != null) {
                            countValue = countSource.count
                        } else {
                            countValue = null
                        }
                        // count falls back to 0 when the state or its count is null; a state with
                        // count 5 passes 5.
                        if (countValue != null) {
                            count = countValue
                        } else {
                            count = 0
                        }
                        // stateHolder.value is read afresh for service, count and label, each with
                        // its own null check.
                        val labelSource = stateHolder.value as AttendanceState?
                        val label = if (labelSource != null) labelSource.label else null
                        composer.W(-826563739)
                        // The check-in handler, ViewModelContextAction code 1, is rebuilt when
                        // viewModel or context reports a change; the toggle, StateAction code 9,
                        // is built once.
                        val contextChanged = composer.i(currentViewModel) or composer.i(currentContext)
                        var checkInRemembered = composer.M()
                        if (contextChanged || checkInRemembered === empty) {
                            checkInRemembered = ViewModelContextAction(currentViewModel, currentContext, 1)
                            composer.g0(checkInRemembered)
                        }
                        val checkInAction = checkInRemembered as () -> Unit
                        var toggleRemembered = n0.a_2.d(-826561169, composer, false)
                        if (toggleRemembered === empty) {
                            toggleRemembered = StateAction(9, dialog)
                            composer.g0(toggleRemembered)
                        }
                        val toggleAction = toggleRemembered as () -> Unit
                        composer.q(false)
                        AttendanceSections.serviceCheckIn(service, count, label, checkInAction, toggleAction, composer, 24576)
                    }
                    // This closes the service group even when the check-in section is skipped.
                    // viewModelContent is drawn in the navigation branch regardless of admin or
                    // service.
                    composer.q(false)
                    AttendanceSections.viewModelContent(currentViewModel, composer, 0)
                    composer.q(false)
                } else if (cardVisibleState.value as Boolean) {
                    composer.W(146579837)
                    // The card body is a ViewModelContent with code 9, wrapped by D0.f_2.b under
                    // its own key, and the card gets the full-width modifier.
                    Cards.contentCard(
                        androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f), 0.0f, null,
                        D0.f_2.b(-829582621, ViewModelContent(currentViewModel, 9, currentContext), composer),
                        composer, 3078, 6
                    )
                    composer.q(false)
                } else {
                    composer.W(147279538)
                    val reportFlag = reportFlagState.value as Boolean
                    // report is null when there is no AttendanceState; reportFlag is passed
                    // through unchanged.
                    val current = stateHolder.value as AttendanceState?
                    val report: AttendanceReport? = if (current != null) current.report else null
                    composer.W(-826527722)
                    var firstRemembered = composer.M()
                    if (firstRemembered === empty) {
                        // StateAction code 10 on firstActionState is built once, while the second
                        // handler, ViewModelContextAction code 2, is rebuilt when viewModel or
                        // context changes.
                        firstRemembered = StateAction(10, firstActionState)
                        composer.g0(firstRemembered)
                    }
                    val firstAction = firstRemembered as () -> Unit
                    composer.q(false)
                    composer.W(-826525819)
                    val contextChanged = composer.i(currentViewModel) or composer.i(currentContext)
                    var secondRemembered = composer.M()
                    if (contextChanged || secondRemembered === empty) {
                        secondRemembered = ViewModelContextAction(currentViewModel, currentContext, 2)
                        composer.g0(secondRemembered)
                    }
                    val secondAction = secondRemembered as () -> Unit
                    composer.q(false)
                    AttendanceSections.reportContent(reportFlag, report, firstAction, secondAction, composer, 384)
                    composer.q(false)
                }
            }
            // Both buttons are drawn after every branch. The first runs StateAction code 11 on
            // secondActionState and the second runs StateAction code 12 on dialogState; each is
            // built once and kept.
            composer.W(-826518670)
            var firstButtonRemembered = composer.M()
            if (firstButtonRemembered === empty) {
                firstButtonRemembered = StateAction(11, secondActionState)
                composer.g0(firstButtonRemembered)
            }
            val firstButtonAction = firstButtonRemembered as () -> Unit
            composer.q(false)
            G2_2.i(
                firstButtonAction, androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f),
                false, null, null, null, null, AttendanceButtons.firstLabel, composer, 805306422, 508
            )
            composer.W(-826509263)
            var secondButtonRemembered = composer.M()
            if (secondButtonRemembered === empty) {
                secondButtonRemembered = StateAction(12, dialog)
                composer.g0(secondButtonRemembered)
            }
            val secondButtonAction = secondButtonRemembered as () -> Unit
            composer.q(false)
            G2_2.i(
                secondButtonAction, androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f),
                false, null, null, null, null, AttendanceButtons.secondLabel, composer, 805306422, 508
            )
            // Closes the column node opened at the top.
            composer.q(true)
        }
    }
}
