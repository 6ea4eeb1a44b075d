/*
 * Serializable pair that names one transaction by its own id together with its statement's id.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BankReviewKeepItem(
    val statementId: String,
    val transactionId: String,
)
