/*
 * Immutable data-class value grouping one card row's fields, compared by value.
 */
package app.finance.model

data class CardRowResult(
    val first: Long,
    val second: Long,
    val description: String,
    val amount: Long,
    val isCredit: Boolean,
    val explicitYear: Boolean,
)
