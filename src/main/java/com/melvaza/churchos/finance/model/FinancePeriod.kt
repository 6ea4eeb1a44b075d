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

/** A period key names one month as "yyyy-MM". */
fun validFinancePeriod(periodKey: String): Boolean = Regex("\\d{4}-(0[1-9]|1[0-2])").matches(periodKey)
