/*
 * Serializable record of one matched request, with an id, a type defaulting to "claim", and
 * optional details.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when input omits any field.
 */
@Serializable
data class DuplicateRequestMatch(
    val id: String = "",
    val type: String = "claim",
    val amount: Double? = null,
    val date: String? = null,
    val status: String? = null,
    val voucherNumber: String? = null,
)
