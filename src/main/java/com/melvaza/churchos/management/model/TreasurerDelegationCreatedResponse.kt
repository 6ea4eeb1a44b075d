/*
 * Serializable reply that carries the new delegation's id, decoded as null when the key is absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class TreasurerDelegationCreatedResponse(
    val id: String? = null
)
