/*
 * Serializable holder of governance documents and a manage flag; missing fields decode as an empty
 * list and false.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class GovernanceResponse(
    val documents: List<GovernanceDocument> = emptyList(),
    val canManage: Boolean = false
)
