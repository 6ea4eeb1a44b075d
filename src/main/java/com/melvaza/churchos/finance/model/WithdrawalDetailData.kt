/*
 * Carries the details of one withdrawal request for serialization, with amount, approval,
 * rejection and voucher fields side by side in one flat record.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property but id has a default, so decoding accepts input that lacks those keys, and a
 * missing status reads as submitted.
 */
@Serializable
data class WithdrawalDetailData(
    val id: String,
    val memberName: String? = null,
    val unitName: String? = null,
    val budgetLineId: String? = null,
    val organizationUnitId: String? = null,
    val amount: Double = 0.0,
    val purpose: String = "",
    val note: String? = null,
    val status: String = "submitted",
    val approvedByName: String? = null,
    val approvedAt: String? = null,
    val rejectedByMemberId: String? = null,
    val rejectedAt: String? = null,
    val rejectionReason: String? = null,
    val paymentVoucherId: String? = null,
    val createdAt: String = "",
    val fundingSource: String? = null,
)
