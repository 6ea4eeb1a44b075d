package app.finance.model

/** One change made automatically during an import. */
data class PFAutoChange(val id: String, val kind: TransactionKind, val category: String, val subcategory: String?)

typealias AutoChange = PFAutoChange
