/*
 * Serializable pair of boolean flags, prepare and seeAll, each false when absent from input.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class DirectPaymentListCan(
    val prepare: Boolean = false,
    val seeAll: Boolean = false,
)
