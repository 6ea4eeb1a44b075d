/*
 * Serializable id and account type, where accountType falls back to "other" when the input omits
 * it.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatedAccountResponse(
    val id: String,
    val accountType: String = "other",
)
