package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Response wrapper of the shape `{ "vouchers": [...] }` — use this model to parse that shape.
 */
@Serializable
data class PaymentVoucherListResponse(
    val vouchers: List<PaymentVoucherListRow> = emptyList(),
)
