package ministry.ui

import kotlinx.serialization.Serializable

/** What PUT /api/ministry/volunteers/profile takes: the member's serving profile. */
@Serializable
data class ServingProfilePayload(
    val skills: List<String>,
    val availabilityNotes: String?,
    val notes: String?,
    val maxDutiesPerMonth: Int?,
)
