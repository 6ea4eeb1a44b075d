/*
 * Serializable board of rows plus string-keyed integer totals, both empty when absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjBoard(
    val rows: List<BjRow> = emptyList(),
    val totals: Map<String, Int> = emptyMap()
)
