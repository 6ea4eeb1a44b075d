/*
 * Serializable role entry with role, unit id and unit name, each defaulting to empty.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class MgRole(
    val role: String = "",
    val unitId: String = "",
    val unitName: String = "",
)
