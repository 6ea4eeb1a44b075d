/*
 * Serializable payload: bank and accountLast4 must be present to decode, while ledgerAccountId may
 * be omitted and then is null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StatementMatchPayload(
    val bank: String,
    val accountLast4: String,
    val ledgerAccountId: String? = null
)
