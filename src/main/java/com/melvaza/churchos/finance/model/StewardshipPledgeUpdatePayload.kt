/*
 * Pledge update identified by id; the other fields may be absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null.
 */
@Serializable
data class StewardshipPledgeUpdatePayload(
    val id: String,
    val amount: Double? = null,
    val frequency: String? = null,
    val status: String? = null,
    val notes: String? = null,
)
