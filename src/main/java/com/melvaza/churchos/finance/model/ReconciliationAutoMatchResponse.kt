/*
 * Auto-match result; if candidates is absent from the input, it decodes as an empty list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationAutoMatchResponse(
    val candidates: List<AutoMatchCandidate> = emptyList()
)
