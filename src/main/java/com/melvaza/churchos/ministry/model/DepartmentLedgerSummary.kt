/*
 * Serializable ledger figures for a department; every field defaults to zero, so fields missing
 * from decoded input read as zero.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentLedgerSummary(
    val cashInHand: Int = 0,
    val fundInBank: Int = 0,
    val totalFunds: Int = 0,
    val withdrawnYtd: Int = 0,
    val spentYtd: Int = 0,
    val remainingPettyCash: Int = 0,
)
