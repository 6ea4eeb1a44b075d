/*
 * Serializable decision summary; missing fields decode as empty strings or zero.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class MgDecision(
    val meetingTitle: String = "",
    val decisionNumber: Int = 0,
    val text: String = "",
    val date: String = "",
)
