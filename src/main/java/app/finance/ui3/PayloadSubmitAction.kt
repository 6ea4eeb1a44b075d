/*
 * Acts as a click handler that reads five text states and passes a single payload to onSubmit.
 * When kind is 0 it sends a new transaction, and otherwise a member patch. For the member patch,
 * the states are reused in order as name, role, notes, address and extra status.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.membership.model.MemberPatchPayload

class PayloadSubmitAction(
    val onSubmit: Function1<Any, Unit>,
    val amountText: MutableState<String>,
    val descriptionText: MutableState<String>,
    val payeeText: MutableState<String>,
    val categoryText: MutableState<String>,
    val noteText: MutableState<String>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Text that does not parse becomes 0.0. For example, "12,5" or an empty field
                // submits an amount of 0.0.
                val amount = amountText.value.toDoubleOrNull() ?: 0.0
                val description = descriptionText.value.trim()
                val payee = payeeText.value.trim()
                // Category is passed untrimmed, unlike the other text fields.
                val category = categoryText.value
                // A blank note is sent as null, never as an empty string.
                val note = if (noteText.value.isBlank()) null else noteText.value.trim()
                val payload = CreateTransactionPayload(description, payee, category, amount, note)
                onSubmit(payload)
            }
            else -> {
                // Every field is trimmed, and blank values stay as empty strings rather than null.
                val payload = MemberPatchPayload(
                    name = amountText.value.trim(),
                    role = descriptionText.value.trim(),
                    notes = payeeText.value.trim(),
                    address = categoryText.value.trim(),
                    extraStatus = noteText.value.trim()
                )
                onSubmit(payload)
            }
        }
    }
}
