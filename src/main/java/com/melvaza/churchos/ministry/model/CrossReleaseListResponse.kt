/*
 * Serializable wrapper for volunteer cross releases; an absent releases field decodes as an empty
 * list.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class CrossReleaseListResponse(
    val releases: List<VolunteerCrossRelease> = emptyList(),
)
