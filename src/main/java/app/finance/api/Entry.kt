package app.finance.api

/**
 * This pairs a name with its ChartOfAccount subcategories, keeping their list order.
 */
internal data class Entry(
    val name: String,
    val subcategories: List<ChartOfAccount>,
)
