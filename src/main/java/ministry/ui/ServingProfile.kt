/*
 * Serializable serving preferences; every field has a default, so absent keys decode as empty or
 * null.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class ServingProfile(
  val skills: List<String> = emptyList(),
  val availabilityNotes: String? = null,
  val notes: String? = null,
  val maxDutiesPerMonth: Int? = null,
)
