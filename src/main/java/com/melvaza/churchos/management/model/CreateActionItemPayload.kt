/*
 * Serializable action item fields; the owner and due date default to null when absent from decoded
 * input.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateActionItemPayload(
    val description: String,
    val ownerMemberId: String? = null,
    val dueDate: String? = null,
)
