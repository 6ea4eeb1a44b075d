package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Response from undo. */
@Serializable
data class PaymentVoucherUndoResponse(
    val ok: Boolean = false,
)
