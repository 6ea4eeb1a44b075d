/*
 * Carries one year's stewardship statement as a serializable value: an optional member, a giving
 * total, three breakdown lists and the individual records.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding a payload that lacks a key yields null, an empty
 * string, zero or an empty list rather than an error.
 */
@Serializable
data class StewardshipStatementResponse(
    val member: StewardshipStatementMember? = null,
    val year: String = "",
    val totalGiving: Double = 0.0,
    val typeBreakdown: List<StewardshipBreakdown> = emptyList(),
    val fundBreakdown: List<StewardshipBreakdown> = emptyList(),
    val campaignBreakdown: List<StewardshipBreakdown> = emptyList(),
    val records: List<StewardshipStatementRecord> = emptyList(),
)
