/*
 * Serializable reply that wraps a list of MyDutyItem entries.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * duties defaults to empty, so a payload without that field decodes to no duties.
 */
@Serializable
data class MyDutiesResponse(
    val duties: List<MyDutyItem> = emptyList(),
)
