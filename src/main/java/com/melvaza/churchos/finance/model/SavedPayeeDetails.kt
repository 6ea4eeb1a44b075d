package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Partial / summary-only reveal of saved payee bank details.
 */
@Serializable
data class SavedPayeeDetails(
    val source: SavedPayeeSource = SavedPayeeSource(),
    val bankName: String? = null,
    val bankAccountName: String? = null,
    val accountNumber: String? = null,
    val accountNumberMasked: String? = null,
    val last4: String? = null,
    val full: Boolean = false,
)
