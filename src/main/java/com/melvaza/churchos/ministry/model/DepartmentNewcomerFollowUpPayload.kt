/*
 * Serializable follow-up payload whose three fields are all optional, each defaulting to null when
 * omitted from input.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentNewcomerFollowUpPayload(
    val markReturning: Boolean? = null,
    val nextFollowUpDate: String? = null,
    val note: String? = null,
)
