/*
 * Serializable list of plan records plus a nullable manage flag; both take defaults when missing.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class ReadingPlansListResponse(
  val plans: List<CalmeVikRecord> = emptyList(),
  val canManage: Boolean? = false
)
