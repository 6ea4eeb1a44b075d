/*
 * Stores one callback argument into a single MutableState, with caseIndex choosing the cast. Date
 * cases take yyyy-MM-dd strings and store them through DateUtils.fromLocalDate.
 */
package app.finance.screens

import androidx.compose.runtime.MutableState
import app.finance.model.CustomCategory
import app.finance.model.Item
import app.finance.ui4.DateUtils
import java.time.LocalDate

class FieldStateSetter(val caseIndex: Int, val valueState: MutableState<Any?>) : Function1<Any?, Any?> {
    override fun invoke(a: Any?): Any? {
        when (caseIndex) {
            // These cases store the string as given, including null. The fallback branch casts to
            // a non-null String, so null throws there.
            1, 9, 26 -> valueState.value = a as String?
            2, 4, 27 -> {
                val value = a as String
                // Unparseable dates leave the state unchanged
                runCatching { valueState.value = DateUtils.fromLocalDate(LocalDate.parse(value)) }
            }
            3 -> valueState.value = (a as Boolean)
            8 -> valueState.value = (a as Long)
            12 -> valueState.value = (a as CustomCategory)
            5 -> valueState.value = (a as Boolean)
            6 -> valueState.value = (a as Boolean)
            7 -> valueState.value = (a as Boolean)
            17 -> valueState.value = (a as Item)
            18 -> valueState.value = (a as Long)
            else -> valueState.value = (a as String)
        }
        return Unit
    }

}
