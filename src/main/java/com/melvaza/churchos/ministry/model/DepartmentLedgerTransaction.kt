/*
 * Models one serializable department ledger entry whose fields all have defaults except id, with
 * checks for the reversal flag and inflow direction.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentLedgerTransaction(
    val id: String,
    val account: String = "cash_in_hand",
    val direction: String = "in",
    val transactionType: String = "cash_in",
    val amount: Int = 0,
    val date: String = "",
    val description: String = "",
    val payee: String? = null,
    val reference: String? = null,
    val budgetCode: String? = null,
    val proposalId: String? = null,
    val proposalTitle: String? = null,
    val receiptUrl: String? = null,
    val transferGroupId: String? = null,
    // Non-zero marks this entry as a reversal
    val isReversal: Int = 0
) {
    /**
     * Any non-zero value, such as 2 or -1, counts as reversed.
     */
    fun isReversed(): Boolean = isReversal != 0

    /**
     * The match is exact and case-sensitive, so "IN" gives false.
     */
    val directionIsIn: Boolean get() = direction == "in"
}
