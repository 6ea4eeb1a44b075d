/*
 * Serializable budget record; id and status must be present, while any other missing field decodes
 * to its declared default.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ApBudget(
    val id: String,
    val status: String,
    val submissionCount: Int = 0,
    val returnReason: String? = null,
    val preparedOnBehalf: Boolean = false,
    val submittedAt: String? = null,
)
