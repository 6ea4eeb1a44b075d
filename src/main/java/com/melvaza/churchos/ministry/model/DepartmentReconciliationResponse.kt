/*
 * Serializable wrapper whose reconciliation defaults to null, so payloads lacking that key still
 * decode.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentReconciliationResponse(
    val reconciliation: DepartmentReconciliationData? = null
)
