/*
 * Carries the values sent to edit a finance account, as a plain serializable record.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails when name, accountType or status is missing; absent optional fields become null.
 */
@Serializable
data class EditAccountPayload(
    val name: String,
    val accountType: String,
    val status: String,
    val bankName: String? = null,
    val accountNumber: String? = null,
    val accountHolderName: String? = null,
    val notes: String? = null,
    val currency: String? = null,
    val openingBalance: Double? = null,
    val openingBalanceDate: String? = null
)
