/*
 * Serializable summary holding a label, date, record count, total amount and status.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; status falls back to draft.
 */
@Serializable
data class StewardshipBatch(
    val id: String,
    val serviceLabel: String = "",
    val serviceDate: String = "",
    val recordCount: Int = 0,
    val totalAmount: Double = 0.0,
    val status: String = "draft",
)
