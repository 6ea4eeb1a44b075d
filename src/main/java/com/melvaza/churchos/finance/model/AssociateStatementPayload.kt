/*
 * Serializable payload tying a statementId to a bank and its accountLast4 value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class AssociateStatementPayload(
    val bank: String,
    val accountLast4: String,
    val statementId: String
)
