/*
 * Serializable transaction row in which only date is required; absent fields decode to their
 * defaults, such as source "other" and household false.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TransactionRecord(
    val date: String,
    val amount: Double = 0.0,
    val kind: String? = null,
    val typeName: String = "",
    val fundName: String? = null,
    val source: String = "other",
    val household: Boolean = false,
) {
    /**
     * Labels the output "Record" rather than the class name.
     */
    override fun toString(): String =
        "Record(date=$date, amount=$amount, kind=$kind, typeName=$typeName, fundName=$fundName, source=$source, household=$household)"
}
