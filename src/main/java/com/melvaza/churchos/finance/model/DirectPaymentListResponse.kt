/*
 * Serializable list result: absent payments become an empty list, and absent can gives all-false
 * flags.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class DirectPaymentListResponse(
    val payments: List<DirectPaymentRow> = emptyList(),
    val can: DirectPaymentListCan = DirectPaymentListCan(),
)
