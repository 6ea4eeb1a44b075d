/*
 * Serializable report approval step where id, stepOrder and stepName must be present when
 * decoding, while status falls back to "pending" and decidedAt and note to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportApprovalStep(
    val id: String,
    val stepOrder: Int,
    val stepName: String,
    val status: String = "pending",
    val decidedAt: String? = null,
    val note: String? = null
)
