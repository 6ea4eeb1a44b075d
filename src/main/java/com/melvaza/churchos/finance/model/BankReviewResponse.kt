/*
 * Serializable bank review result for one year, bundling its line lists, Sunday QR weeks, weekly
 * cash checks and open refunds.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode as null or empty lists.
 */
@Serializable
data class BankReviewResponse(
    val year: Int? = null,
    val lines: List<BankReviewLine> = emptyList(),
    val optional: List<BankReviewLine> = emptyList(),
    val sundayQrWeeks: List<BankReviewQrWeek> = emptyList(),
    val weeklyCashWeeks: List<WeeklyCashCheck> = emptyList(),
    val openRefunds: List<BankReviewOpenRefund> = emptyList(),
)
