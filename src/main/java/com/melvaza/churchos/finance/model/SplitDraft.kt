package com.melvaza.churchos.finance.model

/**
 * One split of a transaction: a category with its optional subcategory and special-offering
 * reference, plus the amount as typed.
 */
data class SplitDraft(
    val id: String,
    var category: String,
    var subcategory: String? = null,
    var specialOfferingReference: String? = null,
    var amountText: String = "",
    val typedDestination: String? = null,
) {
    /** The split editor's line: [amount] as typed and a [note] for lines that need one. */
    constructor(id: String, category: String, subcategory: String? = null, amount: String, note: String? = null) :
        this(id, category, subcategory, null, amount) { this.note = note }

    var note: String? = null

    /** [amountText] as a number, or 0.0 when blank/unparseable. */
    val numericAmount: Double
        get() = amountText.trim().toDoubleOrNull() ?: 0.0
}
