/*
 * Pairs a planning letter with permissions, which default to Permissions() when missing.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class PlanningLetterResponse(
    val letter: PlanningLetter,
    val can: Permissions = Permissions(),
)
