/*
 * Serializable payee reply carrying an optional member id and saved details.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON omitting either field still decode.
 */
@Serializable
data class PayeeDetailsResponse(
    val payeeMemberId: String? = null,
    val saved: SavedPayeeDetails? = null,
)
