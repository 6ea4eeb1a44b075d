/*
 * Holds one petty cash record as a serializable data class, pairing an amount and status with the
 * member, unit, bank and payout details, so it can be decoded from and encoded to structured data.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; any other missing key takes its default, so an absent status
 * reads as "pending", amount as 0.0, month and createdAt as empty strings, and the optional fields
 * as null.
 */
@Serializable
data class PettyCashDetailData(
    val id: String,
    val memberName: String? = null,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val month: String = "",
    val purpose: String? = null,
    val amount: Double = 0.0,
    val status: String = "pending",
    val bankName: String? = null,
    val bankAccount: String? = null,
    val createdAt: String = "",
    val paidAt: String? = null,
    val paidTransactionId: String? = null,
    val payoutMethod: String? = null,
    val budgetLineId: String? = null,
    val releaseMethod: String? = null,
    val releaseReference: String? = null,
    val bankAccountName: String? = null,
)
