package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Row for Čerpanie list. */
@Serializable
data class WithdrawalListRow(
    val id: String,
    val memberName: String? = null,
    val unitName: String = "",
    val amount: Double = 0.0,
    val purpose: String = "",
    val status: String = "submitted",
    val createdAt: String = "",
    val fundingSource: String? = null,
    val payeeName: String? = null,
    val voucherStatus: String? = null,
    val voucherNumber: String? = null,
    val organizationUnitId: String? = null,
    /** Náznaky možného zdvojenia. */
    val possibleDuplicateOf: List<PossibleDuplicateRef> = emptyList()
) {
    /** Stav pre zoznam, odvodený zo stavu žiadosti a stavu voucheru. */
    val listStatus: String
        get() = withdrawalListStatus(status, voucherStatus)
}
