/*
 * Serializable named total per type and fund; missing fields decode as empty or zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipBreakdown(
    val typeId: String = "",
    val fundId: String = "",
    val name: String = "",
    val total: Double = 0.0
)
