package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * An item awaiting approval.
 */
@Serializable
data class PendingApprovalItem(
    val id: String,
    val kind: String,
    val kindLabel: String = "",
    val title: String,
    val subtitle: String = "",
    val organizationUnit: String? = null,
    val submittedAt: String? = null,
    val amount: Double? = null,
    val stepName: String? = null,
    val deepLink: String = "",
    val itemId: String = "",
)
