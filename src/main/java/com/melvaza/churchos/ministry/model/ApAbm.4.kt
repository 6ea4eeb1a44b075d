package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

// All monetary amounts are integer CENTS.

@Serializable
class ApAbm {

    // One budget line.
    @Serializable
    data class Figures(
        val key: String = "",
        val code: String? = null,
        val name: String = "",
        val expenseType: String = "",
        val originalPreviousCents: Long = 0L,
        val adjustedPreviousCents: Long = 0L,
        val actualPreviousCents: Long = 0L,
        val originalCurrentCents: Long = 0L,
        val proposedCents: Long = 0L,
        val differenceCents: Long = 0L,
        val differencePercent: Double? = null
    )
}
