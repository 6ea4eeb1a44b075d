/*
 * Filters form input and stores it into a shared state, choosing the rule by the kind number fixed
 * at construction.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

/** Input handler for a form field; [kind] selects how the input is filtered before it is stored. */
private class StateSetter(private val kind: Int, private val target: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Keeps only digits, dots and commas, up to 16 characters, e.g. "1a2.5,x" becomes
            // "12.5,".
            2, 12 -> target.value = (p1 as String).filter { it.isDigit() || it == '.' || it == ',' }.take(16)
            3 -> target.value = (p1 as String).take(1000)
            5 -> target.value = (p1 as String).take(80)
            // Keeps only digits, at most three, e.g. "12345" becomes "123".
            7, 9 -> target.value = (p1 as String).filter { it.isDigit() }.take(3)
            10, 13 -> target.value = (p1 as String).take(500)
            20 -> target.value = p1 as Boolean
            // Kind 26 stores the value even when it is null.
            26 -> target.value = p1 as String?
            0, 1, 4, 6, 8, 11, 14, 15, 16, 17, 18, 19, 21, 22, 23, 24, 25, 27 -> target.value = p1 as String
            else -> target.value = (p1 as String).take(120)
        }
    }
}
