/*
 * Serializable wrapper for accounts; a missing accounts field decodes as an empty list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class DirectPaymentAccountsResponse(
    val accounts: List<DirectPaymentAccount> = emptyList(),
)
