package app.finance.screens

/** Result of applying a category (and optional subcategory) to [count] transactions of a merchant. */
data class Applied(
    val count: Int,
    val category: String,
    val merchantTitle: String,
    val subcategory: String?,
) : CategorizeResult
