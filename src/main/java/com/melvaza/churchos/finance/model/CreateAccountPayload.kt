/*
 * Holds the fields for creating a finance account; only name and accountType lack defaults, so
 * callers may omit every other field.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * When decoding, absent keys take these defaults, so a missing currency becomes MYR.
 */
@Serializable
data class CreateAccountPayload(
    val name: String,
    val openingBalance: Double = 0.0,
    val accountType: String,
    val openingBalanceDate: String? = null,
    val notes: String? = null,
    val status: String = "active",
    val bankName: String? = null,
    val accountNumber: String? = null,
    val accountHolderName: String? = null,
    val currency: String = "MYR",
    val statementId: String? = null
)
