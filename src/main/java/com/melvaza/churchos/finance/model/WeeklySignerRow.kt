/*
 * Serializable id and name pair; with no defaults, both keys must be present when decoding.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WeeklySignerRow(
    val id: String,
    val name: String,
)
