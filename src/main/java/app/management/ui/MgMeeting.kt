/*
 * Serializable meeting record; absent fields decode to empty strings or null.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class MgMeeting(
    val id: String = "",
    val title: String = "",
    val scheduledAt: String = "",
    val location: String? = null
)
