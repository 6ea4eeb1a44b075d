/*
 * Writes each incoming value into a shared MutableState, with the kind number choosing the cast
 * and any filtering. Most kinds cast to String and store the value as is. Kinds 7 and 8 expect a
 * ClaimAttachment, and kind 14 expects a WithdrawalPayeeForm.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm

/**
 * Writes the received value into [state].
 * Kind 1 keeps at most 500 characters; kind 22 keeps only digits, at most two.
 */
internal class TeamAssignBody(
    private val kind: Int,
    private val state: MutableState<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // A value of the wrong type for its kind makes the cast throw ClassCastException; unlisted
        // kinds fall to the String cast in else.
        when (kind) {
            0 -> state.value = value as String
            // For a 600-character input the first 500 are stored; shorter text is stored whole.
            1 -> state.value = (value as String).take(500)
            2 -> state.value = value as String
            3 -> state.value = value as String
            4 -> state.value = value as String
            5 -> state.value = value as String
            6 -> state.value = value as String
            7 -> state.value = value as ClaimAttachment
            8 -> state.value = value as ClaimAttachment
            9 -> state.value = value as String
            10 -> state.value = value as String
            11 -> state.value = value as String
            12 -> state.value = value as String
            13 -> state.value = value as String
            14 -> state.value = value as WithdrawalPayeeForm
            15 -> state.value = value as String
            16 -> state.value = value as String
            17 -> state.value = value as String
            18 -> state.value = value as String
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as String
            22 -> {
                val raw = value as String
                // Example: "1a2b3" keeps "123", then take(2) stores "12"; input with no digits
                // stores an empty string.
                val cleaned = buildString {
                    for (ch in raw) {
                        // Character.isDigit also accepts non-ASCII Unicode digits.
                        if (Character.isDigit(ch)) {
                            append(ch)
                        }
                    }
                }
                state.value = cleaned.take(2)
            }
            23 -> state.value = value as String
            24 -> state.value = value as String
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as String
            28 -> state.value = value as String
            else -> state.value = value as String
        }
    }
}
