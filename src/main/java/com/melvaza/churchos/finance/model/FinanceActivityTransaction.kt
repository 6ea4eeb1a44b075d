/*
 * Serializable record of one finance activity entry; every field except id has a default, so
 * kotlinx decoding accepts input that omits those keys.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceActivityTransaction(
    val id: String,
    val date: String = "",
    val description: String = "",
    val category: String = "",
    val amount: Double = 0.0,
    val kind: String = "",
    val accountId: String = "",
    val accountName: String = "",
    val sourceType: String = "",
    val note: String? = null,
    val categorySubcategory: String? = null
)
