/*
 * Serializable response body that carries only the id string of a newly created report.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportCreatedResponse(
    val id: String,
)
