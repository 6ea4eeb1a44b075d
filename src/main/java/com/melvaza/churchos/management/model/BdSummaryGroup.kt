/*
 * Holds one serializable summary row pairing previous and proposed amounts in cents with their
 * stored difference and percent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys still decode; percent stays null when absent.
 */
@Serializable
data class BdSummaryGroup(
    val key: String = "",
    val label: String = "",
    val previousCents: Long = 0,
    val proposedCents: Long = 0,
    val differenceCents: Long = 0,
    val percent: Double? = null,
)
