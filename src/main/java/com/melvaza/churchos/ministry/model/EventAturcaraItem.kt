/*
 * Serializable item with a required id and four optional text fields, each defaulting to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventAturcaraItem(
    val id: String,
    val section: String? = null,
    val time: String? = null,
    val perkara: String? = null,
    val pic: String? = null
)
