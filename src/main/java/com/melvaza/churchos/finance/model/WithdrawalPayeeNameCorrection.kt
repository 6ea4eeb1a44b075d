/*
 * Serializable payee-name correction record; all fields default to null, so missing keys still
 * decode.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalPayeeNameCorrection(
    val originalName: String? = null,
    val reason: String? = null,
    val at: String? = null,
    val byName: String? = null,
)
