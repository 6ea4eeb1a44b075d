/*
 * Wraps a list of meeting rows, and an absent meetings field decodes as an empty list.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentMeetingsResponse(
    val meetings: List<DepartmentMeetingRow> = emptyList(),
)
