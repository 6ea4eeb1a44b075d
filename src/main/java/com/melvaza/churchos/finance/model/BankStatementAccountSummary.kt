/*
 * Holds summary figures for one bank statement of one account, as a serializable value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; missing keys take the defaults below, and the two linked
 * account fields stay null when absent.
 */
@Serializable
data class BankStatementAccountSummary(
    val id: String,
    val bank: String = "",
    val accountLast4: String = "",
    val accountType: String = "bank",
    val statementDate: String = "",
    val monthLabel: String = "",
    val openingBalance: Double = 0.0,
    val closingBalance: Double = 0.0,
    val transactionCount: Int = 0,
    val reconciled: Boolean = false,
    val linkedAccountId: String? = null,
    val linkedAccountName: String? = null,
)
