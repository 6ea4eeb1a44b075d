package app.finance.model

/** Summed amount per category. */
data class PFCategoryTotal(
    val kind: TxKindRaw,
    val category: String,
    val amountMinor: Long,
)
