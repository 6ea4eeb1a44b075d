package app.finance.model

import java.util.UUID

/** A parsed, categorized row of an import. */
data class ImportCandidate(
    val id: String = UUID.randomUUID().toString(),
    val date: Long,
    val description: String,
    val kind: TransactionKind,
    val amountMinor: Long,
    val category: String,
    val subcategory: String?,
    val importKey: String,
    val duplicate: DuplicateState,
    val include: Boolean,
    val needsReview: Boolean = false,
    /** True when this row is an outflow. */
    val isOutflow: Boolean,
    /** Merchant identity of this row. */
    val merchantKey: String,
    /** True once this row's kind or category was edited. */
    val categoryEdited: Boolean = false,
    /** True when the category/kind came from a saved rule. */
    val fromRule: Boolean,
)

typealias PFImportCandidate = ImportCandidate
