/*
 * Immutable serializable position record in which only id and name are required, and every other
 * property defaults to null or an empty grants list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * The annotation makes kotlinx.serialization generate the serializer, so properties with defaults
 * may be absent from decoded input.
 */
@Serializable
data class PositionItem(
    val id: String,
    val name: String,
    val description: String? = null,
    val grants: List<PositionGrant> = emptyList(),
    val nameEn: String? = null,
    val nameEnDefault: String? = null,
    val displayName: String? = null,
    val scope: String? = null,
    val scopeFixed: Boolean? = null,
)
