/*
 * Serializable record of a code and name with previous, used, proposed and difference amounts in
 * whole cents, an optional percent, and its BdLine entries.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BdCode(
    val code: String = "",
    val name: String = "",
    val hasPrevious: Boolean = false,
    val previousCents: Long = 0,
    val previousUsedCents: Long = 0,
    val proposedCents: Long = 0,
    val differenceCents: Long = 0,
    val percent: Double? = null,
    val lines: List<BdLine> = emptyList()
)
