/*
 * Serializable payee name plus reason; neither field has a default, so decoding requires both
 * keys.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalPayeeNamePayload(
    val name: String,
    val reason: String,
)
