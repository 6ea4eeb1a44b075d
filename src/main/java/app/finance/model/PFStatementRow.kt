/*
 * Holds one statement row: date, description, signed amount, optional balance, flags.
 */
package app.finance.model

data class PFStatementRow(
    var date: Long,
    var description: String,
    val signedMinor: Long,
    val balanceMinor: Long?,
    val needsReview: Boolean,
    val isPayment: Boolean = false,
)
