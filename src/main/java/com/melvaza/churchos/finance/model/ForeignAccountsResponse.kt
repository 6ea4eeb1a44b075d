/*
 * Serializable payload grouping foreign accounts, weekly additions, exchanges and bank options;
 * every field has a default, so missing keys decode as empty lists, null or false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ForeignAccountsResponse(
    val accounts: List<ForeignAccountRow> = emptyList(),
    val weeklyAdded: List<WeeklyForeignAdded> = emptyList(),
    val exchanges: List<ForeignExchangeRecord> = emptyList(),
    val banks: List<ForeignBankOption> = emptyList(),
    val defaultBankAccountId: String? = null,
    val canManage: Boolean = false,
)
