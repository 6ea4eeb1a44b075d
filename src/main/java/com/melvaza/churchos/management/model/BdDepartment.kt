package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * One department row with its previous, proposed and difference amounts in cents.
 */
@Serializable
data class BdDepartment(
    val unitId: String = "",
    val name: String = "",
    val kind: String = "",
    val status: String = "",
    val statusLabel: String = "",
    val lineCount: Int = 0,
    val carried: Boolean = false,
    val previousCents: Long = 0L,
    val proposedCents: Long = 0L,
    val differenceCents: Long = 0L,
    val percent: Double? = null,
)
