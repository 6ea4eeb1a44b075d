/*
 * Serializable record of a nullable name plus an amount and count that default to zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceActivitySubcategory(
    val name: String? = null,
    val amount: Double = 0.0,
    val count: Int = 0
)
