package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * The constructor accepts any reason; call reasonIsLongEnough first, since nothing here enforces
 * the minimum.
 */
@Serializable
data class PaymentVoucherUndoPayload(
    val reason: String,
) {
    companion object {
        /** Minimum trimmed length of an undo reason. */
        const val UNDO_REASON_MIN = 10

        /** True if [reason] is long enough when trimmed. */
        fun reasonIsLongEnough(reason: String): Boolean =
            reason.trim().length >= UNDO_REASON_MIN
    }
}
