/*
 * Serializable match record with six required fields and four defaulted ones. Its companion array
 * is indexed at 8 by WeeklyMatchItemSerializer to encode and decode the candidate list, and that
 * index has to match the list's position among the ten elements.
 */
package app.finance.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class WeeklyMatchItem(
    val transactionId: String,
    val statementId: String,
    val month: String,
    val date: String,
    val amount: Double,
    val status: String,
    val reconciled: Boolean = false,
    val locked: Boolean = false,
    val candidates: List<WeeklyMatchCandidate> = emptyList(),
    val alreadySplit: Boolean = false,
) {
    companion object {
        // Element serializers by descriptor index; only the candidate list needs its own.
        val serializers: Array<KSerializer<*>?> =
            arrayOf(null, null, null, null, null, null, null, null, ListSerializer(WeeklyMatchCandidate.serializer()))
    }
}
