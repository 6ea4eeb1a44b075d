package app.management.ui

import kotlinx.serialization.Serializable

/** What the signed-in member may do with a planning letter (PlanningLetterResponse.can). */
@Serializable
data class Permissions(
    val edit: Boolean = false,
    val publish: Boolean = false,
)
