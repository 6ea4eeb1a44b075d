package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/** A BD group with its totals in cents and the sections it contains. */
@Serializable
data class BdGroup(
    val key: String = "",
    val label: String = "",
    val letter: String = "",
    val previousCents: Long = 0,
    val previousUsedCents: Long = 0,
    val proposedCents: Long = 0,
    val differenceCents: Long = 0,
    val percent: Double? = null,
    val lineCount: Int = 0,
    val sections: List<BdSection> = emptyList(),
)
