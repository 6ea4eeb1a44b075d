/*
 * Stores a value into one MutableState after converting it by a fixed index, so one class can act
 * as the setter for many input fields. Most indices store the value as a String. Others drop
 * non-digits, keep a leading prefix of limited length, convert a Float to Int, or store a Boolean.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

class StateSetterLambda(
    private val index: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Unit {
    // The index picks how the incoming value is converted before it is stored in the state.
    override fun invoke(value: Any?) {
        // Indices outside 0–28 act as a plain String setter, and a value of the wrong type for its
        // index throws ClassCastException.
        when (index) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            // Float to Int truncates toward zero: 3.7f becomes 3 and -3.7f becomes -3.
            2 -> state.value = (value as Float).toInt()
            3 -> state.value = value as String
            4 -> state.value = value as String
            5 -> state.value = value as String
            6 -> state.value = value as String
            // Non-digit characters are dropped, so "12a-3" becomes "123"; an all-letter input
            // stores "".
            7 -> state.value = (value as String).filter { it.isDigit() }
            8 -> state.value = (value as String).filter { it.isDigit() }
            9 -> state.value = value as String
            10 -> state.value = value as String
            11 -> state.value = value as String
            12 -> state.value = value as Boolean
            // take keeps only the leading characters, so a 600-character string stores its first
            // 500 and shorter input is unchanged.
            13 -> state.value = (value as String).take(500)
            14 -> state.value = value as String
            15 -> state.value = value as String
            16 -> state.value = value as String
            17 -> state.value = (value as String).take(30)
            18 -> state.value = (value as String).take(100)
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as String
            22 -> state.value = (value as String).take(30)
            23 -> state.value = value as String
            24 -> state.value = value as String
            25 -> state.value = value as String
            26 -> state.value = value as Boolean
            27 -> state.value = (value as String).take(300)
            28 -> state.value = (value as String).take(60)
            else -> state.value = value as String
        }
    }
}
