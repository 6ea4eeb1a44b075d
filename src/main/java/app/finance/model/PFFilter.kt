/*
 * Holds filter criteria: text, an optional transaction kind and an optional account.
 */
package app.finance.model

data class PFFilter(
    val text: String = "",
    val kind: TransactionKind? = null,
    val accountId: String? = null,
)
