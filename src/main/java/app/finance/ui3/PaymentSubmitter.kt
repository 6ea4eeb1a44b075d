/*
 * Builds a submit callback that reads three text states only when it runs, then hands onSubmit one
 * payload chosen by mode. Mode 0 builds a petty cash payment, mode 1 a JSON renewal record, and
 * any other value a household update.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.management.ui.normalizeAmount
import app.management.ui.jsonTextOrNull
import com.melvaza.churchos.finance.model.PettyCashPaymentPayload
import com.melvaza.churchos.membership.model.HouseholdUpdatePayload
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object PaymentSubmitter {
    operator fun invoke(
        onSubmit: (Any) -> Unit,
        firstValue: MutableState<String>,
        secondValue: MutableState<String>,
        thirdValue: MutableState<String>,
        mode: Int,
    ): () -> Unit = {
        when (mode) {
            // The first value is passed untrimmed and the second trimmed. A third value that is
            // blank after trimming, such as "  ", becomes null.
            0 -> onSubmit(
                PettyCashPaymentPayload(
                    firstValue.value,
                    secondValue.value.trim(),
                    thirdValue.value.trim().ifEmpty { null }
                )
            )
            1 -> onSubmit(
                buildJsonObject {
                    put("action", "renew")
                    put("renewedOn", firstValue.value)
                    // When normalizeAmount returns null, cost is written as an explicit JSON null,
                    // so the key is always present.
                    put("cost", normalizeAmount(secondValue.value)?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("note", jsonTextOrNull(thirdValue.value) ?: JsonNull)
                }
            )
            else -> onSubmit(
                HouseholdUpdatePayload(
                    firstValue.value.trim(),
                    secondValue.value.trim(),
                    thirdValue.value.trim()
                )
            )
        }
    }
}
