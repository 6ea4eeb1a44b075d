package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * One unit's proposed change: its previous and proposed amounts in cents
 * and the difference between them.
 */
@Serializable
data class BdChange(
    val unitName: String = "",
    val code: String? = null,
    val title: String = "",
    val kind: String = "",
    val kindLabel: String = "",
    val previousCents: Long = 0,
    val proposedCents: Long = 0,
    val differenceCents: Long = 0,
    val reason: String? = null,
)
