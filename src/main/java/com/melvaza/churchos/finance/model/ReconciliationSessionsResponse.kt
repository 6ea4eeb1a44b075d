/*
 * Serializable list of sessions; a missing sessions field decodes as empty.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationSessionsResponse(
    val sessions: List<ReconciliationSession> = emptyList(),
)
