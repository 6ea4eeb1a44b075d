/*
 * Serializable household record in which only code is required. Name and status default to empty
 * strings when absent.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdCode(
    val code: String,
    val householdName: String = "",
    val status: String = "",
)
