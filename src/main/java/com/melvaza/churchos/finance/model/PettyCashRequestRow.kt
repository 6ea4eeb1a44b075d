/*
 * Holds one petty cash request as a serializable record with no logic of its own.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses these defaults when a field is absent, so a missing status reads as
 * pending and a missing amount as zero.
 */
@Serializable
data class PettyCashRequestRow(
    val id: String,
    val memberId: String? = null,
    val memberName: String? = null,
    val organizationUnitId: String? = null,
    val unitName: String = "",
    val month: String = "",
    val purpose: String? = null,
    val amount: Double = 0.0,
    val spent: Double? = null,
    val balance: Double? = null,
    val bankName: String? = null,
    val bankAccount: String? = null,
    val status: String = "pending",
    val createdAt: String = "",
    val annual: Boolean = false,
)
