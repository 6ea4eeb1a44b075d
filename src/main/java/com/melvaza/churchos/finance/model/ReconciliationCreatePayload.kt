/*
 * Serializable record of an account, statement, period key, and opening and closing statement
 * balances for creating a reconciliation.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * The action field defaults to "create", so callers pass only the other five values.
 */
@Serializable
data class ReconciliationCreatePayload(
    val action: String = "create",
    val accountId: String,
    val statementId: String,
    val periodKey: String,
    val statementOpeningBalance: Double,
    val statementClosingBalance: Double,
)
