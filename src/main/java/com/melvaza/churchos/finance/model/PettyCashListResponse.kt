/*
 * Deserializes a list of petty cash request items; a missing requests field yields an empty list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashListResponse(
    val requests: List<PettyCashRequestItem> = emptyList(),
)
