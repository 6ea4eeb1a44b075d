/*
 * Serializable wrapper for member search results; a missing members field decodes as an empty
 * list.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceMemberSearchResponse(
    val members: List<AttendanceMemberSearchResult> = emptyList()
)
