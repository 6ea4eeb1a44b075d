package app.finance.api

/**
 * This pairs a category name with its subcategory names, keeping their list order.
 */
data class Entry(
    val name: String,
    val subcategories: List<String>,
)

typealias Category = Entry
