/*
 * Serializable result of creating a department meeting; id defaults to null when absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateDepartmentMeetingResponse(val id: String? = null)
