/*
 * Groups a TransactionKind, a string, a flag and an optional subcategory.
 */
package app.finance.model

data class PFSuggestion(
    val first: TransactionKind,
    val second: String,
    val third: Boolean,
    val subcategory: String?,
)
