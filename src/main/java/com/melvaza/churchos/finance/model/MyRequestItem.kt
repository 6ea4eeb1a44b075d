/*
 * Holds one request entry's type, amount, status and dates as a serializable value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional when
 * decoding.
 */
@Serializable
data class MyRequestItem(
    val type: String = "claim",
    val id: String = "",
    val title: String = "",
    val unitName: String? = null,
    val amount: Double = 0.0,
    val status: String = "waiting",
    val rawStatus: String = "",
    val actionNeeded: Boolean = false,
    val createdAt: String = "",
    val month: String? = null,
    val receiptsDueOn: String? = null,
    val pettyCashKind: String? = null,
    val statusLabel: String? = null,
)
