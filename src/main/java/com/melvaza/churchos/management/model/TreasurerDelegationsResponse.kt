/*
 * Serializable wrapper for delegation records, where a missing delegations key decodes to an empty
 * list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class TreasurerDelegationsResponse(
    val delegations: List<TreasurerDelegationRecord> = emptyList()
)
