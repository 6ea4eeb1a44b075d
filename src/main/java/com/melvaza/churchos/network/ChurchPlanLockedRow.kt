/*
 * Serializable row keyed by a required id; module and label fall back to their defaults when
 * missing from the input.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class ChurchPlanLockedRow(
    val id: String,
    val module: String = "",
    val label: PlanLocalized = PlanLocalized(),
)
