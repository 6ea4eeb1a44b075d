/*
 * Immutable value recording a percentage share, its recipient and optional recipientMs.
 */
package app.finance.api

data class HeadquartersShare(
    val percent: Double,
    val recipient: String,
    val recipientMs: String?,
)
