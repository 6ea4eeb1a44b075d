/*
 * Holds the kotlinx-serializable result of reading a direct payment slip, with optional details
 * and suggestions.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any field is absent: flags become false,
 * suggestions empty, others null.
 */
@Serializable
data class DirectPaymentSlipResponse(
    val readable: Boolean = false,
    val reason: String? = null,
    val reading: DirectPaymentSlipReading? = null,
    val read: List<String>? = null,
    val notRead: List<String>? = null,
    val alreadyPaid: Boolean = false,
    val suggestions: List<DirectPaymentSuggestion> = emptyList(),
    val payeeKind: String? = null,
    val budgetLineId: String? = null,
    val paymentAccountId: String? = null,
    val purpose: String? = null,
)
