/*
 * Serializable response pairing a cycle list with a BjCan; both default when missing.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjCyclesResponse(
    val cycles: List<BjCycle> = emptyList(),
    val can: BjCan = BjCan(),
)
