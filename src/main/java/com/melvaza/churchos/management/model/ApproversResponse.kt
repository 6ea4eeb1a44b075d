/*
 * Serializable wrapper for a list of approvers; a missing approvers field decodes as an empty
 * list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ApproversResponse(
    val approvers: List<ApproverPersonItem> = emptyList(),
)
