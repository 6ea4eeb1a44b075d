package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * The withdrawal list response envelope; a missing row set decodes as an empty list.
 */
@Serializable
data class WithdrawalListResponse(
    val withdrawals: List<WithdrawalListRow> = emptyList(),
)
