/*
 * Holds one petty cash request as a serializable row.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Absent fields decode to their defaults: status pending, amount zero, month empty.
 */
@Serializable
data class PettyCashTahunanRequestRow(
    val id: String,
    val status: String = "pending",
    val amount: Double = 0.0,
    val month: String = "",
    val purpose: String? = null,
    val requesterName: String? = null,
    val receiptsAwaited: Boolean = false,
)
