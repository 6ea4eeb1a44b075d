/*
 * Serializable column record where every field except the index has a default, so input may omit
 * those fields.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class ServerDetectedColumn(
    val index: Int,
    val headerLabel: String = "",
    val guessedPurpose: String = "ignore",
    val sampleValues: List<String> = emptyList(),
)
