package app.finance.api

/** How a transaction's category reads in a list: the category, then its sub-category when it has one. */
object CategoryLabels {
    fun label(category: String, categorySubcategory: String?): String =
        if (categorySubcategory.isNullOrBlank()) category else "$category · $categorySubcategory"
}
