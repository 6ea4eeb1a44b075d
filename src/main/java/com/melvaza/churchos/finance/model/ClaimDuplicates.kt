package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Possible duplicates of a claim, in two kinds:
 *
 *  - [sameAmountAndDate] — other claims with the same amount and date.
 *  - [sameReceipt] — other claims with a matching receipt.
 */
@Serializable
data class ClaimDuplicates(
    val sameAmountAndDate: List<ClaimDuplicateMatch> = emptyList(),
    val sameReceipt: List<ClaimDuplicateMatch> = emptyList(),
) {
    /** True when neither list has any matches. */
    val isEmpty: Boolean get() = sameAmountAndDate.isEmpty() && sameReceipt.isEmpty()
}
