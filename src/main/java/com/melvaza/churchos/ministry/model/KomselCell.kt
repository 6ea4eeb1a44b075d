/*
 * Serializable cell record in which only id must be present when decoding.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class KomselCell(
    val id: String,
    val name: String = "",
)
