/*
 * Writes each incoming value into one Compose MutableState, with the kind number choosing how the
 * value is cast, filtered or trimmed before storing. Instances act as (Any?) -> Unit function
 * values, so one class serves many input handlers. The argument must match the type that its kind
 * casts to, or a ClassCastException is thrown.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import java.time.LocalDate

/**
 * kind picks the branch in invoke, and target is the only state ever written.
 */
class MutableStateSetter(
    val kind: Int,
    val target: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> target.value = p1 as String
            // Only true changes state, and it sets false; false is ignored.
            1 -> if (p1 as Boolean) target.value = false
            2 -> target.value = p1 as String
            3 -> target.value = p1 as String
            4 -> target.value = p1 as String
            5 -> target.value = p1 as String
            6 -> target.value = p1 as String
            7 -> target.value = p1 as String
            8 -> target.value = p1 as String
            // Keeps only digits, so "12a-3" becomes "123".
            9 -> target.value = (p1 as String).filter { it.isDigit() }
            10 -> target.value = p1 as String
            11 -> target.value = p1 as String
            12 -> target.value = p1 as String
            13 -> target.value = p1 as String
            14 -> target.value = p1 as String
            15 -> target.value = p1 as String
            16 -> target.value = (p1 as String).take(500)
            // Filters before trimming, so "1x234" becomes "12".
            17 -> target.value = (p1 as String).filter { it.isDigit() }.take(2)
            18 -> target.value = (p1 as String).take(500)
            19 -> target.value = p1 as String
            // Shifts the stored ISO date by the given number of weeks; keeps the old value if that fails.
            20 -> {
                // A negative count shifts the date backward.
                val weeks = p1 as Int
                var value = target.value as String?
                try {
                    // A null stored value also throws here and is caught.
                    value = LocalDate.parse(value).plusWeeks(weeks.toLong()).toString()
                } catch (e: Exception) {
                }
                target.value = value
            }
            21 -> target.value = p1 as Boolean
            22 -> target.value = p1 as String
            23 -> target.value = p1 as String
            24 -> target.value = p1 as String
            25 -> target.value = p1 as Boolean
            26 -> target.value = p1 as Boolean
            // Ignores the argument entirely.
            27 -> target.value = true
            28 -> target.value = true
            else -> target.value = p1 as String
        }
    }
}
