/*
 * Wraps line history entries; a missing entries key decodes to an empty list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class LineHistoryResponse(
    val entries: List<LineHistoryEntry> = emptyList(),
)
