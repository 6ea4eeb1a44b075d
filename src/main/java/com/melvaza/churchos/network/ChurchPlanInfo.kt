/*
 * Describes a church's plan as a serializable data class; a missing package key decodes as "paid".
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any key may be absent when decoding, leaving the other fields
 * null.
 */
@Serializable
data class ChurchPlanInfo(
    val `package`: String = "paid",
    val tier: String? = null,
    val trial: Boolean? = null,
    val label: PlanLocalized? = null,
    val memberLimit: Int? = null,
    val lockedFeatures: List<String>? = null,
    val upgradeLine: PlanLocalized? = null,
    val contactEmail: String? = null,
    val lockedRows: List<ChurchPlanLockedRow>? = null,
)
