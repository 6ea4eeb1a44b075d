/*
 * Meeting minutes record whose SerialName pins the serialized type name, independent of the Kotlin
 * class name.
 */
package app.management.ui

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("com.melvaza.churchos.management.ui.MgMinutes")
data class MeetingMinutesRecord(
    val meetingId: String = "",
    val meetingTitle: String = "",
    val status: String = "",
    val acceptedAt: String? = null
)
