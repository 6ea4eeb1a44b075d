/*
 * Serializable record of one meeting action for a member; only id is required, and any other field
 * missing from the input decodes as null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberMeetingAction(
    val id: String,
    val description: String? = null,
    val dueDate: String? = null,
    val meetingId: String? = null,
    val meetingTitle: String? = null,
    val status: String? = null
)
