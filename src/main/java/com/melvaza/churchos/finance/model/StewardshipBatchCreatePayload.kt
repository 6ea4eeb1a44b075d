/*
 * Serializable payload of a service label and date, plus notes that default to null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipBatchCreatePayload(
    val serviceLabel: String,
    val serviceDate: String,
    val notes: String? = null,
)
