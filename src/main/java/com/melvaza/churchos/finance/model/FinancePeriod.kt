package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Decoding needs only periodKey; absent lock fields become empty strings, and reason becomes null.
 */
@Serializable
data class FinancePeriod(
  val periodKey: String,
  val lockedByMemberId: String = "",
  val lockedAt: String = "",
  val reason: String? = null,
)
