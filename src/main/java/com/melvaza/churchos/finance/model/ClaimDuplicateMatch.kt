/*
 * One claim matched by a duplicate check; defaults let decoding succeed when JSON keys are absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimDuplicateMatch(
  val id: String = "",
  val status: String = "",
  val amount: Double = 0.0,
  val date: String? = null,
  val sameClaimant: Boolean = false
)
