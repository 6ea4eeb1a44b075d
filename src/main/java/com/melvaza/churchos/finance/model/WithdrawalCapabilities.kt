/*
 * Holds one boolean flag per withdrawal action, each telling whether that action is allowed; every
 * flag defaults to false except reject, which defaults to true.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * When kotlinx.serialization decodes input that omits a field, that field takes its default, so a
 * payload without reject decodes with reject set to true.
 */
@Serializable
data class WithdrawalCapabilities(
    val decide: Boolean = false,
    val reject: Boolean = true,
    val addSupportingDocument: Boolean = false,
    val returnForChanges: Boolean = false,
    val edit: Boolean = false,
    val resubmit: Boolean = false,
    val cancel: Boolean = false,
    val editDraft: Boolean = false,
    val submitDraft: Boolean = false,
    val confirmPayee: Boolean = false,
    val approveConfirmsPayee: Boolean = false,
    val pay: Boolean = false,
    val uploadPaymentReceipt: Boolean = false,
    val correctPayeeName: Boolean = false
)
