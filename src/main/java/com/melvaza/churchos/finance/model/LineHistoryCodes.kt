/*
 * Serializable group of four optional text codes; any field left out becomes null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class LineHistoryCodes(
    val category: String? = null,
    val subcategory: String? = null,
    val destination: String? = null,
    val code: String? = null
)
