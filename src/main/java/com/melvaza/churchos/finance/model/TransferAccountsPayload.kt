/*
 * Serializable data for moving an amount from one account to another; only note may be omitted,
 * and it defaults to null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class TransferAccountsPayload(
    val fromAccountId: String,
    val toAccountId: String,
    val amount: Double,
    val date: String,
    val description: String,
    val note: String? = null
)
