package app.finance.model

/** Summed amount per category. */
data class PFCategoryTotal(
    val kind: TransactionKind,
    val category: String,
    val amountMinor: Long,
)

typealias CategoryTotal = PFCategoryTotal
