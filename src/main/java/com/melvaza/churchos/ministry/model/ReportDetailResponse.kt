/*
 * Holds one report's detail payload for kotlinx.serialization: the report plus optional proposal,
 * finance, budget and attachment sections, approval steps and permissions.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every property but report has a default, so decoding accepts input that omits them.
 */
@Serializable
data class ReportDetailResponse(
    val report: ReportDetail,
    val linkedProposal: ReportLinkedProposal? = null,
    val financeComparison: ReportFinanceComparison? = null,
    val budgetLines: List<ReportBudgetLine>? = null,
    val budgetSummary: ReportBudgetSummary? = null,
    val attachments: List<ReportPhotoAttachment>? = null,
    val approvals: List<ReportApprovalStep> = emptyList(),
    val can: ReportPermissions = ReportPermissions(),
)
