/*
 * Serializable request body that wraps a list of statement and transaction id pairs to keep.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BankReviewKeepPayload(
    val items: List<BankReviewKeepItem>,
)
