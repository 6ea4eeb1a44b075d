/*
 * Serializable list of signer rows; a missing members key decodes to an empty list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WeeklySignerSearchResponse(
    val members: List<WeeklySignerRow> = emptyList(),
)
