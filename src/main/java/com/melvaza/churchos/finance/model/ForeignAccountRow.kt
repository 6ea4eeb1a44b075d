/*
 * Serializable foreign-currency account row; a missing balance decodes as 0.0.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ForeignAccountRow(
    val id: String,
    val name: String,
    val currency: String,
    val balance: Double = 0.0,
)
