/*
 * Turns a mutable state into a setter whose kind chooses the handling: store the value as is, cast
 * it to String, truncate it to 100, 500 or 50 characters, store a Boolean, or replace a row's
 * preparedSignature.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.WeeklyReportRow

class StateSetterLambda(
    val kind: Int,
    val target: MutableState<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 3 -> target.value = p1
            1, 4, 5, 6, 7, 8, 9, 10 -> target.value = p1
            2 -> (target as MutableState<WeeklyReportRow>).let { current ->
                current.value = current.value.copy(preparedSignature = p1 as String)
            }
            11, 12, 13, 14, 20, 22, 23, 24, 25, 26, 27, 28 -> target.value = p1 as String
            // For example, a 120-character string under kind 15 is stored as its first 100
            // characters.
            15 -> target.value = (p1 as String).take(100)
            16 -> target.value = (p1 as String).take(500)
            17, 18 -> target.value = (p1 as String).take(100)
            19 -> target.value = (p1 as String).take(50)
            21 -> target.value = p1 as Boolean
            else -> target.value = p1 as String
        }
    }
}
