/*
 * Holds a finance report action name with an optional reason, serializable through
 * kotlinx.serialization.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Decoding accepts input without a reason, which then defaults to null.
 */
@Serializable
data class FinanceReportActionPayload(
  val action: String,
  val reason: String? = null,
)
