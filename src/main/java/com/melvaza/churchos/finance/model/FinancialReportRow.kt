/*
 * Serializable financial report row; only id is required, and every other field defaults to null,
 * so missing keys still decode.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinancialReportRow(
    val id: String,
    val date: String? = null,
    val weekLabel: String? = null,
    val offeringTotal: Double? = null,
    val tithe: Double? = null,
    val offering: Double? = null,
)
