/*
 * Serializable result holding imported and skipped counts, an optional batch id and a total; every
 * field has a default.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipQrResult(
    val imported: Int = 0,
    val skipped: Int = 0,
    val batchId: String? = null,
    val totalAmount: Double = 0.0,
)
