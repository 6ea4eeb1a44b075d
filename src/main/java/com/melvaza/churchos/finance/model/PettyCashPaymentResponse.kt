/*
 * Serializable result of a petty cash payment; every field has a default, so keys missing from the
 * decoded data become false, an empty string or null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashPaymentResponse(
  val ok: Boolean = false,
  val requestId: String = "",
  val transactionId: String? = null,
  val transferId: String? = null,
  val pettyCashAccountId: String? = null,
  val status: String? = null,
  val idempotent: Boolean? = null
)
