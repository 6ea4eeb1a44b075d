/*
 * Builds a budget-line form by driving the composer by hand. An outer padded column holds a
 * header, then a weighted scrolling column of fields, then a row with cancel and save buttons.
 * Each text field, chip set and chooser reads its String from a v0.U_2 holder passed into the
 * constructor, so all form values live with the caller. Change and click callbacks are kept in the
 * composer and rebuilt only when the holders or values they capture change. The save click
 * captures the holders and ids, and the save button is enabled from canSave and isSaving.
 */
package ministry.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import buttons.AppButtons
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.ApBudgetParts
import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.ministry.model.BudgetCompare
import components.SelectItemAction
import forms.CategoryChipsContent
import forms.ComposeOutlines
import shared.ClearStateAction
import shared.OptionChipsContent
import theme.AppColors
import theme.AppTypography

/**
 * Every form value arrives as a v0.U_2 holder whose value is cast to String when read, so each
 * holder must contain a String. line, fixedSubUnit and targetId may be null, and events or
 * subUnits may be empty; each of these cases changes what is drawn.
 */
class BudgetLineFormContent(
    @JvmField val line: ApBudgetLine?,
    @JvmField val firstFieldState: v0.U_2,
    @JvmField val secondFieldState: v0.U_2,
    @JvmField val countState: v0.U_2,
    @JvmField val amountState: v0.U_2,
    @JvmField val events: List<ApBudgetParts.Event>,
    @JvmField val selectedEventIdState: v0.U_2,
    @JvmField val fixedSubUnit: ApBudgetTab.SubUnit?,
    @JvmField val subUnits: List<ApAbm.SubUnit>,
    @JvmField val selectedSubUnitIdState: v0.U_2,
    @JvmField val notesState: v0.U_2,
    @JvmField val categoryFlag: Boolean,
    @JvmField val categoryState: v0.U_2,
    @JvmField val optionState: v0.U_2,
    @JvmField val onCancel: J6.a_2,
    @JvmField val canSave: Boolean,
    @JvmField val isSaving: Boolean,
    @JvmField val onSave: J6.c_2,
    @JvmField val position: Int,
    @JvmField val targetId: Long?,
) : J6.e_2 {

    /**
     * The low two bits of o1 decide the skip. For o1 = 6, 6 and 3 is 2, so the body is skipped
     * through composer.Q() when composer.D() also holds. For o1 = 7 the bits give 3, so the whole
     * form is built again.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as v0.o_2
        // Skip when nothing changed and the composer may reuse the previous result.
        if (((o1 as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            // modifier is the base from which every full-width field modifier below is derived
            // with d_2.f(modifier, 1.0f). horizontalPadding goes into both the first and the third
            // numeric argument of the padding call.
            val modifier = H0.n_2.N
            val horizontalPadding = 24f
            val smallSpacing = 8f
            val paddedModifier = androidx.compose.foundation.layout.a_2.p(modifier, horizontalPadding, 20f, horizontalPadding, smallSpacing)
            val columnArrangement = b0.k_2.h(12f)
            val startAlignment = H0.b_2.Z
            // The outer column follows a fixed sequence, and the form column and the button row
            // repeat it. First read composer.P and composer.n() before a0, then call m or j0
            // depending on composer.O. Then pass the measure policy, locals, key hash and modifier
            // through the g1.j_2 setters in that order. Keep this order when adding or moving a
            // layout.
            val columnPolicy = b0.w.a(columnArrangement, startAlignment, composer, 6)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val nodeConstructor = g1.j_2.b
            composer.a0()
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
            // The key hash setter runs only when composer.O is true or when the value read back
            // from composer.M() differs from the hash captured before a0, so an unchanged hash
            // causes no write.
            if (composer.O || composer.M() != columnKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnModifier, composer)
            val line = this.line
            // The header picks one of two ids depending on whether line is null, and is drawn in
            // the style read from composer.l(r0.Q5_2.a).
            r0.k5_2.b(app.finance.ui4.R7_2.b(if (line == null) 2131692281 else 2131692307, composer), null, 0L, 0L, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, (composer.l(r0.Q5_2.a) as r0.P5_2).g, composer, 0, 0, 65534)
            val formArrangement = b0.k_2.h(smallSpacing)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // The form fields fill the remaining height and scroll.
            val scrollModifier = app.finance.ui4.N4_2.d(LayoutWeightElement(1.0f, false), app.finance.ui4.N4_2.c(composer))
            // The form column puts smallSpacing (8) between its children, while the outer column
            // uses 12.
            val formPolicy = b0.w.a(formArrangement, startAlignment, composer, 6)
            val formKeyHash = composer.P
            val formLocals = composer.n()
            val formModifier = H0.a_2.c(scrollModifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.j0()
            }
            v0.d_2.W(setMeasurePolicy, formPolicy, composer)
            v0.d_2.W(setLocals, formLocals, composer)
            if (composer.O || composer.M() != formKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(formKeyHash, composer, formKeyHash, setKeyHash)
            }
            v0.d_2.W(setModifier, formModifier, composer)
            // Each of the four text fields below repeats one pattern: a FieldLabel, the holder's
            // current String, a full-width modifier and a change callback. The callback is created
            // only when composer.g reports the holder changed or the slot still holds the empty
            // marker v0.l_2.a. It is then stored with g0, so later passes reuse the same instance.
            BudgetActionHelpers.FieldLabel(app.finance.ui4.R7_2.b(2131690051, composer), composer, 0)
            val firstFieldState = this.firstFieldState
            val firstValue = firstFieldState.value as String
            val firstFieldModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1747696296)
            val firstChanged = composer.g(firstFieldState)
            var firstSetter = composer.M()
            val empty = v0.l_2.a
            if (firstChanged || firstSetter === empty) {
                // The first argument of StateValueSetter differs per field, running from 14 to 18
                // across the five text fields; keep each value paired with its own holder.
                firstSetter = StateValueSetter(14, firstFieldState)
                composer.g0(firstSetter)
            }
            val onFirstChange = firstSetter as J6.c_2
            composer.q(false)
            r0.u3_2.a(firstValue, onFirstChange, firstFieldModifier, false, false, null, null, null, null, null, null, null, null, false, null, null,
                    null, true, 0, 0, null, null, composer, 384, 12582912, 8257528)
            BudgetActionHelpers.FieldLabel(app.finance.ui4.R7_2.b(2131690050, composer), composer, 0)
            val secondFieldState = this.secondFieldState
            val secondValue = secondFieldState.value as String
            val secondFieldModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1747702283)
            val secondChanged = composer.g(secondFieldState)
            var secondSetter = composer.M()
            if (secondChanged || secondSetter === empty) {
                secondSetter = StateValueSetter(15, secondFieldState)
                composer.g0(secondSetter)
            }
            val onSecondChange = secondSetter as J6.c_2
            composer.q(false)
            r0.u3_2.a(secondValue, onSecondChange, secondFieldModifier, false, false, null, null, null, null, null, null, null, null, false, null, null,
                    null, true, 0, 0, null, null, composer, 384, 12582912, 8257528)
            BudgetActionHelpers.FieldLabel(app.finance.ui4.R7_2.b(2131690052, composer), composer, 0)
            val countState = this.countState
            val countValue = countState.value as String
            // Count and amount are the only fields given an i0.Y_2 object. It goes in an argument
            // slot that the first two fields leave null, and these two calls also end with
            // different flag integers.
            val countKeyboard = i0.Y_2(3, 0, 123)
            val countModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1747708363)
            val countChanged = composer.g(countState)
            var countSetter = composer.M()
            if (countChanged || countSetter === empty) {
                countSetter = StateValueSetter(16, countState)
                composer.g0(countSetter)
            }
            val onCountChange = countSetter as J6.c_2
            composer.q(false)
            // countValueState is the same holder as countState, typed as v0.L0_2, and is read
            // again below to compute the total.
            val countValueState: v0.L0_2 = countState
            r0.u3_2.a(countValue, onCountChange, countModifier, false, false, null, null, null, null, null, null, null, null, false, null, countKeyboard,
                    null, true, 0, 0, null, null, composer, 384, 12779520, 8224760)
            BudgetActionHelpers.FieldLabel(app.finance.ui4.R7_2.b(2131690053, composer), composer, 0)
            val amountState = this.amountState
            val amountValue = amountState.value as String
            val amountKeyboard = i0.Y_2(9, 0, 123)
            val amountModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1747716615)
            val amountChanged = composer.g(amountState)
            var amountSetter = composer.M()
            if (amountChanged || amountSetter === empty) {
                amountSetter = StateValueSetter(17, amountState)
                composer.g0(amountSetter)
            }
            val onAmountChange = amountSetter as J6.c_2
            composer.q(false)
            r0.u3_2.a(amountValue, onAmountChange, amountModifier, false, false, null, null, null, null, null, null, null, null, false, null, amountKeyboard,
                    null, true, 0, 0, null, null, composer, 384, 12779520, 8224760)
            // The total is recomputed on this pass from the current count and amount text, so it
            // needs no state of its own.
            val total = BudgetCompare.formTotal(countValueState.value as String, amountState.value as String)
            // An em dash stands in when no total can be computed.
            val totalText = total?.let { BudgetActionHelpers.formatAmount(it.toLong()) } ?: "\u2014"
            // The total text is passed as the single format argument of R7_2.c and drawn in
            // bodyStyle, adjusted by p1.H_2.a with u1.t_2.U.
            r0.k5_2.b(app.finance.ui4.R7_2.c(2131690054, arrayOf<Any?>(totalText), composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, p1.H_2.a(AppTypography.bodyStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211), composer,
                    0, 0, 65534)
            BudgetActionHelpers.FieldLabel(app.finance.ui4.R7_2.b(2131690058, composer), composer, 0)
            val chipSpacing = 6f
            val categoryState = this.categoryState
            // CategoryChipsContent builds the category chips from categoryFlag, line and
            // categoryState. The same categoryState later decides whether the justification hint
            // is shown, and the save click also captures it.
            b0.N_2.a(null, b0.k_2.h(chipSpacing), null, 0, 0, null, D0.f_2.b(141604663, CategoryChipsContent(categoryFlag, line, categoryState, 3), composer), composer,
                    1572912, 61)
            val optionsHint = app.finance.ui4.R7_2.b(2131690057, composer)
            val captionStyle = AppTypography.captionStyle
            r0.k5_2.b(optionsHint, null, AppColors.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0,
                    65530)
            r0.k5_2.b(app.finance.ui4.R7_2.b(2131692312, composer), null, AppColors.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, captionStyle, composer, 0, 0, 65530)
            val optionState = this.optionState
            // OptionChipsContent builds the option chips from optionState, and optionState is also
            // captured by the save click.
            b0.N_2.a(null, b0.k_2.h(chipSpacing), null, 0, 0, null, D0.f_2.b(-1780171666, OptionChipsContent(10, optionState), composer), composer,
                    1572912, 61)
            composer.W(1747772630)
            // The event chooser appears only when events is non-empty. The W call before the check
            // and the q(false) after it run either way.
            val noEvents = events.isEmpty()
            val selectedEventIdState = this.selectedEventIdState
            if (!noEvents) {
                val eventsTitle = app.finance.ui4.R7_2.b(2131689632, composer)
                val eventsTitleColor = AppColors.secondaryText(composer)
                r0.k5_2.b(eventsTitle, null, eventsTitleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                // An empty String in selectedEventIdState means no event is chosen, so the clear
                // chip is selected. Its ClearStateAction is cached in the same way as the text
                // setters.
                val noEventSelected = (selectedEventIdState.value as String).length == 0
                composer.W(1747778954)
                val eventStateChanged = composer.g(selectedEventIdState)
                var clearEvent = composer.M()
                if (eventStateChanged || clearEvent === empty) {
                    clearEvent = ClearStateAction(28, selectedEventIdState)
                    composer.g0(clearEvent)
                }
                val onClearEvent = clearEvent as J6.a_2
                composer.q(false)
                r0.i0_2.c(noEventSelected, onClearEvent, BudgetLineComposables.emptyEventChipLabel, null, false, null, null, null, null, composer, 384, 4088)
                for (event in events) {
                    // Each event chip is selected when the held id equals event.id, so at most one
                    // chip is selected if the ids are distinct. If the id is non-empty but matches
                    // no event, neither the clear chip nor any event chip is selected.
                    val eventSelected = (selectedEventIdState.value as String) == event.id
                    composer.W(1873219311)
                    // The cached SelectItemAction is rebuilt when either the holder or this event
                    // changes, because it captures both.
                    val eventChanged = composer.g(selectedEventIdState) or composer.g(event)
                    var selectEvent = composer.M()
                    if (eventChanged || selectEvent === empty) {
                        selectEvent = SelectItemAction(event, 20, selectedEventIdState)
                        composer.g0(selectEvent)
                    }
                    val onSelectEvent = selectEvent as J6.a_2
                    composer.q(false)
                    r0.i0_2.c(eventSelected, onSelectEvent, D0.f_2.b(-929078045, EventChipLabel(event), composer), null, false, null, null, null, null,
                            composer, 384, 4088)
                }
            }
            composer.q(false)
            val fixedSubUnit = this.fixedSubUnit
            val selectedSubUnitIdState = this.selectedSubUnitIdState
            // A non-null fixedSubUnit shows only a caption with its name and no chooser. Otherwise
            // the chooser appears when subUnits is non-empty, and an empty list draws nothing.
            if (fixedSubUnit != null) {
                composer.W(-1653087605)
                val subUnitText = app.finance.ui4.R7_2.c(2131689711, arrayOf<Any?>(fixedSubUnit.name), composer)
                val subUnitStyle = AppTypography.captionStyle
                r0.k5_2.b(subUnitText, null, AppColors.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subUnitStyle, composer, 0,
                        0, 65530)
                composer.q(false)
            } else {
                if (!subUnits.isEmpty()) {
                    composer.W(-1652890135)
                    val subUnitsTitle = app.finance.ui4.R7_2.b(2131692369, composer)
                    val fontFamily: u1.l_2 = AppTypography.fontFamily
                    val subUnitsStyle = AppTypography.captionStyle
                    val subUnitsTitleColor = AppColors.secondaryText(composer)
                    r0.k5_2.b(subUnitsTitle, null, subUnitsTitleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subUnitsStyle, composer, 0, 0,
                            65530)
                    // Sub-unit selection works the same way as event selection. An empty id
                    // selects the clear chip, and each chip is selected when the held id equals
                    // subUnit.id.
                    val noSubUnitSelected = (selectedSubUnitIdState.value as String).length == 0
                    composer.W(1747801868)
                    val subUnitStateChanged = composer.g(selectedSubUnitIdState)
                    var clearSubUnit = composer.M()
                    if (subUnitStateChanged || clearSubUnit === empty) {
                        clearSubUnit = ClearStateAction(29, selectedSubUnitIdState)
                        composer.g0(clearSubUnit)
                    }
                    val onClearSubUnit = clearSubUnit as J6.a_2
                    composer.q(false)
                    r0.i0_2.c(noSubUnitSelected, onClearSubUnit, BudgetLineComposables.emptySubUnitChipLabel, null, false, null, null, null, null, composer, 384, 4088)
                    for (subUnit in subUnits) {
                        val subUnitSelected = (selectedSubUnitIdState.value as String) == subUnit.id
                        composer.W(1873242448)
                        val subUnitChanged = composer.g(selectedSubUnitIdState) or composer.g(subUnit)
                        var selectSubUnit = composer.M()
                        if (subUnitChanged || selectSubUnit === empty) {
                            selectSubUnit = SelectItemAction(subUnit, 21, selectedSubUnitIdState)
                            composer.g0(selectSubUnit)
                        }
                        val onSelectSubUnit = selectSubUnit as J6.a_2
                        composer.q(false)
                        r0.i0_2.c(subUnitSelected, onSelectSubUnit, D0.f_2.b(819040269, SubUnitChipLabel(subUnit), composer), null, false, null, null, null,
                                null, composer, 384, 4088)
                    }
                    composer.q(false)
                } else {
                    // The empty branch still makes its own W and q(false) pair under a distinct
                    // key, so each of the three branches calls W and q the same number of times.
                    composer.W(-1652460568)
                    composer.q(false)
                }
            }
            val notesState = this.notesState
            val notesValue = notesState.value as String
            val notesModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1747811760)
            val notesChanged = composer.g(notesState)
            var notesSetter = composer.M()
            if (notesChanged || notesSetter === empty) {
                notesSetter = StateValueSetter(18, notesState)
                composer.g0(notesSetter)
            }
            val onNotesChange = notesSetter as J6.c_2
            composer.q(false)
            // The notes field differs from the other text fields. It passes
            // BudgetLineComposables.notesFieldLabel, false where the others pass true, a 2 in the
            // integer slot after that, and its own flag integers.
            r0.u3_2.a(notesValue, onNotesChange, notesModifier, false, false, null, BudgetLineComposables.notesFieldLabel, null, null, null, null, null, null, false, null,
                    null, null, false, 0, 2, null, null, composer, 1573248, 805306368, 7864248)
            composer.W(1747816762)
            // The hint follows whatever categoryState holds on this pass, as judged by
            // AnnualBudgetRules.needsJustification.
            if (AnnualBudgetRules.needsJustification(categoryState.value as String)) {
                val justificationHint = app.finance.ui4.R7_2.b(2131692322, composer)
                val fontFamily: u1.l_2 = AppTypography.fontFamily
                val justificationStyle = AppTypography.captionStyle
                r0.k5_2.b(justificationHint, null, AppColors.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, justificationStyle, composer, 0,
                        0, 65530)
            }
            composer.q(false)
            // This q(true) pairs with the form column's a0, so the button row that follows is
            // built after the weighted, scrolling column and not inside it.
            composer.q(true)
            val arrangement: b0.U_2 = b0.k_2.a
            // Cancel and save buttons in a full-width row.
            val rowArrangement = b0.k_2.i(smallSpacing, H0.b_2.b0)
            val rowFillModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            // The row uses an arrangement with spacing 8 and H0.b_2.b0, aligns with H0.b_2.W,
            // fills the width, and goes through the same node sequence as the two columns.
            val rowPolicy = b0.p0.b(rowArrangement, H0.b_2.W, composer, 6)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = H0.a_2.c(rowFillModifier, composer)
            val rowConstructor = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(rowConstructor)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, rowPolicy, composer)
            v0.d_2.W(g1.j_2.e, rowLocals, composer)
            val setRowKeyHash = g1.j_2.g
            if (composer.O || composer.M() != rowKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
            }
            v0.d_2.W(g1.j_2.d, rowModifier, composer)
            val cancelContent = BudgetLineComposables.cancelButtonContent
            // Cancel passes onCancel straight through, with no cached wrapper.
            r0.G2_2.k(onCancel, null, false, null, null, null, cancelContent, composer, 805306368, 510)
            val saveColors = AppButtons.primaryColors(composer)
            // Both conditions must hold: canSave true with isSaving true gives false, and so does
            // canSave false with isSaving false.
            val saveEnabled = canSave && !isSaving
            composer.W(1747832207)
            val onSave = this.onSave
            // The SaveLineClick is rebuilt when any value it captures changes: onSave, the first,
            // second and notes holders, position (checked through composer.e), targetId, category,
            // option, fixedSubUnit and the two selection holders.
            val saveInputsChanged = composer.g(onSave) or composer.g(secondFieldState) or composer.g(firstFieldState) or composer.g(notesState)
            val position = this.position
            val positionChanged = saveInputsChanged or composer.e(position)
            val targetId = this.targetId
            val anyChanged = positionChanged or composer.g(targetId) or composer.g(categoryState) or composer.g(optionState) or composer.g(fixedSubUnit) or composer.g(selectedSubUnitIdState) or composer.g(selectedEventIdState)
            var saveClick = composer.M()
            if (anyChanged || saveClick === empty) {
                // SaveLineClick receives the holders themselves rather than the Strings they held
                // on this pass.
                saveClick = SaveLineClick(onSave, position, targetId, fixedSubUnit, secondFieldState, firstFieldState, notesState, categoryState, optionState, selectedSubUnitIdState, selectedEventIdState)
                composer.g0(saveClick)
            }
            val onSaveClick = saveClick as J6.a_2
            composer.q(false)
            r0.G2_2.k(onSaveClick, null, saveEnabled, null, saveColors, null, BudgetLineComposables.saveButtonContent, composer, 805306368, 490)
            // The last two q(true) calls pair with the row's a0 and then the outer column's a0,
            // closing them in the reverse of the order they were opened.
            composer.q(true)
            composer.q(true)
        }
        // v6.E_2.a is returned on both the skip path and the build path.
        return v6.E_2.a
    }
}
