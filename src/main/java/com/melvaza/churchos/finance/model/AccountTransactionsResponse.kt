/*
 * Carries account transactions, their attachments, and optional counts and source label as one
 * serializable response.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any field is absent from the input.
 */
@Serializable
data class AccountTransactionsResponse(
    val transactions: List<AccountTransaction> = emptyList(),
    val attachments: List<AccountTransactionAttachment> = emptyList(),
    val totalCount: Int? = null,
    val nativeCount: Int? = null,
    val statementCount: Int? = null,
    val sourceOfTruth: String? = null
)
