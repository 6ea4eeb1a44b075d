/*
 * Serializable selectable unit made of an id and a name, with unitType null when absent.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceUnitOption(
    val id: String,
    val name: String,
    val unitType: String? = null,
)
