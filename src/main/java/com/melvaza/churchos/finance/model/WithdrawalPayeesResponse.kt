/*
 * Serializable list of payee options; an absent payees field decodes as an empty list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalPayeesResponse(
    val payees: List<WithdrawalPayeeOption> = emptyList(),
)
