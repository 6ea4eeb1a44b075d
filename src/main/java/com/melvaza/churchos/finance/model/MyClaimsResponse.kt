/*
 * Wraps a list of claim items, and a missing claims field decodes as an empty list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class MyClaimsResponse(
    val claims: List<ClaimItem> = emptyList(),
)
