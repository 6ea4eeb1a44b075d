package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * One direct payment (payable obligation) as read by the finance screens.
 *
 * Only [id] is required. Every other field falls back to its default when it is missing
 * from the payload: [status] starts as `"draft"`, text fields are empty, and optional
 * details are null.
 */
@Serializable
data class DirectPaymentRow(
    val id: String,
    val status: String = "draft",
    val payeeName: String = "",
    val payeeKind: String? = null,
    val purpose: String = "",
    val amount: Double = 0.0,
    val dueDate: String? = null,
    val paidDate: String? = null,
    val paidBeforeApproval: Boolean = false,
    val createdAt: String? = null,
    val preparedByName: String? = null,
    val budgetCode: String? = null,
    val budgetLineName: String? = null,
    val voucherNumber: String? = null,
    val recurringTemplateName: String? = null,
)
