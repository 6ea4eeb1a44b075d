/*
 * Wraps the list of baptism class records, and an absent classes key decodes as an empty list.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class BaptismClassesResponse(
    val classes: List<BaptismClassRecord> = emptyList()
)
