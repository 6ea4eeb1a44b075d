/*
 * Describes one stewardship giving entry that kotlinx.serialization can encode and decode.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so input missing any other field still decodes.
 */
@Serializable
data class StewardshipRecord(
    val id: String,
    val donorType: String = "",
    val donorNameSnapshot: String? = null,
    val giverCode: String? = null,
    val amount: Double = 0.0,
    val givingTypeName: String? = null,
    val fundName: String? = null,
    val givingDate: String = "",
    val status: String = "active",
    val notes: String? = null
)
