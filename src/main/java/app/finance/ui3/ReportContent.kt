/*
 * Renders one of four pieces of Compose UI from a single Function2 object, with the piece chosen
 * by the mode that each public constructor fixes: 0 for a weekly report form built from a
 * WeeklyReportRow, 1 for a request form handed to BudgetScreens2.requestForm, 2 for a confirm
 * button tied to a ChurchAssetRenewal, and 3 for an action button tied to a LeadershipViewModel.
 * The constructors pack their differing arguments into the same twelve fields, so the meaning of
 * subject and of fifthValue through eighthValue depends on mode and is recovered by casts inside
 * invoke. Each branch builds its callbacks as ReportStateSetter, StateSetterLambda,
 * ChurchActionLambda or similar objects, stores them through the composer, and passes them with
 * the state values to text fields, buttons or the request form.
 */
package app.finance.ui3

import app.coroutines.CoroutineScopeHolder
import app.finance.ui2.ChurchActionLambda
import app.finance.actions.FieldStateSetter
import app.finance.ui3.LineItemAction
import app.finance.ui4.WeekLabels
import app.management.ui.BudgetScreens2
import app.management.ui.ChurchAssetRenewal
import app.management.ui.SettingsItemsExtended
import app.management.ui.StateSetterLambda
import app.management2.LeadershipViewModel
import app.ui.ButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.management.model.BjBoard
import com.melvaza.churchos.management.model.BjCan
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.network.APIClient

// Composable content shared by several screens; `mode` selects which one is drawn.
class ReportContent private constructor(
    @JvmField val mode: Int,
    @JvmField val subject: Any?,
    @JvmField val text: String?,
    @JvmField val flag: Boolean,
    @JvmField val firstState: v0.U_2,
    @JvmField val secondState: v0.U_2,
    @JvmField val thirdState: v0.U_2,
    @JvmField val fourthState: v0.U_2,
    @JvmField val fifthValue: Any?,
    @JvmField val sixthValue: Any?,
    @JvmField val seventhValue: Any?,
    @JvmField val eighthValue: Any?
) : Function2<v0.o_2, Int, Unit> {
    /**
     * Mode 3: subject holds the scope, fifthValue and sixthValue the fifth and sixth states,
     * seventhValue the view model and eighthValue the onDone callback; the else branch of invoke
     * reads them back in exactly this layout.
     */
    constructor(scope: CoroutineScopeHolder?, viewModel: LeadershipViewModel?, onDone: (() -> Unit)?, text: String?, flag: Boolean, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2, sixthState: v0.U_2) : this(3, scope, text, flag, firstState, secondState, thirdState, fourthState, fifthState, sixthState, viewModel, onDone)
    /**
     * Mode 0: the row becomes subject and the fifth through eighth states go unchanged into
     * fifthValue through eighthValue, where the first branch casts each back to v0.U_2.
     */
    constructor(row: WeeklyReportRow, flag: Boolean, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2, sixthState: v0.U_2, seventhState: v0.U_2, eighthState: v0.U_2, text: String?) : this(0, row, text, flag, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState)
    /**
     * Mode 1: cycle and can land in fifthValue and sixthValue, and the two v0.Y_2 states in
     * seventhValue (step) and eighthValue (line), so fourthState carries the board here rather
     * than a text value.
     */
    constructor(client: APIClient?, cycle: BjCycle?, can: BjCan?, text: String?, flag: Boolean, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, stepState: v0.Y_2, fourthState: v0.U_2, lineState: v0.Y_2) : this(1, client, text, flag, firstState, secondState, thirdState, fourthState, cycle, can, stepState, lineState)
    /**
     * Mode 2: the renewal is subject and onSaved sits in eighthValue, the slot mode 3 uses for
     * onDone; flag is the first parameter here but is stored in the same flag field.
     */
    constructor(flag: Boolean, renewal: ChurchAssetRenewal?, onSaved: J6.f_2?, text: String?, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, fourthState: v0.U_2, fifthState: v0.U_2, sixthState: v0.U_2, seventhState: v0.U_2) : this(2, renewal, text, flag, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, onSaved)

    /**
     * invoke casts fields back to the types the active constructor stored; since only the four
     * constructors can build an instance, mode is always 0 to 3 and the else branch serves mode 3
     * only. A cast against the wrong layout would throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: v0.o_2, flags: Int) {
        when (mode) {
            0 -> { // Scrollable column: heading, four labeled fields, two text fields and the error text
                // Early exit: when the low two bits of flags equal 2 (for example flags 6, since 6
                // and 3 is 2) and composer.D() returns true, composer.Q() runs and nothing is
                // drawn. Every branch repeats this check.
                if ((flags and 3) == 2 && composer.D()) { composer.Q(); return }
                val modifier = H0.n_2.N
                // The column modifier is derived from the plain modifier plus a value from N4_2.c,
                // and this result is what gets materialized below, so the column itself carries it
                // rather than its children.
                val scrolled = app.finance.ui4.N4_2.d(modifier, app.finance.ui4.N4_2.c(composer))
                // The 8 passed to b0.k_2.h is the spacing argument of the column's arrangement,
                // shared by every child below.
                val measurePolicy = b0.w.a(b0.k_2.h(8), H0.b_2.Z, composer, 6)
                val keyHash = composer.P
                val localMap = composer.n()
                val materialized = H0.a_2.c(scrolled, composer)
                val factory = g1.j_2.b
                // From here to the materialized write the column is set up in a fixed order:
                // composer.a0, then composer.m with the factory when composer.O is true or
                // composer.j0 otherwise, then the measure policy, local map, keyHash and modifier;
                // the keyHash write runs only when composer.O is true or the stored value differs
                // from keyHash.
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                v0.d_2.W(g1.j_2.e, localMap, composer)
                val setKeyHash = g1.j_2.g
                if (composer.O || composer.M() != keyHash) {
                    L4.U0_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                v0.d_2.W(g1.j_2.d, materialized, composer)
                // This cast succeeds only for instances built by the WeeklyReportRow constructor.
                val row = subject as WeeklyReportRow
                // The heading joins the formatted row date, a spaced middle dot, and the week
                // label, which WeekLabels.format derives from both the date and the row's own
                // weekLabel.
                val heading = A.e_2.p(ReportDates.formatDate(row.date), " \u00b7 ", WeekLabels.format(row.date, row.weekLabel, composer))
                val headingStyle = TextStyles.heading
                r0.k5_2.b(heading, null, ColorTokens.textColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 0, 0, 65530)
                val subtitle = app.finance.ui4.R7_2.b(2131692232, composer)
                val bodyStyle = TextStyles.body
                r0.k5_2.b(subtitle, null, ColorTokens.textColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)

                val firstLabel = app.finance.ui4.R7_2.b(2131692253, composer)
                // Each of the four labeled fields follows one pattern: read the current string
                // from its state, fetch the stored setter, and build a ReportStateSetter with a
                // distinct code (11 to 14) only when the stored value is the very object v0.l_2.a;
                // otherwise the stored object is cast and used. No change check on the state
                // object is made here, unlike mode 1.
                val first = firstState
                val firstText = first.value as String?
                composer.W(-682467971)
                var firstSetter = composer.M()
                val empty = v0.l_2.a
                if (firstSetter === empty) {
                    firstSetter = ReportStateSetter(11, first)
                    composer.g0(firstSetter)
                }
                val onFirstChange = firstSetter as (String) -> Unit
                composer.q(false)
                // secondState and thirdState go to all four labeled fields, so one locked flag and
                // one error value govern the whole form.
                val locked = secondState
                val error = thirdState
                ReportFields.labeledField(locked, error, firstLabel, firstText, onFirstChange, composer)

                val secondLabel = app.finance.ui4.R7_2.b(2131692254, composer)
                val fourth = fourthState
                val fourthText = fourth.value as String?
                composer.W(-682464869)
                var fourthSetter = composer.M()
                if (fourthSetter === empty) {
                    fourthSetter = ReportStateSetter(12, fourth)
                    composer.g0(fourthSetter)
                }
                val onFourthChange = fourthSetter as (String) -> Unit
                composer.q(false)
                ReportFields.labeledField(locked, error, secondLabel, fourthText, onFourthChange, composer)

                val thirdLabel = app.finance.ui4.R7_2.b(2131692257, composer)
                // From here the fifth to eighth states come from Any? fields and must be cast;
                // they are v0.U_2 only because the mode 0 constructor stored them that way.
                val fifth = fifthValue as v0.U_2
                val fifthText = fifth.value as String?
                composer.W(-682461829)
                var fifthSetter = composer.M()
                if (fifthSetter === empty) {
                    fifthSetter = ReportStateSetter(13, fifth)
                    composer.g0(fifthSetter)
                }
                val onFifthChange = fifthSetter as (String) -> Unit
                composer.q(false)
                ReportFields.labeledField(locked, error, thirdLabel, fifthText, onFifthChange, composer)

                val fourthLabel = app.finance.ui4.R7_2.b(2131692255, composer)
                val sixth = sixthValue as v0.U_2
                val sixthText = sixth.value as String?
                composer.W(-682458724)
                var sixthSetter = composer.M()
                if (sixthSetter === empty) {
                    sixthSetter = ReportStateSetter(14, sixth)
                    composer.g0(sixthSetter)
                }
                val onSixthChange = sixthSetter as (String) -> Unit
                composer.q(false)
                ReportFields.labeledField(locked, error, fourthLabel, sixthText, onSixthChange, composer)

                val seventh = seventhValue as v0.U_2
                val seventhText = seventh.value as String?
                val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // Editing is allowed exactly when the locked state holds false; the cast requires
                // it to hold a non-null Boolean.
                val editable = !(locked.value as Boolean)
                composer.W(-682456794)
                var seventhSetter = composer.M()
                if (seventhSetter === empty) {
                    // Unlike the labeled fields, the two free text fields get a FieldStateSetter
                    // that also receives the error state.
                    seventhSetter = FieldStateSetter(19, seventh, error)
                    composer.g0(seventhSetter)
                }
                val onSeventhChange = seventhSetter as (String) -> Unit
                composer.q(false)
                r0.u3_2.a(seventhText, onSeventhChange, fullWidth, editable, false, null, ReportFieldLabels.firstTextLabel, null, null, null, null, null, null, false, null, null, null, false, 0, 2, null, null, composer, 1573296, 805306368, 7864240)

                val eighth = eighthValue as v0.U_2
                val eighthText = eighth.value as String?
                val secondFullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val secondEditable = !(locked.value as Boolean)
                val errorText = error.value as String?
                val submitting = flag
                // The error highlight on the second text field appears only when an error string
                // exists and flag is false; with flag true the field never shows as errored even
                // if error is set.
                val showError = errorText != null && !submitting
                composer.W(-682446521)
                var eighthSetter = composer.M()
                if (eighthSetter === empty) {
                    eighthSetter = FieldStateSetter(20, eighth, error)
                    composer.g0(eighthSetter)
                }
                val onEighthChange = eighthSetter as (String) -> Unit
                composer.q(false)
                val secondTextLabel = ReportFieldLabels.secondTextLabel
                val note = text
                // Supporting text comes from SupportingTextContent built with the same flag and
                // the text field, so what appears beneath the field depends on both.
                r0.u3_2.a(eighthText, onEighthChange, secondFullWidth, secondEditable, false, null, secondTextLabel, null, null, null, null, null, D0.f_2.b(-1066833181, SupportingTextContent(submitting, note), composer), showError, null, null, null, false, 0, 2, null, null, composer, 1573296, 805306752, 7851952)

                val errorMessage = error.value as String?
                composer.W(-682415666)
                // The error string is read again rather than reused from errorText, and drawn in
                // the error color under both text fields only when non-null.
                if (errorMessage != null) {
                    r0.k5_2.b(errorMessage, null, ColorTokens.errorColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
                }
                composer.q(false)
                // composer.q(false) pairs with the composer.W call before the error check, and
                // composer.q(true) follows the composer.a0 setup at the top of this branch; every
                // child above sits between them.
                composer.q(true)
            }
            1 -> { // Request form with remembered setters for its fields and step
                if ((flags and 3) == 2 && composer.D()) { composer.Q(); return }
                // seventhValue and eighthValue hold v0.Y_2 states in this mode; the step read here
                // is the first argument to requestForm.
                val stepState = seventhValue as v0.Y_2
                val step = stepState.h()
                val board = fourthState.value as BjBoard?
                val first = firstState
                val firstText = first.value as String?
                composer.W(1390549052)
                val firstChanged = composer.g(first)
                var firstSetter = composer.M()
                val empty = v0.l_2.a
                // Here a setter is rebuilt not only when the stored value is empty but also when
                // composer.g(first) returns true; the second, third and step setters follow the
                // same rule.
                if (firstChanged || firstSetter === empty) {
                    firstSetter = StateSetterLambda(14, first)
                    composer.g0(firstSetter)
                }
                val onFirstChange = firstSetter as (String) -> Unit
                composer.q(false)
                val second = secondState
                val secondText = second.value as String?
                composer.W(1390551650)
                val secondChanged = composer.g(second)
                var secondSetter = composer.M()
                if (secondChanged || secondSetter === empty) {
                    secondSetter = StateSetterLambda(15, second)
                    composer.g0(secondSetter)
                }
                val onSecondChange = secondSetter as (String) -> Unit
                composer.q(false)
                val third = thirdState
                val thirdText = third.value as String?
                composer.W(1390554434)
                val thirdChanged = composer.g(third)
                var thirdSetter = composer.M()
                if (thirdChanged || thirdSetter === empty) {
                    thirdSetter = StateSetterLambda(16, third)
                    composer.g0(thirdSetter)
                }
                val onThirdChange = thirdSetter as (String) -> Unit
                composer.q(false)
                composer.W(1390556360)
                val stepChanged = composer.g(stepState)
                var stepSetter = composer.M()
                if (stepChanged || stepSetter === empty) {
                    stepSetter = IntStateSetter(stepState, 5)
                    composer.g0(stepSetter)
                }
                val onStepChange = stepSetter as (Int) -> Unit
                // The line-item action is created from eighthValue only when the value returned by
                // n0.a_2.d is identical to empty; no change check on the line state is made for
                // it.
                var lineAction = n0.a_2.d(1390558429, composer, false)
                if (lineAction === empty) {
                    val lineState = eighthValue as v0.Y_2
                    lineAction = LineItemAction(lineState, 22)
                    composer.g0(lineAction)
                }
                val onLineAction = lineAction as () -> Unit
                composer.q(false)
                // The int passed last to requestForm combines BjCan.$stable shifted left by 9 bits
                // with BjBoard.$stable shifted left by 12.
                val changed = (BjCan.`$stable` shl 9) or (BjBoard.`$stable` shl 12)
                val cycle = fifthValue as BjCycle?
                val can = sixthValue as BjCan?
                val note = text
                // subject is cast to APIClient? and fourthState's value to BjBoard?, matching the
                // mode 1 constructor; text and flag pass through unchanged.
                BudgetScreens2.requestForm(step, subject as APIClient?, cycle, can, board, note, flag, firstText, onFirstChange, secondText, onSecondChange, thirdText, onThirdChange, onStepChange, onLineAction, composer, changed)
            }
            2 -> { // Confirm button: disabled while flagged, or when "other" is chosen with blank text
                if ((flags and 3) == 2 && composer.D()) { composer.Q(); return }
                val colors = ButtonColors.defaults(composer)
                // Enabled only when flag is false and either the first choice is not "other" or
                // the second text has non-blank content. Example: flag false, first "other",
                // second "  " gives false; first "other", second "roof" gives true. secondState
                // must hold a non-null String for isBlank.
                val enabled = !flag && ((firstState.value as String?) != "other" || !(secondState.value as String).isBlank())
                composer.W(1511742699)
                // The save action is rebuilt when composer.i or composer.g returns true for the
                // renewal, onSaved or text, or when nothing is stored; all three calls run because
                // or does not short-circuit.
                val changed = composer.i(subject as ChurchAssetRenewal?) or composer.g(eighthValue as J6.f_2?) or composer.g(text)
                var saveAction = composer.M()
                if (changed || saveAction === v0.l_2.a) {
                    val second = secondState
                    val fifth = fifthValue as v0.U_2
                    val renewal = subject as ChurchAssetRenewal?
                    val onSaved = eighthValue as J6.f_2?
                    val note = text
                    val third = thirdState
                    val fourth = fourthState
                    val first = firstState
                    val sixth = sixthValue as v0.U_2
                    val seventh = seventhValue as v0.U_2
                    // The action captures the renewal, onSaved, text and all seven states, so one
                    // click handler sees every field of the form.
                    val action = ChurchActionLambda(renewal, onSaved, note, third, fourth, first, second, fifth, sixth, seventh)
                    composer.g0(action)
                    saveAction = action
                }
                val onClick = saveAction as () -> Unit
                composer.q(false)
                // The button takes the enabled result computed above and the shared label from
                // SettingsItemsExtended.
                r0.G2_2.k(onClick, null, enabled, null, colors, null, SettingsItemsExtended.buttonLabel, composer, 805306368, 490)
            }
            else -> { // Action button whose label reads the first state
                if ((flags and 3) == 2 && composer.D()) { composer.Q(); return }
                val colors = ButtonColors.defaults(composer)
                composer.W(879766358)
                val scope = subject as CoroutineScopeHolder?
                val scopeChanged = composer.i(scope)
                val viewModel = seventhValue as LeadershipViewModel?
                val changed = scopeChanged or composer.i(viewModel) or composer.g(eighthValue as (() -> Unit)?) or composer.g(text)
                var runAction = composer.M()
                if (changed || runAction === v0.l_2.a) {
                    val third = thirdState
                    val fourth = fourthState
                    val first = firstState
                    val second = secondState
                    val onDone = eighthValue as (() -> Unit)?
                    val note = text
                    val fifth = fifthValue as v0.U_2
                    val sixth = sixthValue as v0.U_2
                    // Captures six states with scope, view model, onDone and text; its first
                    // argument is a CoroutineScopeHolder, so this is a different
                    // ChurchActionLambda overload from the mode 2 call.
                    val action = ChurchActionLambda(scope, first, second, viewModel, onDone, note, third, fourth, fifth, sixth)
                    composer.g0(action)
                    runAction = action
                }
                val onClick = runAction as () -> Unit
                composer.q(false)
                val first = firstState
                // The button content is a ScreenContentLambda over the first state, so the label
                // reads from that state.
                val content = D0.f_2.b(-945585548, ScreenContentLambda(23, first), composer)
                // Here flag enables the button, the reverse of mode 2, where flag true disables
                // it.
                r0.G2_2.k(onClick, null, flag, null, colors, null, content, composer, 805306368, 490)
            }
        }
    }
}
