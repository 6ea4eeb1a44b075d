package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** 직책 기반 결재 기록 */
@Serializable
data class WithdrawalApprovalData(
    val id: String = "",
    val stepOrder: Int = 0,
    val stepName: String? = null,
    val positionName: String? = null,
    val status: String = "pending",
    val note: String? = null,
    val decidedByName: String? = null,
    val decidedAt: String? = null,
)
