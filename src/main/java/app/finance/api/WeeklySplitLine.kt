/*
 * One amount assigned to a category, with an optional subcategory and special offering reference.
 */
package app.finance.api

data class WeeklySplitLine(
    val category: String,
    val subcategory: String?,
    val specialOfferingReference: String?,
    val amount: Double,
)
