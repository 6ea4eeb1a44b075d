/*
 * Serializable account record; only id is required, and the other fields may be absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class DirectPaymentAccount(
    val id: String,
    val name: String = "",
    val status: String? = null,
    val currency: String? = null,
)
