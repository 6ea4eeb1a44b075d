package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Payment details recorded for a claim. [accountId] and [paymentDate] are
 * required; [bankReference] and [note] are optional.
 */
@Serializable
data class ClaimPaymentPayload(
    val accountId: String,
    val paymentDate: String,
    val bankReference: String? = null,
    val note: String? = null,
)
