/*
 * Serializable duplicate-check result: matched claims (empty by default) and an optional warning.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimDuplicateCheckResponse(
  val duplicates: List<ClaimDuplicateMatch> = emptyList(),
  val warning: String? = null
)
