/*
 * Serializable decision result: ok defaults to true and status to null when either is missing.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportDecisionResponse(
    val ok: Boolean = true,
    val status: String? = null,
)
