package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Metadata describing the origin of reused payee details.
 */
@Serializable
data class SavedPayeeSource(
    val type: String = "",
    val id: String = "",
)
