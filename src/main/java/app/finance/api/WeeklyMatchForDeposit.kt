/*
 * Pairs a weekly match item with the destination names offered for it.
 */
package app.finance.api

data class WeeklyMatchForDeposit(
    val item: WeeklyMatchItem? = null,
    val destinationOptions: List<String> = emptyList()
)
