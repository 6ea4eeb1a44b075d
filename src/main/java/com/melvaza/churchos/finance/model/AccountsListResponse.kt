/*
 * Carries an accounts-list payload: manual account rows, a summary, linked and unlinked statement
 * summaries, petty cash accounts and permission flags.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes missing keys as empty lists, a
 * default summary or false.
 */
@Serializable
data class AccountsListResponse(
    val accounts: List<ManualAccountRow> = emptyList(),
    val summary: AccountsSummary = AccountsSummary(),
    val statements: List<BankStatementAccountSummary> = emptyList(),
    val unlinkedStatements: List<BankStatementAccountSummary> = emptyList(),
    val canManageAccounts: Boolean = false,
    val payOnly: Boolean = false,
    val pettyCashOnly: Boolean = false,
    val pettyCashAccounts: List<ManualAccountRow> = emptyList(),
    val canRecordPettyCash: Boolean = false,
)
