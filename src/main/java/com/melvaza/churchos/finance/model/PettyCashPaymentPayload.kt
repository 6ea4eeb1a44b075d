/*
 * Serializable request body for a petty cash payment, with a required method and date and an
 * optional reference.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashPaymentPayload(
  val method: String,
  val paymentDate: String,
  val reference: String? = null
)
