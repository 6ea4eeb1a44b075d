/*
 * Bundles one petty-cash annual line with its optional figures, voucher, receipt status and
 * returns into a single serializable value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only line has no default, so kotlinx decoding requires it and fills any other absent field with
 * its default.
 */
@Serializable
data class PettyCashAnnualDetail(
    val line: PettyCashAnnualLine,
    val figures: PettyCashAnnualFigures? = null,
    val voucher: PettyCashAnnualVoucher? = null,
    val releasedOn: String? = null,
    val receiptsDueOn: String? = null,
    val receiptCount: Int = 0,
    val receiptsAwaited: Boolean = false,
    val returns: List<PettyCashAnnualReturn> = emptyList(),
    val returned: Double = 0.0,
    val returnable: Double = 0.0,
)
