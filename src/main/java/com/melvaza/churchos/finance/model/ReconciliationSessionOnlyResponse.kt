/*
 * Wraps exactly one ReconciliationSession as a serializable response body.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationSessionOnlyResponse(
    val session: ReconciliationSession,
)
