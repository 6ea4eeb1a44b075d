/*
 * Serializable readiness report of a status, an optional next value, an item list and two flags,
 * with every field defaulted.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjReadiness(
    val status: String = "",
    val next: String? = null,
    val items: List<Item> = emptyList(),
    val canAdvance: Boolean = false,
    val canOverrideCoreBudgets: Boolean = false,
) {
    /**
     * Each item pairs a code with a severity and a count.
     */
    @Serializable
    data class Item(
        val code: String = "",
        val severity: String = "",
        val count: Int = 0,
    )
}
