package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * What the calling member may do with a claim.
 *
 * Using defaults keeps this forgiving of payloads that omit a field.
 */
@Serializable
data class ClaimCapabilities(
    val decide: Boolean = false,
    val reject: Boolean = true,
    val addExpenseReceipt: Boolean = false,
    val uploadPaymentReceipt: Boolean = false,
    val returnForChanges: Boolean = false,
    val edit: Boolean = false,
    val resubmit: Boolean = false,
    val cancel: Boolean = false,
    val pay: Boolean? = null,
)
