package app.finance.ui3

// Writes the value passed to a field's change callback into its state; cases 5 and 24 clear
// the state and cases 12 to 14 reset it to false when called with true.
class FieldSetterLambda(val caseIndex: Int, val stateTarget: androidx.compose.runtime.MutableState<Any?>) : (Any?) -> Unit {
    /**
     * Each case casts p1 to the type its field's callback delivers. A value of another type throws
     * ClassCastException, so a case index must stay paired with its field.
     */
    override fun invoke(p1: Any?) { when (caseIndex) {
        0 -> { stateTarget.value = p1 as String }
        1 -> { stateTarget.value = p1 as String }
        2 -> { stateTarget.value = p1 as Boolean }
        3 -> { stateTarget.value = p1 as String }
        4 -> { stateTarget.value = p1 as String }
        // A false value leaves the state untouched. Case 24 behaves the same way.
        5 -> { if (p1 as Boolean) stateTarget.value = null }
        6 -> { stateTarget.value = p1 as String }
        7 -> { stateTarget.value = p1 as String }
        8 -> { stateTarget.value = p1 as String }
        9 -> { stateTarget.value = p1 as String }
        10 -> { stateTarget.value = p1 as String }
        11 -> { stateTarget.value = p1 as String }
        12 -> { if (p1 as Boolean) stateTarget.value = false }
        13 -> { if (p1 as Boolean) stateTarget.value = false }
        14 -> { if (p1 as Boolean) stateTarget.value = false }
        15 -> { stateTarget.value = p1 as String }
        16 -> { stateTarget.value = p1 as String }
        17 -> { stateTarget.value = p1 as String }
        18 -> { stateTarget.value = p1 as String }
        // The text is cut to 100 characters before it is stored. Case 25 does the same with 500.
        19 -> { stateTarget.value = (p1 as String).take(100) }
        20 -> { stateTarget.value = p1 as String }
        21 -> { stateTarget.value = p1 as String }
        // Only this case casts to String?, so null is stored instead of throwing.
        22 -> { stateTarget.value = p1 as String? }
        23 -> { stateTarget.value = p1 as String }
        24 -> { if (p1 as Boolean) stateTarget.value = null }
        25 -> { stateTarget.value = (p1 as String).take(500) }
        26 -> { stateTarget.value = p1 as String }
        27 -> { stateTarget.value = p1 as String }
        28 -> { stateTarget.value = p1 as String }
        else -> { stateTarget.value = p1 as String }
    } }
}
