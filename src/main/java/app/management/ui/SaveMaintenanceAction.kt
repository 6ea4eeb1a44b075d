/*
 * Builds the JSON body for a maintenance entry from form state and hands it to onSubmit with a
 * path and an HTTP method. An existing entry is updated by PATCH on its own path, and otherwise a
 * new one is created by POST. As a no-argument function object it can be passed wherever a plain
 * callback is expected.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SaveMaintenanceAction(
    private val maintenance: ChurchAssetMaintenanceEntry?,
    private val onSubmit: (String, String, JsonObject) -> Unit,
    private val assetId: String,
    private val transactionId: MutableState<String?>,
    private val occurrenceOnly: Boolean,
    private val linkTransaction: Boolean,
    private val occurredOn: MutableState<String>,
    private val note: MutableState<String>,
    private val kind: MutableState<String>,
    private val conditionAfter: MutableState<String>,
    private val cost: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // "keep" leaves the linked transaction out of the request
        val keepingTransaction = transactionId.value == "keep"
        val body = buildJsonObject {
            put("occurredOn", occurredOn.value)
            // A null result from the conversion is sent as an explicit JSON null.
            put("note", note.value.toJsonPrimitiveOrNull() ?: JsonNull)
            // In occurrence-only mode the body carries just the date and the note.
            if (!occurrenceOnly) {
                put("kind", kind.value)
                // An empty condition becomes a JSON null through the nullable JsonPrimitive.
                put("conditionAfter", JsonPrimitive(conditionAfter.value.takeIf { it.isNotEmpty() }))
                put("cost", JsonPrimitive(cost.value.normalizeAmount()))
                // A null transactionId is sent as a JSON null, while "keep" leaves the key out
                // entirely.
                if (linkTransaction && !keepingTransaction) {
                    put("financeTransactionId", JsonPrimitive(transactionId.value))
                }
            }
        }
        // The local copy lets item.id be read after the null check.
        val item = maintenance
        if (item != null) {
            onSubmit("/api/church-assets/$assetId/maintenance/${item.id}", "PATCH", body)
        } else {
            onSubmit("/api/church-assets/$assetId/maintenance", "POST", body)
        }
    }
}
