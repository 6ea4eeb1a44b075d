/*
 * Holds one required string id, so decoding fails if id is absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashLoggedTransactionResponse(
    val id: String,
)
