/*
 * Serializable decision body: an action string plus an optional note, which is null when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class DirectPaymentDecidePayload(
    val action: String,
    val note: String? = null,
)
