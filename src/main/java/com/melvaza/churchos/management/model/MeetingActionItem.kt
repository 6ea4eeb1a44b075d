/*
 * Serializable meeting action item; owner and due date may be null, and status defaults to
 * "pending" when omitted.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class MeetingActionItem(
    val id: String,
    val description: String,
    val ownerMemberId: String? = null,
    val ownerName: String? = null,
    val dueDate: String? = null,
    val status: String = "pending",
)
