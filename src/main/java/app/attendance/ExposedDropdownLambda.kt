/*
 * Builds a dropdown selector as one three-argument function whose mode picks which part it draws.
 * In mode 1 it shows a text field with the current selection's label, and under it a menu whose
 * open state is read from expanded. That menu's content is a second instance in mode 0, built from
 * the same four values. Mode 0 draws a first item built with the fallback text, then one item per
 * entry of FinanceScreensKt.categories. Both instances share the selectedValue and expanded states
 * and pass them to the actions they build for each item.
 */
package app.attendance

import D0.f_2
import H0.n_2
import androidx.compose.foundation.layout.d_2
import app.finance.ui.ResetStateAction
import app.finance.ui.ResponseFieldMapper
import app.finance.ui.StringLookupContentLambda
import app.finance.ui2.DropdownLabel
import r0.P1_2
import r0.r_2
import r0.u3_2
import androidx.compose.runtime.MutableState
import v0.l_2
import androidx.compose.runtime.Composer

/**
 * The mode is chosen only by constructor argument order, so the two constructors must keep their
 * different parameter orders.
 */
class ExposedDropdownLambda : Function3<Any?, Any?, Any?, Any?> {
    // 0: content of the dropdown menu, 1: content of the dropdown menu box
    @JvmField val mode: Int
    /**
     * Shown as the label of the first menu item, and in the field whenever selectedValue is empty.
     */
    @JvmField val fallbackText: String
    /**
     * Maps option values to display labels; a value with no entry is shown as it is.
     */
    @JvmField val labels: LinkedHashMap<String, String>
    /**
     * An empty string means no option is chosen.
     */
    @JvmField val selectedValue: MutableState<String>
    @JvmField val expanded: MutableState<Boolean>

    /**
     * Labels as the second argument gives mode 1, the field and menu box.
     */
    constructor(
        fallbackText: String,
        labels: LinkedHashMap<String, String>,
        selectedValue: MutableState<String>,
        expanded: MutableState<Boolean>,
    ) {
        mode = 1
        this.fallbackText = fallbackText
        this.labels = labels
        this.selectedValue = selectedValue
        this.expanded = expanded
    }

    /**
     * Labels as the last argument gives mode 0, the menu content; the mode 1 branch builds its
     * menu this way.
     */
    constructor(
        fallbackText: String,
        selectedValue: MutableState<String>,
        expanded: MutableState<Boolean>,
        labels: LinkedHashMap<String, String>,
    ) {
        mode = 0
        this.fallbackText = fallbackText
        this.selectedValue = selectedValue
        this.expanded = expanded
        this.labels = labels
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When this mask test and composer.D() both pass, only composer.Q() runs and no
                // items are emitted.
                if (changed and 0x11 == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Item that clears the selection
                    val fallbackContent = f_2.b(-1779404678, DropdownLabel(fallbackText, 10), composer)
                    composer.W(-1319098490)
                    var clearAction = composer.M()
                    val empty = l_2.a
                    // A new reset action is made only when composer.M() returns the l_2.a marker;
                    // it is then handed to composer.g0.
                    if (clearAction === empty) {
                        clearAction = ResetStateAction(5, selectedValue, expanded)
                        composer.g0(clearAction)
                    }
                    composer.q(false)
                    r_2.b(fallbackContent, clearAction as Function0<Unit>, null, null, null, false, null, null, composer, 54, 508)
                    // One item per category
                    for (category in FinanceScreensKt.categories) {
                        // Each category must be a Pair whose first element is a String, or the
                        // cast throws; that string is both the selected value and the labels key.
                        val value = (category as Pair<*, *>).first as String
                        val optionContent = f_2.b(730074145, StringLookupContentLambda(labels, value, 1), composer)
                        composer.W(332469094)
                        val valueChanged = composer.g(value)
                        var selectAction = composer.M()
                        // The select action is rebuilt when composer.g(value) is true or nothing
                        // is stored, so it holds the current category value.
                        if (valueChanged || selectAction === empty) {
                            selectAction = SelectOptionAction(0, value, selectedValue, expanded)
                            composer.g0(selectAction)
                        }
                        composer.q(false)
                        r_2.b(optionContent, selectAction as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
                    }
                }
                return Unit
            }
            else -> {
                val scope = p1 as P1_2
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // If bits 0x6 are clear, sets 4 when the check on scope passes, else 2; bit 8
                // picks composer.i over composer.g for that check.
                if (changed and 6 == 0) {
                    changed = changed or if (if (changed and 8 == 0) composer.g(scope) else composer.i(scope)) 4 else 2
                }
                if (changed and 0x13 == 18 && composer.D()) {
                    composer.Q()
                } else {
                    // For example, "" gives fallbackText, "x" with labels {"x"="X"} gives "X", and
                    // an unlisted "y" gives "y".
                    val displayText =
                        if (selectedValue.value.isEmpty()) fallbackText
                        else labels[selectedValue.value] ?: selectedValue.value
                    val anchorModifier = P1_2.b(scope, d_2.f(n_2.N, 1.0f), "PrimaryNotEditable")
                    composer.W(2100877929)
                    var valueChangeAction = composer.M()
                    val empty = l_2.a
                    if (valueChangeAction === empty) {
                        valueChangeAction = ResponseFieldMapper(20)
                        composer.g0(valueChangeAction)
                    }
                    composer.q(false)
                    u3_2.a(
                        displayText, valueChangeAction as Function1<String, Unit>, anchorModifier, false, true, null,
                        AttendanceMemberSerializers.labelContent, null, null, null, null, null, null, false, null,
                        null, null, false, 0, 0, null, null, composer, 1597488, 0, 8388520,
                    )
                    // Read from the shared state, so the menu's visibility follows whatever the
                    // item actions set.
                    val expandedValue = expanded.value
                    composer.W(2100886459)
                    var dismissAction = composer.M()
                    if (dismissAction === empty) {
                        dismissAction = DismissStateAction(19, expanded)
                        composer.g0(dismissAction)
                    }
                    composer.q(false)
                    // The final argument moves changed's low bits into 0x70; for example, changed
                    // 4 shifts to 32, and ORed with 6 that gives 38.
                    scope.a(
                        expandedValue, dismissAction as Function0<Unit>, null, null, false, null, 0L, 0.0f, 0.0f,
                        f_2.b(1004867146, ExposedDropdownLambda(fallbackText, selectedValue, expanded, labels), composer),
                        composer, 48, 6 or (changed shl 3 and 0x70),
                    )
                }
                return Unit
            }
        }
    }
}
